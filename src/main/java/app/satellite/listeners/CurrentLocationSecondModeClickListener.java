/*
 * Click handler that zooms LocationActivity's map out by one level with an animated camera move;
 * it is the counterpart of the zoom-in handler for the same activity.
 */
package app.satellite.listeners;

import android.view.View;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.LocationActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.CameraUpdateFactory;

public final class CurrentLocationSecondModeClickListener implements View.OnClickListener {
    public final LocationActivity activity;

    public CurrentLocationSecondModeClickListener(LocationActivity currentLocationActivity) {
        this.activity = currentLocationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LocationActivity currentLocationActivity = this.activity;
        Intrinsics.checkNotNullParameter(currentLocationActivity, "this$0");
        // The map field is read without a check, so it must be set before this button can be used.
        currentLocationActivity.mMap.animateCamera(CameraUpdateFactory.zoomOut());
    }
}
