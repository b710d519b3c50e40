/*
 * Facebook banner listener that logs load errors and successful loads; clicks and impressions are
 * ignored.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class BannerAdListener implements AdListener {
    @Override
    public final void onError(Ad ad, AdError adError) {
        Log.e("TAG", "Fb: Banner: onError: " + adError);


    }

    @Override
    public final void onAdLoaded(Ad ad) {

        Log.e("TAG", "Fb: Banner: onAdLoaded: ");
    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }

    /**
     * Has no state, so one instance can be created per banner.
     */
    public BannerAdListener() {

    }
}
