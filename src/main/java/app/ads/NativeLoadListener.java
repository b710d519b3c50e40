/*
 * AdMob native ad listener that updates the screen when the AdMob load finishes. A failure starts
 * a Facebook native ad and hands the same views to NativeAdViewListener, so both networks end in
 * the same populateNativeAd call.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeLoadListener extends AdListener {

    /**
     * The same set of views is needed by populateNativeAd and by NativeAdViewListener.
     */
    private final Context context;
    private final Activity activity;
    private final FrameLayout container;
    private final NativeAdLayout adLayout;

    private final LottieAnimationView loadingView;
    private final TextView placeholderView;
    private final AdsManager adsManager;

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        Log.e("AdsTAG", "onAdFailedToLoad: " + loadAdError.getMessage());

        // Fall back to a Facebook native ad.
        AdCache adCache = AdCache.getInstance();
        // The new Facebook ad is stored in AdCache before loadAd is called. When
        // NativeAdViewListener reacts, populateNativeAd's fallback branch reads this exact ad from
        // the cache.
        NativeAd fbNativeAd = new NativeAd(context, "YOUR_FB_NATIVE_PLACEMENT_ID");
        adCache.nativeAd = fbNativeAd;
        NativeAdViewListener listener = new NativeAdViewListener(placeholderView, loadingView, context, activity,
                container, adLayout);
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    @Override
    public final void onAdLoaded() {
        Log.e("AdsTAG", "onAdLoaded: ");
        // The TextView is shown and the Lottie animation hidden before drawing, matching
        // NativeAdViewListener's success path.
        placeholderView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        // Uses the AdsManager passed in rather than the shared instance.
        adsManager.populateNativeAd(context, activity, container, adLayout);
    }

    /**
     * Seven references are stored here and later reused by both the AdMob and the Facebook paths.
     */
    public NativeLoadListener(final AdsManager adsManager, final Context context, final Activity activity, final FrameLayout container,
                               final NativeAdLayout adLayout, final TextView placeholderView, final LottieAnimationView loadingView) {
        super();
        this.adsManager = adsManager;

        this.context = context;

        this.activity = activity;
        this.container = container;
        this.adLayout = adLayout;

        this.placeholderView = placeholderView;
        this.loadingView = loadingView;
    }
}
