/*
 * Handles the result of a one-shot location lookup for LocationActivity. A found fix is written to
 * the latitude and longitude held in CompassAndMapActivity.Companion, where other screens read it.
 * When there is no fix, it falls back to continuous high-accuracy updates through the activity's
 * fused client and its locationCallback. That fallback runs only if fine or coarse location is
 * already granted; otherwise nothing happens.
 */
package app.satellite.listeners;

import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.LocationActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

public final class CurrentLocationCompleteListener implements OnCompleteListener<Location> {
    public final LocationActivity activity;

    public CurrentLocationCompleteListener(LocationActivity currentLocationActivity) {
        this.activity = currentLocationActivity;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        LocationActivity currentLocationActivity = this.activity;
        Intrinsics.checkNotNullParameter(currentLocationActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed lookup is handed on as a successful one without a location.
        if (!task.isSuccessful()) task = Tasks.forResult(null);
        // Reached with either a real fix or null; null covers both a failed task and a successful
        // lookup that had no last known position.
        Location location = (Location) task.getResult();
        if (location == null) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // 0 is PackageManager.PERMISSION_GRANTED, and either permission is enough; with
            // neither granted the method returns silently and no permission request is made.
            if (ContextCompat.checkSelfPermission(currentLocationActivity, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(currentLocationActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                FusedLocationProviderClient fusedLocationProviderClient = currentLocationActivity.fusedLocationClient;
                // The activity must have created its fused client beforehand; if not, this throws
                // UninitializedPropertyAccessException.
                if (fusedLocationProviderClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFusedLocationClient");
                    throw null;
                }
                LocationCallback locationCallback = currentLocationActivity.locationCallback;
                // Updates are delivered on this thread's looper; a thread without one yields null,
                // and checkNotNull then throws.
                Looper looper = Looper.myLooper();
                Intrinsics.checkNotNull(looper);
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, looper);
                return;
            }
            return;
        }
        CompassAndMapActivity.Companion.setLatitude(location.getLatitude());
        CompassAndMapActivity.Companion.setLongitude(location.getLongitude());
    }
}
