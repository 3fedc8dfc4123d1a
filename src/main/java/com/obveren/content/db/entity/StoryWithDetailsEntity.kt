/*
 * Gathers a story and everything attached to it into one Room result. The story's columns are
 * embedded directly, and Room loads each list with its own query after reading the story row.
 * Categories, topics, authors, widgets and OutBrain rows are reached through their join tables
 * keyed on the story id. Live events instead match directly wherever their source equals the
 * story's live-blog source.
 */
package com.obveren.content.db.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Each list defaults to empty when the object is built by hand, and Room fills an empty list when
 * nothing matches. For example, a story whose live-blog source is S gets every live event with
 * source S even when no join rows exist for it.
 */
data class StoryWithDetailsEntity(
    @Embedded
    val storyEntity: StoryEntity,

    @Relation(
        parentColumn = StoryEntity.COL_ID,
        entityColumn = CategoryEntity.COLUMN_ID,
        associateBy = Junction(
            StoryCategoryJunction::class,
            parentColumn = StoryCategoryJunction.COLUMN_STORY_ID,
            entityColumn = StoryCategoryJunction.COLUMN_CATEGORY_ID
        )
    )
    val categories: List<CategoryEntity> = listOf(),

    @Relation(
        parentColumn = StoryEntity.COL_ID,
        entityColumn = TopicEntity.COLUMN_ID,
        associateBy = Junction(
            StoryTopicJunction::class,
            parentColumn = StoryTopicJunction.COLUMN_STORY_ID,
            entityColumn = StoryTopicJunction.COLUMN_TOPIC_ID
        )
    )
    val topics: List<TopicEntity> = listOf(),

    @Relation(
        parentColumn = StoryEntity.COL_ID,
        entityColumn = AuthorEntity.COLUMN_ID,
        associateBy = Junction(
            StoryAuthorJunction::class,
            parentColumn = StoryAuthorJunction.COLUMN_STORY_ID,
            entityColumn = StoryAuthorJunction.COLUMN_AUTHOR_ID
        )
    )
    val authors: List<AuthorWithDetails> = listOf(),

    @Relation(
        parentColumn = StoryEntity.COL_LIVE_BLOG_SOURCE,
        entityColumn = LiveEventEntity.COLUMN_SOURCE
    )
    val liveEvents: List<LiveEventEntity> = listOf(),

    @Relation(
        parentColumn = StoryEntity.COL_ID,
        entityColumn = CiaWidgetEntity.COL_ID,
        associateBy = Junction(
            StoryCiaWidgetJunction::class,
            parentColumn = StoryCiaWidgetJunction.COL_STORY_ID,
            entityColumn = StoryCiaWidgetJunction.COL_WIDGET_ID
        )
    )
    val ciaWidgets: List<CiaWidgetWithDetails> = listOf(),

    @Relation(
        parentColumn = StoryEntity.COL_ID,
        entityColumn = OutBrainEntity.COL_URL,
        associateBy = Junction(
            StoryOutBrainJunction::class,
            parentColumn = StoryOutBrainJunction.COL_STORY_ID,
            entityColumn = StoryOutBrainJunction.COL_OUT_BRAIN_URL
        )
    )
    val outBrains: List<OutBrainEntity> = listOf()
)
