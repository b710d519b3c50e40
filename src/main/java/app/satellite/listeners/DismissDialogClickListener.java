package app.satellite.listeners;

import android.view.View;

/** A listener class that handles clicks on the dialog dismiss buttons. */
public final class DismissDialogClickListener implements View.OnClickListener {

  public final androidx.appcompat.app.b_2 dialog;

  public DismissDialogClickListener(androidx.appcompat.app.b_2 dialog) {
    this.dialog = dialog;
  }

  /** **On Click:** Dismiss the dialog. */
  @Override
  public void onClick(View view) {
    // This only dismisses the dialog and changes no other state.
    dialog.dismiss();
  }
}
