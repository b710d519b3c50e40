/*
 * Click handler on CompassAndMapActivity that opens HelpActivity and then requests an interstitial
 * ad from the shared AdsManager.
 */
package app.satellite.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdsManager;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.HelpActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import kotlin.jvm.internal.Intrinsics;

public final class HelpIntentClickListener implements View.OnClickListener {

    public final CompassAndMapActivity activity;

    public HelpIntentClickListener(CompassAndMapActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompassAndMapActivity satelliteActivity = this.activity;
        Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
        Intent intent = new Intent(satelliteActivity, HelpActivity.class);
        // HelpActivity receives 2 under the key "Splash"; the key and value must match what that
        // activity reads.
        intent.putExtra("Splash", 2);
        satelliteActivity.startActivity(intent);
        // The ad request comes after startActivity, with the activity passed for both parameters.
        AdsManager.getInstance().showInterstitial(satelliteActivity, satelliteActivity);
    }
}
