/*
 * Covers the location screen and the frequency list. The location screen must centre and mark the
 * device's last known fix, switch map types through its dialog, zoom by single steps, fall back to
 * live updates when the last location fails, and send the user to location settings when both
 * providers are off. The frequency screen is checked by laying out its list and reading the first
 * row.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.satellite.listeners.CurrentLocationCompleteListener;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Tasks;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.FrequencyCalculatorActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationAndFrequencyTest {
    @Test
    public void locationShowsTheDeviceWithMapTypesAndZoom() {
        Device.grantAll();
        Device.at(-33.87, 151.21);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        Device.idle(300);
        // The camera target and the only marker sit on the fix from Device.at.
        assertEquals(new LatLng(-33.87, 151.21), location.mMap.getCameraPosition().target);
        assertEquals(new LatLng(-33.87, 151.21), location.mMap.getMarkers().get(0).getPosition());
        assertEquals(1, location.mMap.getMarkers().size());

        // Same codes and order as in CompassTest: picking satellite, hybrid, normal and terrain
        // yields 2, 4, 1 and 3.
        int[] types = {2, 4, 1, 3};
        int[] views = {R.id.satellite, R.id.hybrid, R.id.normal, R.id.terrain};
        for (int i = 0; i < views.length; i++) {
            location.findViewById(R.id.map_type).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(views[i]).performClick();
            assertEquals(types[i], location.mMap.getMapType());
        }
        location.findViewById(R.id.zoom_in).performClick();
        // One step in reaches 16, so the screen starts at zoom 15; two steps out then give 14.
        assertEquals(16f, location.mMap.getCameraPosition().zoom, 0f);
        location.findViewById(R.id.zoom_out).performClick();
        location.findViewById(R.id.zoom_out).performClick();
        assertEquals(14f, location.mMap.getCameraPosition().zoom, 0f);
    }

    @Test
    public void aFailedLastLocationFallsBackToLiveUpdates() {
        Device.grantAll();
        Device.at(-33.87, 151.21);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // After the failed task a live fix must move the camera, which shows the fallback
        // registered for updates.
        new CurrentLocationCompleteListener(location).onComplete(Tasks.forException(new IllegalStateException("Location off")));
        Device.fix(48.85, 2.35);
        assertEquals(new LatLng(48.85, 2.35), location.mMap.getCameraPosition().target);
    }

    @Test
    public void locationWithProvidersOffAsksForSettings() {
        Device.grantAll();
        LocationManager manager = (LocationManager) Device.app().getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network providers disabled, the screen must offer its settings dialog.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        Device.idle(300);
        // The cast expects an AndroidX AlertDialog, whose getButton gives the positive button.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(100);
        // The positive button opens the system location settings.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", Device.nextStarted(location).getAction());
    }

    @Test
    public void frequencyListShowsTheChannelRows() {
        FrequencyCalculatorActivity frequencies = Robolectric.buildActivity(FrequencyCalculatorActivity.class).setup().get();
        RecyclerView list = frequencies.findViewById(R.id.recyclerView);
        assertEquals(12, list.getAdapter().getItemCount());
        // Measuring with specs of 0, which means unspecified, and then laying out at 320 x 2000
        // makes the RecyclerView create and bind its holders; before layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Astra 19.2E", ((TextView) first.itemView.findViewById(R.id.sat_name)).getText().toString());
        assertEquals("Das Erste HD", ((TextView) first.itemView.findViewById(R.id.channel)).getText().toString());
        assertEquals("11494 H", ((TextView) first.itemView.findViewById(R.id.frequency)).getText().toString());
        assertEquals("22000 2/3", ((TextView) first.itemView.findViewById(R.id.SRFC)).getText().toString());
    }
}
