/*
 * Satellite button handler for CompassAndMapActivity's map-type dialog: it switches the map to
 * satellite imagery, shows the white compass dial to go with it, and cancels the dialog. It takes
 * no mode and serves only that activity.
 */
package app.satellite.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;
import kotlin.jvm.internal.Intrinsics;

public final class SatelliteMapTypeSelectListener implements View.OnClickListener {

    public final CompassAndMapActivity activity;

    public final Dialog dialog;

    public SatelliteMapTypeSelectListener(CompassAndMapActivity satelliteActivity, Dialog dialog) {
        this.activity = satelliteActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CompassAndMapActivity satelliteActivity = this.activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        satelliteActivity.mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        ImageView imageView = satelliteActivity.mainCompassDial;
        // The dial must be bound before a click; otherwise this throws with the map type already
        // switched and the dialog left open.
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("Main_compass");
            throw null;
        }
        imageView.setImageResource(R.drawable.compass_white);
        dialog.cancel();
    }
}
