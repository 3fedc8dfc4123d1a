/*
 * Links stories to topics in a many-to-many Room join table, one row per story-topic pair, with
 * the pair as primary key and cascading deletes from both sides. StoryWithDetailsEntity reads it
 * to fill its topics list.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = StoryTopicJunction.TABLE_NAME,
    primaryKeys = [StoryTopicJunction.COLUMN_STORY_ID, StoryTopicJunction.COLUMN_TOPIC_ID],
    foreignKeys = [ForeignKey(
        entity = StoryEntity::class,
        parentColumns = [StoryEntity.COL_ID],
        childColumns = [StoryTopicJunction.COLUMN_STORY_ID],
        onDelete = ForeignKey.CASCADE
    ), ForeignKey(
        entity = TopicEntity::class,
        parentColumns = [TopicEntity.COLUMN_ID],
        childColumns = [StoryTopicJunction.COLUMN_TOPIC_ID],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = [StoryTopicJunction.COLUMN_STORY_ID]), Index(
        value = [StoryTopicJunction.COLUMN_TOPIC_ID]
    )]
)
/**
 * categoryId holds the topic id and is stored in the topic_id column, which references
 * TopicEntity.
 */
data class StoryTopicJunction(
    @ColumnInfo(name = COLUMN_STORY_ID) val storyId: String,
    @ColumnInfo(name = COLUMN_TOPIC_ID) val categoryId: String,
){
    companion object {
        const val TABLE_NAME = "story_topic"
        const val COLUMN_STORY_ID = "story_id"
        const val COLUMN_TOPIC_ID = "topic_id"
    }
}
