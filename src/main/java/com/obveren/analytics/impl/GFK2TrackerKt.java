/*
 * Holds three private constant strings, named for two stream kinds and a media ID.
 */
package com.obveren.analytics.impl;

public final class GFK2TrackerKt {
    private static final String LIVE_STREAM = "LiveStream";
    private static final String MEDIA_ID = "beritaAndroid";
    private static final String SHORT_CLIP = "ShortClip";
}
