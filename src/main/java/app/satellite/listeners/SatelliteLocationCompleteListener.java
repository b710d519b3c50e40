package app.satellite.listeners;

import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lantevo.satellitedirector.activities.SatelliteActivity;
import kotlin.jvm.internal.Intrinsics;
import location.LocationClient;
import location.LocationUpdateCallback;

/**
 * Handles the last-known-location task for SatelliteActivity. A null result falls back to live
 * updates.
 */
public final class SatelliteLocationCompleteListener implements OnCompleteListener {

    public final SatelliteActivity activity;

    public SatelliteLocationCompleteListener(SatelliteActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }

    @Override
    public final void onComplete(Task task) {
        SatelliteActivity satelliteActivity = this.activity;
        SatelliteActivity.Companion companion = SatelliteActivity.companion;
        Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // getResult() throws if the task failed, so a failed lookup never reaches the null
        // fallback.
        Location location = (Location) task.getResult();
        if (location == null) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.priority = 100;
            locationRequest.applyDefaultInterval();
            locationRequest.applyDefaultFastestInterval();
            // Each null result creates a fresh client, replacing any earlier one.
            satelliteActivity.locationClient = new LocationClient(satelliteActivity);
            // Permission is requested only when both fine and coarse are denied. Either grant is
            // enough to continue.
            if (ContextCompat.checkSelfPermission(satelliteActivity, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(satelliteActivity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                satelliteActivity.requestLocationPermission();
                return;
            }
            LocationClient fusedLocationProviderClient = satelliteActivity.locationClient;
            Intrinsics.checkNotNull(fusedLocationProviderClient);
            LocationUpdateCallback locationCallback = satelliteActivity.locationCallback;
            // myLooper() is null on a thread without a Looper, so this must run on one, such as
            // the main thread.
            Looper looper = Looper.myLooper();
            Intrinsics.checkNotNull(looper);
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, looper);
            return;
        }
        // These static fields are shared with other screens. MapViewSwitchListener reads them as
        // the start of its line.
        com.lantevo.satellitedirector.activities.SatelliteActivity.deviceLatitude = location.getLatitude();
        com.lantevo.satellitedirector.activities.SatelliteActivity.deviceLongitude = location.getLongitude();
    }
}
