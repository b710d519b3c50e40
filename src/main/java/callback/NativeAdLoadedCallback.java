package callback;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdsManager;

/**
 * Keeps a loaded AdMob native ad in AdsManager for the next populateNativeAd.
 */
public final class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final AdsManager adsManager;

    public NativeAdLoadedCallback(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adsManager.nativeAd = nativeAd;
    }
}
