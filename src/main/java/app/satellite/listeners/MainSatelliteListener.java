/*
 * DialogAction for MainActivity. Confirming opens CompassAndMapActivity and then requests an
 * interstitial ad; declining does nothing beyond what the dialog itself does.
 */
package app.satellite.listeners;

import android.content.Intent;

import app.ads.AdsManager;
import dialogs.DialogAction;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.MainActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;

public final class MainSatelliteListener implements DialogAction {
    public final MainActivity activity;

    public MainSatelliteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // dialogs.DialogAction
    public final void onPositive() {
        // A new CompassAndMapActivity starts on top of MainActivity, which stays in the back
        // stack.
        this.activity.startActivity(new Intent(this.activity, CompassAndMapActivity.class));
        AdsManager.getInstance().showInterstitial(this.activity, this.activity);
    }

    @Override // dialogs.DialogAction
    public final void onNegative() {
    }
}
