/*
 * Holds the Facebook native and interstitial ads shared by the other ad classes as one lazily
 * created instance. loadNativeAd swaps in a new native ad each time, and its listener only logs.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

public final class AdCache {
    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;
    public static AdCache instance;

    public final void loadNativeAd(Context context) {

        // Each call replaces the previous native ad reference, so nativeAd always names the latest
        // request, even before it has loaded.
        nativeAd = new NativeAd(context, "YOUR_FB_NATIVE_PLACEMENT_ID");

        NativeAdLogListener adListener = new NativeAdLogListener();

        this.nativeAd.loadAd(
                this.nativeAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    /**
     * The first call creates the instance; later calls return that same object, so every caller
     * shares the fields above.
     */
    public static AdCache getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new AdCache();
        return instance;
    }
}
