/*
 * Holder for a satellite row's root layout and its direction, azimuth, elevation and name text
 * views. All five are supplied by the creator, and the class does no lookup or formatting.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of select_satellite_itemview that a satellite row keeps.
 */
public final class SatelliteItemBinding {
    public final ConstraintLayout root;
    public final TextView direction;
    public final TextView azimuth;
    public final TextView elevation;
    public final TextView satelliteName;

    public SatelliteItemBinding(ConstraintLayout root, TextView direction, TextView azimuth, TextView elevation, TextView satelliteName) {
        this.root = root;
        this.direction = direction;
        this.azimuth = azimuth;
        this.elevation = elevation;
        this.satelliteName = satelliteName;
    }
}
