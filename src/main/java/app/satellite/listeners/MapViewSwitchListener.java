package app.satellite.listeners;

import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.lantevo.satellitedirector.activities.SatelliteActivity;
import kotlin.jvm.internal.Intrinsics;
import map.MapController;
import overlay.LineCap;
import overlay.LineOptions;
import overlay.LineOverlay;
import style.CapStyles;

/**
 * Swaps the compass view for the map and draws a line from the device position to the activity's
 * target coordinates.
 */
public final class MapViewSwitchListener implements View.OnClickListener {
    public final SatelliteActivity activity;

    public MapViewSwitchListener(SatelliteActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SatelliteActivity satelliteActivity = this.activity;
        SatelliteActivity.Companion companion = SatelliteActivity.companion;
        Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
        // Views are hidden one at a time. If a later one is missing, the earlier ones are already
        // hidden when the exception is thrown.
        View view2 = satelliteActivity.compassLayout;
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
        LineOverlay lineOverlay = satelliteActivity.lineOverlay;
        // Removing the old line first keeps exactly one line on the map across repeated clicks.
        if (lineOverlay != null) {
            lineOverlay.remove();
        }
        MapController map = satelliteActivity.getMap();
        LineOptions polylineOptions = new LineOptions();
        // The start point comes from the static device coordinates written by the location
        // listeners. Before any fix arrives, they hold their initial values.
        polylineOptions.addPoints(new LatLng(com.lantevo.satellitedirector.activities.SatelliteActivity.deviceLatitude, com.lantevo.satellitedirector.activities.SatelliteActivity.deviceLongitude), new LatLng(satelliteActivity.latitude, satelliteActivity.longitude));
        polylineOptions.width = 8.0f;
        polylineOptions.color = Color.BLUE;
        satelliteActivity.lineOverlay = map.addLine(polylineOptions);
        satelliteActivity.lineOverlay.setCap(new LineCap(CapStyles.createDefault()));
    }
}
