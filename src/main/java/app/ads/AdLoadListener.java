/*
 * Handles AdMob native load results: a failure requests a Facebook native ad into AdCache, and a
 * success only logs.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadListener extends AdListener {
    public AdLoadListener(final Context context) {
        super();
        this.context = context;
    }

    private final Context context;
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AdsTAG", "onAdFailedToLoad: " + loadAdError.getMessage());

        // The context given at construction is reused here, so the fallback ad is built for the
        // same screen that made the AdMob request.
        AdCache.getInstance().loadNativeAd(context);
    }


    @Override
    public final void onAdLoaded() {
        Log.e("AdsTAG", "onAdLoaded: ");
    }
}
