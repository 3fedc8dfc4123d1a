/*
 * Maps one Room table row per widget, keyed by its mobile widget id in column id, with an optional
 * title.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CiaWidgetEntity.TABLE_NAME)
data class CiaWidgetEntity(
    @PrimaryKey
    @ColumnInfo(name = COL_ID)
    val mobileWidgetId: String,
    @ColumnInfo(name = COL_TITLE)
    val title: String?
) {
    companion object {
        const val TABLE_NAME = "cia_widget"

        const val COL_ID = "id"
        const val COL_TITLE = "title"
    }
}
