package model;

/**
 * A geostationary satellite as seen from the device: its orbital longitude and the look angles
 * towards it, in degrees.
 */
public final class SatelliteItem {
    public final String name;
    public final double longitude;
    public final double azimuth;
    public final double elevation;
    public final double skew;
    public final String direction;

    public SatelliteItem(String name, double longitude, double azimuth, double elevation, double skew, String direction) {
        this.name = name;
        this.longitude = longitude;
        this.azimuth = azimuth;
        this.elevation = elevation;
        this.skew = skew;
        this.direction = direction;
    }
}
