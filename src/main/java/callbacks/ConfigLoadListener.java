/*
 * Applies Firebase ad settings to the finder screen. It walks the snapshot's top-level children,
 * keeps only "SatelliteFinderAct" and turns each of its entries into an AdConfig. For each usable
 * entry it starts the matching loader and sets the visibility of the binding's three ad views. If
 * there are several usable entries, the last one decides what is visible.
 */
package callbacks;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SatelliteFinderMethodsActivity;

import ads.FacebookBannerLoader;
import ads.NativeAdLoader;
import databinding.SatelliteFinderBinding;
import models.AdConfig;

/**
 * The finder screen's ad areas follow its "SatelliteFinderAct" settings as the main menu's follow
 * "MainAct": "true" fills the native container, "false" the Audience Network one, anything else
 * hides both.
 */
public final class ConfigLoadListener implements ValueEventListener {
    public final SatelliteFinderMethodsActivity activity;

    public ConfigLoadListener(SatelliteFinderMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot channel : snapshot.getChildren()) {
            if (!"SatelliteFinderAct".equals(channel.getKey())) {
                continue;
            }
            for (DataSnapshot entry : channel.getChildren()) {
                AdConfig ads = entry.getValue(AdConfig.class);
                // Entries that give no AdConfig, or whose key differs from their adName, are
                // skipped; for example, key "banner" with adName "Banner" does not match.
                if (ads == null || !entry.getKey().equals(ads.getAdName())) {
                    continue;
                }
                SatelliteFinderBinding binding = activity.binding;
                boolean admob = "true".equals(ads.getStatus());
                boolean audienceNetwork = "false".equals(ads.getStatus());
                if (admob) {
                    FacebookBannerLoader.getInstance().loadAd(activity, binding.nativeContainer, ads.getAdId());
                } else if (audienceNetwork) {
                    NativeAdLoader.getInstance().loadAd(activity, binding.nativeFbContainer, binding.advertiserArea, ads.getFacebookID());
                }
                // The advertiser area is hidden in every case; a status other than "true" or
                // "false" starts no loader and hides both containers.
                binding.advertiserArea.setVisibility(View.INVISIBLE);
                binding.nativeContainer.setVisibility(admob ? View.VISIBLE : View.INVISIBLE);
                binding.nativeFbContainer.setVisibility(audienceNetwork ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * A cancelled read is ignored, so the views keep their previous state.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
