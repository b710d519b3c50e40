package location;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;

/**
 * Stores the device's last fix where every screen reads it. Without a cached fix the stored
 * coordinates keep their values.
 */
public final class LastLocationListener implements OnSuccessListener<Location> {
    public final Activity activity;

    public LastLocationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            CompassAndMapActivity.Companion.setLatitude(location.getLatitude());
            CompassAndMapActivity.Companion.setLongitude(location.getLongitude());
        }
    }
}
