/*
 * Terrain button handler for LocationActivity's map-type dialog: it sets the map to terrain and
 * cancels the dialog. Unlike the other map-type listeners, it has no mode and no compass dial to
 * update.
 */
package app.satellite.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.LocationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TerrainMapTypeClickListener implements View.OnClickListener {

    public final LocationActivity activity;

    public final Dialog dialog;

    public TerrainMapTypeClickListener(LocationActivity currentLocationActivity, Dialog dialog) {
        this.activity = currentLocationActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LocationActivity currentLocationActivity = this.activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(currentLocationActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        currentLocationActivity.mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        // Cancelling after setting the type closes the picker once the choice is applied.
        dialog.cancel();
    }
}
