package com.mibefen.sdk.configuration.model.adnetworks;

import com.mibefen.sdk.engine.adformat.AdFormat;

/**
 * Where the SDK finds a value inside an ad network's ad data, as read from the config with Gson:
 * the key, the search depth (md), the index in a list (ml) and a pattern or alternative key (reg).
 * cidRawData holds the raw creative data last found with these settings.
 */
public class RefStringConfigAdNetworksDetails {
    private String key;
    private Integer md;
    private Integer ml;
    private String reg;
    private transient String cidRawData;

    public RefStringConfigAdNetworksDetails() {
    }

    /** A default for a config without this block: the key, its pattern and the search depth. */
    public RefStringConfigAdNetworksDetails(String key, String reg, Integer md) {
        this.key = key;
        this.reg = reg;
        this.md = md;
    }

    public String getKey() {
        return key;
    }

    public Integer getMd() {
        return md;
    }

    public Integer getMl() {
        return ml;
    }

    public String getReg() {
        return reg;
    }

    /** The depth to search for the given mediation SDK and format: the configured md. */
    public Integer getActualMd(Object mediationSdk, AdFormat adFormat) {
        return md;
    }

    public String getRawCidRawData() {
        return cidRawData;
    }

    public void setCidRawData(String cidRawData) {
        this.cidRawData = cidRawData;
    }
}
