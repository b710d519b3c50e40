package app.satellite.listeners;

import android.view.View;

import com.lantevo.satellitedirector.activities.CurrentLocationActivity;
import kotlin.jvm.internal.Intrinsics;
import modes.LocationMode;

/**
 * Switches CurrentLocationActivity's map to the first LocationMode.
 * CurrentLocationSecondModeClickListener is its counterpart.
 */
public final class CurrentLocationFirstModeClickListener implements View.OnClickListener {
    public final CurrentLocationActivity activity;

    public CurrentLocationFirstModeClickListener(CurrentLocationActivity currentLocationActivity) {
        this.activity = currentLocationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CurrentLocationActivity currentLocationActivity = this.activity;
        int companion = com.lantevo.satellitedirector.activities.CurrentLocationActivity.companion;
        Intrinsics.checkNotNullParameter(currentLocationActivity, "this$0");
        // Repeated clicks just reapply the same mode.
        currentLocationActivity.getMap().setMode(LocationMode.first());
    }
}
