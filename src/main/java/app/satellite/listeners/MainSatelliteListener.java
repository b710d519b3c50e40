package app.satellite.listeners;

import android.content.Intent;

import app.ads.AdsManager;
import app.satellite.callbacks.ChoiceListener;
import com.lantevo.satellitedirector.activities.MainActivity;
import com.lantevo.satellitedirector.activities.SatelliteActivity;

/**
 * Dialog choice handler for MainActivity. Confirming opens the satellite screen.
 */
public final class MainSatelliteListener implements ChoiceListener {
    public final MainActivity activity;

    public MainSatelliteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.satellite.callbacks.ChoiceListener
    public final void onConfirm() {
        // The screen is launched first; the interstitial is requested afterwards with the same
        // activity for both arguments.
        this.activity.startActivity(new Intent(this.activity, SatelliteActivity.class));
        AdsManager.getInstance().showInterstitial(this.activity, this.activity);
    }

    /**
     * Cancel does nothing, so the user stays on MainActivity.
     */
    @Override // app.satellite.callbacks.ChoiceListener
    public final void onCancel() {
    }
}
