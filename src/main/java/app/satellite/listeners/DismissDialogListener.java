/*
 * Stateless dialog button handler, shared through INSTANCE, that dismisses its dialog; unlike
 * cancel(), dismiss() does not fire the dialog's cancel listener.
 */
package app.satellite.listeners;

import android.content.DialogInterface;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
