// Stand-in for Google Maps: camera changes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return current -> new CameraPosition(target, current.zoom);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return current -> new CameraPosition(target, zoom);
    }

    /**
     * Fixed bounds of 2 and 21 here, where Google Maps uses the map's own zoom limits.
     */
    public static CameraUpdate zoomIn() {
        return current -> new CameraPosition(current.target, Math.min(21f, current.zoom + 1f));
    }

    public static CameraUpdate zoomOut() {
        return current -> new CameraPosition(current.target, Math.max(2f, current.zoom - 1f));
    }
}
