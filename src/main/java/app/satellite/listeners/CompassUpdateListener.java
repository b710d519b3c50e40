package app.satellite.listeners;

import com.lantevo.satellitedirector.activities.SatelliteActivity;

import utils.CompassSensor;

/**
 * A listener that receives new azimuth values and applies them on the UI thread with a
 * {@link CompassRotateRunnable}.
 */
public final class CompassUpdateListener implements CompassSensor.AzimuthListener {

  public final SatelliteActivity activity;

  public CompassUpdateListener(SatelliteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAzimuthChanged(float azimuth) {
    // Sensor callbacks may arrive off the UI thread, so each reading posts its own runnable to
    // touch views safely.
    activity.runOnUiThread(new CompassRotateRunnable(activity, azimuth));
  }
}
