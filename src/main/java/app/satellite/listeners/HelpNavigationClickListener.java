/*
 * One click handler class serves two screens, chosen by mode. Mode 0 steps HelpActivity's view
 * pager back one page. Any other mode calls startWithExtras with CompassAndMapActivity and "map"
 * from SatelliteFinderMethodsActivity, then requests an interstitial. That happens only once a
 * satellite has been chosen; otherwise a toast asks for one.
 */
package app.satellite.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.ads.AdsManager;
import androidx.appcompat.app.AppCompatActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.HelpActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SatelliteFinderMethodsActivity;
import com.lantevo.satellitedirector.databinding.ActivityHelpBinding;
import kotlin.jvm.internal.Intrinsics;

public final class HelpNavigationClickListener implements View.OnClickListener {

    /**
     * 0 selects the HelpActivity branch; every other value selects the
     * SatelliteFinderMethodsActivity branch.
     */
    public final int mode;
    /**
     * Its runtime class must match mode, since each branch casts it and a mismatch throws
     * ClassCastException.
     */
    public final AppCompatActivity owner;




    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                HelpActivity helpActivity = (HelpActivity) owner;
                Intrinsics.checkNotNullParameter(helpActivity, "this$0");
                ActivityHelpBinding binding = helpActivity.binding;
                // binding has to be set by HelpActivity before clicks arrive; when it is null this
                // throws UninitializedPropertyAccessException.
                if (binding != null) {
                    ViewPager viewPager = binding.viewPager;
                    // From page 3 this moves to page 2; from page 0 it asks for -1, which
                    // ViewPager clamps to the first page.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default -> {
                SatelliteFinderMethodsActivity satelliteFinderMethodsActivity = (SatelliteFinderMethodsActivity) owner;
                Intrinsics.checkNotNullParameter(satelliteFinderMethodsActivity, "this$0");
                if (satelliteFinderMethodsActivity.satelliteSelected) {
                    satelliteFinderMethodsActivity.startWithExtras(CompassAndMapActivity.class, "map");
                    AdsManager.getInstance().showInterstitial(satelliteFinderMethodsActivity, satelliteFinderMethodsActivity);
                } else {
                    Toast.makeText(satelliteFinderMethodsActivity, "Please select satellite", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public HelpNavigationClickListener(AppCompatActivity obj,int mode) {
        this.mode = mode;
        this.owner = obj;
    }
}
