package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.AlertDialog;

import app.satellite.listeners.PermissionOrDismissClickListener;
import dialogs.DialogAction;
import utils.PositiveClickListener;

/**
 * The app's question dialog: a title, a message and two buttons whose answers go to the action.
 */
public final class qt {
    private qt() {
    }

    public static void q(Activity activity, String title, String message, String positive, String negative, DialogAction action) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, new PositiveClickListener(action))
                .setNegativeButton(negative, new PermissionOrDismissClickListener(action, 1))
                .show();
    }
}
