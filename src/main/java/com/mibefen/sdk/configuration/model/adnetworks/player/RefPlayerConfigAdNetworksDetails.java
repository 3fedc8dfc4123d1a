package com.mibefen.sdk.configuration.model.adnetworks.player;

import p.haeg.adnetwork.AdDataType;

/**
 * One owner's player configs, as read from the config with Gson: a base entry and entries per kind
 * of markup (json, mraid, vast). setup() lets the kinds without an entry use the base.
 */
public class RefPlayerConfigAdNetworksDetails {
    private RefPlayerConfigBase base;
    private RefPlayerConfigBase json;
    private RefPlayerConfigBase mraid;
    private RefPlayerConfigBase vast;

    public void setup() {
        if (json == null) json = base;
        if (mraid == null) mraid = base;
        if (vast == null) vast = base;
    }

    public RefPlayerConfigBase getPlayerConfig(AdDataType adDataType) {
        if (adDataType == null) return base;
        switch (adDataType) {
            case JSON:
                return json;
            case MRAID:
                return mraid;
            case VAST:
                return vast;
            default:
                return base;
        }
    }
}
