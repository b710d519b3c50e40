/*
 * Handles the result of the finder screen's AdMob interstitial load. The outcome, the loaded ad or
 * null, is written to activity.rewardedAd before opened runs. opened dismisses the ads progress
 * dialog unless the activity is finishing, then calls navigateWithAd with the stored ad type,
 * target and type, so that method can tell whether an ad is available.
 */
package callbacks;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SatelliteFinderMethodsActivity;

/**
 * Result of the finder's full-screen ad request: either way the wait dialog closes and the target
 * opens through navigateWithAd, after the ad when one loaded.
 */
public final class RewardedLoadListener extends InterstitialAdLoadCallback {
    public final SatelliteFinderMethodsActivity activity;
    public final String adType;
    public final Class<? extends Activity> cls;
    public final String type;

    public RewardedLoadListener(SatelliteFinderMethodsActivity activity, String adType, Class<? extends Activity> cls, String type) {
        this.activity = activity;
        this.adType = adType;
        this.cls = cls;
        this.type = type;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.rewardedAd = ad;
        opened();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clearing the field means a failed load never leaves an earlier ad in place for
        // navigateWithAd.
        activity.rewardedAd = null;
        opened();
    }

    private void opened() {
        if (!activity.isFinishing()) {
            activity.getAdsProgressDialog().dismiss();
        }
        activity.navigateWithAd(adType, cls, type);
    }
}
