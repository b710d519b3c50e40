/*
 * Clicking the view this listener is set on calls finish on the stored camera activity. Nothing
 * else runs, so the screen closes through its normal finish path.
 */
package db;

import android.view.View;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CameraActivity;

/**
 * The camera screen's back button.
 */
public final class BackButtonListener implements View.OnClickListener {
    public final CameraActivity activity;
    public final int type;

    public BackButtonListener(CameraActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
