/*
 * Room table keyed by id that stores one last-close Instant per id; Room can persist the Instant
 * only through a registered TypeConverter.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.Instant

@Entity(tableName = LastCloseEntity.TABLE_NAME)
data class LastCloseEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,

    @ColumnInfo(name = COLUMN_LAST_CLOSE)
    val lastClose: Instant
) {
    companion object {
        const val TABLE_NAME = "last_close"

        const val COLUMN_ID = "id"

        const val COLUMN_LAST_CLOSE = "last_close"
    }
}
