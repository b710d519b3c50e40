package app.satellite.listeners;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;

/**
 * Sets the compass dial to the given azimuth, rotates the arrow towards the satellite's azimuth
 * and updates the alignment label.
 */
public final class CompassRotateRunnable implements Runnable {

  public final CompassAndMapActivity activity;
  public final float azimuth;

  public CompassRotateRunnable(CompassAndMapActivity activity, float azimuth) {
    this.activity = activity;
    this.azimuth = azimuth;
  }

  @Override
  public void run() {
    // The dial turns opposite to the heading so its marks stay fixed to the ground. A heading of
    // 30 turns it -30 degrees.
    float value = -azimuth;

    double currentAzimuth = activity.currentAzimuth;
    // The arrow stands at (target minus heading), where the turned dial shows the target. A
    // target of 180 and a heading of 30 puts it at 150.
    float desiredAzimuth = (float) (currentAzimuth - azimuth);
    // Its turn below starts and ends at that angle, as the dial's does.
    currentAzimuth = desiredAzimuth;

    final RotateAnimation rotateAnimation =
        new RotateAnimation(value, value, 1, 0.5f, 1, 0.5f);
    final Animation rotateAnimationOfSatelliteArrow =
        new RotateAnimation(
            desiredAzimuth, ((float) currentAzimuth), 1, 0.5f, 1, 0.5f);
    rotateAnimation.setDuration(500L);
    rotateAnimation.setRepeatCount(0);
    // fillAfter keeps the final angle once the 500 ms animation ends.
    rotateAnimation.setFillAfter(true);
    rotateAnimationOfSatelliteArrow.setDuration(500L);
    rotateAnimationOfSatelliteArrow.setRepeatCount(0);
    rotateAnimationOfSatelliteArrow.setFillAfter(true);

    activity.mainCompassDial.startAnimation(rotateAnimation);
    activity.arrowView.startAnimation(rotateAnimationOfSatelliteArrow);
    // A failing label update is only logged, so the rotations already started still run.
    try {
      activity.sotwLabel.setText(activity.getRotationMessage(azimuth));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
