/*
 * Shows a title-less, cancelable dialog that lists the selected satellite's name, longitude,
 * direction, azimuth and elevation, read from the compass and map activity each time the info view
 * is clicked.
 */
package app.satellite.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;

/** A listener class that handles clicks on the satellite info view. */
public final class SatelliteInfoClickListener implements View.OnClickListener {

  public final CompassAndMapActivity activity;

  public SatelliteInfoClickListener(CompassAndMapActivity activity) {
    this.activity = activity;
  }

  /**
   * **On Click:** Show a dialog with the selected satellite's details.
   */
  @Override
  public void onClick(View view) {
    Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(true);
    dialog.setContentView(R.layout.dialog);

    Window window = dialog.getWindow();
    if (window != null) {
      // With the window's default background cleared, only what the dialog layout draws itself is
      // visible.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    dialog.show();

    TextView satelliteName = dialog.findViewById(R.id.name);
    TextView satelliteLongitude = dialog.findViewById(R.id.longitude);
    TextView satelliteDirection = dialog.findViewById(R.id.direction);
    TextView satelliteAzimuth = dialog.findViewById(R.id.azimuth);
    TextView satelliteElevationAngle = dialog.findViewById(R.id.Elevation);

    // Each value is copied once per click, so later changes in the activity do not update a dialog
    // that is already open.
    satelliteName.setText(activity.satelliteNameView.getText().toString());
    double longitude = activity.satelliteLongitude;
    satelliteLongitude.setText(String.valueOf(longitude));
    satelliteDirection.setText(activity.direction);
    // Shown as the raw double with no rounding or degree sign, so an azimuth of 180 appears as
    // "180.0".
    satelliteAzimuth.setText(String.valueOf(activity.currentAzimuth));
    satelliteElevationAngle.setText(activity.elevationAngleView.getText().toString());
  }
}
