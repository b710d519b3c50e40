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
 * Mode 0 expects a CurrentLocationActivity owner. Other modes expect a SatelliteActivity, or the
 * cast throws.
 */
public final class HybridMapTypeClickListener implements View.OnClickListener {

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
                // Only the map type changes here, then the dialog closes.
                currentLocationActivity.getMap().setMapType(4);
                dialog.cancel();
            }
            default -> {
                SatelliteActivity satelliteActivity = (SatelliteActivity) owner;
                Dialog dialog = this.dialog;
                SatelliteActivity.Companion companion = SatelliteActivity.companion;
                Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // This branch also swaps the compass drawable. The map type is already applied if
                // the dial turns out to be missing.
                satelliteActivity.getMap().setMapType(1);
                ImageView imageView = satelliteActivity.mainDial;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.compass_black_);
                    dialog.cancel();
                } else {
                    // Throws UninitializedPropertyAccessException and leaves the dialog open. The
                    // throw below is unreachable.
                    Intrinsics.throwUninitializedPropertyAccessException("Main_compass");
                    throw null;
                }
            }
        }
    }

    public HybridMapTypeClickListener(BaseActivity obj, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = obj;
        this.dialog = dialog;
    }
}
