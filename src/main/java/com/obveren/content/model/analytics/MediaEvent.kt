/*
 * Defines the shared shape of a media analytics event and maps an AudioMedia onto it. The
 * extension copies matching fields across unchanged and derives only the landing-page flag, the
 * path, and a non-null mediaId.
 */
package com.obveren.content.model.analytics

import com.obveren.content.model.AudioMedia
import app.ui.toRelativeUrl

interface MediaEvent {
    /**
     * toMediaCompleteEvent sets this to true only when mediaType equals "Radio" exactly, and the
     * match is case-sensitive.
     */
    val isFromLandingPage: Boolean
    val articleId: String?
    val articleTitle: String?
    val articlePublishDate: String?
    val ciaKeyWords : String?
    var mediaId: String
    val mediaName: String?
    val mediaType: String?
    val mediaPublishDate: String?
    val mediaSeriesName: String?
    val mediaTitle: String?
    val mediaReferenceId: String?
    val mediaUrl: String?
    val currentPosition: Int?
    val path: String
}
/**
 * Always returns a MediaCloseEvent. A null mediaId becomes the empty string, and ciaKeyWords is
 * always null. The path comes from passing mediaUrl to toRelativeUrl with the argument "berita".
 */
fun AudioMedia.toMediaCompleteEvent(): MediaEvent = MediaCloseEvent(
    isFromLandingPage = this.mediaType == "Radio",
    articleId = this.articleId,
    articleTitle = this.articleTitle,
    articlePublishDate = this.articlePublishDate,
    ciaKeyWords = null,
    typeOfContent = this.typeOfContent,
    mediaId = this.mediaId ?: "",
    mediaName = this.mediaName,
    mediaPublishDate = this.mediaPublishDate,
    mediaSeriesName = this.mediaSeriesName,
    mediaTitle = this.mediaTitle,
    mediaType = this.mediaType,
    mediaReferenceId = this.mediaReferenceId,
    mediaUrl = this.mediaUrl,
    currentPosition = this.currentPosition,
    mediaDuration = this.mediaDuration,
    mediaCategory = this.mediaCategory,
    houseId = this.houseId,
    path = this.mediaUrl.toRelativeUrl("berita")
)
