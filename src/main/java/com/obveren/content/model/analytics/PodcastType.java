/*
 * Podcast type codes as strings, sharing both values with VideoType.
 */
package com.obveren.content.model.analytics;

public final class PodcastType {
    public static final String CP = "CP";
    public static final String LN = "LN";


    public static final PodcastType INSTANCE = new PodcastType();

    private PodcastType() {
    }
}
