/*
 * Carries one media stop record as plain constructor properties, with no logic of its own.
 */
package com.obveren.content.model.analytics

/**
 * Matches the play and progress events field for field; mediaId and path are the only non-null
 * Strings, so callers must always supply both, while isFromLandingPage falls back to false when
 * omitted.
 */
class MediaStopEvent(
    override val articleId: String?,
    override val articleTitle: String?,
    override val articlePublishDate: String?,
    override val ciaKeyWords: String?,
    override var mediaId: String,
    override val mediaName: String?,
    override val mediaPublishDate: String?,
    override val mediaSeriesName: String?,
    override val mediaTitle: String?,
    override val mediaType: String?,
    override val mediaReferenceId: String?,
    override val mediaUrl: String?,
    override val currentPosition: Int?,
    override val isFromLandingPage: Boolean = false,
    override val path: String,
    val mediaDuration: String?,
    val mediaCategory: String?,
    val typeOfContent: String?,
    val houseId: String?
    ): MediaEvent
