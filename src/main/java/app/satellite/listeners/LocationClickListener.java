package app.satellite.listeners;

import android.os.Handler;
import android.view.View;

import com.lantevo.satellitedirector.activities.MainActivity;

import tasks.DelayedTask;

/**
 * A listener class that handles click events on the location services button in the MainActivity.
 *
 * Without the location permission, the permission is requested. If neither the GPS nor the network
 * provider is enabled, the user is asked to enable them. Otherwise the location is fetched while a
 * progress dialog is shown, and a follow-up task is run after half a second.
 */
public final class LocationClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public LocationClickListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * On Click: Check the permission and providers, then fetch the location.
   */
  @Override
  public void onClick(View v) {
    if (activity.hasLocationPermission()) {
      // Both provider states are stored on the activity, and enabling either one is enough to
      // continue.
      activity.isGpsEnabled = activity.getLocationManager().isProviderEnabled("gps");
      boolean networkEnabled =
          activity.isNetworkEnabled = activity.getLocationManager().isProviderEnabled("network");
      if (!activity.isGpsEnabled && !networkEnabled) {
        activity.showLocationSettingsDialog();
      } else {
        // The fetch starts before the dialog appears. The dialog is non-cancelable, so the user
        // cannot dismiss it while waiting.
        activity.fetchLastLocation();
        activity.progressDialog.setMessage("Fetching Location");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        // new Handler() binds to the calling thread's looper, here the UI thread that delivered
        // the click.
        new Handler().postDelayed(new DelayedTask(activity, 1), 500L);
      }
    } else {
      activity.requestLocationPermission();
    }
  }
}
