/*
 * Starts an Audience Network native ad request for one screen. When the ad loads, it hides that
 * screen's advertiser area and hands rendering to AdsManager. The ad being loaded is stored in
 * AdCache before the request starts, and the single instance is created on the first getInstance
 * call.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import app.ads.AdCache;
import app.ads.AdsManager;

/**
 * Loads an Audience Network native ad for a screen; once loaded it replaces the advertiser area
 * and is drawn into the screen's layout by AdsManager.
 */
public final class NativeAdLoader {
    private static NativeAdLoader instance;

    public static NativeAdLoader getInstance() {
        if (instance == null) {
            instance = new NativeAdLoader();
        }
        return instance;
    }

    public void loadAd(Activity activity, NativeAdLayout adLayout, TextView advertiserArea, String placementId) {
        NativeAd nativeAd = new NativeAd(activity, placementId);
        // Stored before loading, so AdCache holds this request's ad while it is still pending; a
        // later call replaces it.
        AdCache.getInstance().nativeAd = nativeAd;
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                advertiserArea.setVisibility(View.GONE);
                AdsManager.getInstance().populateNativeAd(activity, activity, new FrameLayout(activity), adLayout);
            }

            // Errors, media downloads, clicks and impressions are ignored, so a failed load leaves
            // the advertiser area as it was.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
