package app.satellite.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;

/**
 * A listener class that shows the compass, map and label views.
 *
 * When clicked, these UI elements and the arrow image are made visible, and after two seconds the
 * arrow image starts cycling through its images.
 */
public final class ShowViewsClickListener implements View.OnClickListener {

  public final CompassAndMapActivity activity;

  public ShowViewsClickListener(CompassAndMapActivity activity) {
    this.activity = activity;
  }

  /**
   * **On Click:** Show the compass, map, label and arrow views and start the arrow animation.
   */
  @Override
  public void onClick(View view) {
    activity.compassLayout.setVisibility(View.VISIBLE);
    activity.mapLayout.setVisibility(View.VISIBLE);
    activity.sotwLabel.setVisibility(View.VISIBLE);
    // lineOverlay may not exist yet. The views are still shown without it.
    if (activity.satellitePolyline != null) {
      activity.satellitePolyline.remove();
    }

    ImageView arrow = activity.arrowView;
    arrow.setVisibility(View.VISIBLE);

    // Posting to the main looper keeps the animation on the UI thread. Each click posts a new
    // self-rescheduling runnable, so repeated clicks run several arrow loops at once.
    final Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(new ArrowAnimationRunnable(activity, handler), 2000L);
  }
}
