package tasks;

import com.lantevo.satellitedirector.satfinder.satellitelocator.SplashAct;

import db.PingCountdownTimer;

/**
 * Run off the main thread on each splash countdown tick. Type 1 records in adReady whether the
 * device has a connected network, so that the ad settings are read only when they can load.
 */
public final class DelayedTask implements Runnable {
    public final int type;
    public final SplashAct activity;

    public DelayedTask(int type, SplashAct activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (type == 1) {
            activity.adReady = PingCountdownTimer.isConnected(activity);
        }
    }
}
