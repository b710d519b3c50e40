/*
 * Opens a map-type picker for LocationActivity. Each click builds a fresh untitled dialog from
 * maps_type_layout and gives its four buttons listeners that hold the activity and this dialog.
 * Each of those listeners sets the map type on the activity's map and cancels the dialog. An
 * interstitial is requested right after the dialog is shown.
 */
package app.satellite.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import app.ads.AdsManager;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.LocationActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentLocationMapTypeDialogListener implements View.OnClickListener {

    public final LocationActivity activity;

    public CurrentLocationMapTypeDialogListener(LocationActivity currentLocationActivity) {
        this.activity = currentLocationActivity;
    }

    @Override
    public final void onClick(View view) {
        LocationActivity currentLocationActivity = this.activity;
        Intrinsics.checkNotNullParameter(currentLocationActivity, "this$0");
        Dialog dialog = new Dialog(currentLocationActivity);
        // 1 is Window.FEATURE_NO_TITLE; window features must be requested before setContentView,
        // or Android throws.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView((int) R.layout.maps_type_layout);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Color 0 is fully transparent, replacing the window's default background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        View findViewById = dialog.findViewById(R.id.satellite);
        View findViewById2 = dialog.findViewById(R.id.hybrid);
        View findViewById3 = dialog.findViewById(R.id.normal);
        View findViewById4 = dialog.findViewById(R.id.terrain);
        // Mode 0 selects the LocationActivity branch of the shared listeners; the terrain listener
        // serves only LocationActivity and takes no mode.
        findViewById.setOnClickListener(new SatelliteMapTypeClickListener(currentLocationActivity, dialog,0));
        findViewById2.setOnClickListener(new HybridMapTypeClickListener(currentLocationActivity, dialog,0));
        findViewById3.setOnClickListener(new NormalMapTypeClickListener(currentLocationActivity, dialog,0));
        findViewById4.setOnClickListener(new TerrainMapTypeClickListener(currentLocationActivity, dialog));
        dialog.show();
        AdsManager.getInstance().showInterstitial(currentLocationActivity, currentLocationActivity);
    }
}
