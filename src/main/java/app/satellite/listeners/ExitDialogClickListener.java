package app.satellite.listeners;

import android.view.View;

import com.lantevo.satellitedirector.activities.MainActivity;

/**
 * A listener class that handles clicks on the exit button of the exit dialog.
 *
 * Clicking it dismisses the exit dialog and finishes the MainActivity together with the activities
 * below it, effectively exiting the app.
 */
public final class ExitDialogClickListener implements View.OnClickListener {

  public final androidx.appcompat.app.b_2 dialog;
  public final MainActivity activity;

  public ExitDialogClickListener(androidx.appcompat.app.b_2 dialog, MainActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  /**
   * On Click: Call dismiss on the dialog and finish the activity.
   */
  @Override
  public void onClick(View view) {
    // The dialog is dismissed first so its window is gone before finishAffinity closes this
    // activity and those below it with the same affinity.
    dialog.dismiss();
    activity.finishAffinity();
  }
}
