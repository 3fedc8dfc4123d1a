/*
 * Room table row that stores an integer order for each topic id, and the topic id is the primary
 * key; the companion constants name the table and columns.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TopicOrderEntity.TABLE_NAME)
data class TopicOrderEntity(
    @PrimaryKey
    @ColumnInfo(name = TopicOrderEntity.COL_ID)
    val topicId: String,
    @ColumnInfo(name = TopicOrderEntity.COL_ORDER)
    val order: Int
) {
    companion object {
        const val TABLE_NAME = "topic_order"
        const val COL_ID = "topic_id"
        /**
         * The leading underscore keeps the column name from being the SQL keyword ORDER, so
         * queries need no quoting.
         */
        const val COL_ORDER = "_order"
    }
}
