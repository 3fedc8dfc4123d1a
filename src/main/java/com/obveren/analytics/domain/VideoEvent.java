package com.obveren.analytics.domain;

import java.util.HashMap;

/**
 * Path is the only property this interface lets callers change.
 */
public interface VideoEvent {
    String getPath();

    void setPath(String str);

    VideoType getType();

    long getMediaId();

    String getMasterReferenceId();

    String getPublishedDate();

    String getVideoUrl();

    String getEmbeddedCode();

    String getTitle();

    int getDuration();

    int getCurrentPosition();

    HashMap<String, String> getCpMap();
}
