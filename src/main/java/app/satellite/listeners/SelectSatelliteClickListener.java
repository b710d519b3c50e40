/*
 * Click handler that opens SelectSatelliteActivity from CompassAndMapActivity for a result, then
 * requests an interstitial ad.
 */
package app.satellite.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdsManager;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SelectSatelliteActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SelectSatelliteClickListener implements View.OnClickListener {
    public final CompassAndMapActivity activity;

    public SelectSatelliteClickListener(CompassAndMapActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompassAndMapActivity satelliteActivity = this.activity;
        Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
        // Passing the activity's satelliteRequestCode field lets its onActivityResult pick out the
        // reply from SelectSatelliteActivity.
        satelliteActivity.startActivityForResult(new Intent(satelliteActivity, SelectSatelliteActivity.class), satelliteActivity.satelliteRequestCode);
        // The ad request follows the launch, with the activity passed for both AdsManager
        // parameters.
        AdsManager.getInstance().showInterstitial(satelliteActivity, satelliteActivity);
    }
}
