/*
 * Connects Facebook interstitial events to the shared state that AdsManager reads. A load marks an
 * interstitial ready, a dismissal starts the same two-call cooldown as the AdMob path, and an
 * impression clears AdCache's reference so showInterstitial won't show that ad again.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class InterstitialEventListener implements InterstitialAdListener {

    public final AdCache adCache;

    @Override
    public final void onInterstitialDismissed(final Ad ad) {
        AdsManager.getInstance().adCooldown = 2;
    }

    @Override
    public final void onError(final Ad ad, final AdError adError) {
        Log.e("AdsTAG", "Fb Interstitial: onError: " + adError.getErrorMessage());
    }

    @Override
    public final void onInterstitialDisplayed(final Ad ad) {

    }

    @Override
    public final void onAdLoaded(final Ad ad) {
        AdsManager.getInstance().interstitialReady = 1;
        Log.e("AdsTAG", "Fb Interstitial: onAdLoaded: ");
    }

    @Override
    public final void onAdClicked(final Ad ad) {
    }

    @Override
    public final void onLoggingImpression(final Ad ad) {
        // After this, showInterstitial's Facebook fallback sees null and skips, until
        // loadInterstitial fails again and stores a new ad.
        adCache.interstitialAd = null;
    }

    public InterstitialEventListener(final AdCache adCache) {
        super();
        this.adCache = adCache;
    }
}
