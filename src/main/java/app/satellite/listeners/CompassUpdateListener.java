package app.satellite.listeners;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;

import sensor.CompassSensor;

/**
 * A listener that receives new azimuth values and applies them on the UI thread with a
 * {@link CompassRotateRunnable}.
 */
public final class CompassUpdateListener implements CompassSensor.AzimuthListener {

  public final CompassAndMapActivity activity;

  public CompassUpdateListener(CompassAndMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAzimuthChanged(float azimuth) {
    // Sensor callbacks may arrive off the UI thread, so each reading posts its own runnable to
    // touch views safely.
    activity.runOnUiThread(new CompassRotateRunnable(activity, azimuth));
  }
}
