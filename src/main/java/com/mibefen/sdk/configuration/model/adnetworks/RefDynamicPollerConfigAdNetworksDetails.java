package com.mibefen.sdk.configuration.model.adnetworks;

/**
 * How often the SDK polls an ad for data that appears late, as read from the config with Gson:
 * the first delay, the time after which it gives up, and the factor each further delay grows by.
 */
public class RefDynamicPollerConfigAdNetworksDetails {
    private long initialDelayMS;
    private long timeoutMS;
    private int delayMultiplier;

    public long getInitialDelayMS() {
        return initialDelayMS;
    }

    public long getTimeoutMS() {
        return timeoutMS;
    }

    public int getDelayMultiplier() {
        return delayMultiplier;
    }
}
