package app.satellite.listeners;

import android.app.Dialog;
import android.view.View;

import com.lantevo.satellitedirector.activities.CurrentLocationActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Terrain choice for CurrentLocationActivity only. It has no SatelliteActivity branch and changes
 * no compass image.
 */
public final class TerrainMapTypeClickListener implements View.OnClickListener {

    public final CurrentLocationActivity activity;

    public final Dialog dialog;

    public TerrainMapTypeClickListener(CurrentLocationActivity currentLocationActivity, Dialog dialog) {
        this.activity = currentLocationActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CurrentLocationActivity currentLocationActivity = this.activity;
        Dialog dialog = this.dialog;
        int companion = CurrentLocationActivity.companion;
        Intrinsics.checkNotNullParameter(currentLocationActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        currentLocationActivity.getMap().setMapType(3);
        // Closing with cancel() also runs the dialog's OnCancelListener.
        dialog.cancel();
    }
}
