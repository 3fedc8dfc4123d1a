package com.mibefen.sdk.configuration;

/**
 * What the app hands MibeFen.initialize: its API key and its choices. Built with {@link Builder}.
 */
public final class AHSdkConfiguration {

    private final String apiKey;
    private final boolean muteAdsEnabled;
    private final Debug debug;

    private AHSdkConfiguration(Builder builder) {
        this.apiKey = builder.apiKey;
        this.muteAdsEnabled = builder.muteAdsEnabled;
        this.debug = new Debug(builder.debug);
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

        public Debug(boolean debug) {
            this.debug = debug;
        }

        public boolean isDebug() {
            return debug;
        }
    }

    public static final class Builder {
        private final String apiKey;
        private boolean muteAdsEnabled = false;
        private boolean debug = false;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public AHSdkConfiguration build() {
            return new AHSdkConfiguration(this);
        }
    }
}
