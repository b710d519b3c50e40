package app.satellite.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdsManager;
import com.lantevo.satellitedirector.activities.HelpActivity;
import com.lantevo.satellitedirector.activities.SatelliteActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens HelpActivity from SatelliteActivity, then requests an interstitial.
 */
public final class HelpIntentClickListener implements View.OnClickListener {

    public final SatelliteActivity activity;

    public HelpIntentClickListener(SatelliteActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SatelliteActivity satelliteActivity = this.activity;
        SatelliteActivity.Companion companion = SatelliteActivity.companion;
        Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
        Intent intent = new Intent(satelliteActivity, HelpActivity.class);
        // Keep the key "Splash" and the value 2 in step with whatever reads this extra.
        intent.putExtra("Splash", 2);
        satelliteActivity.startActivity(intent);
        AdsManager.getInstance().showInterstitial(satelliteActivity.hostActivity, satelliteActivity.activity);
    }
}
