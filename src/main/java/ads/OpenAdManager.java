/*
 * Keeps the splash's app open ad in static state. The constructor records the splash, loadAd fills
 * appOpenAd and isAdLoaded, and showAd presents the ad. The constructor must run before either
 * static method, because both pass the stored activity to the ad library. When a shown ad is
 * dismissed or fails to show, closed resets all three fields and calls navigateNext on the splash.
 */
package ads;

import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lantevo.satellitedirector.satfinder.satellitelocator.SplashAct;

/**
 * Loads and shows the splash screen's app open ad. The splash that created it opens the next
 * screen once a shown ad closes.
 */
public final class OpenAdManager {
    public static SplashAct activity;
    public static AppOpenAd appOpenAd;
    public static boolean isAdLoaded;
    public static boolean isShowingAd;

    public OpenAdManager(SplashAct activity) {
        OpenAdManager.activity = activity;
    }

    /**
     * Shows a loading message in title; a failed load only clears the ad and the flag and does not
     * navigate.
     */
    public static void loadAd(String adId, TextView title) {
        title.setText("Ad is Loading");
        AppOpenAd.load(activity, adId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                appOpenAd = null;
                isAdLoaded = false;
            }
        });
    }

    public static void showAd(TextView title) {
        // With no loaded ad, or while one is on screen, nothing happens and the title keeps its
        // text.
        if (appOpenAd == null || isShowingAd) {
            return;
        }
        title.setText("");
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                closed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                closed();
            }
        });
        appOpenAd.show(activity);
    }

    private static void closed() {
        appOpenAd = null;
        isAdLoaded = false;
        isShowingAd = false;
        activity.navigateNext();
    }
}
