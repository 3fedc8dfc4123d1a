/*
 * Stores one topic per row, keyed by id; every other column is nullable, so a topic can be saved
 * with only its id. Stories reach topics through story_topic, and deleting a topic removes those
 * links.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TopicEntity.TABLE_NAME)
data class TopicEntity(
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
){
    companion object{
        const val TABLE_NAME = "topic"
        const val COLUMN_ID = "id"
        const val COLUMN_NAME = "name"
        const val COLUMN_LINK = "link"
        const val COLUMN_UUID = "uuid"
        const val COLUMN_LANDING_PAGE = "landingPage"
    }
}
