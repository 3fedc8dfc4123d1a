/*
 * Carries a story's id together with detail fields, several of them JSON kept as plain strings,
 * and nested hero, audio, programme and season values typed by StoryEntity's own nested classes.
 */
package com.obveren.content.db.partial_entity

import com.obveren.content.db.entity.StoryEntity
import org.threeten.bp.Instant

/**
 * Only id is non-null, so callers must handle any other field being null. contentJson is the only
 * var, so it can be reassigned after construction. The generated equals, hashCode and copy cover
 * every field.
 */
data class StoryAdditionalDetailsEntity(
    val id: String,
    val type: String?,
    val title: String?,
    val publishDate: Instant?,
    val lastUpdated: Instant?,
    val url: String?,
    val brief: String?,
    val tldr: String?,
    val source: String?,
    val sponsorText: String?,
    val sponsorsJson: String?,
    val authorIds: List<String>?,
    val categoryIds: List<String>?,
    val topicIds: List<String>?,
    var contentJson: String?,
    val flag: String?,
    val selriTiaSource: String?,
    val heroVideo: StoryEntity.HeroVideoEntity?,
    val heroGallery: StoryEntity.HeroGalleryEntity?,
    val heroImage: StoryEntity.HeroImageEntity?,
    val heroCaption: String?,
    val ciaWidgetIds: List<String>?,
    val componentJson: String?,
    val stringPublishDate: String?,
    val uuid: String?,
    val programme: StoryEntity.ProgrammeEntity?,
    val radioStation: List<String>?,
    val audioInfo: StoryEntity.AudioInfoEntity?,
    val programInfo: StoryEntity.ProgramInfoEntity?,
    val season: StoryEntity.SeasonEntity?,
    val mediaType: String?,
    val scheduleDate: String?,
    val noad: Boolean?,
    val prgads: Boolean?,
    val readTime: String?,
    val fieldHideTimestamp: String?
)
