/*
 * Dialog button handler that launches the system location-source settings screen from
 * LocationActivity with a plain startActivity, so no result comes back; the button index is
 * ignored.
 */
package app.satellite.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.LocationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentLocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final LocationActivity activity;

    public CurrentLocationSettingsClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        // The action string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
