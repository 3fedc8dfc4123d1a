package com.obveren.content.db.dao

import androidx.collection.ArrayMap
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import com.obveren.content.db.entity.RadioScheduleEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SeasonEntity
import org.threeten.bp.Instant

// Private helpers that load related rows for radio schedules, recurring live-stream events,
// related articles and seasons, filling each batch of parent entries keyed by id.
public class ComponentDao_Impl : ComponentDao {
  /**
   * Fills each key of _map with its radio_schedule row, matched on program_file. Keys with no
   * matching row keep whatever value they already had, which may be null.
   */
  private fun __fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, RadioScheduleEntity?>) {
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // SQLite caps the number of bound parameters per statement, and 999 is the classic default
    // limit. Larger maps are split into smaller batches, and each batch is passed back into this
    // same function.
    if (_map.size > 999) {
      // The false flag marks this as a single-entity relation: each key maps to one
      // RadioScheduleEntity, not a list.
      recursiveFetchArrayMap(`_map`, false, { _tmpMap ->
          `__fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity`(_connection, _tmpMap)
      })
      return
    }
    val _stmtBuilder = StringBuilder()
    _stmtBuilder.append("SELECT `program_file`,`channel`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday` FROM `radio_schedule` WHERE `program_file` IN (")
    val _inputSize = _keySet.size
    // Writes one comma-separated placeholder per key, so the IN list matches the number of binds
    // below. For example, 3 keys give "?,?,?".
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql = _stmtBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    // SQLite parameter indexes start at 1, not 0.
    var _argIndex = 1
    for (_item in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(_stmt, "program_file")
      // If the result lacks program_file, no row can be matched to a key, so the map is left
      // unchanged.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only rows whose key was requested are stored.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: RadioScheduleEntity
          val _tmpProgramFile: String
          // program_file is both the key column and column 0, so _tmpProgramFile always equals
          // _tmpKey.
          _tmpProgramFile = _stmt.getText(0)
          val _tmpChannel: String?
          if (_stmt.isNull(1)) {
            _tmpChannel = null
          } else {
            _tmpChannel = _stmt.getText(1)
          }
          val _tmpMonday: List<RadioScheduleEntity.RadioProgrammeEntity>?
          val _tmp: String?
          if (_stmt.isNull(2)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(2)
          }
          // A NULL column is passed to the converter as null rather than skipped, so the converter
          // decides the empty-day value. The other six days follow the same rule.
          _tmpMonday = BeritaTypeConverter.stringToListRadioProgramme(_tmp)
          val _tmpTuesday: List<RadioScheduleEntity.RadioProgrammeEntity>?
          val _tmp_1: String?
          if (_stmt.isNull(3)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(3)
          }
          _tmpTuesday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_1)
          val _tmpWednesday: List<RadioScheduleEntity.RadioProgrammeEntity>?
          val _tmp_2: String?
          if (_stmt.isNull(4)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(4)
          }
          _tmpWednesday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_2)
          val _tmpThursday: List<RadioScheduleEntity.RadioProgrammeEntity>?
          val _tmp_3: String?
          if (_stmt.isNull(5)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(5)
          }
          _tmpThursday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_3)
          val _tmpFriday: List<RadioScheduleEntity.RadioProgrammeEntity>?
          val _tmp_4: String?
          if (_stmt.isNull(6)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(6)
          }
          _tmpFriday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_4)
          val _tmpSaturday: List<RadioScheduleEntity.RadioProgrammeEntity>?
          val _tmp_5: String?
          if (_stmt.isNull(7)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(7)
          }
          _tmpSaturday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_5)
          val _tmpSunday: List<RadioScheduleEntity.RadioProgrammeEntity>?
          val _tmp_6: String?
          if (_stmt.isNull(8)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(8)
          }
          _tmpSunday = BeritaTypeConverter.stringToListRadioProgramme(_tmp_6)
          _item_1=RadioScheduleEntity(_tmpProgramFile,_tmpChannel,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday)
          // put replaces the placeholder value for this key. If several rows share a key, the last
          // row read wins.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      // The statement is closed even when a converter or read throws partway through the rows.
      _stmt.close()
    }
  }

  /**
   * Appends recurring events to the list already held by each component_uuid key in _map. Rows are
   * joined through component_live_stream on recurring_event_mid.
   */
  private fun __fetchRelationshiprecurringEventAscomObverenContentDbEntityLiveStreamRecurringEventEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<LiveStreamRecurringEventEntity>?>) {
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // The true flag marks a collection relation: each key owns a list that rows are added to.
      recursiveFetchArrayMap(`_map`, true, { _tmpMap ->
          `__fetchRelationshiprecurringEventAscomObverenContentDbEntityLiveStreamRecurringEventEntity`(_connection, _tmpMap)
      })
      return
    }
    val _stmtBuilder = StringBuilder()
    _stmtBuilder.append("SELECT `recurring_event`.`mid` AS `mid`,`recurring_event`.`monday_start_time` AS `monday_start_time`,`recurring_event`.`monday_end_time` AS `monday_end_time`,`recurring_event`.`tuesday_start_time` AS `tuesday_start_time`,`recurring_event`.`tuesday_end_time` AS `tuesday_end_time`,`recurring_event`.`wednesday_start_time` AS `wednesday_start_time`,`recurring_event`.`wednesday_end_time` AS `wednesday_end_time`,`recurring_event`.`thursday_start_time` AS `thursday_start_time`,`recurring_event`.`thursday_end_time` AS `thursday_end_time`,`recurring_event`.`friday_start_time` AS `friday_start_time`,`recurring_event`.`friday_end_time` AS `friday_end_time`,`recurring_event`.`saturday_start_time` AS `saturday_start_time`,`recurring_event`.`saturday_end_time` AS `saturday_end_time`,`recurring_event`.`sunday_start_time` AS `sunday_start_time`,`recurring_event`.`sunday_end_time` AS `sunday_end_time`,_junction.`component_uuid` FROM `component_live_stream` AS _junction INNER JOIN `recurring_event` ON (_junction.`recurring_event_mid` = `recurring_event`.`mid`) WHERE _junction.`component_uuid` IN (")
    val _inputSize = _keySet.size
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql = _stmtBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        val _tmpKey: String
        // Column 15 is _junction.component_uuid, the last selected column. Adding or removing a
        // selected column shifts this index.
        _tmpKey = _stmt.getText(15)
        val _tmpRelation: MutableList<LiveStreamRecurringEventEntity>? = _map.get(_tmpKey)
        // A null list means the key has no prepared list, so the row is dropped instead of
        // creating one. The caller must put an empty list for every key beforehand.
        if (_tmpRelation != null) {
          val _item_1: LiveStreamRecurringEventEntity
          val _tmpMid: String
          _tmpMid = _stmt.getText(0)
          val _tmpMondayStartTime: String?
          if (_stmt.isNull(1)) {
            _tmpMondayStartTime = null
          } else {
            _tmpMondayStartTime = _stmt.getText(1)
          }
          val _tmpMondayEndTime: String?
          if (_stmt.isNull(2)) {
            _tmpMondayEndTime = null
          } else {
            _tmpMondayEndTime = _stmt.getText(2)
          }
          val _tmpTuesdayStartTime: String?
          if (_stmt.isNull(3)) {
            _tmpTuesdayStartTime = null
          } else {
            _tmpTuesdayStartTime = _stmt.getText(3)
          }
          val _tmpTuesdayEndTime: String?
          if (_stmt.isNull(4)) {
            _tmpTuesdayEndTime = null
          } else {
            _tmpTuesdayEndTime = _stmt.getText(4)
          }
          val _tmpWednesdayStartTime: String?
          if (_stmt.isNull(5)) {
            _tmpWednesdayStartTime = null
          } else {
            _tmpWednesdayStartTime = _stmt.getText(5)
          }
          val _tmpWednesdayEndTime: String?
          if (_stmt.isNull(6)) {
            _tmpWednesdayEndTime = null
          } else {
            _tmpWednesdayEndTime = _stmt.getText(6)
          }
          val _tmpThursdayStartTime: String?
          if (_stmt.isNull(7)) {
            _tmpThursdayStartTime = null
          } else {
            _tmpThursdayStartTime = _stmt.getText(7)
          }
          val _tmpThursdayEndTime: String?
          if (_stmt.isNull(8)) {
            _tmpThursdayEndTime = null
          } else {
            _tmpThursdayEndTime = _stmt.getText(8)
          }
          val _tmpFridayStartTime: String?
          if (_stmt.isNull(9)) {
            _tmpFridayStartTime = null
          } else {
            _tmpFridayStartTime = _stmt.getText(9)
          }
          val _tmpFridayEndTime: String?
          if (_stmt.isNull(10)) {
            _tmpFridayEndTime = null
          } else {
            _tmpFridayEndTime = _stmt.getText(10)
          }
          val _tmpSaturdayStartTime: String?
          if (_stmt.isNull(11)) {
            _tmpSaturdayStartTime = null
          } else {
            _tmpSaturdayStartTime = _stmt.getText(11)
          }
          val _tmpSaturdayEndTime: String?
          if (_stmt.isNull(12)) {
            _tmpSaturdayEndTime = null
          } else {
            _tmpSaturdayEndTime = _stmt.getText(12)
          }
          val _tmpSundayStartTime: String?
          if (_stmt.isNull(13)) {
            _tmpSundayStartTime = null
          } else {
            _tmpSundayStartTime = _stmt.getText(13)
          }
          val _tmpSundayEndTime: String?
          if (_stmt.isNull(14)) {
            _tmpSundayEndTime = null
          } else {
            _tmpSundayEndTime = _stmt.getText(14)
          }
          _item_1=LiveStreamRecurringEventEntity(_tmpMid,_tmpMondayStartTime,_tmpMondayEndTime,_tmpTuesdayStartTime,_tmpTuesdayEndTime,_tmpWednesdayStartTime,_tmpWednesdayEndTime,_tmpThursdayStartTime,_tmpThursdayEndTime,_tmpFridayStartTime,_tmpFridayEndTime,_tmpSaturdayStartTime,_tmpSaturdayEndTime,_tmpSundayStartTime,_tmpSundayEndTime)
          // add never replaces existing entries. Duplicate junction rows yield duplicate events in
          // the list.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends related articles to each component_id key's list, joined through
   * component_related_article on related_article_id.
   */
  private fun __fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<RelatedArticleEntity>?>) {
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(`_map`, true, { _tmpMap ->
          `__fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity`(_connection, _tmpMap)
      })
      return
    }
    val _stmtBuilder = StringBuilder()
    _stmtBuilder.append("SELECT `related_article`.`id` AS `id`,`related_article`.`title` AS `title`,`related_article`.`site_label` AS `site_label`,`related_article`.`site` AS `site`,`related_article`.`content_id` AS `content_id`,`related_article`.`url` AS `url`,`related_article`.`click_tracker` AS `click_tracker`,`related_article`.`thumbnail` AS `thumbnail`,`related_article`.`publish_date` AS `publish_date`,`related_article`.`mobile_widget_id` AS `mobile_widget_id`,`related_article`.`duration` AS `duration`,`related_article`.`category` AS `category`,`related_article`.`type` AS `type`,_junction.`component_id` FROM `component_related_article` AS _junction INNER JOIN `related_article` ON (_junction.`related_article_id` = `related_article`.`id`) WHERE _junction.`component_id` IN (")
    val _inputSize = _keySet.size
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql = _stmtBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        val _tmpKey: String
        // Column 13 is _junction.component_id, appended after the 13 related_article columns at
        // indexes 0 to 12.
        _tmpKey = _stmt.getText(13)
        val _tmpRelation: MutableList<RelatedArticleEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: RelatedArticleEntity
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpSiteLabel: String?
          if (_stmt.isNull(2)) {
            _tmpSiteLabel = null
          } else {
            _tmpSiteLabel = _stmt.getText(2)
          }
          val _tmpSite: String?
          if (_stmt.isNull(3)) {
            _tmpSite = null
          } else {
            _tmpSite = _stmt.getText(3)
          }
          val _tmpContentId: String?
          if (_stmt.isNull(4)) {
            _tmpContentId = null
          } else {
            _tmpContentId = _stmt.getText(4)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(5)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(5)
          }
          val _tmpClickTracker: String?
          if (_stmt.isNull(6)) {
            _tmpClickTracker = null
          } else {
            _tmpClickTracker = _stmt.getText(6)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(7)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(7)
          }
          val _tmp: Long?
          if (_stmt.isNull(8)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(8)
          }
          // publish_date is stored as a Long. A NULL column reaches the converter as null.
          val _tmpPublishDate: Instant?
          _tmpPublishDate=BeritaTypeConverter.longToInstant(_tmp)
          val _tmpMobileWidgetId: String?
          if (_stmt.isNull(9)) {
            _tmpMobileWidgetId = null
          } else {
            _tmpMobileWidgetId = _stmt.getText(9)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(10)) {
            _tmpDuration = null
          } else {
            // The stored 64-bit value is narrowed with toInt, so values outside the Int range wrap
            // around.
            _tmpDuration = _stmt.getLong(10).toInt()
          }
          val _tmpCategory: String?
          if (_stmt.isNull(11)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(11)
          }
          val _tmpType: Int
          // type is read with no null check, unlike the nullable columns around it.
          _tmpType = _stmt.getLong(12).toInt()
          _item_1=RelatedArticleEntity(_tmpId,_tmpTitle,_tmpSiteLabel,_tmpSite,_tmpContentId,_tmpUrl,_tmpClickTracker,_tmpThumbnail,_tmpPublishDate,_tmpMobileWidgetId,_tmpDuration,_tmpCategory,_tmpType)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends seasons to each component_id key's list. The join uses master_id on both the junction
   * and season, so one junction row can match several seasons.
   */
  private fun __fetchRelationshipseasonAscomObverenContentDbEntitySeasonEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<SeasonEntity>?>) {
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(`_map`, true, { _tmpMap ->
          `__fetchRelationshipseasonAscomObverenContentDbEntitySeasonEntity`(_connection, _tmpMap)
      })
      return
    }
    val _stmtBuilder = StringBuilder()
    _stmtBuilder.append("SELECT `season`.`id` AS `id`,`season`.`program_id` AS `program_id`,`season`.`season_id` AS `season_id`,`season`.`name` AS `name`,`season`.`episode_count` AS `episode_count`,`season`.`results` AS `results`,`season`.`pager` AS `pager`,`season`.`master_id` AS `master_id`,_junction.`component_id` FROM `component_season` AS _junction INNER JOIN `season` ON (_junction.`master_id` = `season`.`master_id`) WHERE _junction.`component_id` IN (")
    val _inputSize = _keySet.size
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql = _stmtBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        val _tmpKey: String
        // Column 8 is _junction.component_id, the last selected column after the 8 season columns.
        _tmpKey = _stmt.getText(8)
        val _tmpRelation: MutableList<SeasonEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: SeasonEntity
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpProgramId: String
          _tmpProgramId = _stmt.getText(1)
          val _tmpSeasonId: String
          _tmpSeasonId = _stmt.getText(2)
          val _tmpName: String?
          if (_stmt.isNull(3)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(3)
          }
          val _tmpEpisodeCount: Int?
          if (_stmt.isNull(4)) {
            _tmpEpisodeCount = null
          } else {
            _tmpEpisodeCount = _stmt.getLong(4).toInt()
          }
          val _tmpResults: SeasonEntity.EpisodeListEntity?
          val _tmp: String?
          if (_stmt.isNull(5)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(5)
          }
          _tmpResults = BeritaTypeConverter.stringToResultEntity(_tmp)
          // results is required, so a missing or unconvertible value throws IllegalStateException.
          // That aborts the whole fetch, and lists already filled for earlier rows keep their
          // added entries.
          if (_tmpResults == null) {
            error("Expected NON-NULL 'com.obveren.content.db.entity.SeasonEntity.EpisodeListEntity', but it was NULL.")
          }
          val _tmpPager: SeasonEntity.PagerEntity?
          val _tmp_1: String?
          if (_stmt.isNull(6)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(6)
          }
          _tmpPager = BeritaTypeConverter.stringToPagerEntity(_tmp_1)
          // pager is required as well and fails the same way when the converter returns null.
          if (_tmpPager == null) {
            error("Expected NON-NULL 'com.obveren.content.db.entity.SeasonEntity.PagerEntity', but it was NULL.")
          }
          val _tmpMasterId: String
          // The master_id read here comes from season, at column 7, not from the junction.
          _tmpMasterId = _stmt.getText(7)
          _item_1=SeasonEntity(_tmpId,_tmpProgramId,_tmpSeasonId,_tmpName,_tmpEpisodeCount,_tmpResults,_tmpPager,_tmpMasterId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }
}
