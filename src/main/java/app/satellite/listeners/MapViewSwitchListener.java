/*
 * Switches CompassAndMapActivity from compass view to map view and draws a line from the user to
 * the satellite. It hides the compass layout and sotwLabel, shows the map layout, then replaces
 * the stored satellite polyline with a new one. The start point is the latitude and longitude in
 * CompassAndMapActivity.Companion, which the location-complete listeners set. The end point is the
 * activity's satellite coordinates.
 */
package app.satellite.listeners;

import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MapViewSwitchListener implements View.OnClickListener {
    public final CompassAndMapActivity activity;

    public MapViewSwitchListener(CompassAndMapActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompassAndMapActivity satelliteActivity = this.activity;
        Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
        View view2 = satelliteActivity.compassLayout;
        // Each of these views has to be bound by the activity first; a null one throws
        // UninitializedPropertyAccessException before any later view is changed.
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("Compass_layout");
            throw null;
        }
        view2.setVisibility(View.GONE);
        View view3 = satelliteActivity.sotwLabel;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sotwLabel2");
            throw null;
        }
        view3.setVisibility(View.GONE);
        View view4 = satelliteActivity.mapLayout;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("Map_layout");
            throw null;
        }
        view4.setVisibility(View.VISIBLE);
        Polyline lineOverlay = satelliteActivity.satellitePolyline;
        // Removing the old line first keeps repeated clicks from stacking lines; the field is null
        // on the first click.
        if (lineOverlay != null) {
            lineOverlay.remove();
        }
        GoogleMap map = satelliteActivity.mMap;
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.add(new LatLng(CompassAndMapActivity.Companion.getLatitude(), CompassAndMapActivity.Companion.getLongitude()), new LatLng(satelliteActivity.satelliteLatitude, satelliteActivity.satelliteLongitude));
        polylineOptions.width(8.0f);
        polylineOptions.color(Color.BLUE);
        // The new polyline must be stored before the end cap is set, because the cap is applied
        // through the stored reference; the default marker pin marks the satellite end.
        satelliteActivity.satellitePolyline = map.addPolyline(polylineOptions);
        satelliteActivity.satellitePolyline.setEndCap(new CustomCap(BitmapDescriptorFactory.defaultMarker()));
    }
}
