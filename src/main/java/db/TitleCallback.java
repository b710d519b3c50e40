/*
 * Tapping the view this listener is set on asks the stored camera activity to open the satellite
 * selection through openSelectSatellite.
 */
package db;

import android.view.View;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CameraActivity;

/**
 * The camera screen's title: opens the satellite selection.
 */
public final class TitleCallback implements View.OnClickListener {
    public final CameraActivity activity;
    public final int type;

    public TitleCallback(CameraActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        activity.openSelectSatellite();
    }
}
