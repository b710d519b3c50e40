/*
 * Holds one shared loader with no per-call state that puts a new 50dp-high Audience Network banner
 * into a given container. Each loadAd builds a new view and a new BannerAdListener, and the single
 * instance is created on the first getInstance call.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.ads.BannerAdListener;

/**
 * Puts an Audience Network banner for the given placement into a screen's native container.
 */
public final class FacebookBannerLoader {
    private static FacebookBannerLoader instance;

    public static FacebookBannerLoader getInstance() {
        if (instance == null) {
            instance = new FacebookBannerLoader();
        }
        return instance;
    }

    /**
     * Clearing the container first means repeated calls leave only the newest banner in it.
     */
    public void loadAd(Activity activity, FrameLayout container, String placementId) {
        AdView adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new BannerAdListener()).build());
    }
}
