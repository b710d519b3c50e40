package app.satellite.listeners;

import android.view.View;

import com.lantevo.satellitedirector.activities.SatelliteActivity;
import kotlin.jvm.internal.Intrinsics;
import modes.LocationMode;

/**
 * Sets SatelliteActivity's map to the second LocationMode, the same mode
 * CurrentLocationSecondModeClickListener uses.
 */
public final class SatelliteModeClickListener implements View.OnClickListener {
    public final SatelliteActivity activity;

    public SatelliteModeClickListener(SatelliteActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SatelliteActivity satelliteActivity = this.activity;
        SatelliteActivity.Companion companion = SatelliteActivity.companion;
        Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
        satelliteActivity.getMap().setMode(LocationMode.second());
    }
}
