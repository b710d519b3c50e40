/*
 * Click handler that closes CompassAndMapActivity by calling finish(), which removes it from the
 * back stack; it keeps no state beyond the activity reference.
 */
package app.satellite.listeners;

import android.app.Activity;
import android.view.View;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final CompassAndMapActivity activity;

    public FinishActivityClickListener(CompassAndMapActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
