/*
 * Immutable holder for three identifier strings, one per analytics tool, set once in the
 * constructor and read through getters.
 */
package com.obveren.analytics.domain;

public final class AnalyticsToolsData {
    private final String cXenseId;
    private final String galritraId;
    private final String threeSixtyUidId;

    /**
     * No null or empty checks, so any value, null included, is stored as given.
     */
    public AnalyticsToolsData(String cXenseId, String galritraId, String threeSixtyUidId) {
        this.cXenseId = cXenseId;
        this.galritraId = galritraId;
        this.threeSixtyUidId = threeSixtyUidId;
    }

    public final String getCXenseId() {
        return this.cXenseId;
    }

    public final String getGalritraId() {
        return this.galritraId;
    }

    public final String getThreeSixtyUidId() {
        return this.threeSixtyUidId;
    }
}
