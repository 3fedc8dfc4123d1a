/*
 * Video type codes as strings, identical in value to PodcastType's codes.
 */
package com.obveren.content.model.analytics;

public final class VideoType {
    public static final String CP = "CP";
    public static final String LN = "LN";


    public static final VideoType INSTANCE = new VideoType();

    private VideoType() {
    }
}
