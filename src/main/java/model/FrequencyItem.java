package model;

/**
 * One channel row: satellite, channel name, frequency with polarisation, and symbol rate with FEC.
 */
public final class FrequencyItem {
    public final String satelliteName;
    public final String channel;
    public final String frequency;
    public final String srfc;

    public FrequencyItem(String satelliteName, String channel, String frequency, String srfc) {
        this.satelliteName = satelliteName;
        this.channel = channel;
        this.frequency = frequency;
        this.srfc = srfc;
    }
}
