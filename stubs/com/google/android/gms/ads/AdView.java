// Stand-in for Google Mobile Ads: a banner view that stays empty unless a fill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Draws nothing and skips the SDK's check that the ad size and unit id are set.
     */
    public void loadAd(AdRequest request) {
        StandInFill.post(() -> {
            if (listener == null) {
                return;
            }
            if (StandInFill.fill) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(StandInFill.noFill());
            }
        });
    }
}
