package app.satellite.listeners;

import android.app.Activity;
import android.view.View;

import com.lantevo.satellitedirector.activities.SatelliteActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closes SatelliteActivity, returning the user to the activity beneath it in the task.
 */
public final class FinishActivityClickListener implements View.OnClickListener {
    public final SatelliteActivity activity;

    public FinishActivityClickListener(SatelliteActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        SatelliteActivity.Companion companion = SatelliteActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
