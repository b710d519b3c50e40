package app.satellite.listeners;

import android.content.Intent;
import android.view.View;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.HelpActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.StartActivity;

/**
 * A listener class that closes the help activity.
 */
public final class HelpDismissClickListener implements View.OnClickListener {

  public final int action;
  public final HelpActivity activity;

  public HelpDismissClickListener(int action, HelpActivity activity) {
    this.action = action;
    this.activity = activity;
  }

  /**
   * **On Click:** Action 1 opens the start activity and finishes the help activity, action 2 only
   * finishes the help activity; other actions do nothing.
   */
  @Override
  public void onClick(View view) {
    // Action 1 starts StartActivity before finishing. Action 2 only finishes. Any other value
    // returns early, so the help screen stays open.
    if (action != 1) {
      if (action != 2) {
        return;
      }
    } else {
      activity.startActivity(new Intent(activity, StartActivity.class));
    }
    activity.finish();
  }
}
