/*
 * Dialog button handler that launches the system location-source settings screen from
 * CompassAndMapActivity, using the same action as CurrentLocationSettingsClickListener does for
 * LocationActivity.
 */
package app.satellite.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsOpenListener implements DialogInterface.OnClickListener {
    public final CompassAndMapActivity activity;

    public LocationSettingsOpenListener(CompassAndMapActivity satelliteActivity) {
        this.activity = satelliteActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        // No result is requested, and the button index is ignored.
        context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
