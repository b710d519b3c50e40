/*
 * Shared, stateless dialog button handler that cancels the dialog it belongs to, so any cancel
 * listener on that dialog runs before it closes.
 */
package app.satellite.listeners;

import android.content.DialogInterface;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
