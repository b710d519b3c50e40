// Stand-in for Google Maps: how a line ends.
package com.google.android.gms.maps.model;

public class Cap {
}
