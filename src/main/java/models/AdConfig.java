package models;

/**
 * One ad entry of the "AdmobLive" settings: its name, the AdMob unit id, the Audience Network
 * placement id and its status text.
 */
public final class AdConfig {
    private String adName;
    private String adId;
    private String facebookID;
    private String status;

    public String getAdName() {
        return adName;
    }

    public String getAdId() {
        return adId;
    }

    public String getFacebookID() {
        return facebookID;
    }

    public String getStatus() {
        return status;
    }
}
