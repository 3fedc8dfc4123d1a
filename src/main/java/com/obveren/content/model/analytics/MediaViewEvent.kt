/*
 * Carries one media view record as plain constructor properties.
 */
package com.obveren.content.model.analytics

/**
 * Unlike the play, progress and stop events, this adds only mediaCategory beyond MediaEvent, with
 * no duration, content type or houseId; mediaId stays a var and isFromLandingPage defaults to
 * false.
 */
class MediaViewEvent(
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
    val mediaCategory: String?
): MediaEvent
