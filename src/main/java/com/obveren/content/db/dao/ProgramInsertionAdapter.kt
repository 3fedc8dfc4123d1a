/*
 * Writes one program row per call for Room's insert path. createQuery supplies a ten-placeholder
 * statement, and bind fills those placeholders in the same order as its column list. Every column
 * after guid is optional text, so each field is checked and bound as SQL NULL when absent.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.entity.ProgramEntity
import androidx.sqlite.SQLiteStatement

class ProgramInsertionAdapter : EntityInsertAdapter<ProgramEntity>() {

    /**
     * INSERT OR REPLACE deletes any stored row whose unique key conflicts and writes this one, so
     * inserting a program again overwrites it rather than failing.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `program` (`guid`,`schedule_date`,`startTime`,`duration`,`type`,`title`,`episode`,`description`,`artistes`,`masterRefKey`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: ProgramEntity) {
        // guid is the only value bound without a null check, so it is required. Indexes are
        // 1-based, and index 1 matches the first listed column.
        statement.bindText(1, entity.guid)
        // Copying into a local lets the compiler smart-cast the value to non-null for bindText.
        val _tmpScheduleDate: String? = entity.scheduleDate
        if (_tmpScheduleDate == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpScheduleDate)
        }
        val _tmpStartTime: String? = entity.startTime
        if (_tmpStartTime == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpStartTime)
        }
        val _tmpDuration: String? = entity.duration
        if (_tmpDuration == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpDuration)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpType)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpTitle)
        }
        val _tmpEpisode: String? = entity.episode
        if (_tmpEpisode == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpEpisode)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpDescription)
        }
        val _tmpArtistes: String? = entity.artistes
        if (_tmpArtistes == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpArtistes)
        }
        val _tmpMasterRefKey: String? = entity.masterRefKey
        if (_tmpMasterRefKey == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpMasterRefKey)
        }
    }
}
