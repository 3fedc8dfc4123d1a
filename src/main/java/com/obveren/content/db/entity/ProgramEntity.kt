/*
 * Room table of schedule entries keyed by a string guid. Every other column is a nullable string,
 * so dates, start times and durations are stored as text, with no parsing in this class.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obveren.content.db.entity.ProgramEntity.Companion.COL_ARTISTES
import com.obveren.content.db.entity.ProgramEntity.Companion.COL_DESCRIPTION
import com.obveren.content.db.entity.ProgramEntity.Companion.COL_DURATION
import com.obveren.content.db.entity.ProgramEntity.Companion.COL_EPISODE
import com.obveren.content.db.entity.ProgramEntity.Companion.COL_ID
import com.obveren.content.db.entity.ProgramEntity.Companion.COL_MASTER_REF_KEY
import com.obveren.content.db.entity.ProgramEntity.Companion.COL_SCHEDULE_DATE
import com.obveren.content.db.entity.ProgramEntity.Companion.COL_START_TIME
import com.obveren.content.db.entity.ProgramEntity.Companion.COL_TITLE
import com.obveren.content.db.entity.ProgramEntity.Companion.COL_TYPE
import com.obveren.content.db.entity.ProgramEntity.Companion.TABLE_NAME

/**
 * Because only guid is non-null, a row can be saved with just its key, and readers must handle
 * null in every other field. Two entries with the same guid collide on the primary key.
 */
@Entity(TABLE_NAME)
data class ProgramEntity(
    @PrimaryKey
    @ColumnInfo(COL_ID)
    val guid: String,
    @ColumnInfo(COL_SCHEDULE_DATE)
    val scheduleDate: String?,
    @ColumnInfo(COL_START_TIME)
    val startTime: String?,
    @ColumnInfo(COL_DURATION)
    val duration: String?,
    @ColumnInfo(COL_TYPE)
    val type: String?,
    @ColumnInfo(COL_TITLE)
    val title: String?,
    @ColumnInfo(COL_EPISODE)
    val episode: String?,
    @ColumnInfo(COL_DESCRIPTION)
    val description: String?,
    @ColumnInfo(COL_ARTISTES)
    val artistes: String?,
    @ColumnInfo(COL_MASTER_REF_KEY)
    val masterRefKey: String?
) {

    /**
     * These values are the literal column names in the schema and mix snake_case with camelCase.
     * Changing any value alters the schema.
     */
    companion object {
        const val TABLE_NAME = "program"

        /**
         * The key column is stored as guid, although the constant is named COL_ID.
         */
        const val COL_ID = "guid"
        const val COL_SCHEDULE_DATE = "schedule_date"
        const val COL_START_TIME = "startTime"
        const val COL_DURATION = "duration"
        const val COL_TYPE = "type"
        const val COL_TITLE = "title"
        const val COL_EPISODE = "episode"
        const val COL_DESCRIPTION = "description"
        const val COL_ARTISTES = "artistes"
        const val COL_MASTER_REF_KEY = "masterRefKey"
    }
}
