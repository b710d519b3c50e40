/*
 * Checks the screen that offers three ways to find a satellite: each way needs a satellite first,
 * and then starts the compass screen, the map screen or the camera screen with the satellite's
 * extras. select() makes the choice by answering the for-result request with a fixed satellite,
 * and Device.compass decides whether the compass-based tiles are usable. The last test toggles
 * network availability to show when the wait dialog appears.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CameraActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SatelliteFinderMethodsActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SelectSatelliteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinderTest {
    private static SatelliteFinderMethodsActivity finder() {
        Device.grantAll();
        // The 200 ms idle lets work posted during setup finish.
        SatelliteFinderMethodsActivity finder = Robolectric.buildActivity(SatelliteFinderMethodsActivity.class).setup().get();
        Device.idle(200);
        return finder;
    }

    /** Picks a satellite as SelectSatelliteActivity returns it. */
    private static void select(SatelliteFinderMethodsActivity finder) {
        finder.binding.selectsatellite.performClick();
        ShadowActivity.IntentForResult request = shadowOf(finder).getNextStartedActivityForResult();
        assertEquals(SelectSatelliteActivity.class.getName(), request.intent.getComponent().getClassName());
        // receiveResult answers with this request's code, so the screen's result handler sees 11.
        assertEquals(11, request.requestCode);
        // The same start also lands in the plain started list; draining it here keeps later
        // nextStarted calls from returning the selection screen.
        shadowOf(finder).getNextStartedActivity();
        shadowOf(finder).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("Longitude", 19.2).putExtra("Latitude", 0.0).putExtra("CurrentAzimuth", 172.7)
                .putExtra("ElevationAngle", 29.7).putExtra("Direction", "S")
                .putExtra("SatelliteName", "Astra 1KR/1L/1M/1N").putExtra("SkewAngle", 4.4));
    }

    @Test
    public void eachMethodAsksForASatelliteFirst() {
        Device.compass(true);
        SatelliteFinderMethodsActivity finder = finder();
        // Each of the three tiles is clicked while no satellite is selected.
        for (android.view.View method : new android.view.View[]{finder.binding.setByCompass, finder.binding.setByMap, finder.binding.setByCamera}) {
            method.performClick();
            assertEquals("Please select satellite", ShadowToast.getTextOfLatestToast());
            // Null shows the toast took the place of any navigation.
            assertNull(Device.nextStarted(finder));
        }
    }

    @Test
    public void withASelectionEachMethodOpensItsScreen() {
        Device.compass(true);
        SatelliteFinderMethodsActivity finder = finder();
        select(finder);
        assertEquals("Astra 1KR/1L/1M/1N", finder.binding.selectsatellite.getText().toString());
        // Full opacity marks the compass tile as usable while a compass is present.
        assertEquals(1f, finder.binding.setByCompass.getAlpha(), 0f);

        finder.binding.setByCompass.performClick();
        Intent compass = Device.nextStarted(finder);
        assertEquals(CompassAndMapActivity.class.getName(), compass.getComponent().getClassName());
        assertEquals("compass", compass.getStringExtra("type"));
        // Azimuth and longitude pass straight through from the selection.
        assertEquals(172.7, compass.getDoubleExtra("CurrentAzimuth", 0), 0);
        assertEquals(19.2, compass.getDoubleExtra("Longitude", 0), 0);

        finder.binding.setByMap.performClick();
        Intent map = Device.nextStarted(finder);
        assertEquals(CompassAndMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("map", map.getStringExtra("type"));

        finder.binding.setByCamera.performClick();
        Intent camera = Device.nextStarted(finder);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(29.7, camera.getDoubleExtra("ElevationAngle", 0), 0);
        assertEquals("Astra 1KR/1L/1M/1N", camera.getStringExtra("SatelliteName"));
    }

    @Test
    public void withoutACompassTheCompassAndCameraTilesFade() {
        // Only the compass feature flag is cleared, so the screen must decide by that flag.
        Device.compass(false);
        SatelliteFinderMethodsActivity finder = finder();
        select(finder);
        // The compass and camera tiles both fade to 0.4, while the map tile stays usable.
        assertEquals(0.4f, finder.binding.setByCompass.getAlpha(), 0f);
        assertEquals(0.4f, finder.binding.setByCamera.getAlpha(), 0f);
        finder.binding.setByCompass.performClick();
        assertEquals("Sorry your device doesn't support compass", ShadowToast.getTextOfLatestToast());
        // The tile disables itself after the first refused click.
        assertFalse(finder.binding.setByCompass.isEnabled());
        assertNull(Device.nextStarted(finder));
        finder.binding.setByMap.performClick();
        // The map path needs no compass, so it still opens.
        assertEquals("map", Device.nextStarted(finder).getStringExtra("type"));
    }

    @Test
    public void waitDialogShowsOnlyWithoutANetwork() {
        SatelliteFinderMethodsActivity finder = finder();
        // The 2.5 s idle lets any delayed check run before the dialog is inspected.
        Device.idle(2500);
        assertFalse(finder.waitDialog.isShowing());

        ConnectivityManager connectivity = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info reads as offline, and a fresh screen is built so its startup
        // sees that state.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        finder = finder();
        Device.idle(2500);
        assertTrue(finder.waitDialog.isShowing());
    }
}
