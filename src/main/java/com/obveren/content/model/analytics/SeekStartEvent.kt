/*
 * Holds one seek event's data as a final SeekEvent subtype. Its constructor matches
 * SeekCompleteEvent's exactly, so the two differ only in their runtime type. Arguments pass to the
 * parent by name, so the parameter order here does not have to follow SeekEvent's.
 */
package com.obveren.content.model.analytics

/**
 * Each parameter overrides the parent's property, so any reader sees this object's values.
 * Reassigning the var mediaId after construction changes the value for all readers.
 * isFromLandingPage falls back to false when it is omitted.
 */
class SeekStartEvent(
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
    override val startTime: Int?,
    override val completeTime: Int?,
    override val mediaDuration: String?,
    override val mediaCategory: String?,
    override val typeOfContent: String?,
    override val houseId: String?,
    override val path: String
) : SeekEvent(
    articleId = articleId,
    articleTitle = articleTitle,
    articlePublishDate = articlePublishDate,
    ciaKeyWords = ciaKeyWords,
    mediaId = mediaId,
    mediaName = mediaName,
    mediaPublishDate = mediaPublishDate,
    mediaSeriesName = mediaSeriesName,
    mediaTitle = mediaTitle,
    mediaType = mediaType,
    mediaReferenceId = mediaReferenceId,
    mediaUrl = mediaUrl,
    currentPosition = currentPosition,
    isFromLandingPage = isFromLandingPage,
    path = path,
    startTime = startTime,
    completeTime = completeTime,
    mediaDuration = mediaDuration,
    mediaCategory = mediaCategory,
    typeOfContent = typeOfContent,
    houseId = houseId
)
