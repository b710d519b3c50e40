package app.satellite.listeners;

import android.app.Activity;

import com.lantevo.satellitedirector.activities.SatelliteFinderMethodsActivity;

import java.util.Objects;

/** A listener class that handles the result of launching the satellite selection activity. */
public final class SatelliteResultCallback implements androidx.activity.result.b_2 {

  public final SatelliteFinderMethodsActivity activity;

  public SatelliteResultCallback(SatelliteFinderMethodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Object result) {
    // The result's fields are read as-is: i holds the result code and j the returned data intent.
    androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
    // Any other code, such as a cancel, keeps the previous selection and values.
    if (activityResult.i == Activity.RESULT_OK) {
      // The flag is set before the extras are read. A RESULT_OK without data throws at the first
      // read with the flag already true. Missing doubles default to 0.0, and missing strings
      // become the text "null".
      activity.satelliteSelected = true;
      // Get the longitude extra from the intent.
      activity.longitude =
          Objects.requireNonNull(activityResult.j)
              .getDoubleExtra("Longitude", 0.0);
      // Get the latitude extra from the intent.
      activity.latitude =
          Objects.requireNonNull(activityResult.j)
              .getDoubleExtra("Latitude", 0.0);
      // Get the azimuth extra from the intent.
      activity.currentAzimuth =
          Objects.requireNonNull(activityResult.j)
              .getDoubleExtra("CurrentAzimuth", 0.0);
      // Get the angle extra from the intent.
      activity.elevationAngle =
          Objects.requireNonNull(activityResult.j)
              .getDoubleExtra("ElevationAngle", 0.0);
      // Get the direction extra from the intent.
      activity.direction =
          String.valueOf(
              Objects.requireNonNull(activityResult.j).getStringExtra("Direction"));
      // Get the satellite name extra from the intent.
      activity.satelliteName =
          String.valueOf(
              Objects.requireNonNull(activityResult.j).getStringExtra("SatelliteName"));
      // Get the skew angle extra from the intent.
      activity.skewAngle =
          Objects.requireNonNull(activityResult.j)
              .getDoubleExtra("SkewAngle", 0.0);
      // Update UI elements
      activity.binding.satelliteNameText.setText(activity.satelliteName);
    }
  }
}
