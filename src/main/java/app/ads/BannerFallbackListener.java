/*
 * Swaps in a Facebook banner when an AdMob banner fails to load, reusing the same LinearLayout
 * container. A successful AdMob load is not overridden, so that banner stays in place.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerFallbackListener extends AdListener {
    private final Context context;
    private final LinearLayout container;

    public BannerFallbackListener(Context context, LinearLayout container) {
        super();
        this.context = context;
        this.container = container;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.e("AdsManager", "Failed Banner: " + adError);

        // Fall back to a Facebook banner.
        AdView adView = new AdView(context, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The failed AdMob view is removed so the container holds only the Facebook banner.
        container.removeAllViews();
        container.addView(adView);
        BannerAdListener listener = new BannerAdListener();
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
    }
}
