/*
 * Writes a SeasonEntity as one row of `season`, with bind filling the eight placeholders by
 * position in column-list order. INSERT OR REPLACE deletes a conflicting existing row and replaces
 * it with this one, rather than skipping the new row.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.SeasonEntity

class SeasonInsertionAdapter : EntityInsertAdapter<SeasonEntity>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `season` (`id`,`program_id`,`season_id`,`name`,`episode_count`,`results`,`pager`,`master_id`) VALUES (?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: SeasonEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.programId)
    statement.bindText(3, entity.seasonId)
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpName)
    }
    // episodeCount keeps null apart from 0: null binds NULL, and 0 binds the integer 0.
    val _tmpEpisodeCount: Int? = entity.episodeCount
    if (_tmpEpisodeCount == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpEpisodeCount.toLong())
    }
    // episodeList is stored in the `results` column as the text BeritaTypeConverter makes of it; a
    // null from the converter stores NULL.
    val _tmpEpisodeList: String? = BeritaTypeConverter.resultEntityToString(entity.episodeList)
    if (_tmpEpisodeList == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpEpisodeList)
    }
    val _tmpPager: String? = BeritaTypeConverter.pagerEntityToString(entity.pager)
    if (_tmpPager == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpPager)
    }
    // masterId is bound with no null check, so it must be non-null.
    statement.bindText(8, entity.masterId)
  }
}
