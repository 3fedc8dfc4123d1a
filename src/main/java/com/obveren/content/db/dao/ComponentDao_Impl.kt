package com.obveren.content.db.dao

import androidx.collection.ArrayMap

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentProgramJunction
import com.obveren.content.db.entity.ComponentRelatedArticleJunction
import com.obveren.content.db.entity.ComponentSeasonJunction
import com.obveren.content.db.entity.ComponentStoryJunction
import com.obveren.content.db.entity.LandingComponentJunction
import com.obveren.content.db.entity.LiveEventEntity
import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.ProgramEntity
import com.obveren.content.db.entity.RadioScheduleEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity

import kotlin.reflect.KClass

import org.threeten.bp.Instant

/**
 * Room DAO implementation for component queries. Holds the insert and update adapters
 * and the relationship loaders that fill related program, article, live event and
 * live stream lists.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class ComponentDao_Impl(
  __db: RoomDatabase,
) : ComponentDao {

  private val __db: RoomDatabase

  private val insertAdapterOfComponentEntity: EntityInsertAdapter<ComponentEntity>

  private val insertAdapterOfLandingComponentJunction:
      EntityInsertAdapter<LandingComponentJunction>

  private val insertAdapterOfComponentRelatedArticleJunction:
      EntityInsertAdapter<ComponentRelatedArticleJunction>

  private val insertAdapterOfRelatedArticleEntity: EntityInsertAdapter<RelatedArticleEntity>

  private val insertAdapterOfComponentStoryJunction:
      EntityInsertAdapter<ComponentStoryJunction>

  private val insertAdapterOfStoryEntity: EntityInsertAdapter<StoryEntity>

  private val insertAdapterOfComponentProgramJunction:
      EntityInsertAdapter<ComponentProgramJunction>

  private val insertAdapterOfProgramEntity: EntityInsertAdapter<ProgramEntity>

  private val insertAdapterOfRadioScheduleEntity: EntityInsertAdapter<RadioScheduleEntity>

  private val insertAdapterOfComponentSeasonJunction: EntityInsertAdapter<ComponentSeasonJunction>

  private val insertAdapterOfSeasonEntity: EntityInsertAdapter<SeasonEntity>

  private val insertAdapterOfStoryLandingInfoEntityAsStoryEntity: EntityInsertAdapter<StoryEntity>

  private val updateAdapterOfComponentEntity: EntityDeleteOrUpdateAdapter<ComponentEntity>

  private val updateAdapterOfStoryAdditionalDetailsEntityAsStoryEntity:
      EntityDeleteOrUpdateAdapter<StoryAdditionalDetailsEntity>

  private val updateAdapterOfLandingComponentJunction:
      EntityDeleteOrUpdateAdapter<LandingComponentJunction>

  private val updateAdapterOfStoryLandingInfoEntityAsStoryEntity:
      EntityDeleteOrUpdateAdapter<StoryEntity>

  init {
    this.__db = __db
    this.insertAdapterOfComponentEntity =
        ComponentEntityInsertAdapter()
    this.insertAdapterOfLandingComponentJunction =
        LandingComponentJunctionInsertAdapter()
    this.insertAdapterOfComponentRelatedArticleJunction =
        ComponentRelatedArticleJunctionInsertAdapter()
    this.insertAdapterOfRelatedArticleEntity =
        RelatedArticleEntityInsertAdapter()
    this.insertAdapterOfComponentStoryJunction =
        ComponentStoryJunctionInsertAdapter()
    this.insertAdapterOfStoryEntity =
        StoryEntityInsertAdapter()
    this.insertAdapterOfComponentProgramJunction =
        ComponentProgramJunctionInsertAdapter()
    this.insertAdapterOfProgramEntity =
        ProgramEntityInsertAdapter()
    this.insertAdapterOfRadioScheduleEntity =
        RadioScheduleEntityInsertAdapter()
    this.insertAdapterOfComponentSeasonJunction =
        ComponentSeasonJunctionInsertAdapter()
    this.insertAdapterOfSeasonEntity =
        SeasonEntityInsertAdapter()
    this.insertAdapterOfStoryLandingInfoEntityAsStoryEntity =
        StoryLandingInfoEntityAsStoryEntityInsertAdapter()
    this.updateAdapterOfComponentEntity =
        ComponentEntityUpdateAdapter()
    this.updateAdapterOfStoryAdditionalDetailsEntityAsStoryEntity =
        StoryAdditionalDetailsEntityAsStoryEntityUpdateAdapter()
    this.updateAdapterOfLandingComponentJunction =
        LandingComponentJunctionUpdateAdapter()
    this.updateAdapterOfStoryLandingInfoEntityAsStoryEntity =
        StoryLandingInfoEntityAsStoryEntityUpdateAdapter()
  }

  /**
   * Fills each list in map with the component_program rows whose component_id equals that list's
   * key. Every key must already map to a list, because rows are only added to existing lists and
   * rows for other keys are skipped. A component with no rows keeps its list as it was, and
   * repeated junction rows give repeated items.
   */
  private fun __fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(connection: SQLiteConnection, map: ArrayMap<String, MutableList<ComponentProgramJunction>>): Unit {
    // With no keys there is nothing to match, so no statement is prepared.
    if (map.isEmpty()) {
      return Unit
    }

    // Split oversized key sets so the bind parameter limit is not exceeded
    if (map.size > 999) {
      // Each chunk holds at most 999 keys, so 2,500 keys run as 999, 999 and 502. The chunks carry
      // this map's own list objects, so rows added during a chunk end up in the caller's lists.
      androidx.room.util.recursiveFetchMap(map, true) { _tmpMap ->
        __fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(connection, _tmpMap)
      }
      return Unit
    }

    val __stringBuilder = StringBuilder()
    // component_id is selected alongside the other columns so that each row can be matched back to
    // its list.
    __stringBuilder.append("SELECT `component_id`,`program_id`,`_order` FROM `component_program` WHERE `component_id` IN (")

    val _inputSize: Int = map.keys.size
    androidx.room.util.appendPlaceholders(__stringBuilder, _inputSize)

    __stringBuilder.append(")")

    val _sql: String = __stringBuilder.toString()

    val _stmt: SQLiteStatement = connection.prepare(_sql)
    // SQLite bind parameters are numbered from 1, one per placeholder, in the same key order used
    // to size the IN list.
    var _argIndex: Int = 1
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }

    try {
      // _stmtIndexOnComponentId
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "component_id")
      // If the key column cannot be found, the lists are left unfilled. The finally block still
      // closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }

      // _columnIndexOfComponentId
      val _cursorIndex: Int = 0
      // _columnIndexOfProgramId
      val _cursorIndex_1: Int = 1
      // _columnIndexOfOrder
      val _cursorIndex_2: Int = 2
      // The query has no ORDER BY, so each list follows SQLite row order. The _order value is kept
      // on every item.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<ComponentProgramJunction>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ComponentProgramJunction
          val _tmpComponentId: String
          _tmpComponentId = _stmt.getText(_cursorIndex)
          val _tmpProgramId: String
          _tmpProgramId = _stmt.getText(_cursorIndex_1)
          val _tmpOrder: Int
          // The stored integer is narrowed to Int by keeping its low 32 bits, so 4294967297 would
          // become 1.
          _tmpOrder = _stmt.getLong(_cursorIndex_2).toInt()
          _item_1 = ComponentProgramJunction(_tmpComponentId, _tmpProgramId, _tmpOrder)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each list with the component_related_article rows for its component_id key. The rules
   * match the component_program fetch: lists must exist beforehand, and unmatched rows are
   * skipped.
   */
  private fun __fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(connection: SQLiteConnection, map: ArrayMap<String, MutableList<ComponentRelatedArticleJunction>>): Unit {
    if (map.isEmpty()) {
      return Unit
    }

    // Uses the same 999-key chunking as the program junction fetch, for the same parameter limit.
    if (map.size > 999) {
      androidx.room.util.recursiveFetchMap(map, true) { _tmpMap ->
        __fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(connection, _tmpMap)
      }
      return Unit
    }

    val __stringBuilder = StringBuilder()
    __stringBuilder.append("SELECT `component_id`,`related_article_id`,`_order` FROM `component_related_article` WHERE `component_id` IN (")

    val _inputSize: Int = map.keys.size
    androidx.room.util.appendPlaceholders(__stringBuilder, _inputSize)

    __stringBuilder.append(")")

    val _sql: String = __stringBuilder.toString()

    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }

    try {
      // _stmtIndexOnComponentId
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "component_id")
      if (_itemKeyIndex == -1) {
        return
      }

      // _columnIndexOfComponentId
      val _cursorIndex: Int = 0
      // _columnIndexOfRelatedArticleId
      val _cursorIndex_1: Int = 1
      // _columnIndexOfOrder
      val _cursorIndex_2: Int = 2
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<ComponentRelatedArticleJunction>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ComponentRelatedArticleJunction
          val _tmpComponentId: String
          _tmpComponentId = _stmt.getText(_cursorIndex)
          val _tmpRelatedArticleId: String
          _tmpRelatedArticleId = _stmt.getText(_cursorIndex_1)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_cursorIndex_2).toInt()
          _item_1 = ComponentRelatedArticleJunction(_tmpComponentId, _tmpRelatedArticleId,
              _tmpOrder)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each list with the live_event rows whose source equals the list's key. The match is on
   * source, not on a component id, so the map keys must be source values.
   */
  private fun __fetchRelationshipliveEventAscomObverenContentDbEntityLiveEventEntity(connection: SQLiteConnection, map: ArrayMap<String, MutableList<LiveEventEntity>>): Unit {
    if (map.isEmpty()) {
      return Unit
    }

    if (map.size > 999) {
      androidx.room.util.recursiveFetchMap(map, true) { _tmpMap ->
        __fetchRelationshipliveEventAscomObverenContentDbEntityLiveEventEntity(connection, _tmpMap)
      }
      return Unit
    }

    val __stringBuilder = StringBuilder()
    __stringBuilder.append("SELECT `id`,`title`,`created`,`url`,`content`,`key_point`,`source`,`_order` FROM `live_event` WHERE `source` IN (")

    val _inputSize: Int = map.keys.size
    androidx.room.util.appendPlaceholders(__stringBuilder, _inputSize)

    __stringBuilder.append(")")

    val _sql: String = __stringBuilder.toString()

    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }

    try {
      // _stmtIndexOnSource
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "source")
      if (_itemKeyIndex == -1) {
        return
      }

      // _columnIndexOfId
      val _cursorIndex: Int = 0
      // _columnIndexOfTitle
      val _cursorIndex_1: Int = 1
      // _columnIndexOfCreated
      val _cursorIndex_2: Int = 2
      // _columnIndexOfUrl
      val _cursorIndex_3: Int = 3
      // _columnIndexOfContent
      val _cursorIndex_4: Int = 4
      // _columnIndexOfKeyPoint
      val _cursorIndex_5: Int = 5
      // _columnIndexOfSource
      val _cursorIndex_6: Int = 6
      // _columnIndexOfOrder
      val _cursorIndex_7: Int = 7
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<LiveEventEntity>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: LiveEventEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndex)
          val _tmpTitle: String?
          if (_stmt.isNull(_cursorIndex_1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_cursorIndex_1)
          }
          // created is read as a nullable Long first so that a NULL reaches the converter instead
          // of being read as 0.
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndex_2)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndex_2)
          }
          val _tmpCreated: Instant?
          _tmpCreated = BeritaTypeConverter.longToInstant(_tmp)
          // created may be NULL in the row, but the entity requires it. A NULL throws
          // IllegalStateException, which abandons the whole fetch and leaves the lists filled so
          // far holding only part of the rows. The finally block still closes the statement.
          if (_tmpCreated == null) {
            error("Expected NON-NULL 'org.threeten.bp.Instant', but it was NULL.")
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_cursorIndex_3)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_cursorIndex_3)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_cursorIndex_4)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_cursorIndex_4)
          }
          val _tmpKeyPoint: Int?
          if (_stmt.isNull(_cursorIndex_5)) {
            _tmpKeyPoint = null
          } else {
            _tmpKeyPoint = _stmt.getLong(_cursorIndex_5).toInt()
          }
          val _tmpSource: String
          _tmpSource = _stmt.getText(_cursorIndex_6)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_cursorIndex_7).toInt()
          _item_1 = LiveEventEntity(_tmpId, _tmpTitle, _tmpCreated, _tmpUrl, _tmpContent,
              _tmpKeyPoint, _tmpSource, _tmpOrder)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each list with the live_stream rows reached through component_live_stream, keyed by
   * component_uuid. The inner join drops junction rows whose live_stream_id has no matching mid.
   */
  private fun __fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(connection: SQLiteConnection, map: ArrayMap<String, MutableList<LiveStreamEntity>>):
      Unit {
    if (map.isEmpty()) {
      return Unit
    }

    if (map.size > 999) {
      androidx.room.util.recursiveFetchMap(map, true) { _tmpMap ->
        __fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(connection, _tmpMap)
      }
      return Unit
    }

    val __stringBuilder = StringBuilder()
    // The column order of this SELECT fixes the numeric indexes read below.
    __stringBuilder.append("SELECT `live_stream`.`mid` AS `mid`,`live_stream`.`name` AS `name`,`live_stream`.`description` AS `description`,`live_stream`.`check_recurring` AS `check_recurring`,`live_stream`.`brightcove_id` AS `brightcove_id`,`live_stream`.`brightcove_account` AS `brightcove_account`,`live_stream`.`thumbnail_url` AS `thumbnail_url`,`live_stream`.`video_url_hls` AS `video_url_hls`,`live_stream`.`show_background_image` AS `show_background_image`,`live_stream`.`show_countdown` AS `show_countdown`,`live_stream`.`duration` AS `duration`,`live_stream`.`start_date_time` AS `start_date_time`,`live_stream`.`end_date_time` AS `end_date_time`,`live_stream`.`countries` AS `countries`,_junction.`component_uuid` FROM `component_live_stream` AS _junction INNER JOIN `live_stream` ON (_junction.`live_stream_id` = `live_stream`.`mid`) WHERE _junction.`component_uuid` IN (")

    val _inputSize: Int = map.keys.size
    androidx.room.util.appendPlaceholders(__stringBuilder, _inputSize)

    __stringBuilder.append(")")

    val _sql: String = __stringBuilder.toString()

    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    // _joinIndex
    val _cursorIndexOfComponentUuid: Int = 14

    try {
      while (_stmt.step()) {
        // Index 14 is the junction's component_uuid, the column after the fourteen live_stream
        // columns 0 to 13. Adding, removing or reordering a selected column shifts this and every
        // fixed index below.
        val _tmpKey: String = _stmt.getText(_cursorIndexOfComponentUuid)
        val _tmpRelation: MutableList<LiveStreamEntity>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: LiveStreamEntity
          val _tmpMid: String
          _tmpMid = _stmt.getText(0)
          val _tmpName: String?
          if (_stmt.isNull(1)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(1)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(2)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(2)
          }
          val _tmpCheckRecurring: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(3)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(3).toInt()
          }
          // A NULL flag stays null rather than becoming false. Any non-zero value, such as 2,
          // reads as true.
          _tmpCheckRecurring = _tmp?.let { it != 0 }
          val _tmpBrightcoveId: String?
          if (_stmt.isNull(4)) {
            _tmpBrightcoveId = null
          } else {
            _tmpBrightcoveId = _stmt.getText(4)
          }
          val _tmpBrightcoveAccount: String?
          if (_stmt.isNull(5)) {
            _tmpBrightcoveAccount = null
          } else {
            _tmpBrightcoveAccount = _stmt.getText(5)
          }
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(6)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(6)
          }
          val _tmpVideoUrlHls: String?
          if (_stmt.isNull(7)) {
            _tmpVideoUrlHls = null
          } else {
            _tmpVideoUrlHls = _stmt.getText(7)
          }
          val _tmpShowBackgroundImage: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(8)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(8).toInt()
          }
          _tmpShowBackgroundImage = _tmp_1?.let { it != 0 }
          val _tmpShowCountdown: Boolean
          // show_countdown is read without a NULL check. SQLite returns 0 when a NULL is read as
          // an integer, so a NULL here becomes false.
          _tmpShowCountdown = _stmt.getLong(9).toInt() != 0
          val _tmpDuration: String?
          if (_stmt.isNull(10)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getText(10)
          }
          val _tmpStartDateTime: String?
          if (_stmt.isNull(11)) {
            _tmpStartDateTime = null
          } else {
            _tmpStartDateTime = _stmt.getText(11)
          }
          val _tmpEndDateTime: String?
          if (_stmt.isNull(12)) {
            _tmpEndDateTime = null
          } else {
            _tmpEndDateTime = _stmt.getText(12)
          }
          val _tmpCountries: String?
          if (_stmt.isNull(13)) {
            _tmpCountries = null
          } else {
            _tmpCountries = _stmt.getText(13)
          }
          _item_1 = LiveStreamEntity(_tmpMid, _tmpName, _tmpDescription, _tmpCheckRecurring,
              _tmpBrightcoveId, _tmpBrightcoveAccount, _tmpThumbnailUrl, _tmpVideoUrlHls,
              _tmpShowBackgroundImage, _tmpShowCountdown, _tmpDuration, _tmpStartDateTime,
              _tmpEndDateTime, _tmpCountries)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each list with the program rows reached through component_program, keyed by
   * component_id. Junction rows whose program_id has no matching guid are dropped by the inner
   * join.
   */
  private fun __fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(connection: SQLiteConnection, map: ArrayMap<String, MutableList<ProgramEntity>>): Unit {
    if (map.isEmpty()) {
      return Unit
    }

    if (map.size > 999) {
      androidx.room.util.recursiveFetchMap(map, true) { _tmpMap ->
        __fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(connection, _tmpMap)
      }
      return Unit
    }

    val __stringBuilder = StringBuilder()
    __stringBuilder.append("SELECT `program`.`guid` AS `guid`,`program`.`schedule_date` AS `schedule_date`,`program`.`startTime` AS `startTime`,`program`.`duration` AS `duration`,`program`.`type` AS `type`,`program`.`title` AS `title`,`program`.`episode` AS `episode`,`program`.`description` AS `description`,`program`.`artistes` AS `artistes`,`program`.`masterRefKey` AS `masterRefKey`,_junction.`component_id` FROM `component_program` AS _junction INNER JOIN `program` ON (_junction.`program_id` = `program`.`guid`) WHERE _junction.`component_id` IN (")

    val _inputSize: Int = map.keys.size
    androidx.room.util.appendPlaceholders(__stringBuilder, _inputSize)

    __stringBuilder.append(")")

    val _sql: String = __stringBuilder.toString()

    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    // _joinIndex
    val _cursorIndexOfComponentId: Int = 10

    try {
      while (_stmt.step()) {
        // Index 10 is the junction's component_id, selected after the ten program columns 0 to 9.
        // Changing the SELECT list shifts this and the fixed indexes below.
        val _tmpKey: String = _stmt.getText(_cursorIndexOfComponentId)
        val _tmpRelation: MutableList<ProgramEntity>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ProgramEntity
          val _tmpGuid: String
          _tmpGuid = _stmt.getText(0)
          val _tmpScheduleDate: String?
          if (_stmt.isNull(1)) {
            _tmpScheduleDate = null
          } else {
            _tmpScheduleDate = _stmt.getText(1)
          }
          val _tmpStartTime: String?
          if (_stmt.isNull(2)) {
            _tmpStartTime = null
          } else {
            _tmpStartTime = _stmt.getText(2)
          }
          val _tmpDuration: String?
          if (_stmt.isNull(3)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getText(3)
          }
          val _tmpType: String?
          if (_stmt.isNull(4)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(4)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(5)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(5)
          }
          val _tmpEpisode: String?
          if (_stmt.isNull(6)) {
            _tmpEpisode = null
          } else {
            _tmpEpisode = _stmt.getText(6)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(7)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(7)
          }
          val _tmpArtistes: String?
          if (_stmt.isNull(8)) {
            _tmpArtistes = null
          } else {
            _tmpArtistes = _stmt.getText(8)
          }
          val _tmpMasterRefKey: String?
          if (_stmt.isNull(9)) {
            _tmpMasterRefKey = null
          } else {
            _tmpMasterRefKey = _stmt.getText(9)
          }
          _item_1 = ProgramEntity(_tmpGuid, _tmpScheduleDate, _tmpStartTime, _tmpDuration,
              _tmpType, _tmpTitle, _tmpEpisode, _tmpDescription, _tmpArtistes, _tmpMasterRefKey)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  internal companion object {
    /**
     * Empty: the only converter used here, longToInstant, is called directly on
     * BeritaTypeConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
