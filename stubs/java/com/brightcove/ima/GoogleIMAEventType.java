// Stand-in for com.brightcove.ima.GoogleIMAEventType (Brightcove IMA plugin, not served): the event names.
package com.brightcove.ima;

public final class GoogleIMAEventType {
    public static final String ADS_REQUEST_FOR_VIDEO = "adsRequestForVideo";
    public static final String ADS_MANAGER_LOADED = "adsManagerLoaded";

    private GoogleIMAEventType() {
    }
}
