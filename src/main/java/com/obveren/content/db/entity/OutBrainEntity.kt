/*
 * Room table of linked items, each with a title, source name, image url, author and two flags,
 * keyed by url. All of its columns are non-null. Table and column names sit in the companion so
 * the annotations and any raw queries share one spelling.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obveren.content.db.entity.OutBrainEntity.Companion.COL_AUTHOR
import com.obveren.content.db.entity.OutBrainEntity.Companion.COL_IMAGE_URL
import com.obveren.content.db.entity.OutBrainEntity.Companion.COL_IS_PAID
import com.obveren.content.db.entity.OutBrainEntity.Companion.COL_IS_VIDEO
import com.obveren.content.db.entity.OutBrainEntity.Companion.COL_SOURCE_NAME
import com.obveren.content.db.entity.OutBrainEntity.Companion.COL_TITLE
import com.obveren.content.db.entity.OutBrainEntity.Companion.COL_URL
import com.obveren.content.db.entity.OutBrainEntity.Companion.TABLE_NAME

/**
 * The url is the primary key, so inserting an item with a url that is already stored conflicts
 * with the existing row. How that conflict is resolved depends on the insert's conflict strategy.
 */
@Entity(TABLE_NAME)
data class OutBrainEntity(
    @ColumnInfo(COL_TITLE)
    val title: String,
    @ColumnInfo(COL_SOURCE_NAME)
    val sourceName: String,
    @ColumnInfo(COL_IMAGE_URL)
    val imageUrl: String,
    @ColumnInfo(COL_AUTHOR)
    val author: String,
    @PrimaryKey
    @ColumnInfo(COL_URL)
    val url: String,
    @ColumnInfo(COL_IS_PAID)
    val isPaid: Boolean,
    @ColumnInfo(COL_IS_VIDEO)
    val isVideo: Boolean
) {

    /**
     * Changing any value here renames a column or the table in the schema, which needs a Room
     * migration for databases that already exist.
     */
    companion object {
        const val TABLE_NAME = "out_brain"

        const val COL_TITLE = "title"
        const val COL_SOURCE_NAME = "source_name"
        const val COL_IMAGE_URL = "image_url"
        const val COL_AUTHOR = "author"
        const val COL_URL = "url"
        const val COL_IS_PAID = "is_paid"
        const val COL_IS_VIDEO = "is_video"
    }
}
