// Stand-in for Google Mobile Ads (an ad service, not rebuilt): whether a load finds an ad. Loads
// fail with "No fill." unless a test's own call sets fill to true.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInFill {
    public static boolean fill;

    private StandInFill() {
    }

    /** Ad callbacks come later on the main thread, as from the real SDK. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
