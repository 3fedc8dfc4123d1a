package com.mibefen.sdk.configuration.model.adnetworks;

import com.mibefen.sdk.engine.adformat.AdFormat;

import java.util.List;

/**
 * Where the SDK finds a JSON value inside an ad network's ad, as read from the config with Gson:
 * the field or method to read (me), the keys that mark the JSON sought, and the search depth (md).
 */
public class RefJsonConfigAdNetworksDetails {
    private String me;
    private List<String> keys;
    private Integer md;
    private String value;

    public String getMe() {
        return me;
    }

    public List<String> getKeys() {
        return keys;
    }

    public Integer getMd() {
        return md;
    }

    /** A name the config gives for a value the SDK writes into the ad (the reshow-delay key). */
    public String getValue() {
        return value;
    }

    /** The depth to search for the given mediation SDK and format: the configured md. */
    public Integer getActualMd(Object mediationSdk, AdFormat adFormat) {
        return md;
    }
}
