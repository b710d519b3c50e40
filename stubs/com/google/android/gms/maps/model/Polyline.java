// Stand-in for Google Maps: a line on the map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final List<Polyline> owner;
    private final Runnable onChange;
    private Cap endCap;

    public Polyline(PolylineOptions options, List<Polyline> owner, Runnable onChange) {
        this.points = options.points;
        this.width = options.width;
        this.color = options.color;
        this.owner = owner;
        this.onChange = onChange;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    /**
     * Only records the cap, and unlike remove it does not run onChange, so nothing shown changes.
     */
    public void setEndCap(Cap cap) {
        endCap = cap;
    }

    public Cap getEndCap() {
        return endCap;
    }

    public void remove() {
        owner.remove(this);
        onChange.run();
    }

    @Override
    public String toString() {
        return points.toString();
    }
}
