package callbacks;

import android.os.CountDownTimer;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SatelliteFinderMethodsActivity;

import db.PingCountdownTimer;

/**
 * Started with the finder screen: when it runs out, the wait dialog asks for a network while the
 * device has none, and goes away once it has one.
 */
public final class CountdownTimer extends CountDownTimer {
    public final SatelliteFinderMethodsActivity activity;

    public CountdownTimer(SatelliteFinderMethodsActivity activity, long millis) {
        super(millis, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (PingCountdownTimer.isConnected(activity)) {
            activity.waitDialog.dismiss();
        } else if (!activity.isFinishing()) {
            activity.waitDialog.show();
        }
    }
}
