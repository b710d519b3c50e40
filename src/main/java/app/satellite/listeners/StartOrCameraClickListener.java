package app.satellite.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsManager;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CameraActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.MainActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.StartActivity;

import utils.PositiveClickListener;

/**
 * A listener class that handles click events on the camera and start buttons, chosen by
 * {@code type}.
 *
 * Type 0 (MainActivity): checks the location permission and providers, then opens the camera
 * activity if the device has a compass, or offers the map view in a dialog if it has none.
 *
 * Any other type (StartActivity): opens the MainActivity once the privacy policy checkbox is
 * checked, otherwise shows a toast.
 */
public final class StartOrCameraClickListener implements View.OnClickListener {

  public final int type;
  public final AppCompatActivity activity;

  public StartOrCameraClickListener(AppCompatActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // type must match the activity's class, or the cast throws ClassCastException on click.
    switch (type) {
      case 0: {
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity.hasLocationPermission()) {
          // The camera path runs the same permission and provider checks as the location button.
          // Enabling either provider is enough.
          mainActivity.setGpsEnabled(mainActivity.getLocationManager().isProviderEnabled("gps"));
          boolean networkEnabled =
                  mainActivity.getLocationManager().isProviderEnabled("network");
          mainActivity.setNetworkEnabled(networkEnabled);
          if (!mainActivity.getGpsEnabled() && !networkEnabled) {
            mainActivity.showLocationSettingsDialog();
          } else if (mainActivity
              .getPackageManager()
              .hasSystemFeature("android.hardware.sensor.compass")) {
            // The interstitial is requested after the camera activity has been started.
            mainActivity.startActivity(new Intent(mainActivity, CameraActivity.class));
            AdsManager.getInstance().showInterstitial(mainActivity, mainActivity);
          } else {
            // Both dialog buttons act through this single actions object.
            MainSatelliteListener actions = new MainSatelliteListener(mainActivity);
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setTitle("Alert");
            builder.setMessage(
                "Sorry! Your device doesn't have sensors. Find satellites using map view.");
            builder.setPositiveButton("MapView", new PositiveClickListener(actions));
            builder.setNegativeButton("Cancel", new PermissionOrDismissClickListener(actions, 1));
            builder.create().show();
          }
        } else {
          mainActivity.requestLocationPermission();
        }
        return;
      }
      default: {
        StartActivity startScreen = (StartActivity) activity;
        // Only a checked privacy checkbox lets the user continue.
        if (startScreen.binding.privacyCheckBox.isChecked()) {
          startScreen.startActivity(new Intent(startScreen, MainActivity.class));
          // Finishing removes the start screen, so Back from MainActivity does not return to it.
          startScreen.finish();
        } else {
          Toast.makeText(
                  startScreen.getApplicationContext(),
                  "Make sure you agree to our Privacy Policy",
                  Toast.LENGTH_SHORT)
              .show();
        }
        return;
      }
    }
  }
}
