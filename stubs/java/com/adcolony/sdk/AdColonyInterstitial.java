// Stand-in for com.adcolony.sdk.AdColonyInterstitial (AdColony SDK, not served) (no request is ever filled here).
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;

    public AdColonyInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
