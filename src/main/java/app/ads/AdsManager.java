/*
 * Decides which network fills each ad slot: AdMob banners, interstitials and native ads are tried
 * first, and failures hand off to Facebook Audience Network ads kept in the AdCache singleton.
 * showBanner sizes and loads a banner, and BannerFallbackListener takes over when it fails.
 * loadInterstitial and showInterstitial share interstitialAd, interstitialReady and adCooldown
 * with InterstitialEventListener. loadNativeAd requests native ads and populateNativeAd draws
 * them. populateNativeAd prefers this manager's nativeAd, falls back to AdCache's, and requests
 * the next AdMob native ad before returning.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;

import java.util.ArrayList;
import java.util.List;

import callback.NativeAdLoadedCallback;

public final class AdsManager {
    /**
     * Number of showInterstitial calls to skip after an interstitial is dismissed. Both dismissal
     * paths set it to 2, and each skipped call subtracts 1, so this code never takes it below 0.
     */
    public int adCooldown = 0;
    public static AdsManager instance;

    /**
     * Set to 1 whenever either network finishes loading an interstitial. While the cooldown runs,
     * a nonzero value is used up instead of sending a new request, so a load is asked for only
     * once it is 0.
     */
    public int interstitialReady = 0;

    /**
     * AdMob native ad read by populateNativeAd. Nothing in this class assigns it; loadNativeAd
     * hands this manager to NativeAdLoadedCallback.
     */
    public NativeAd nativeAd;
    /**
     * Non-null only between a successful AdMob load and the first failure, dismissal, show failure
     * or impression, each of which clears it.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    public static AdsManager getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new AdsManager();
        return instance;
    }

    /**
     * Builds an AdMob banner sized to the container's width in dp and loads it into the container.
     * If the load fails, BannerFallbackListener replaces it with a Facebook banner.
     */
    public final void showBanner(final Activity activity, final Context context, final LinearLayout container) {
        AdView adView = new AdView(context);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");

        // Clearing first means a repeated call leaves only the newest banner in the container.
        container.removeAllViews();
        container.addView(adView);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = container.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.BANNER;

        // Screen height in dp, or -1 when it can't be read.
        Resources resources;
        DisplayMetrics screenMetrics;
        int screenHeight;
        // The application context is preferred when present. Any null along the chain leaves the
        // screen height at -1.
        if (context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext()
                : context).getResources()) != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // For example, 1920 px at density 3 gives 640 dp.
            screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeight = -1;
        }

        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Height cap: 15% of screen height, never above 90. A 640 dp screen gives 96, capped
            // to 90; a 300 dp screen gives 45.
            int heightLimit = Math.min(90, Math.round(screenHeight * 0.15f));

            int height;

            // The outer bands scale the 728x90, 468x60 and 320x50 shapes to the width; the two
            // middle bands use fixed heights. Width 360 gives round(360/320*50) = 56, and width
            // 700 gives round(700/728*90) = 87.
            if (adWidth > 655) {
                height = Math.round((adWidth / 728f) * 90f);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round((adWidth / 468f) * 60f);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round((adWidth / 320f) * 50f);
            }

            // The 50 dp floor is applied last, so it wins over a lower cap: a result of 56 with a
            // cap of 45 becomes 45, then 50.
            height = Math.max(Math.min(height, heightLimit), 50);

            adSize = new AdSize(adWidth, height);
        }

        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        // A failed AdMob load makes the listener swap a Facebook banner into the same container.
        adView.setAdListener(new BannerFallbackListener(context, container));
    }


    /**
     * Requests an AdMob interstitial. On success it stores the ad and sets the ready flag. On
     * failure it clears the ad and starts a Facebook interstitial in AdCache, whose
     * InterstitialEventListener sets the ready flag itself.
     */
    public final void loadInterstitial(final Context context) {

        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;

                // Fall back to a Facebook interstitial.
                AdCache adCache = AdCache.getInstance();
                // The earlier Facebook interstitial reference is dropped before the new one is
                // created and stored.
                if (adCache.interstitialAd != null) {
                    adCache.interstitialAd = null;
                }
                InterstitialAd fbInterstitial = new InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
                adCache.interstitialAd = fbInterstitial;
                InterstitialEventListener listener = new InterstitialEventListener(adCache);
                fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(listener).build());

                Log.e("AdsTAG", "AdMob: Failed Interstitial: " + loadAdError.getMessage());
            }

            @Override
            public final void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {

                AdsManager.this.interstitialAd = ad;
                AdsManager.this.interstitialReady = 1;

                Log.e("AdsTAG", "AdMob: Interstitial :onAdLoaded: ");
            }
        });


    }


    /**
     * Shows an interstitial only when no cooldown is left. Trace after a dismissal, with
     * interstitialReady at 1: the first call moves cooldown 2 to 1 and ready 1 to 0; the second
     * moves cooldown to 0 and requests a load; the third shows the loaded ad. Loads are requested
     * only from the cooldown branch.
     */
    public final void showInterstitial(final Context context, final Activity activity) {

        if (adCooldown > 0) {
            adCooldown--;

            if (interstitialReady > 0) {
                interstitialReady--;
            } else {
                loadInterstitial(context);
            }

        } else {


            // The AdMob ad takes priority; the Facebook ad from AdCache is used only when there is
            // no AdMob ad.
            if (interstitialAd != null) {

                interstitialAd.show(activity);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public final void onAdClicked() {
                    }

                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        // Dismissal starts a two-call cooldown and drops the used ad.
                        adCooldown = 2;

                        if (interstitialAd != null) {
                            interstitialAd = null;
                        }
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent(AdError adError) {
                        // If the AdMob ad can't be shown, the Facebook interstitial is tried in
                        // its place, but only if it has finished loading.
                        if (interstitialAd != null) {
                            interstitialAd = null;
                        }

                        // Fall back to the Facebook interstitial.
                        AdCache cache = AdCache.getInstance();

                        if (cache.interstitialAd != null && cache.interstitialAd.isAdLoaded()) {
                            cache.interstitialAd.show();
                        }

                    }

                    @Override
                    public final void onAdImpression() {
                        // The ad is dropped here too, so it is not reused even if the dismissal
                        // is never reported.
                        if (interstitialAd != null) {
                            interstitialAd = null;
                        }

                        Log.e("TAG", "onAdImpression: ");

                    }

                    @Override
                    public final void onAdShowedFullScreenContent() {

                    }
                });

            } else {
                // With no AdMob ad, a loaded Facebook interstitial is shown. If none is loaded,
                // this call shows nothing.
                AdCache cache = AdCache.getInstance();

                if (cache.interstitialAd != null && cache.interstitialAd.isAdLoaded()) {
                    cache.interstitialAd.show();
                }
            }

        }



    }

    /**
     * Requests an AdMob native ad. NativeAdLoadedCallback receives this manager, and on failure
     * AdLoadListener asks AdCache for a Facebook native ad.
     */
    public final void loadNativeAd(Context context) {
        NativeAdLoadedCallback nativeAdLoadedCallback = new NativeAdLoadedCallback(this);

        AdLoadListener adLoadListener = new AdLoadListener(context);

        AdLoader adLoader = new AdLoader.Builder(context, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
                .forNativeAd(nativeAdLoadedCallback)
                .withAdListener(adLoadListener)
                .build();

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adLoader.loadAd(adRequest);

    }

    /**
     * Fills one of two slots. The FrameLayout gets the AdMob native ad if present; otherwise the
     * NativeAdLayout gets AdCache's Facebook native ad. Either way the next AdMob native ad is
     * requested at the end.
     */
    public final void populateNativeAd(Context context, Activity activity, FrameLayout container, NativeAdLayout adLayout) {

        if (nativeAd != null) {
            // Only one of the two slots is visible at a time.
            adLayout.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);

            // Inflated without a parent; it is attached to the container only after every asset is
            // bound.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_layout, null);


            // Asset views are registered on the NativeAdView first, so that setNativeAd at the end
            // binds the ad to these views.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            // A missing text asset is null, and a null value hides that view.
            TextView headlineView = (TextView) adView.getHeadlineView();
            String headline = nativeAd.getHeadline();
            headlineView.setText(headline);

            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            String body = nativeAd.getBody();
            if (body == null) {
                // A missing body, call to action, price, store, rating or advertiser is hidden
                // with INVISIBLE, which keeps its layout space. A missing icon uses GONE, which
                // collapses it.
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);

                TextView bodyView = (TextView) adView.getBodyView();
                String bodyText = nativeAd.getBody();
                bodyView.setText(bodyText);
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            String price = nativeAd.getPrice();
            if (price == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                TextView priceView = (TextView) adView.getPriceView();
                String priceText = nativeAd.getPrice();
                priceView.setText(priceText);
            }

            String store = nativeAd.getStore();
            if (store == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                TextView storeView = (TextView) adView.getStoreView();
                String storeText = nativeAd.getStore();
                storeView.setText(storeText);
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            String advertiser = nativeAd.getAdvertiser();
            if (advertiser == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                TextView advertiserView = (TextView) adView.getAdvertiserView();
                String advertiserText = nativeAd.getAdvertiser();
                advertiserView.setText(advertiserText);
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called after all assets are filled so the ad is bound to the finished view.
            adView.setNativeAd(nativeAd);

            // Replaces any earlier ad view so the container holds only this one.
            container.removeAllViews();
            container.addView(adView);


        } else {
            // Facebook branch. If the cache holds no native ad either, the NativeAdLayout stays
            // visible with whatever it already contains.
            container.setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);

            AdCache adCache = AdCache.getInstance();
            if (adCache.nativeAd != null) {

                LinearLayout adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.fb_native, null);

                // Add the Native Ad to your ad container
                adLayout.removeAllViews();
                adLayout.addView(adView);

                if (adCache.nativeAd != null) {
                    // Releases views from any earlier registration before this ad is registered on
                    // new ones.
                    adCache.nativeAd.unregisterView();
                }

// Create native UI using the ad metadata.
                com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(adCache.nativeAd.getAdvertiserName());
                nativeAdBody.setText(adCache.nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(adCache.nativeAd.getAdSocialContext());
                // The call-to-action text is still set when the button is hidden.
                nativeAdCallToAction.setVisibility(adCache.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(adCache.nativeAd.getAdCallToAction());
                sponsoredLabel.setText(adCache.nativeAd.getSponsoredTranslation());

// Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

// Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // Index 0 places the options view first in its container.
                AdOptionsView adOptionsView = new AdOptionsView(context, adCache.nativeAd, adLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

// Register the Title and CTA button to listen for clicks.
                adCache.nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);

                // Preload the next Facebook native ad.
                adCache.loadNativeAd(context);
            }
        }

        // Runs on both branches, so every draw queues another AdMob request.
        loadNativeAd(context);

    }
}
