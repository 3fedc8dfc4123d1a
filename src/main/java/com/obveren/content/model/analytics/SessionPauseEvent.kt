/*
 * Holds one session's media data as a MediaEvent. Its fields are the same as SessionEndEvent's,
 * and it has no start or complete times.
 */
package com.obveren.content.model.analytics

/**
 * The last four properties are not declared by MediaEvent, so reading them requires this concrete
 * type. isFromLandingPage defaults to false.
 */
class SessionPauseEvent(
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
) : MediaEvent
