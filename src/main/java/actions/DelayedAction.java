package actions;

import com.lantevo.satellitedirector.satfinder.satellitelocator.SplashAct;

import tasks.ActivityTask;

/**
 * Posted when the splash has given the open ad its time to load. Type 1 marks the ad settings as
 * checked, so that onStart shows a loaded ad on a later start, then acts as ActivityTask(3).
 */
public final class DelayedAction implements Runnable {
    public final int type;
    public final SplashAct activity;

    public DelayedAction(int type, SplashAct activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (type == 1) {
            activity.adChecked = true;
            new ActivityTask(3, activity).run();
        }
    }
}
