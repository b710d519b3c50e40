/*
 * Each click builds a new dialog from maps_type_layout, wires its four option views to listeners
 * that receive both the activity and the dialog, and shows it. Because a fresh dialog is made per
 * click, no dialog state carries over between clicks.
 */
package db;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.lantevo.satellitedirector.satfinder.satellitelocator.R;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;

import app.satellite.listeners.HybridMapTypeClickListener;
import app.satellite.listeners.NormalMapTypeClickListener;
import app.satellite.listeners.SatelliteMapTypeClickListener;
import app.satellite.listeners.SatelliteMapTypeSelectListener;

/**
 * The compass screen's map-type button: a dialog whose choices each set the map type they name.
 */
public final class MapTypeClickListener implements View.OnClickListener {
    public final CompassAndMapActivity activity;

    public MapTypeClickListener(CompassAndMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because a window feature can only be requested before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.maps_type_layout);
        Window window = dialog.getWindow();
        // getWindow may return null, hence the check. The transparent background lets the layout's
        // own drawing show in place of the default dialog background.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // findViewById returns null when the layout lacks the id, which would throw here, so the
        // four ids must stay in maps_type_layout.
        dialog.findViewById(R.id.satellite).setOnClickListener(new SatelliteMapTypeSelectListener(activity, dialog));
        dialog.findViewById(R.id.hybrid).setOnClickListener(new SatelliteMapTypeClickListener(activity, dialog, 1));
        dialog.findViewById(R.id.normal).setOnClickListener(new HybridMapTypeClickListener(activity, dialog, 1));
        dialog.findViewById(R.id.terrain).setOnClickListener(new NormalMapTypeClickListener(activity, dialog, 1));
        dialog.show();
    }
}
