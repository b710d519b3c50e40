/*
 * Click handler shared by two screens and switched by mode. Mode 0 opens StartActivity from
 * HelpActivity. Any other mode opens SelectSatelliteActivity for a result from
 * SatelliteFinderMethodsActivity and then requests an interstitial.
 */
package app.satellite.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads.AdsManager;
import androidx.appcompat.app.AppCompatActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.HelpActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SatelliteFinderMethodsActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SelectSatelliteActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.StartActivity;
import kotlin.jvm.internal.Intrinsics;

public final class HelpStartOrSelectClickListener implements View.OnClickListener {
    /**
     * Cast per branch, so its class must match mode or the click throws ClassCastException.
     */
    public final AppCompatActivity activity;

    public final int mode;

    public HelpStartOrSelectClickListener(AppCompatActivity helpActivity,int mode) {
        this.activity = helpActivity;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                // Only Context is needed here, but the cast still checks that the owner is a
                // HelpActivity.
                Context activity = (HelpActivity) this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, StartActivity.class));
            }

            default -> {
                SatelliteFinderMethodsActivity satelliteFinderMethodsActivity = (SatelliteFinderMethodsActivity) this.activity;
                Intrinsics.checkNotNullParameter(satelliteFinderMethodsActivity, "this$0");
                // Request code 11 is what the activity's onActivityResult receives when
                // SelectSatelliteActivity finishes.
                satelliteFinderMethodsActivity.startActivityForResult(new Intent(satelliteFinderMethodsActivity, SelectSatelliteActivity.class), 11);
                AdsManager.getInstance().showInterstitial(satelliteFinderMethodsActivity, satelliteFinderMethodsActivity);
            }
        }

    }

}
