package listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lantevo.satellitedirector.satfinder.satellitelocator.SplashAct;

/**
 * Result of the splash's app open ad request: a loaded ad is kept and shown, a failure opens the
 * next screen.
 */
public final class AppOpenLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashAct activity;

    public AppOpenLoadListener(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        activity.openAd = ad;
        ad.setFullScreenContentCallback(new AppOpenCallback(activity));
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.openAd = null;
        activity.navigateNext();
    }
}
