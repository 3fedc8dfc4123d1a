/*
 * Maps one Room table row per author, keyed by a non-null string id; every other column is
 * nullable and defaults to null, so an author can be created from its id alone.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.Instant

@Entity(
    tableName = AuthorEntity.TABLE_NAME
)
data class AuthorEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: String,
    @ColumnInfo(name = COLUMN_NAME)
    val name: String? = null,
    @ColumnInfo(name = COLUMN_DESCRIPTION)
    val description: String? = null,
    @ColumnInfo(name = COLUMN_SHORT_DESCRIPTION)
    val shortDescription: String? = null,
    @ColumnInfo(name = COLUMN_POSITION)
    val position: String? = null,
    @ColumnInfo(name = COLUMN_URL)
    val url: String? = null,
    @ColumnInfo(name = COLUMN_AVATAR_URL)
    val avatarUrl: String? = null,
    @ColumnInfo(name = COLUMN_LAST_UPDATED)
    val lastUpdate: Instant? = null
) {
    companion object {
        const val TABLE_NAME = "author"

        /**
         * This is the key that social account rows point to through their author id column.
         */
        const val COLUMN_ID = "id"
        const val COLUMN_NAME = "name"
        const val COLUMN_DESCRIPTION = "description"
        const val COLUMN_SHORT_DESCRIPTION = "short_description"
        const val COLUMN_POSITION = "position"
        const val COLUMN_URL = "url"
        const val COLUMN_AVATAR_URL = "avatar_url"
        /**
         * The property lastUpdate is stored in last_updated, and Instant needs a Room type
         * converter to be stored.
         */
        const val COLUMN_LAST_UPDATED = "last_updated"
    }
}
