// Stand-in for Google Mobile Ads: the interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandInFill;

public class InterstitialAd extends FullScreenAd {
    /**
     * Ignores the ad unit id and request; only the fill flag decides.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInFill.post(() -> {
            if (StandInFill.fill) {
                callback.onAdLoaded(new InterstitialAd());
            } else {
                callback.onAdFailedToLoad(StandInFill.noFill());
            }
        });
    }
}
