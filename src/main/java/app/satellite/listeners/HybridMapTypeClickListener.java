/*
 * Handles the hybrid button of a map-type dialog for two screens, picked by mode, and closes that
 * dialog. With mode 0 it sets LocationActivity's map to hybrid. With any other mode it acts on
 * CompassAndMapActivity, setting the normal map type and switching the compass dial to its black
 * image.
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

public final class HybridMapTypeClickListener implements View.OnClickListener {

    public final int mode;
    public final Dialog dialog;
    /**
     * Must be a LocationActivity for mode 0 and a CompassAndMapActivity otherwise; the cast in
     * each branch throws on a mismatch.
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
                currentLocationActivity.mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                // cancel() runs the dialog's cancel listener, if any, before dismissing it.
                dialog.cancel();
            }
            default -> {
                CompassAndMapActivity satelliteActivity = (CompassAndMapActivity) owner;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                satelliteActivity.mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                ImageView imageView = satelliteActivity.mainCompassDial;
                // The dialog is cancelled only after the dial image is set, so a missing dial
                // throws UninitializedPropertyAccessException with the map type already changed
                // and the dialog still open.
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.compass_black_);
                    dialog.cancel();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("Main_compass");
                    throw null;
                }
            }
        }
    }

    public HybridMapTypeClickListener(AppCompatActivity obj, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = obj;
        this.dialog = dialog;
    }
}
