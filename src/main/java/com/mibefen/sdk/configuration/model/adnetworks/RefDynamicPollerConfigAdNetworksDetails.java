package com.mibefen.sdk.configuration.model.adnetworks;

/**
 * How often the SDK polls an ad for data that appears late, as read from the config with Gson:
 * the first delay, the time after which it gives up, the factor each further delay grows by and
 * the most polls.
 */
public class RefDynamicPollerConfigAdNetworksDetails {
    private long initialDelayMS;
    private long timeoutMS;
    private int delayMultiplier;
    private int maxIteration = -1;

    public long getInitialDelayMS() {
        return initialDelayMS;
    }

    public long getTimeoutMS() {
        return timeoutMS;
    }

    public int getDelayMultiplier() {
        return delayMultiplier;
    }

    /** The most polls before giving up; -1 (the default) sets no limit. */
    public int getMaxIteration() {
        return maxIteration;
    }
}
