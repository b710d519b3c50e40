// Stand-in for Meta Audience Network (an ad service, not rebuilt): loads fail with "No Fill"
// unless a test's own call sets fill to true. Callbacks come later on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInFill {
    public static boolean fill;

    private StandInFill() {
    }

    static void load(Ad ad, AdListener listener, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                onLoaded.run();
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            } else if (listener != null) {
                listener.onError(ad, new AdError(1001, "No Fill"));
            }
        });
    }
}
