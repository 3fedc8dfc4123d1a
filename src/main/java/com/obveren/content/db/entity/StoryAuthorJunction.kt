/*
 * Records which authors belong to which story as a many-to-many Room join table. Each row pairs
 * one story id with one author id, and the pair is the composite primary key, so a given link is
 * stored at most once. Deleting a story or an author cascades to its rows here, and
 * StoryWithDetailsEntity reads this table to fill its authors list.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The separate author_id index lets the cascade from a deleted author find its link rows without a
 * full table scan.
 */
@Entity(
    tableName = StoryAuthorJunction.TABLE_NAME,
    primaryKeys = [StoryAuthorJunction.COLUMN_STORY_ID, StoryAuthorJunction.COLUMN_AUTHOR_ID],
    foreignKeys = [ForeignKey(
        entity = StoryEntity::class,
        parentColumns = [StoryEntity.COL_ID],
        childColumns = [StoryAuthorJunction.COLUMN_STORY_ID],
        onDelete = ForeignKey.CASCADE
    ), ForeignKey(
        entity = AuthorEntity::class,
        parentColumns = [AuthorEntity.COLUMN_ID],
        childColumns = [StoryAuthorJunction.COLUMN_AUTHOR_ID],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = [StoryAuthorJunction.COLUMN_STORY_ID]), Index(
        value = [StoryAuthorJunction.COLUMN_AUTHOR_ID]
    )]
)
data class StoryAuthorJunction(
    @ColumnInfo(name = COLUMN_STORY_ID)
    val storyId: String,
    @ColumnInfo(name = COLUMN_AUTHOR_ID)
    val authorId: String
) {
    companion object {
        const val TABLE_NAME = "story_author"
        const val COLUMN_STORY_ID = "story_id"
        const val COLUMN_AUTHOR_ID = "author_id"
    }
}
