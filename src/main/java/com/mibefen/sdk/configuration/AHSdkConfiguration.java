package com.mibefen.sdk.configuration;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What the app hands MibeFen.initialize: its API key and its choices. Built with {@link Builder}.
 */
public final class AHSdkConfiguration {

    private final String apiKey;
    private final boolean muteAdsEnabled;
    private final Debug debug;
    private final AdFormat[] timeoutFormats;
    private final Map<AdFormat, TimeLimitConfig> timeoutValues;
    private final Map<AdSdk, Map<AdFormat, List<String>>> adUnits;
    private final boolean apsEnabled;

    private AHSdkConfiguration(Builder builder) {
        this.apiKey = builder.apiKey;
        this.muteAdsEnabled = builder.muteAdsEnabled;
        this.debug = new Debug(builder.debug);
        this.timeoutFormats = builder.timeoutFormats;
        this.timeoutValues = builder.timeoutValues;
        this.adUnits = builder.adUnits;
        this.apsEnabled = builder.apsEnabled;
    }

    /** The full-screen formats the app lets the SDK time-limit; empty lets every format. */
    public AdFormat[] getTimeoutFormats() {
        return timeoutFormats;
    }

    /** The app's own time limits per format. */
    public Map<AdFormat, TimeLimitConfig> getTimeoutValues() {
        return timeoutValues;
    }

    /** The ad unit ids the app loads per network and format. */
    public Map<AdSdk, Map<AdFormat, List<String>>> getAdUnits() {
        return adUnits;
    }

    public boolean isApsEnabled() {
        return apsEnabled;
    }

    public String getApiKey() {
        return apiKey;
    }

    /** Whether the app asks for ads to start muted. */
    public boolean isMuteAdsEnabled() {
        return muteAdsEnabled;
    }

    public Debug getDebug() {
        return debug;
    }

    /** Debug settings: in debug mode the SDK logs what it finds and takes no samples. */
    public static final class Debug {
        private final boolean debug;
        private final boolean demoMode = false;
        private final List<String> blockDomains = null;

        public Debug(boolean debug) {
            this.debug = debug;
        }

        public boolean isDebug() {
            return debug;
        }

        /** Demo mode shows test ads; the SDK then applies no time limits. */
        public boolean isDemoMode() {
            return demoMode;
        }

        /** Domains the SDK blocks while debugging; none unless set. */
        public List<String> getBlockDomains() {
            return blockDomains;
        }
    }

    public static final class Builder {
        private final String apiKey;
        private boolean muteAdsEnabled = false;
        private boolean debug = false;
        private AdFormat[] timeoutFormats = new AdFormat[0];
        private Map<AdFormat, TimeLimitConfig> timeoutValues = Collections.emptyMap();
        private Map<AdSdk, Map<AdFormat, List<String>>> adUnits = Collections.emptyMap();
        private boolean apsEnabled = false;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public AHSdkConfiguration build() {
            return new AHSdkConfiguration(this);
        }
    }
}
