package com.obveren.content.db.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A narrower version of StoryWithDetailsEntity. It uses the same live-event relation (story
 * live_blog_source = live_event source) but skips the other relation queries.
 */
data class StoryWithLiveEventEntity(
    @Embedded
    val storyEntity: StoryEntity,
    @Relation(
        parentColumn = StoryEntity.COL_LIVE_BLOG_SOURCE,
        entityColumn = LiveEventEntity.COLUMN_SOURCE
    )
    val liveEvents: List<LiveEventEntity> = listOf()
)
