/*
 * Maps one Room table row per category keyed by a non-null string id; name, link, uuid, landing
 * page and English name are all nullable with no defaults, so each must be passed explicitly.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = CategoryEntity.TABLE_NAME
)
data class CategoryEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,
    @ColumnInfo(name = COLUMN_NAME)
    val name: String?,
    @ColumnInfo(name = COLUMN_LINK)
    val link: String?,
    @ColumnInfo(name = COLUMN_UUID)
    val uuid: String?,
    @ColumnInfo(name = COLUMN_LANDING_PAGE)
    val landingPage: String?,
    @ColumnInfo(name = COLUMN_ENGLISH_NAME)
    val englishName: String?,
) {
    companion object {
        const val TABLE_NAME = "category"

        const val COLUMN_ID = "id"
        const val COLUMN_NAME = "name"
        const val COLUMN_LINK = "link"
        /**
         * This uuid column sits beside the primary key id, and the table does not make it unique.
         */
        const val COLUMN_UUID = "uuid"
        const val COLUMN_LANDING_PAGE = "landing_page"
        const val COLUMN_ENGLISH_NAME = "english_name"
    }
}
