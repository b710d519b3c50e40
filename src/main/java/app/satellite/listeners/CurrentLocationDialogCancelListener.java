/*
 * Stateless dialog button handler, shared through INSTANCE, that cancels its dialog: any cancel
 * listener runs and the dialog is dismissed. The button index is ignored.
 */
package app.satellite.listeners;

import android.content.DialogInterface;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.LocationActivity;

public final class CurrentLocationDialogCancelListener implements DialogInterface.OnClickListener {
    public static final CurrentLocationDialogCancelListener INSTANCE = new CurrentLocationDialogCancelListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
