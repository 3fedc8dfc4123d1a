/*
 * Links stories to categories as a many-to-many Room join table, one row per story-category pair.
 * The pair forms the composite primary key, so the same category appears at most once per story.
 * StoryWithDetailsEntity walks this table to fill its categories list.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Removing either a story or a category cascades and deletes only the matching link rows here,
 * leaving the other parent row in place.
 */
@Entity(
    tableName = StoryCategoryJunction.TABLE_NAME,
    primaryKeys = [StoryCategoryJunction.COLUMN_STORY_ID, StoryCategoryJunction.COLUMN_CATEGORY_ID],
    foreignKeys = [ForeignKey(
        entity = StoryEntity::class,
        parentColumns = [StoryEntity.COL_ID],
        childColumns = [StoryCategoryJunction.COLUMN_STORY_ID],
        onDelete = ForeignKey.CASCADE
    ), ForeignKey(
        entity = CategoryEntity::class,
        parentColumns = [CategoryEntity.COLUMN_ID],
        childColumns = [StoryCategoryJunction.COLUMN_CATEGORY_ID],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = [StoryCategoryJunction.COLUMN_STORY_ID]), Index(
        value = [StoryCategoryJunction.COLUMN_CATEGORY_ID]
    )]
)
data class StoryCategoryJunction(
    @ColumnInfo(name = COLUMN_STORY_ID)
    val storyId: String,
    @ColumnInfo(name = COLUMN_CATEGORY_ID)
    val categoryId: String,
) {
    companion object {
        const val TABLE_NAME = "story_category"
        const val COLUMN_STORY_ID = "story_id"
        const val COLUMN_CATEGORY_ID = "category_id"
    }
}
