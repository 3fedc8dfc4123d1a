/*
 * Carries one media event's article and media details, and adds duration, category, content type
 * and house id; toMediaCompleteEvent builds it from an AudioMedia.
 */
package com.obveren.content.model.analytics

/**
 * Implements MediaEvent with mediaId as its only mutable property; isFromLandingPage defaults to
 * false, and the last four fields are not part of the interface.
 */
class MediaCloseEvent(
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
    val mediaCategory : String?,
    val typeOfContent : String?,
    val houseId: String?
) :MediaEvent
