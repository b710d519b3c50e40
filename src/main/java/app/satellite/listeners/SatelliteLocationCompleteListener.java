/*
 * Handles the result of a one-shot location lookup for CompassAndMapActivity. A found fix goes
 * into the latitude and longitude in CompassAndMapActivity.Companion, the start point other code
 * reads. Without a fix it asks for continuous high-accuracy updates on the activity's
 * locationListener. If neither fine nor coarse location is granted, it asks the user for
 * permission instead.
 */
package app.satellite.listeners;

import android.location.Location;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationCallback;

public final class SatelliteLocationCompleteListener implements OnCompleteListener<Location> {

    public final CompassAndMapActivity activity;

    public SatelliteLocationCompleteListener(CompassAndMapActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        CompassAndMapActivity satelliteActivity = this.activity;
        Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed lookup is handed on as a successful one without a location.
        if (!task.isSuccessful()) task = Tasks.forResult(null);
        // getResult() throws on a failed task, hence the swap above: a failed lookup takes the null
        // fallback.
        Location location = (Location) task.getResult();
        // Null covers both a failed lookup and a successful one with no last known position.
        if (location == null) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // A new client replaces the activity's stored one on every fallback, before the
            // permission check, so the field is set even when permission is then requested.
            satelliteActivity.locationClient = LocationServices.getFusedLocationProviderClient(satelliteActivity);
            if (ContextCompat.checkSelfPermission(satelliteActivity, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(satelliteActivity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                // Both permissions are requested together, and no updates start on this pass.
                ActivityCompat.requestPermissions(satelliteActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, satelliteActivity.getLocationPermissionRequestCode());
                return;
            }
            FusedLocationProviderClient fusedLocationProviderClient = satelliteActivity.locationClient;
            Intrinsics.checkNotNull(fusedLocationProviderClient);
            LocationCallback locationCallback = satelliteActivity.locationListener;
            Looper looper = Looper.myLooper();
            // Looper.myLooper() is null on a thread without a looper, and checkNotNull then throws
            // instead of registering updates.
            Intrinsics.checkNotNull(looper);
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, looper);
            return;
        }
        CompassAndMapActivity.Companion.setLatitude(location.getLatitude());
        CompassAndMapActivity.Companion.setLongitude(location.getLongitude());
    }
}
