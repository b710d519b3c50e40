/*
 * Drives one Audience Network interstitial for the finder screen. A load shows the ad at once, and
 * a dismissal or an error leads to open, which starts the target screen. The ads progress dialog
 * is dismissed on load or error unless the activity is finishing. Only a dismissal sets
 * MainActivity's ad show count to 2.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.MainActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SatelliteFinderMethodsActivity;

/**
 * The finder's Audience Network interstitial: shown once loaded; the target opens when it is
 * dismissed or fails, for a result when isMainActivityAd is "1".
 */
public final class InterstitialLoadListener implements InterstitialAdListener {
    public final SatelliteFinderMethodsActivity activity;
    public final String isMainActivityAd;
    public final Class<?> cls;
    public final String type;

    public InterstitialLoadListener(SatelliteFinderMethodsActivity activity, String isMainActivityAd, Class<?> cls, String type) {
        this.activity = activity;
        this.isMainActivityAd = isMainActivityAd;
        this.cls = cls;
        this.type = type;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (!activity.isFinishing()) {
            activity.getAdsProgressDialog().dismiss();
        }
        ((InterstitialAd) ad).show();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        open();
        MainActivity.Companion.setAdShowCount(2);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (!activity.isFinishing()) {
            activity.getAdsProgressDialog().dismiss();
        }
        open();
    }

    @SuppressWarnings("unchecked")
    private void open() {
        // With "1", the target is started for a result with request code 11 and type is not
        // passed. Any other value, including null, goes through startWithExtras with type.
        if ("1".equals(isMainActivityAd)) {
            activity.startActivityForResult(new Intent(activity, cls), 11);
        } else {
            activity.startWithExtras((Class<? extends Activity>) cls, type);
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
