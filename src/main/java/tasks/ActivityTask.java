package tasks;

import com.lantevo.satellitedirector.satfinder.satellitelocator.SplashAct;

import ads.OpenAdManager;

/**
 * Posted when the splash has given the open ad its time to load. Type 3 shows the ad if it
 * loaded, and otherwise opens the next screen; a shown ad opens it when it closes.
 */
public final class ActivityTask implements Runnable {
    public final int type;
    public final SplashAct activity;

    public ActivityTask(int type, SplashAct activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (type == 3 && !OpenAdManager.isShowingAd) {
            if (OpenAdManager.isAdLoaded) {
                OpenAdManager.showAd(activity.binding.loadingTitle);
            } else {
                activity.navigateNext();
            }
        }
    }
}
