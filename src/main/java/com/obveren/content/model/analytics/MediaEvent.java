/*
 * Contract for media analytics events, with getters for media and article details and setMediaId
 * as the one mutator.
 */
package com.obveren.content.model.analytics;

public interface MediaEvent {
    String getMediaReferenceId();

    String getMediaType();

    String getMediaUrl();

    String getPath();

    /**
     * This value is boxed, so an implementation can report no position as null.
     */
    Integer getCurrentPosition();

    String getMediaTitle();

    String getCiaKeyWords();

    String getMediaSeriesName();

    String getMediaName();

    String getMediaPublishDate();

    String getMediaId();

    void setMediaId(String mediaId);

    String getArticleTitle();

    String getArticlePublishDate();

    String getArticleId();

    boolean isFromLandingPage();
}
