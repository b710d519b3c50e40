/*
 * Click handler that zooms CompassAndMapActivity's map out by one level with an animated camera
 * move; it keeps only the activity reference.
 */
package app.satellite.listeners;

import android.view.View;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.CameraUpdateFactory;

public final class SatelliteModeClickListener implements View.OnClickListener {
    public final CompassAndMapActivity activity;

    public SatelliteModeClickListener(CompassAndMapActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompassAndMapActivity satelliteActivity = this.activity;
        Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
        // mMap has no null check here, so the map must be ready before the button is used.
        satelliteActivity.mMap.animateCamera(CameraUpdateFactory.zoomOut());
    }
}
