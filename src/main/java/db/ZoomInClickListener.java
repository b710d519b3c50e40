/*
 * Each click animates the compass screen's map camera one zoom level closer with
 * CameraUpdateFactory.zoomIn. It reads the activity's mMap at click time, so that map must already
 * be set.
 */
package db;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;

/**
 * The compass screen's zoom-in button.
 */
public final class ZoomInClickListener implements View.OnClickListener {
    public final CompassAndMapActivity activity;
    public final int type;

    public ZoomInClickListener(CompassAndMapActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        activity.mMap.animateCamera(CameraUpdateFactory.zoomIn());
    }
}
