package com.obveren.content.model

/**
 * Keeps only identifiers, type and listing fields.
 */
data class LiteStory(
    override val id: String,
    override val nid: String?,
    override val tid: String?,
    override val uuid: String?,
    override val type: StoryType,
    override val mediaType: StoryMediaType,
    val title: String?,
    val thumbnailUrl: String?,
    val landingPage: String?,
    val contentOrigin: String?,
    val contentOriginId: String?,
    val relatedStoryType: Int?,
    val url: String?,
): GeneralStory(
    id = id,
    nid = nid,
    tid = tid,
    uuid = uuid,
    type = type,
    mediaType = mediaType
)
