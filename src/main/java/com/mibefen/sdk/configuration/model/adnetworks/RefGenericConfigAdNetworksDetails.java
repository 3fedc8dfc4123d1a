package com.mibefen.sdk.configuration.model.adnetworks;

/**
 * Where the SDK finds an object inside an ad network's ad by reflection, as read from the config
 * with Gson: the search depth for the plain object (md), for VAST (vastMD) and for JSON (jsonMD).
 * A depth missing from the config is null and the caller's own default applies.
 */
public class RefGenericConfigAdNetworksDetails {
    private Integer md;
    private Integer vastMD;
    private Integer jsonMD;
    private String key;

    public RefGenericConfigAdNetworksDetails() {
    }

    /** The defaults a config without this block gets: depths and the key to look under. */
    public RefGenericConfigAdNetworksDetails(Integer md, Integer vastMD, Integer jsonMD, String key) {
        this.md = md;
        this.vastMD = vastMD;
        this.jsonMD = jsonMD;
        this.key = key;
    }

    public Integer getMd() {
        return md;
    }

    public Integer getVastMD() {
        return vastMD;
    }

    public Integer getJsonMD() {
        return jsonMD;
    }

    public String getKey() {
        return key;
    }

    /** The depth for this mediation SDK and format, as RefStringConfigAdNetworksDetails gives it: the plain md. */
    public Integer getActualMd(Object mediationSdk, com.mibefen.sdk.engine.adformat.AdFormat adFormat) {
        return md;
    }
}
