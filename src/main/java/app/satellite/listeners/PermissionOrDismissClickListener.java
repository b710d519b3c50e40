/*
 * Dialog button handler with two uses chosen by mode. Mode 0 treats target as
 * CompassAndMapActivity and asks for fine location permission under the activity's request code,
 * so the answer arrives in its permission result callback. Any other mode treats target as a
 * DialogAction, dismisses the dialog and then calls onNegative.
 */
package app.satellite.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import dialogs.DialogAction;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionOrDismissClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    /**
     * Held as Object; the mode decides the cast, and a mismatch throws ClassCastException.
     */
    public final Object target;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0 -> {
                CompassAndMapActivity satelliteActivity = (CompassAndMapActivity) target;
                Intrinsics.checkNotNullParameter(satelliteActivity, "this$0");
                ActivityCompat.requestPermissions(satelliteActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, satelliteActivity.getLocationPermissionRequestCode());
            }
            default -> {
                DialogAction choiceListener = (DialogAction) target;
                Intrinsics.checkNotNullParameter(choiceListener, "$listener");
                dialog.dismiss();
                choiceListener.onNegative();
            }
        }
    }

    public PermissionOrDismissClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }
}
