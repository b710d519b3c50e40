package app.satellite.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import base.BaseActivity;
import com.lantevo.satellitedirector.activities.CurrentLocationActivity;
import com.lantevo.satellitedirector.activities.SatelliteActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 expects a CurrentLocationActivity owner. Every other mode expects a SatelliteActivity, or
 * the cast throws ClassCastException.
 */
public final class SatelliteMapTypeClickListener implements View.OnClickListener {

    public final int mode;

    public final Dialog dialog;

    public final BaseActivity owner;



    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                CurrentLocationActivity currentLocationActivity = (CurrentLocationActivity) owner;
                Dialog dialog = this.dialog;
                int companion = CurrentLocationActivity.companion;
                Intrinsics.checkNotNullParameter(currentLocationActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // This branch changes only the map type and leaves the compass image alone.
                currentLocationActivity.getMap().setMapType(2);
                dialog.cancel();
            }
            default -> {
                SatelliteActivity satelliteActivity = (SatelliteActivity) owner;
                Dialog dialog = this.dialog;
                SatelliteActivity.Companion companion = SatelliteActivity.companion;
                Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The map type is set before the dial check. A missing dial therefore leaves the
                // new type applied while the dialog stays open.
                satelliteActivity.getMap().setMapType(4);
                ImageView imageView = satelliteActivity.mainDial;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.compass_white);
                    dialog.cancel();
                } else {
                    // Throws UninitializedPropertyAccessException, so the throw below is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("Main_compass");
                    throw null;
                }
            }
        }
    }

    public SatelliteMapTypeClickListener(BaseActivity obj, Dialog dialog,int mode) {
        this.mode = mode;
        this.owner = obj;
        this.dialog = dialog;
    }
}
