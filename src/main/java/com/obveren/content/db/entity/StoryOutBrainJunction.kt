/*
 * Joins stories to OutBrain rows in a Room table keyed by story id plus OutBrain url, so one url
 * is linked to a story at most once. StoryWithDetailsEntity reads it to fill outBrains, and
 * deleting either parent removes the link.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The parent side is OutBrainEntity's url rather than an id, and SQLite requires a foreign key's
 * parent column to be unique, so each url must identify a single OutBrain row.
 */
@Entity(
    tableName = StoryOutBrainJunction.TABLE_NAME,
    primaryKeys = [StoryOutBrainJunction.COL_STORY_ID, StoryOutBrainJunction.COL_OUT_BRAIN_URL],
    foreignKeys = [ForeignKey(
        entity = StoryEntity::class,
        parentColumns = [StoryEntity.COL_ID],
        childColumns = [StoryOutBrainJunction.COL_STORY_ID],
        onDelete = ForeignKey.CASCADE
    ), ForeignKey(
        entity = OutBrainEntity::class,
        parentColumns = [OutBrainEntity.COL_URL],
        childColumns = [StoryOutBrainJunction.COL_OUT_BRAIN_URL],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = [StoryOutBrainJunction.COL_STORY_ID]), Index(
        value = [StoryOutBrainJunction.COL_OUT_BRAIN_URL]
    )]
)
data class StoryOutBrainJunction(
    /**
     * StoryId
     */
    @ColumnInfo(name = COL_STORY_ID)
    val storyId: String,
    @ColumnInfo(name = COL_OUT_BRAIN_URL)
    val outBrainUrl: String
){
    companion object {
        const val TABLE_NAME = "story_out_brain"
        const val COL_STORY_ID = "story_id"
        const val COL_OUT_BRAIN_URL = "out_brain_url"
    }
}
