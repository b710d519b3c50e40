package utils;

import android.content.DialogInterface;

import dialogs.DialogAction;

/**
 * A dialog's positive button: closes the dialog and hands the answer to the actions.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final DialogAction actions;

    public PositiveClickListener(DialogAction actions) {
        this.actions = actions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        actions.onPositive();
    }
}
