package app.ads;

import android.content.Context;
import android.util.Log;

import r4.k_2;

/**
 * On failure, starts a Facebook native preload in AdCache. That preload only logs, so nothing is
 * drawn until populateNativeAd runs again.
 */
public final class AdLoadListener extends r4.c_2 {
    public AdLoadListener(final Context context) {
        super();
        this.context = context;
    }

    private final Context context;
    @Override
    public final void c(k_2 loadAdError) {
        Log.e("AdsTAG", "onAdFailedToLoad: " + loadAdError.b);

        AdCache.getInstance().loadNativeAd(context);
    }


    @Override
    public final void e() {
        Log.e("AdsTAG", "onAdLoaded: ");
    }
}
