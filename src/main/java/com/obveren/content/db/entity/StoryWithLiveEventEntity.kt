package com.obveren.content.db.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * A narrower version of StoryWithDetailsEntity. It uses the same live-event junction but skips the
 * other relation queries.
 */
data class StoryWithLiveEventEntity(
    @Embedded
    val storyEntity: StoryEntity,
    @Relation(
        parentColumn = StoryEntity.COLUMN_ID,
        entityColumn = LiveEventEntity.COLUMN_ID,
        associateBy = Junction(
            StoryLiveEventJunction::class,
            parentColumn = StoryLiveEventJunction.COL_STORY_ID,
            entityColumn = StoryLiveEventJunction.COL_LIVE_EVENT_ID
        )
    )
    val liveEvents: List<LiveEventEntity> = listOf()
)
