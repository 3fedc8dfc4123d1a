/*
 * Maps one Room table row per breaking news item keyed by a string id; besides the key only
 * changed is non-null, while the label, headline, disable flag, start and end times, story id,
 * type and thumbnail may be absent.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.Instant

@Entity(
    tableName = BreakingNewsEntity.TABLE_NAME
)
data class BreakingNewsEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,
    @ColumnInfo(name = COLUMN_BLOCK_TITLE)
    val label: String?,
    @ColumnInfo(name = COLUMN_HEADLINE)
    val headline: String?,
    @ColumnInfo(name = COLUMN_CHANGED)
    val changed: Instant,
    @ColumnInfo(name = COLUMN_DISABLE)
    val disable: Boolean?,
    @ColumnInfo(name = COLUMN_START)
    val start: Instant?,
    @ColumnInfo(name = COLUMN_END)
    val end: Instant?,
    @ColumnInfo(name = COLUMN_STORY_ID)
    val storyId: String?,
    @ColumnInfo(name = COLUMN_TYPE)
    val type: String?,
    @ColumnInfo(name = COLUMN_THUMBNAIL)
    val thumbnail: String?
) {
    companion object {
        const val TABLE_NAME = "breaking_news"

        const val COLUMN_ID = "id"
        /**
         * Column block_title backs the property label, so SQL must use this column name rather
         * than the property name.
         */
        const val COLUMN_BLOCK_TITLE = "block_title"
        const val COLUMN_HEADLINE = "headline"
        /**
         * The Instant columns changed, start and end rely on a Room type converter to be stored.
         */
        const val COLUMN_CHANGED = "changed"
        const val COLUMN_DISABLE = "disable"
        const val COLUMN_START = "start"
        const val COLUMN_END = "end"
        const val COLUMN_STORY_ID = "story_id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_THUMBNAIL = "thumbnail"
    }
}
