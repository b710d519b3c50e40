package app.satellite.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsManager;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.HelpActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SatelliteFinderMethodsActivity;

/**
 * A listener class that handles click events on two activities, chosen by {@code type}.
 * Type 0 moves the help walkthrough to its next page; any other type opens the compass
 * screen from the finder methods activity.
 */
public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Selects the action performed on click.
     */
    public final int type;

    /**
     * The activity that this listener is attached to.
     */
    public final AppCompatActivity activity;

    /**
     * Instantiates a new ActivityClickListener object.
     *
     * @param activity The activity that this listener is attached to.
     * @param type     The action performed on click.
     */
    public ActivityClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // type decides which activity class the cast below expects. A listener built with a
        // mismatched pair throws ClassCastException only when clicked.
        switch (type) {
            case 0: {
                HelpActivity helpActivity = (HelpActivity) activity;
                ViewPager viewPager = helpActivity.binding.viewPager;
                // There is no upper bound check here. ViewPager clamps the index to its last page,
                // so a click on the last page leaves it in place.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                return;
            }
            default: {
                SatelliteFinderMethodsActivity finderActivity = (SatelliteFinderMethodsActivity) activity;
                String message;
                // Selection is checked before the compass, so without a selection the compass
                // button is never disabled.
                if (finderActivity.satelliteSelected) {
                    if (finderActivity.getPackageManager().hasSystemFeature("android.hardware.sensor.compass")) {
                        finderActivity.startWithExtras(CompassAndMapActivity.class, "compass");
                        // The interstitial is requested after the compass screen has been
                        // launched.
                        AdsManager.getInstance().showInterstitial(finderActivity, finderActivity);
                        return;
                    }
                    // Without a compass the button is disabled and dimmed.
                    finderActivity.binding.setByCompass.setEnabled(false);
                    finderActivity.binding.setByCompass.setAlpha(0.4F);
                    message = "Sorry your device doesn't support compass";
                } else {
                    message = "Please select satellite";
                }
                Toast.makeText(finderActivity, message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
