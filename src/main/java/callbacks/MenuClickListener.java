package callbacks;

import android.view.View;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SatelliteFinderMethodsActivity;

/**
 * The finder screen's toolbar icon: back to the main menu.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final SatelliteFinderMethodsActivity activity;

    public MenuClickListener(SatelliteFinderMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
