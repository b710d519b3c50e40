package app.satellite.listeners;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import app.ads.AdsManager;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CameraActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SatelliteFinderMethodsActivity;

/** A listener class that handles clicks on the camera launch buttons. */
public final class CameraLaunchClickListener implements View.OnClickListener {

  public final SatelliteFinderMethodsActivity activity;

  public CameraLaunchClickListener(SatelliteFinderMethodsActivity activity) {
    this.activity = activity;
  }

  /**
   * **On Click:** When a satellite is selected and the device has a compass, open the camera
   * activity. Without a compass, disable the button and show a toast; without a selected
   * satellite, show a toast asking to select one.
   */
  @Override
  public void onClick(View view) {
    // Selection is checked before the compass, so an unselected state never disables the button.
    if (activity.satelliteSelected) {
      boolean hasCompass =
          activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
      if (hasCompass) {
        // This passes an empty string where the compass button passes "compass".
        activity.startWithExtras(CameraActivity.class, "");
        AdsManager.getInstance().showInterstitial(activity, activity);
      } else {
        Toast.makeText(
                activity,
                "Sorry your device doesn't support compass",
                Toast.LENGTH_SHORT)
            .show();
        // The button is disabled after the toast, so later clicks do nothing. Alpha 0.4 dims it.
        activity.binding.setByCamera.setEnabled(false);
        activity.binding.setByCamera.setAlpha(0.4f);
      }
    } else {
      Toast.makeText(activity, "Please select satellite", Toast.LENGTH_SHORT)
          .show();
    }
  }
}
