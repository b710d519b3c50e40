package listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lantevo.satellitedirector.satfinder.satellitelocator.SplashAct;

/**
 * The splash's app open ad opens the next screen once it closes or fails to show.
 */
public final class AppOpenCallback extends FullScreenContentCallback {
    public final SplashAct activity;

    public AppOpenCallback(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.openAd = null;
        activity.navigateNext();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.openAd = null;
        activity.navigateNext();
    }
}
