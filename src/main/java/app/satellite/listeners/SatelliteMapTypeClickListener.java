/*
 * Handles the satellite button of a map-type dialog for two screens, picked by mode, then cancels
 * the dialog. Mode 0 sets LocationActivity's map to satellite imagery. Any other mode acts on
 * CompassAndMapActivity, setting the hybrid map type and the white compass dial image. Across
 * these listeners the imagery types go with the white dial, and normal and terrain go with the
 * black one.
 */
package app.satellite.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.maps.GoogleMap;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.LocationActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;
import kotlin.jvm.internal.Intrinsics;

public final class SatelliteMapTypeClickListener implements View.OnClickListener {

    public final int mode;

    public final Dialog dialog;

    /**
     * LocationActivity when mode is 0, CompassAndMapActivity otherwise; the branch casts throw
     * ClassCastException on a mismatch.
     */
    public final AppCompatActivity owner;



    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                LocationActivity currentLocationActivity = (LocationActivity) owner;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(currentLocationActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                currentLocationActivity.mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                dialog.cancel();
            }
            default -> {
                CompassAndMapActivity satelliteActivity = (CompassAndMapActivity) owner;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                satelliteActivity.mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                ImageView imageView = satelliteActivity.mainCompassDial;
                // A null dial throws UninitializedPropertyAccessException with the map type
                // already changed and the dialog still open.
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.compass_white);
                    dialog.cancel();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("Main_compass");
                    throw null;
                }
            }
        }
    }

    public SatelliteMapTypeClickListener(AppCompatActivity obj, Dialog dialog,int mode) {
        this.mode = mode;
        this.owner = obj;
        this.dialog = dialog;
    }
}
