package com.mibefen.sdk.configuration.model.adapter;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.util.Map;

/**
 * One entry of the SDK config's "adapters" array, as read with Gson: the ad format it is for and
 * the mediation adapter class names that belong to each ad network (adapter name -> network name).
 */
public class RefAdapterConfigDetails {
    private String format;
    private Map<String, String> adapters;

    /** The entry's format, matched by name in any case; null when it names no known format. */
    public AdFormat getAdFormat() {
        for (AdFormat adFormat : AdFormat.values()) {
            if (adFormat.name().equalsIgnoreCase(format)) return adFormat;
        }
        return null;
    }

    /** The network an adapter name belongs to (by the network's name or display name); NONE when unlisted. */
    public AdSdk getAdSdkByAdapterName(String adapterName) {
        String network = adapters == null ? null : adapters.get(adapterName);
        if (network == null) return AdSdk.NONE;
        for (AdSdk adSdk : AdSdk.values()) {
            if (adSdk.name().equalsIgnoreCase(network) || adSdk.getDisplayName().equalsIgnoreCase(network)) return adSdk;
        }
        return AdSdk.NONE;
    }
}
