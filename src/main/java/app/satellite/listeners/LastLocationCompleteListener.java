package app.satellite.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.lantevo.satellitedirector.activities.MainActivity;
import com.lantevo.satellitedirector.activities.SatelliteActivity;

import java.util.Objects;

/**
 * A listener that handles the result of the last location request.
 *
 * A known location is stored in the static variables of the SatelliteActivity. Without one,
 * location updates are requested if a location permission is granted, otherwise the permission is
 * requested.
 */
public final class LastLocationCompleteListener implements n6.d_2 {

  public final MainActivity activity;

  public LastLocationCompleteListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * On Complete: Fetch the last location available and set it to the static variables
   * `SatelliteActivity.deviceLatitude` and `SatelliteActivity.deviceLongitude`.
   */
  @Override
  public void d(n6.h_2 task) {
    Location location = (Location) task.k();
    // A null result means no cached location, so fresh updates are requested instead.
    if (location == null) {
      LocationRequest mLocationRequest = new LocationRequest();
      // 100 is the high-accuracy priority value of LocationRequest.
      mLocationRequest.i = 100;
      mLocationRequest.d();
      mLocationRequest.c();

      // Either location permission is enough. The permission is requested only when both are
      // denied.
      if (y0.a_2.a(activity, Manifest.permission.ACCESS_FINE_LOCATION)
              != PackageManager.PERMISSION_GRANTED
          && y0.a_2.a(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
              != PackageManager.PERMISSION_GRANTED) {
        activity.requestLocationPermission();
      } else {
        // Updates go to the activity's callback on this thread's looper. requireNonNull throws if
        // this thread has no looper.
        activity.fusedLocationClient.e(
            mLocationRequest, activity.locationCallback, Objects.requireNonNull(Looper.myLooper()));
      }
    } else {
      // Static fields let SatelliteActivity read the position without intent extras.
      SatelliteActivity.deviceLatitude = location.getLatitude();
      SatelliteActivity.deviceLongitude = location.getLongitude();
    }
  }
}
