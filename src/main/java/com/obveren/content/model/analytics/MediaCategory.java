/*
 * String labels for media categories, matching four of MediaType's values, with a singleton
 * INSTANCE and a private constructor.
 */
package com.obveren.content.model.analytics;

public final class MediaCategory {

    public static final String RADIO = "Radio";
    public static final String PODCAST = "Podcast";
    public static final String VIDEO = "Video";
    public static final String PHOTO = "Photo";

    public static final MediaCategory INSTANCE = new MediaCategory();

    private MediaCategory() {
    }
}
