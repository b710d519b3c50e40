/*
 * Facebook native ad listener that updates the screen when a fallback native ad finishes. It is
 * built by NativeLoadListener after an AdMob failure and holds the same views.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

public final class NativeAdViewListener implements NativeAdListener {
    @Override
    public final void onAdClicked(Ad ad) {
        // Native ad clicked
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public final void onAdLoaded(Ad ad) {

        // Shows the TextView and hides the Lottie animation before drawing, as NativeLoadListener
        // does on an AdMob success.
        placeholderView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);

        // AdsManager's own native ad takes priority here. If it is null, populateNativeAd draws
        // the AdCache ad that NativeLoadListener stored before starting this load.
        AdsManager.getInstance().populateNativeAd(context, activity, container, adLayout);

        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // On failure the same two views are switched, but nothing is drawn, so both ad containers
        // keep their current content.
        placeholderView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);

        Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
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


    /**
     * Every reference is kept only to be passed on in onAdLoaded. The TextView and Lottie view are
     * toggled here; the rest go to populateNativeAd.
     */
    public NativeAdViewListener(TextView placeholderView, LottieAnimationView loadingView, Context context,
                         Activity activity, FrameLayout container, NativeAdLayout adLayout) {
        super();

        this.placeholderView = placeholderView;
        this.loadingView = loadingView;

        this.context = context;
        this.activity = activity;
        this.container = container;
        this.adLayout = adLayout;
    }

    private final TextView placeholderView;
    private final LottieAnimationView loadingView;

    private final Context context;
    private final Activity activity;
    private final FrameLayout container;
    private final NativeAdLayout adLayout;
}
