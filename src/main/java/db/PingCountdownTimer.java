package db;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;

import app.ads.AdsManager;

/**
 * Started with a screen: when it runs out, a connected device loads the interstitial that the
 * screen's buttons show.
 */
public final class PingCountdownTimer extends CountDownTimer {
    public final Activity activity;

    public PingCountdownTimer(Activity activity, long millis) {
        super(millis, 1000L);
        this.activity = activity;
    }

    /** Whether the device has a connected network, as its ConnectivityManager reports it. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (isConnected(activity)) {
            AdsManager.getInstance().loadInterstitial(activity);
        }
    }
}
