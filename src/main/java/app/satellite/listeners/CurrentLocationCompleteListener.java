package app.satellite.listeners;

import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lantevo.satellitedirector.activities.CurrentLocationActivity;
import com.lantevo.satellitedirector.activities.SatelliteActivity;
import kotlin.jvm.internal.Intrinsics;
import location.LocationClient;
import location.LocationUpdateCallback;

/**
 * Last-known-location handler for CurrentLocationActivity. A null result falls back to live
 * updates.
 */
public final class CurrentLocationCompleteListener implements OnCompleteListener{
    public final CurrentLocationActivity activity;

    public CurrentLocationCompleteListener(CurrentLocationActivity currentLocationActivity) {
        this.activity = currentLocationActivity;
    }

    @Override
    public final void onComplete(Task task) {
        CurrentLocationActivity currentLocationActivity = this.activity;
        int companion = CurrentLocationActivity.companion;
        Intrinsics.checkNotNullParameter(currentLocationActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // getResult() throws when the task failed, so only a successful null reaches the fallback.
        Location location = (Location) task.getResult();
        if (location == null) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.priority = 100;
            locationRequest.applyDefaultInterval();
            locationRequest.applyDefaultFastestInterval();
            // Unlike the SatelliteActivity version, this returns silently without asking when
            // neither permission is granted.
            if (ContextCompat.checkSelfPermission(currentLocationActivity, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(currentLocationActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                LocationClient fusedLocationProviderClient = currentLocationActivity.fusedLocationClient;
                // Reuses the activity's existing client instead of creating one, so the client
                // must be set before this runs.
                if (fusedLocationProviderClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFusedLocationClient");
                    throw null;
                }
                LocationUpdateCallback locationCallback = currentLocationActivity.locationCallback;
                // myLooper() is null on a thread without a Looper, so this must run on one.
                Looper looper = Looper.myLooper();
                Intrinsics.checkNotNull(looper);
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, looper);
                return;
            }
            return;
        }
        // Written to SatelliteActivity's statics so the satellite screen can draw its line from
        // this position.
        SatelliteActivity.deviceLatitude = location.getLatitude();
        SatelliteActivity.deviceLongitude = location.getLongitude();
    }
}
