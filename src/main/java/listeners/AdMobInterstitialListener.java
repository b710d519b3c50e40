/*
 * Drives the splash screen's Audience Network interstitial. The ad is shown once loaded, and the
 * splash moves on through navigateNext when the ad is dismissed or reports an error. The remaining
 * callbacks do nothing.
 */
package listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.lantevo.satellitedirector.satfinder.satellitelocator.SplashAct;

/**
 * The splash's Audience Network interstitial: shown once loaded; the next screen opens when it is
 * dismissed or fails.
 */
public final class AdMobInterstitialListener implements InterstitialAdListener {
    public final SplashAct activity;

    public AdMobInterstitialListener(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows through the activity's field rather than the ad argument, so interstitialAd must
        // still be set when loading finishes.
        activity.interstitialAd.show();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Clearing the field before moving on drops the splash's reference to the used ad.
        activity.interstitialAd = null;
        activity.navigateNext();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // An error at load or show still moves on, so the splash cannot stall on a failed ad.
        activity.navigateNext();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
