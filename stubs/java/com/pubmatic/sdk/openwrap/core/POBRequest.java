// Stand-in for the ad request a PubMatic ad carries (PubMatic OpenWrap SDK, not served).
package com.pubmatic.sdk.openwrap.core;

public class POBRequest {
    private final String adUnitId;

    public POBRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
