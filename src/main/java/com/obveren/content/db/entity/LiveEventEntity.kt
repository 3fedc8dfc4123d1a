/*
 * Room table of live-event entries, each with a creation Instant, which Room persists only through
 * a TypeConverter, plus an optional title, URL, content and key-point value and an integer order.
 * The primary key is the (id, source) pair, so the same id may appear once for each distinct
 * source.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.threeten.bp.Instant

@Entity(
    tableName = LiveEventEntity.TABLE_NAME,
    primaryKeys = [
        LiveEventEntity.COLUMN_ID,
        LiveEventEntity.COLUMN_SOURCE
    ]
)
data class LiveEventEntity(

    @ColumnInfo(name = COLUMN_ID)
    val id: String,

    @ColumnInfo(name = COLUMN_TITLE)
    val title: String?,

    @ColumnInfo(name = COLUMN_CREATED)
    val created: Instant,

    @ColumnInfo(name = COLUMN_URL)
    val url: String?,

    @ColumnInfo(name = COLUMN_CONTENT)
    val content: String?,

    @ColumnInfo(name = COLUMN_KEY_POINT)
    val keyPoint: Int?,

    @ColumnInfo(name = COLUMN_SOURCE)
    val source: String,

    @ColumnInfo(name = COLUMN_ORDER)
    val order: Int
) {
    companion object {
        const val TABLE_NAME = "live_event"

        const val COLUMN_ID = "id"

        const val COLUMN_TITLE = "title"

        const val COLUMN_CREATED = "created"

        const val COLUMN_URL = "url"

        const val COLUMN_CONTENT = "content"

        const val COLUMN_KEY_POINT = "key_point"

        const val COLUMN_SOURCE = "source"

        /**
         * Named _order because ORDER is an SQL keyword.
         */
        const val COLUMN_ORDER = "_order"
    }
}
