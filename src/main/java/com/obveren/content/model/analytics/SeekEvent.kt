/*
 * Base type for seek events. It carries the MediaEvent properties plus six open timing and
 * classification fields that its subclasses override.
 */
package com.obveren.content.model.analytics

/**
 * No parameter has a default, so a direct construction must pass every value. Because the six
 * non-override properties are open, a subclass override replaces the getter even for code inside
 * this class.
 */
open class SeekEvent(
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
    override val isFromLandingPage: Boolean,
    override val path: String,
    open val startTime: Int?,
    open val completeTime: Int?,
    open val mediaDuration: String?,
    open val mediaCategory: String?,
    open val typeOfContent: String?,
    open val houseId: String?
) : MediaEvent
