package app.satellite.listeners;

import android.os.Handler;
import android.widget.ImageView;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;

/**
 * A runnable that handles the animation of the arrow image.
 *
 * This runnable sets the arrow view to the next image of the activity's image list every 100
 * milliseconds, starting over after the last one, and keeps rescheduling itself.
 */
public final class ArrowAnimationRunnable implements Runnable {

  public int index;
  public final CompassAndMapActivity activity;
  public final Handler handler;

  /**
   * Instantiates a new ArrowAnimationRunnable object.
   *
   * @param activity The activity whose arrow view is animated.
   * @param handler The handler to post the animation updates to.
   */
  public ArrowAnimationRunnable(CompassAndMapActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public void run() {
    ImageView arrow = activity.arrowView;
    arrow.setImageResource(activity.dialImages[index]);
    index++;
    // The index wraps after the last icon. With four icons it runs 0,1,2,3,0. An empty array
    // throws on the first run.
    if (index > activity.dialImages.length - 1) {
      index = 0;
    }
    // The runnable reschedules itself on every run. Only removing it from the handler stops the
    // loop.
    handler.postDelayed(this, 100L);
  }
}
