// Stand-in for Google Maps: a marker image.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
