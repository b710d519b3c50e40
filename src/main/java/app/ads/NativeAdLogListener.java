/*
 * Facebook native ad listener that only writes each event to the log. AdCache.loadNativeAd uses
 * it, so a load there changes no view; the ad appears only when populateNativeAd later reads
 * AdCache.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public final class NativeAdLogListener implements NativeAdListener {
    @Override
    public final void onAdClicked(Ad ad) {
        // Native ad clicked
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public final void onLoggingImpression(final Ad ad) {
        // Native ad impression
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override
    public final void onMediaDownloaded(final Ad ad) {
        // Native ad finished downloading all assets
        Log.e("TAG", "Native ad finished downloading all assets.");
    }


    @Override
    public final void onError(Ad ad, AdError adError) {
        // A failure leaves AdCache.nativeAd set to the unloaded ad, and populateNativeAd still
        // takes that non-null reference.
        Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());

    }


    @Override
    public final void onAdLoaded(Ad ad) {
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
    }
}
