/*
 * Implements ComponentDao. Writes and one-shot reads run inside performSuspending, and Flow reads
 * run inside createFlow, which re-runs the read whenever one of its listed tables changes. Every
 * multi-row read steps its prepared statement twice. The first pass only gathers relation keys
 * into ArrayMaps; the statement is then reset, the __fetchRelationship helpers fill those maps
 * with batched IN queries, and the second pass builds each entity and takes its lists from the
 * maps by key. The clear methods delete junction rows first and then rows that no junction still
 * names. All inserts and updates go through adapter fields built once in init.
 */
package com.obveren.content.db.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentEntity.AdEntity
import com.obveren.content.db.entity.ComponentEntity.LiveStreamBannerEntity
import com.obveren.content.db.entity.ComponentEntity.ProgrammeEntity
import com.obveren.content.db.entity.ComponentProgramJunction
import com.obveren.content.db.entity.ComponentRelatedArticleJunction
import com.obveren.content.db.entity.ComponentSeasonJunction
import com.obveren.content.db.entity.ComponentStoryJunction
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.ComponentWithRadioScheduleEntity
import com.obveren.content.db.entity.LandingComponentJunction
import com.obveren.content.db.entity.LiveEventEntity
import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import com.obveren.content.db.entity.ProgramEntity
import com.obveren.content.db.entity.RadioScheduleEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.entity.StoryWithLiveEventEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import com.obveren.content.db.partial_entity.StoryLandingInfoEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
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

  /**
   * The database passed as the first argument to every performSuspending and createFlow call. The
   * DAO never opens a connection itself; it only uses the SQLiteConnection those calls hand to its
   * blocks.
   */
  private val __db: RoomDatabase

  /**
   * Adapter for ComponentEntity rows. Both insert overloads reach it through runInsert and get
   * back one row id per entity, in input order.
   */
  private val insertAdapterOfComponentEntity: EntityInsertAdapter<ComponentEntity>

  /**
   * Writes landing_component rows, the junction whose landing_id, _order, field_count,
   * field_offset, exclude_dedupe and background columns the landing reads join onto each
   * component. insertJunction uses it.
   */
  private val insertAdapterOfLandingComponentJunction:
      EntityInsertAdapter<LandingComponentJunction>

  /**
   * Writes component_related_article rows. insertRelatedArticles runs it before the article
   * adapter, inside the same write transaction.
   */
  private val insertAdapterOfComponentRelatedArticleJunction:
      EntityInsertAdapter<ComponentRelatedArticleJunction>

  /**
   * Writes related_article rows for insertRelatedArticles. clearObsoleteRelatedArticles later
   * removes rows that neither component_related_article nor widget_related_article still names.
   */
  private val insertAdapterOfRelatedArticleEntity: EntityInsertAdapter<RelatedArticleEntity>

  /**
   * Writes component_story rows. insertComponentStoryJunctions uses it on its own, and
   * insertStories uses it together with the story adapter.
   */
  private val insertAdapterOfComponentStoryJunction:
      EntityInsertAdapter<ComponentStoryJunction>

  /**
   * Writes full StoryEntity rows for insertStories. The partial story adapters further down work
   * on the same stories through narrower entity types.
   */
  private val insertAdapterOfStoryEntity: EntityInsertAdapter<StoryEntity>

  /**
   * Writes component_program rows that link a component id to a program guid, with an _order.
   * insertProgrammes uses it.
   */
  private val insertAdapterOfComponentProgramJunction:
      EntityInsertAdapter<ComponentProgramJunction>

  /**
   * Writes program rows for insertProgrammes. The program relation loader later joins them back
   * through component_program.program_id = program.guid.
   */
  private val insertAdapterOfProgramEntity: EntityInsertAdapter<ProgramEntity>

  /**
   * Writes one radio_schedule row per insertRadioSchedule call. The readers later find that row by
   * program_file.
   */
  private val insertAdapterOfRadioScheduleEntity: EntityInsertAdapter<RadioScheduleEntity>

  /**
   * Writes component_season rows. The season loader joins on their master_id, not on a season id.
   */
  private val insertAdapterOfComponentSeasonJunction: EntityInsertAdapter<ComponentSeasonJunction>

  /**
   * Writes season rows for insertSeasons. When read back, the results and pager columns must
   * convert to non-null values, or the season loader throws.
   */
  private val insertAdapterOfSeasonEntity: EntityInsertAdapter<SeasonEntity>

  /**
   * Inserts StoryLandingInfoEntity values, a partial story type, and returns their row ids to
   * insertLandingStories.
   */
  private val insertAdapterOfStoryLandingInfoEntityAsStoryEntity: EntityInsertAdapter<StoryLandingInfoEntity>

  /**
   * Updates existing component rows. Both update overloads use it through runUpdate and return the
   * number of rows changed.
   */
  private val updateAdapterOfComponentEntity: EntityDeleteOrUpdateAdapter<ComponentEntity>

  /**
   * Updates stories from the partial StoryAdditionalDetailsEntity. updateStoryDetails returns the
   * affected-row count it reports.
   */
  private val updateAdapterOfStoryAdditionalDetailsEntityAsStoryEntity:
      EntityDeleteOrUpdateAdapter<StoryAdditionalDetailsEntity>

  /**
   * Updates a single landing_component row for updateLandingComponentJunction.
   */
  private val updateAdapterOfLandingComponentJunction:
      EntityDeleteOrUpdateAdapter<LandingComponentJunction>

  /**
   * Updates stories from StoryLandingInfoEntity values and returns the total number of rows
   * changed to updateLandingStories.
   */
  private val updateAdapterOfStoryLandingInfoEntityAsStoryEntity:
      EntityDeleteOrUpdateAdapter<StoryLandingInfoEntity>

  /**
   * Assigns each read-only field exactly once. Every write method reaches the database only
   * through these instances, so changing one here changes that write for every caller of the DAO.
   */
  init {
    this.__db = __db
    this.insertAdapterOfComponentEntity =
        ComponentInsertionAdapter()
    this.insertAdapterOfLandingComponentJunction =
        LandingComponentInsertAdapter()
    this.insertAdapterOfComponentRelatedArticleJunction =
        ComponentRelatedArticleInsertAdapter()
    this.insertAdapterOfRelatedArticleEntity =
        RelatedArticleInsertAdapter()
    this.insertAdapterOfComponentStoryJunction =
        ComponentStoryInsertAdapter()
    this.insertAdapterOfStoryEntity =
        StoryInsertionAdapter()
    this.insertAdapterOfComponentProgramJunction =
        ComponentProgramJunctionInsertionAdapter()
    this.insertAdapterOfProgramEntity =
        ProgramInsertionAdapter()
    this.insertAdapterOfRadioScheduleEntity =
        RadioScheduleInsertionAdapter()
    this.insertAdapterOfComponentSeasonJunction =
        ComponentSeasonJunctionInsertionAdapter()
    this.insertAdapterOfSeasonEntity =
        SeasonInsertionAdapter()
    this.insertAdapterOfStoryLandingInfoEntityAsStoryEntity =
        StoryLandingInfoInsertionAdapter()
    this.updateAdapterOfComponentEntity =
        ComponentUpdateAdapter()
    this.updateAdapterOfStoryAdditionalDetailsEntityAsStoryEntity =
        StoryAdditionalDetailsUpdateAdapter()
    this.updateAdapterOfLandingComponentJunction =
        LandingComponentUpdateAdapter()
    this.updateAdapterOfStoryLandingInfoEntityAsStoryEntity =
        StoryLandingInfoUpdateAdapter()
  }

  /**
   * Fills each list in map, keyed by component id, with that component's component_program rows.
   * Rows are appended in place, so the caller's own lists receive them. Example: keys {"c1","c2"}
   * give "... WHERE `component_id` IN (?,?)" with "c1" bound at index 1 and "c2" at index 2; a row
   * whose component_id is c2 goes into map["c2"]. The query has no ORDER BY, so rows arrive in
   * SQLite's order, and _order is only carried on each junction.
   */
  private fun __fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(connection: SQLiteConnection, map: ArrayMap<String, MutableList<ComponentProgramJunction>>): Unit {
    // An empty map returns before any SQL is built, so a statement with an empty IN list is never
    // prepared.
    if (map.isEmpty()) {
      return Unit
    }

    // Split oversized key sets so the bind parameter limit is not exceeded
    if (map.size > 999) {
      // The true flag means each chunk map carries the caller's own list objects, so rows added
      // while a chunk runs land directly in the original lists and nothing is copied back. For
      // example, 2,500 keys run as chunks of 999, 999 and 502, each through a fresh call to this
      // method.
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        __fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(connection, _tmpMap)
      }
      return Unit
    }

    val __stringBuilder = StringBuilder()
    // The selected column order fixes positions 0, 1 and 2, which the cursor indexes below rely
    // on. Changing this column list means changing those constants too.
    __stringBuilder.append("SELECT `component_id`,`program_id`,`_order` FROM `component_program` WHERE `component_id` IN (")

    val _inputSize: Int = map.keys.size
    // Appends one comma-separated placeholder per key, so the placeholder count always equals the
    // number of values bound in the loop below.
    androidx.room.util.appendPlaceholders(__stringBuilder, _inputSize)

    __stringBuilder.append(")")

    val _sql: String = __stringBuilder.toString()

    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binding follows the map's key iteration order and starts at 1, as SQLite parameter indexes
    // do. The count matches the placeholders because both come from map.keys.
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
      // _columnIndexOfProgramId
      val _cursorIndex_1: Int = 1
      // _columnIndexOfOrder
      val _cursorIndex_2: Int = 2
      // Each row is appended to the list of its own component, so two identical junction rows
      // yield two equal entries. A row whose key is not in the map is skipped rather than failing.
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
          // _order is stored as an integer, read as a Long and narrowed to Int with toInt.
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
   * Uses the same batching as the program junction loader, but over component_related_article.
   * Each list, keyed by component id, receives that component's junction rows with
   * related_article_id and _order, appended in the order SQLite returns them.
   */
  private fun __fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(connection: SQLiteConnection, map: ArrayMap<String, MutableList<ComponentRelatedArticleJunction>>): Unit {
    if (map.isEmpty()) {
      return Unit
    }

    // Over 999 keys, recursiveFetchArrayMap calls this method once per chunk. The true flag keeps
    // the caller's lists shared, so rows found in any chunk end up in the original map.
    if (map.size > 999) {
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        __fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(connection, _tmpMap)
      }
      return Unit
    }

    val __stringBuilder = StringBuilder()
    // The three selected columns give the positions 0, 1 and 2 used by the cursor indexes below.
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
      // A missing component_id column ends the method early and leaves the lists untouched;
      // finally still closes the statement.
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
        // Rows for ids outside this batch find no list and are ignored.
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
   * Fills lists keyed by live blog source text with the live_event rows whose source column equals
   * that key. The story loader builds this map from story.live_blog_source and calls this method
   * between its two passes. Each LiveEventEntity needs a non-null created value, so a row whose
   * created value does not convert fails the whole read, including the story read that asked for
   * it.
   */
  private fun __fetchRelationshipliveEventAscomObverenContentDbEntityLiveEventEntity(connection: SQLiteConnection, map: ArrayMap<String, MutableList<LiveEventEntity>>): Unit {
    if (map.isEmpty()) {
      return Unit
    }

    // Large source sets are processed in chunks of at most 999. The lists stay shared with the
    // caller, so nothing has to be merged afterwards.
    if (map.size > 999) {
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        __fetchRelationshipliveEventAscomObverenContentDbEntityLiveEventEntity(connection, _tmpMap)
      }
      return Unit
    }

    val __stringBuilder = StringBuilder()
    // Positions 0 to 7 in this SELECT are the constants used below. source sits at position 6 and
    // is also looked up by name as the key column.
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
        // A row whose source is not in the map gets no list and is skipped.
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
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndex_2)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndex_2)
          }
          // created is read as a nullable Long and handed to BeritaTypeConverter. The converted
          // value must not be null, because LiveEventEntity is built with it.
          val _tmpCreated: Instant?
          _tmpCreated = BeritaTypeConverter.longToInstant(_tmp)
          if (_tmpCreated == null) {
            // error throws IllegalStateException, which escapes the loop. finally closes the
            // statement, and the enclosing performSuspending or createFlow call receives the
            // failure.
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
            // key_point stays nullable: NULL remains null, and any stored integer is narrowed to
            // Int.
            _tmpKeyPoint = _stmt.getLong(_cursorIndex_5).toInt()
          }
          val _tmpSource: String
          _tmpSource = _stmt.getText(_cursorIndex_6)
          val _tmpOrder: Int
          // _order is required; an integer column holding NULL reads as 0 in SQLite.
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
   * Fills lists keyed by component_live_stream.component_uuid with the live_stream rows joined
   * through the junction's live_stream_id = mid. The landing readers pass component original_id
   * values as keys, so a live stream reaches a component only when its junction row stores that
   * original_id. Column positions are fixed by the SELECT, with the key last.
   */
  private fun __fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(connection: SQLiteConnection, map: ArrayMap<String, MutableList<LiveStreamEntity>>):
      Unit {
    if (map.isEmpty()) {
      return Unit
    }

    if (map.size > 999) {
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        __fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(connection, _tmpMap)
      }
      return Unit
    }

    val __stringBuilder = StringBuilder()
    // Every live_stream column is aliased to its bare name, and the junction key is appended as
    // the fifteenth column. The reads below use these positions directly rather than names.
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

    // No name lookup is done here. Position 14 is the junction's component_uuid, the last of the
    // fifteen selected columns, so adding a column before it means updating that constant.
    try {
      while (_stmt.step()) {
        // Each row's key comes from the junction. Rows for uuids outside this batch are ignored.
        val _tmpKey: String = _stmt.getText(_cursorIndexOfComponentUuid)
        val _tmpRelation: MutableList<LiveStreamEntity>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: LiveStreamEntity
          val _tmpMid: String
          // mid is the primary value and is read without a null check.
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
          // A nullable flag: NULL stays null, 0 becomes false and any other integer becomes true,
          // so a stored 2 reads as true.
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
          // show_countdown is read without an isNull check. SQLite returns 0 for a NULL integer
          // column, so NULL here reads as false.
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
          // Arguments follow the SELECT order: mid, name, description, the two flags, the player
          // ids, the urls, countdown, duration, the two date strings and countries.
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
   * Fills lists keyed by component id with program rows joined through component_program
   * (program_id = program.guid). A component whose junction names the same guid twice gets that
   * program twice. Rows arrive without ORDER BY, so list order is not the junction's _order; the
   * separately loaded component_program list carries that value.
   */
  private fun __fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(connection: SQLiteConnection, map: ArrayMap<String, MutableList<ProgramEntity>>): Unit {
    if (map.isEmpty()) {
      return Unit
    }

    if (map.size > 999) {
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        __fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(connection, _tmpMap)
      }
      return Unit
    }

    val __stringBuilder = StringBuilder()
    // The program columns take positions 0 to 9 in the listed order, and the junction's
    // component_id is appended at position 10.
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
        // The key comes from the junction's component_id. Rows for components not in this batch
        // are skipped.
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
          // Positional arguments follow the SELECT order, from guid to masterRefKey.
          _item_1 = ProgramEntity(_tmpGuid, _tmpScheduleDate, _tmpStartTime, _tmpDuration,
              _tmpType, _tmpTitle, _tmpEpisode, _tmpDescription, _tmpArtistes, _tmpMasterRefKey)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }


// Private helpers that load related rows for radio schedules, recurring live-stream events,
// related articles and seasons, filling each batch of parent entries keyed by id.
  private fun __fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, RadioScheduleEntity?>) {
    // Each value starts as null and becomes the RadioScheduleEntity whose program_file equals the
    // key. Keys with no schedule row keep null, which the readers then pass on as a component
    // without a schedule.
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // The false flag marks a single-value relation. The chunk maps get their own entries, and
      // the helper writes the schedules it finds back into _map, because there are no shared lists
      // to fill in place.
      recursiveFetchArrayMap(`_map`, false, { _tmpMap ->
          `__fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity`(_connection, _tmpMap)
      })
      return
    }
    val _stmtBuilder = StringBuilder()
    // program_file comes first at position 0, followed by channel and the seven weekday columns at
    // positions 2 to 8.
    _stmtBuilder.append("SELECT `program_file`,`channel`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday` FROM `radio_schedule` WHERE `program_file` IN (")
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
      // program_file is looked up by name. If it is missing, the method returns and every value
      // stays null.
      val _itemKeyIndex = getColumnIndex(_stmt, "program_file")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // containsKey is used instead of a null check because every value is still null until this
        // loop fills it.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: RadioScheduleEntity
          val _tmpProgramFile: String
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
          // Each weekday column is decoded separately by the same converter, with NULL passed
          // through as null. The seven results go to the constructor in Monday-to-Sunday order.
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
          // put replaces the null placeholder. If two rows share a program_file, the later one
          // wins.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills lists keyed by component_live_stream.component_uuid with recurring_event rows joined
   * through recurring_event_mid = mid. The landing readers key this map by component original_id,
   * as they do for live streams, so both lists for a component come from the same junction rows.
   * The fourteen time columns stay raw nullable text.
   */
  private fun __fetchRelationshiprecurringEventAscomObverenContentDbEntityLiveStreamRecurringEventEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<LiveStreamRecurringEventEntity>>) {
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Chunks share the caller's lists, so every chunk appends straight into them.
    if (_map.size > 999) {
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
        // Position 15 is the junction's component_uuid, which comes after mid and the fourteen
        // start and end times.
        _tmpKey = _stmt.getText(15)
        val _tmpRelation: MutableList<LiveStreamRecurringEventEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: LiveStreamRecurringEventEntity
          val _tmpMid: String
          // mid is required and read without a null check.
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
          // Arguments follow the SELECT order: mid, then the start and end time for each day from
          // Monday to Sunday.
          _item_1=LiveStreamRecurringEventEntity(_tmpMid,_tmpMondayStartTime,_tmpMondayEndTime,_tmpTuesdayStartTime,_tmpTuesdayEndTime,_tmpWednesdayStartTime,_tmpWednesdayEndTime,_tmpThursdayStartTime,_tmpThursdayEndTime,_tmpFridayStartTime,_tmpFridayEndTime,_tmpSaturdayStartTime,_tmpSaturdayEndTime,_tmpSundayStartTime,_tmpSundayEndTime)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills lists keyed by component id with related_article rows joined through
   * component_related_article.related_article_id = id. The junction's _order is not used here, so
   * list order is SQLite's row order; the component_related_article list loaded separately carries
   * _order.
   */
  private fun __fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<RelatedArticleEntity>>) {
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
    // The thirteen article columns come first in this order, and the junction's component_id
    // follows at position 13.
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
        // The key is read from position 13, the junction's component_id.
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
            // publish_date is stored as an integer and read as a nullable Long before conversion.
            _tmp = _stmt.getLong(8)
          }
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
            _tmpDuration = _stmt.getLong(10).toInt()
          }
          val _tmpCategory: String?
          if (_stmt.isNull(11)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(11)
          }
          val _tmpType: Int
          // type is non-null and read without an isNull check. SQLite gives 0 for a NULL integer,
          // so a NULL type reads as 0.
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
   * Fills lists keyed by component id with season rows joined on component_season.master_id =
   * season.master_id. Every season sharing a master_id therefore comes back for each component
   * that names it. results and pager must convert to non-null values, or the read throws.
   */
  private fun __fetchRelationshipseasonAscomObverenContentDbEntitySeasonEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<SeasonEntity>>) {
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
    // The eight season columns come first, and the junction's component_id follows at position 8.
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
        // The key is the junction's component_id at position 8.
        _tmpKey = _stmt.getText(8)
        val _tmpRelation: MutableList<SeasonEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: SeasonEntity
          val _tmpId: String
          // id, program_id and season_id are required text and read without null checks.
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
          // The converted value is checked, not the raw column. Whatever the converter returns for
          // this text, a null result stops the read with IllegalStateException.
          _tmpResults = BeritaTypeConverter.stringToResultEntity(_tmp)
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
          // pager follows the same rule as results: it must convert to a non-null value.
          _tmpPager = BeritaTypeConverter.stringToPagerEntity(_tmp_1)
          if (_tmpPager == null) {
            error("Expected NON-NULL 'com.obveren.content.db.entity.SeasonEntity.PagerEntity', but it was NULL.")
          }
          val _tmpMasterId: String
          _tmpMasterId = _stmt.getText(7)
          _item_1=SeasonEntity(_tmpId,_tmpProgramId,_tmpSeasonId,_tmpName,_tmpEpisodeCount,_tmpResults,_tmpPager,_tmpMasterId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills lists keyed by component id with StoryWithLiveEventEntity values: each story joined
   * through component_story, plus the live events whose source equals its live_blog_source. It
   * steps its statement twice. The first pass collects the distinct live_blog_source values, the
   * live events are then loaded in one batch, and the second pass builds the stories and attaches
   * the prepared lists.
   */
  private fun __fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(_connection: SQLiteConnection, _tmpMap: ArrayMap<String, MutableList<StoryWithLiveEventEntity>>) {
    val _mapKeySet = _tmpMap.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in smaller chunks.
    if (_tmpMap.size > 999) {
      // The chunk callback is the companion's fetchStoryWithLiveEventEntityChunk, which only
      // forwards to this method on the same DAO. The true flag keeps the caller's lists shared.
      recursiveFetchArrayMap(_tmpMap, true) { _tmpChunk ->
        fetchStoryWithLiveEventEntityChunk(this, _connection, _tmpChunk)
      }
      return
    }
    val _stmtBuilder = StringBuilder()
    // Forty-nine story columns are selected in this order, and the junction's component_id follows
    // as the fiftieth column.
    _stmtBuilder.append("SELECT `story`.`id` AS `id`,`story`.`category` AS `category`,`story`.`title` AS `title`,`story`.`brief` AS `brief`,`story`.`publish_date` AS `publish_date`,`story`.`last_updated` AS `last_updated`,`story`.`image_url` AS `image_url`,`story`.`url` AS `url`,`story`.`tldr` AS `tldr`,`story`.`source` AS `source`,`story`.`sponsor_text` AS `sponsor_text`,`story`.`sponsors` AS `sponsors`,`story`.`author_ids` AS `author_ids`,`story`.`category_ids` AS `category_ids`,`story`.`topic_ids` AS `topic_ids`,`story`.`content` AS `content`,`story`.`flag` AS `flag`,`story`.`live_blog_source` AS `live_blog_source`,`story`.`hero_video` AS `hero_video`,`story`.`hero_gallery` AS `hero_gallery`,`story`.`hero_image` AS `hero_image`,`story`.`hero_caption` AS `hero_caption`,`story`.`mobile_widget_ids` AS `mobile_widget_ids`,`story`.`nid` AS `nid`,`story`.`tid` AS `tid`,`story`.`uuid` AS `uuid`,`story`.`description` AS `description`,`story`.`type` AS `type`,`story`.`component` AS `component`,`story`.`string_publish_date` AS `string_publish_date`,`story`.`duration` AS `duration`,`story`.`programme` AS `programme`,`story`.`landing_page` AS `landing_page`,`story`.`video_program_title` AS `video_program_title`,`story`.`radio_station` AS `radio_station`,`story`.`audio_info` AS `audio_info`,`story`.`program_info` AS `program_info`,`story`.`content_origin` AS `content_origin`,`story`.`season` AS `season`,`story`.`content_origin_id` AS `content_origin_id`,`story`.`media_type` AS `media_type`,`story`.`schedule_date` AS `schedule_date`,`story`.`no_ad` AS `no_ad`,`story`.`prgads` AS `prgads`,`story`.`author_detail` AS `author_detail`,`story`.`related_story_type` AS `related_story_type`,`story`.`english_category` AS `english_category`,`story`.`read_time` AS `read_time`,`story`.`field_hide_timestamp` AS `field_hide_timestamp`,_junction.`component_id` FROM `component_story` AS _junction INNER JOIN `story` ON (_junction.`story_id` = `story`.`id`) WHERE _junction.`component_id` IN (")
    val _inputSize = _mapKeySet.size
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql = _stmtBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    // Every position below is fixed by the SELECT list: the story columns are 0 to 48 in the
    // listed order, and the junction's component_id sits at 49. Inserting a story column shifts
    // every later constant.
    try {
      // _junction.component_id;
      val _itemKeyIndex = 49
      // story.id;
      val _columnIndexOfId = 0
      // story.category;
      val _columnIndexOfCategory = 1
      // story.title;
      val _columnIndexOfTitle = 2
      // story.brief;
      val _columnIndexOfBrief = 3
      // story.publish_date;
      val _columnIndexOfPublishDate = 4
      // story.last_updated;
      val _columnIndexOfLastUpdated = 5
      // story.image_url;
      val _columnIndexOfImageUrl = 6
      // story.url;
      val _columnIndexOfUrl = 7
      // story.tldr;
      val _columnIndexOfTldr = 8
      // story.source;
      val _columnIndexOfSource = 9
      // story.sponsor_text;
      val _columnIndexOfSponsorText = 10
      // story.sponsors;
      val _columnIndexOfSponsors = 11
      // story.author_ids;
      val _columnIndexOfAuthorIds = 12
      // story.category_ids;
      val _columnIndexOfCategoryIds = 13
      // story.topic_ids;
      val _columnIndexOfTopicIds = 14
      // story.content;
      val _columnIndexOfContent = 15
      // story.flag;
      val _columnIndexOfFlag = 16
      // story.live_blog_source;
      val _columnIndexOfSelriTiaSource = 17
      // story.hero_video;
      val _columnIndexOfHeroVideo = 18
      // story.hero_gallery;
      val _columnIndexOfHeroGallery = 19
      // story.hero_image;
      val _columnIndexOfHeroImage = 20
      // story.hero_caption;
      val _columnIndexOfHeroCaption = 21
      // story.mobile_widget_ids;
      val _columnIndexOfMobileWidgetIds = 22
      // story.nid;
      val _columnIndexOfNid = 23
      // story.tid;
      val _columnIndexOfTid = 24
      // story.uuid;
      val _columnIndexOfUuid = 25
      // story.description;
      val _columnIndexOfDescription = 26
      // story.type;
      val _columnIndexOfType = 27
      // story.component;
      val _columnIndexOfComponent = 28
      // story.string_publish_date;
      val _columnIndexOfStringPublishDate = 29
      // story.duration;
      val _columnIndexOfDuration = 30
      // story.programme;
      val _columnIndexOfProgramme = 31
      // story.landing_page;
      val _columnIndexOfLandingPage = 32
      // story.video_program_title;
      val _columnIndexOfVideoProgramTitle = 33
      // story.radio_station;
      val _columnIndexOfRadioStation = 34
      // story.audio_info;
      val _columnIndexOfAudioInfo = 35
      // story.program_info;
      val _columnIndexOfProgramInfo = 36
      // story.content_origin;
      val _columnIndexOfContentOrigin = 37
      // story.season;
      val _columnIndexOfSeason = 38
      // story.content_origin_id;
      val _columnIndexOfContentOriginId = 39
      // story.media_type;
      val _columnIndexOfMediaType = 40
      // story.schedule_date;
      val _columnIndexOfScheduleDate = 41
      // story.no_ad;
      val _columnIndexOfNoAd = 42
      // story.prgads;
      val _columnIndexOfPrgAds = 43
      // story.author_detail;
      val _columnIndexOfAuthorDetail = 44
      // story.related_story_type;
      val _columnIndexOfRelatedStoryType = 45
      // story.english_category;
      val _columnIndexOfEnglishCategory = 46
      // story.read_time;
      val _columnIndexOfReadTime = 47
      // story.field_hide_timestamp;
      val _columnIndexOfFieldHideTimestamp = 48
      // Collect the live blog keys first so their live events can be loaded in one pass.
      val _resultMapKeys = ArrayMap<String, MutableList<LiveEventEntity>>()
      // The first pass reads only live_blog_source, adding each distinct non-null value once with
      // an empty list. No story is built yet.
      while(_stmt.step()) {
        if (!_stmt.isNull(_columnIndexOfSelriTiaSource)) {
          val _tmpKey: String? = _stmt.getText(_columnIndexOfSelriTiaSource)
          if (_tmpKey != null) {
            if (!_resultMapKeys.containsKey(_tmpKey)) {
              val _resultMapKeyValues: MutableList<LiveEventEntity> = ArrayList<LiveEventEntity>()
              _resultMapKeys[_tmpKey] = _resultMapKeyValues
            }
          }
        }
      }
      // reset rewinds the statement to its first row while keeping the bound component ids, so the
      // second loop sees the same rows again.
      _stmt.reset()
      // The nested live event query runs on the same connection while this statement is open but
      // reset. Afterwards every collected source has its own list, possibly empty.
      __fetchRelationshipliveEventAscomObverenContentDbEntityLiveEventEntity(_connection, _resultMapKeys)
      while(_stmt.step()) {
        val _tmpKey_1: String = _stmt.getText(_itemKeyIndex)
        // Stories for components outside this batch are skipped. Each matching row adds one entry,
        // so a story linked twice to the same component appears twice.
        val _tmpRelation: MutableList<StoryWithLiveEventEntity>? = _tmpMap[_tmpKey_1]
        if (_tmpRelation != null) {
          val _tmpStory: StoryEntity
          val _tmpId: String
          // id is required and read without a null check.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpBrief: String?
          if (_stmt.isNull(_columnIndexOfBrief)) {
            _tmpBrief = null
          } else {
            _tmpBrief = _stmt.getText(_columnIndexOfBrief)
          }
          val _tmpPublishDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfPublishDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfPublishDate)
          }
          // publish_date and last_updated are stored as integers and turned into Instant values by
          // the converter; NULL columns are passed as null.
          _tmpPublishDate = BeritaTypeConverter.longToInstant(_tmp)
          val _tmpLastUpdated: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdated)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdated)
          }
          _tmpLastUpdated = BeritaTypeConverter.longToInstant(_tmp_1)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpTldr: String?
          if (_stmt.isNull(_columnIndexOfTldr)) {
            _tmpTldr = null
          } else {
            _tmpTldr = _stmt.getText(_columnIndexOfTldr)
          }
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpSponsorText: String?
          if (_stmt.isNull(_columnIndexOfSponsorText)) {
            _tmpSponsorText = null
          } else {
            _tmpSponsorText = _stmt.getText(_columnIndexOfSponsorText)
          }
          val _tmpSponsors: String?
          if (_stmt.isNull(_columnIndexOfSponsors)) {
            _tmpSponsors = null
          } else {
            _tmpSponsors = _stmt.getText(_columnIndexOfSponsors)
          }
          val _tmpAuthorIds: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAuthorIds)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAuthorIds)
          }
          // The id lists are each stored in a single text column and decoded by the converter. The
          // category, topic, widget and radio station lists below follow the same pattern.
          _tmpAuthorIds = BeritaTypeConverter.stringToStringList(_tmp_2)
          val _tmpCategoryIds: List<String>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCategoryIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCategoryIds)
          }
          _tmpCategoryIds = BeritaTypeConverter.stringToStringList(_tmp_3)
          val _tmpTopicIds: List<String>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTopicIds)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTopicIds)
          }
          _tmpTopicIds = BeritaTypeConverter.stringToStringList(_tmp_4)
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpFlag: String?
          if (_stmt.isNull(_columnIndexOfFlag)) {
            _tmpFlag = null
          } else {
            _tmpFlag = _stmt.getText(_columnIndexOfFlag)
          }
          val _tmpSelriTiaSource: String?
          if (_stmt.isNull(_columnIndexOfSelriTiaSource)) {
            _tmpSelriTiaSource = null
          } else {
            _tmpSelriTiaSource = _stmt.getText(_columnIndexOfSelriTiaSource)
          }
          val _tmpHeroVideo: StoryEntity.HeroVideoEntity?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfHeroVideo)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfHeroVideo)
          }
          // Hero video, gallery and image are stored as text and decoded into their nested
          // StoryEntity types; each may come back null.
          _tmpHeroVideo = BeritaTypeConverter.stringToHeroVideoEntity(_tmp_5)
          val _tmpHeroGallery: StoryEntity.HeroGalleryEntity?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfHeroGallery)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfHeroGallery)
          }
          _tmpHeroGallery = BeritaTypeConverter.stringToHeroGalleryEntity(_tmp_6)
          val _tmpHeroImage: StoryEntity.HeroImageEntity?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfHeroImage)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfHeroImage)
          }
          _tmpHeroImage = BeritaTypeConverter.stringToHeroImageEntity(_tmp_7)
          val _tmpHeroCaption: String?
          if (_stmt.isNull(_columnIndexOfHeroCaption)) {
            _tmpHeroCaption = null
          } else {
            _tmpHeroCaption = _stmt.getText(_columnIndexOfHeroCaption)
          }
          val _tmpMobileWidgetIds: List<String>?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfMobileWidgetIds)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfMobileWidgetIds)
          }
          _tmpMobileWidgetIds = BeritaTypeConverter.stringToStringList(_tmp_8)
          val _tmpNid: String?
          if (_stmt.isNull(_columnIndexOfNid)) {
            _tmpNid = null
          } else {
            _tmpNid = _stmt.getText(_columnIndexOfNid)
          }
          val _tmpTid: String?
          if (_stmt.isNull(_columnIndexOfTid)) {
            _tmpTid = null
          } else {
            _tmpTid = _stmt.getText(_columnIndexOfTid)
          }
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpComponent: String?
          if (_stmt.isNull(_columnIndexOfComponent)) {
            _tmpComponent = null
          } else {
            _tmpComponent = _stmt.getText(_columnIndexOfComponent)
          }
          val _tmpStringPublishDate: String?
          if (_stmt.isNull(_columnIndexOfStringPublishDate)) {
            _tmpStringPublishDate = null
          } else {
            _tmpStringPublishDate = _stmt.getText(_columnIndexOfStringPublishDate)
          }
          val _tmpDuration: Int?
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfDuration)
          }
          // duration is read as a Long and then narrowed. Kotlin's toInt keeps the low 32 bits, so
          // values outside the Int range do not survive unchanged.
          _tmpDuration = _tmp_9?.toInt()
          val _tmpProgramme: StoryEntity.ProgrammeEntity?
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfProgramme)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfProgramme)
          }
          // The story's programme uses the story-level converter, which is a different one from
          // the component-level stringToComponentProgramme.
          _tmpProgramme = BeritaTypeConverter.stringToProgrammeEntity(_tmp_10)
          val _tmpLandingPage: String?
          if (_stmt.isNull(_columnIndexOfLandingPage)) {
            _tmpLandingPage = null
          } else {
            _tmpLandingPage = _stmt.getText(_columnIndexOfLandingPage)
          }
          val _tmpVideoProgramTitle: String?
          if (_stmt.isNull(_columnIndexOfVideoProgramTitle)) {
            _tmpVideoProgramTitle = null
          } else {
            _tmpVideoProgramTitle = _stmt.getText(_columnIndexOfVideoProgramTitle)
          }
          val _tmpRadioStation: List<String>?
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfRadioStation)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfRadioStation)
          }
          _tmpRadioStation = BeritaTypeConverter.stringToStringList(_tmp_11)
          val _tmpAudioInfo: StoryEntity.AudioInfoEntity?
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfAudioInfo)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfAudioInfo)
          }
          _tmpAudioInfo = BeritaTypeConverter.stringToAudioInfo(_tmp_12)
          val _tmpProgramInfo: StoryEntity.ProgramInfoEntity?
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfProgramInfo)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfProgramInfo)
          }
          _tmpProgramInfo = BeritaTypeConverter.stringToProgramInfo(_tmp_13)
          val _tmpContentOrigin: String?
          if (_stmt.isNull(_columnIndexOfContentOrigin)) {
            _tmpContentOrigin = null
          } else {
            _tmpContentOrigin = _stmt.getText(_columnIndexOfContentOrigin)
          }
          val _tmpSeason: StoryEntity.SeasonEntity?
          val _tmp_14: String?
          if (_stmt.isNull(_columnIndexOfSeason)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getText(_columnIndexOfSeason)
          }
          _tmpSeason = BeritaTypeConverter.stringToSeason(_tmp_14)
          val _tmpContentOriginId: String?
          if (_stmt.isNull(_columnIndexOfContentOriginId)) {
            _tmpContentOriginId = null
          } else {
            _tmpContentOriginId = _stmt.getText(_columnIndexOfContentOriginId)
          }
          val _tmpMediaType: String?
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null
          } else {
            _tmpMediaType = _stmt.getText(_columnIndexOfMediaType)
          }
          val _tmpScheduleDate: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmpScheduleDate = null
          } else {
            _tmpScheduleDate = _stmt.getText(_columnIndexOfScheduleDate)
          }
          val _tmpNoAd: Boolean?
          val _tmp_15: Int?
          if (_stmt.isNull(_columnIndexOfNoAd)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfNoAd).toInt()
          }
          // Both ad flags are nullable booleans: NULL stays null, 0 is false and any other value
          // is true.
          _tmpNoAd = _tmp_15?.let { it != 0 }
          val _tmpPrgAds: Boolean?
          val _tmp_16: Int?
          if (_stmt.isNull(_columnIndexOfPrgAds)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfPrgAds).toInt()
          }
          _tmpPrgAds = _tmp_16?.let { it != 0 }
          val _tmpAuthorDetail: StoryEntity.AuthorDetailEntity?
          val _tmp_17: String?
          if (_stmt.isNull(_columnIndexOfAuthorDetail)) {
            _tmp_17 = null
          } else {
            _tmp_17 = _stmt.getText(_columnIndexOfAuthorDetail)
          }
          _tmpAuthorDetail = BeritaTypeConverter.stringToAuthorDetails(_tmp_17)
          val _tmpRelatedStoryType: Int?
          val _tmp_18: Long?
          if (_stmt.isNull(_columnIndexOfRelatedStoryType)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.getLong(_columnIndexOfRelatedStoryType)
          }
          // related_story_type is narrowed from Long to Int in the same way as duration.
          _tmpRelatedStoryType = _tmp_18?.toInt()
          val _tmpEnglishCategory: String?
          if (_stmt.isNull(_columnIndexOfEnglishCategory)) {
            _tmpEnglishCategory = null
          } else {
            _tmpEnglishCategory = _stmt.getText(_columnIndexOfEnglishCategory)
          }
          val _tmpReadTime: String?
          if (_stmt.isNull(_columnIndexOfReadTime)) {
            _tmpReadTime = null
          } else {
            _tmpReadTime = _stmt.getText(_columnIndexOfReadTime)
          }
          val _tmpFieldHideTimestamp: String?
          if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) {
            _tmpFieldHideTimestamp = null
          } else {
            _tmpFieldHideTimestamp = _stmt.getText(_columnIndexOfFieldHideTimestamp)
          }
          // The arguments are positional and must follow StoryEntity's constructor order exactly.
          // Many neighbouring parameters share the String? type, so swapping two of them still
          // compiles.
          _tmpStory = StoryEntity(_tmpId,_tmpCategory,_tmpTitle,_tmpBrief,_tmpPublishDate,_tmpLastUpdated,_tmpImageUrl,_tmpUrl,_tmpTldr,_tmpSource,_tmpSponsorText,_tmpSponsors,_tmpAuthorIds,_tmpCategoryIds,_tmpTopicIds,_tmpContent,_tmpFlag,_tmpSelriTiaSource,_tmpHeroVideo,_tmpHeroGallery,_tmpHeroImage,_tmpHeroCaption,_tmpMobileWidgetIds,_tmpNid,_tmpTid,_tmpUuid,_tmpDescription,_tmpType,_tmpComponent,_tmpStringPublishDate,_tmpDuration,_tmpProgramme,_tmpLandingPage,_tmpVideoProgramTitle,_tmpRadioStation,_tmpAudioInfo,_tmpProgramInfo,_tmpContentOrigin,_tmpSeason,_tmpContentOriginId,_tmpMediaType,_tmpScheduleDate,_tmpNoAd,_tmpPrgAds,_tmpAuthorDetail,_tmpRelatedStoryType,_tmpEnglishCategory,_tmpReadTime,_tmpFieldHideTimestamp)
          val _tmpLiveEventsCollection: List<LiveEventEntity>
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfSelriTiaSource)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfSelriTiaSource)
          }
          // The key is read again from the current row. Any non-null value was added during the
          // first pass, so getValue always finds a list; stories without a source get a fresh
          // empty list instead.
          if (_tmpKey_2 != null) {
            _tmpLiveEventsCollection = _resultMapKeys.getValue(_tmpKey_2)
          } else {
            _tmpLiveEventsCollection = ArrayList<LiveEventEntity>()
          }
          // Stories that share one live_blog_source receive the same list instance.
          _tmpRelation.add(StoryWithLiveEventEntity(_tmpStory,_tmpLiveEventsCollection))
        }
      }
    } finally {
      _stmt.close()
    }
  }


  /**
   * Reads the first row of sql with value bound at index 1 and maps every component column by
   * name. The order of SELECT * columns therefore does not matter, but a missing column throws at
   * once. An empty result throws instead of returning null, which matches getComponent's non-null
   * return type.
   */
  private fun getComponentRow(
    sql: String,
    value: String,
    _connection: SQLiteConnection,
  ): ComponentEntity {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, value)
      // The name lookups happen before any step, so a schema missing one of these columns fails
      // even when the query would match no row.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "original_id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfLabelDisplay: Int = getColumnIndexOrThrow(_stmt, "label_display")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfActualType: Int = getColumnIndexOrThrow(_stmt, "actual_type")
      val _columnIndexOfNids: Int = getColumnIndexOrThrow(_stmt, "nids")
      val _columnIndexOfHtml: Int = getColumnIndexOrThrow(_stmt, "html")
      val _columnIndexOfPopupHtml: Int = getColumnIndexOrThrow(_stmt, "popup_html")
      val _columnIndexOfViewMoreTitle: Int = getColumnIndexOrThrow(_stmt, "view_more_title")
      val _columnIndexOfViewMoreUrl: Int = getColumnIndexOrThrow(_stmt, "view_more_url")
      val _columnIndexOfViewMoreUrlFieldId: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_id")
      val _columnIndexOfViewMoreUrlFieldType: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_type")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfViewMode: Int = getColumnIndexOrThrow(_stmt, "view_mode")
      val _columnIndexOfProgram: Int = getColumnIndexOrThrow(_stmt, "program")
      val _columnIndexOfProgramFile: Int = getColumnIndexOrThrow(_stmt, "program_file")
      val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt,
          "landing_page_type")
      val _columnIndexOfSpotlight: Int = getColumnIndexOrThrow(_stmt, "spotlight")
      val _columnIndexOfAdsDiscover: Int = getColumnIndexOrThrow(_stmt, "ads_discover")
      val _columnIndexOfAds: Int = getColumnIndexOrThrow(_stmt, "ads")
      val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
      val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
      val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt,
          "background_color")
      val _columnIndexOfBackgroundImage: Int = getColumnIndexOrThrow(_stmt,
          "background_image")
      val _columnIndexOfClasses: Int = getColumnIndexOrThrow(_stmt, "classes")
      val _columnIndexOfStorySeason: Int = getColumnIndexOrThrow(_stmt, "story_season")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt,
          "english_category")
      val _columnIndexOfPlaceholder: Int = getColumnIndexOrThrow(_stmt, "placeholder")
      val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt,
          "subscription_type")
      val _columnIndexOfSubDescription: Int = getColumnIndexOrThrow(_stmt, "sub_description")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
      val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
      val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
      val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt,
          "field_hide_timestamp")
      val _columnIndexOfLivestreams: Int = getColumnIndexOrThrow(_stmt, "livestreams")
      val _result: ComponentEntity
      // Only one step is taken, so any further matching rows are ignored.
      if (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpOriginalId: String
        _tmpOriginalId = _stmt.getText(_columnIndexOfOriginalId)
        val _tmpLabel: String?
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        }
        val _tmpLabelDisplay: Boolean
        // label_display is a required integer flag read without a null check: 0 is false and any
        // other value true.
        _tmpLabelDisplay = (_stmt.getLong(_columnIndexOfLabelDisplay)).toInt() != 0
        val _tmpType: Int
        _tmpType = (_stmt.getLong(_columnIndexOfType)).toInt()
        val _tmpActualType: String
        _tmpActualType = _stmt.getText(_columnIndexOfActualType)
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfNids)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfNids)
        }
        val _tmpNids: List<String>? = BeritaTypeConverter.stringToStringList(_tmp)
        // nids must convert to a list; a null result ends the read with IllegalStateException.
        if (_tmpNids == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        } else {
          _tmpNids
        }
        val _tmpHtml: String?
        if (_stmt.isNull(_columnIndexOfHtml)) {
          _tmpHtml = null
        } else {
          _tmpHtml = _stmt.getText(_columnIndexOfHtml)
        }
        val _tmpPopupHtml: String?
        if (_stmt.isNull(_columnIndexOfPopupHtml)) {
          _tmpPopupHtml = null
        } else {
          _tmpPopupHtml = _stmt.getText(_columnIndexOfPopupHtml)
        }
        val _tmpViewMoreTitle: String?
        if (_stmt.isNull(_columnIndexOfViewMoreTitle)) {
          _tmpViewMoreTitle = null
        } else {
          _tmpViewMoreTitle = _stmt.getText(_columnIndexOfViewMoreTitle)
        }
        val _tmpViewMoreUrl: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrl)) {
          _tmpViewMoreUrl = null
        } else {
          _tmpViewMoreUrl = _stmt.getText(_columnIndexOfViewMoreUrl)
        }
        val _tmpViewMoreUrlFieldId: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldId)) {
          _tmpViewMoreUrlFieldId = null
        } else {
          _tmpViewMoreUrlFieldId = _stmt.getText(_columnIndexOfViewMoreUrlFieldId)
        }
        val _tmpViewMoreUrlFieldType: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldType)) {
          _tmpViewMoreUrlFieldType = null
        } else {
          _tmpViewMoreUrlFieldType = _stmt.getText(_columnIndexOfViewMoreUrlFieldType)
        }
        val _tmpImageUrl: String?
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
        }
        val _tmpViewMode: String
        // view_mode is required text and is read without a null check.
        _tmpViewMode = _stmt.getText(_columnIndexOfViewMode)
        val _tmpProgram: String?
        if (_stmt.isNull(_columnIndexOfProgram)) {
          _tmpProgram = null
        } else {
          _tmpProgram = _stmt.getText(_columnIndexOfProgram)
        }
        val _tmpProgramFile: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpProgramFile = null
        } else {
          _tmpProgramFile = _stmt.getText(_columnIndexOfProgramFile)
        }
        val _tmpLandingPageType: Int?
        if (_stmt.isNull(_columnIndexOfLandingPageType)) {
          _tmpLandingPageType = null
        } else {
          _tmpLandingPageType = (_stmt.getLong(_columnIndexOfLandingPageType)).toInt()
        }
        val _tmpSpotlight: String?
        if (_stmt.isNull(_columnIndexOfSpotlight)) {
          _tmpSpotlight = null
        } else {
          _tmpSpotlight = _stmt.getText(_columnIndexOfSpotlight)
        }
        val _tmpAdsDiscover: String?
        if (_stmt.isNull(_columnIndexOfAdsDiscover)) {
          _tmpAdsDiscover = null
        } else {
          _tmpAdsDiscover = _stmt.getText(_columnIndexOfAdsDiscover)
        }
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfAds)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfAds)
        }
        // ads is typed as a non-null list, so whatever the converter returns for the ads text,
        // including a NULL column, is used as it is.
        val _tmpAds: List<AdEntity> = BeritaTypeConverter.stringToAdsEntity(_tmp_1)
        val _tmpProgramId: String?
        if (_stmt.isNull(_columnIndexOfProgramId)) {
          _tmpProgramId = null
        } else {
          _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
        }
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfProgramme)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfProgramme)
        }
        // A NULL programme column reads as null, as the entity field allows: only a latest-episode
        // component has a programme.
        val _tmpProgramme: ProgrammeEntity? = BeritaTypeConverter.stringToComponentProgramme(_tmp_2)
        val _tmpBackgroundColor: String?
        if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null
        } else {
          _tmpBackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor)
        }
        val _tmpBackgroundImage: String?
        if (_stmt.isNull(_columnIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null
        } else {
          _tmpBackgroundImage = _stmt.getText(_columnIndexOfBackgroundImage)
        }
        val _tmpClasses: String?
        if (_stmt.isNull(_columnIndexOfClasses)) {
          _tmpClasses = null
        } else {
          _tmpClasses = _stmt.getText(_columnIndexOfClasses)
        }
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfStorySeason)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfStorySeason)
        }
        // A NULL story_season column reads as null, as the entity field allows.
        val _tmpStorySeason: ComponentEntity.SeasonEntity? = BeritaTypeConverter.stringtoComponentSeason(_tmp_3)
        val _tmpUuid: String?
        if (_stmt.isNull(_columnIndexOfUuid)) {
          _tmpUuid = null
        } else {
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        }
        val _tmpEnglishCategory: String?
        if (_stmt.isNull(_columnIndexOfEnglishCategory)) {
          _tmpEnglishCategory = null
        } else {
          _tmpEnglishCategory = _stmt.getText(_columnIndexOfEnglishCategory)
        }
        val _tmpPlaceholder: String?
        if (_stmt.isNull(_columnIndexOfPlaceholder)) {
          _tmpPlaceholder = null
        } else {
          _tmpPlaceholder = _stmt.getText(_columnIndexOfPlaceholder)
        }
        val _tmpSubscriptionType: String?
        if (_stmt.isNull(_columnIndexOfSubscriptionType)) {
          _tmpSubscriptionType = null
        } else {
          _tmpSubscriptionType = _stmt.getText(_columnIndexOfSubscriptionType)
        }
        val _tmpSubDescription: String?
        if (_stmt.isNull(_columnIndexOfSubDescription)) {
          _tmpSubDescription = null
        } else {
          _tmpSubDescription = _stmt.getText(_columnIndexOfSubDescription)
        }
        val _tmpImage: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage)
        }
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpBody: String?
        if (_stmt.isNull(_columnIndexOfBody)) {
          _tmpBody = null
        } else {
          _tmpBody = _stmt.getText(_columnIndexOfBody)
        }
        val _tmpAttachment: String?
        if (_stmt.isNull(_columnIndexOfAttachment)) {
          _tmpAttachment = null
        } else {
          _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
        }
        val _tmpRadioStation: String?
        if (_stmt.isNull(_columnIndexOfRadioStation)) {
          _tmpRadioStation = null
        } else {
          _tmpRadioStation = _stmt.getText(_columnIndexOfRadioStation)
        }
        val _tmpFieldHideTimestamp: String?
        if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) {
          _tmpFieldHideTimestamp = null
        } else {
          _tmpFieldHideTimestamp = _stmt.getText(_columnIndexOfFieldHideTimestamp)
        }
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfLivestreams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfLivestreams)
        }
        // A NULL livestreams column reads as null, as the entity field allows.
        val _tmpLivestreams: List<LiveStreamBannerEntity>? =
            BeritaTypeConverter.stringToLiveStreamBannerEntity(_tmp_4)
        // Named arguments tie each value to its ComponentEntity parameter, so this call does not
        // depend on the constructor order that the positional calls elsewhere in this class rely
        // on.
        _result = ComponentEntity(
          id = _tmpId,
          originalId = _tmpOriginalId,
          label = _tmpLabel,
          labelDisplay = _tmpLabelDisplay,
          type = _tmpType,
          actualType = _tmpActualType,
          nids = _tmpNids,
          html = _tmpHtml,
          popUpHtml = _tmpPopupHtml,
          viewMoreTitle = _tmpViewMoreTitle,
          viewMoreUrl = _tmpViewMoreUrl,
          viewMoreUrlFieldId = _tmpViewMoreUrlFieldId,
          viewMoreUrlFieldType = _tmpViewMoreUrlFieldType,
          imageUrl = _tmpImageUrl,
          viewMode = _tmpViewMode,
          program = _tmpProgram,
          programFile = _tmpProgramFile,
          landingPageType = _tmpLandingPageType,
          spotlightJson = _tmpSpotlight,
          adsDiscoverJson = _tmpAdsDiscover,
          ads = _tmpAds,
          programId = _tmpProgramId,
          programme = _tmpProgramme,
          backgroundColor = _tmpBackgroundColor,
          backgroundImage = _tmpBackgroundImage,
          classes = _tmpClasses,
          storySeason = _tmpStorySeason,
          uuid = _tmpUuid,
          englishCategory = _tmpEnglishCategory,
          placeHolder = _tmpPlaceholder,
          subscriptionType = _tmpSubscriptionType,
          subDescription = _tmpSubDescription,
          image = _tmpImage,
          title = _tmpTitle,
          body = _tmpBody,
          attachment = _tmpAttachment,
          radioStation = _tmpRadioStation,
          fieldHideTimestamp = _tmpFieldHideTimestamp,
          liveStreamBanner = _tmpLivestreams,
        )
      } else {
        // error throws IllegalStateException, and finally still closes the statement.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.obveren.content.db.entity.ComponentEntity'.")
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads the component matching the bound value and pairs it with its radio_schedule row through
   * program_file, returning null when no component matches. It first steps through every result
   * row to collect program_file keys, loads the schedules in one batch, resets, and then builds
   * only the first row.
   */
  private fun getComponentWithRadioScheduleRow(
    sql: String,
    value: String,
    _connection: SQLiteConnection,
  ): ComponentWithRadioScheduleEntity? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, value)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "original_id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfLabelDisplay: Int = getColumnIndexOrThrow(_stmt, "label_display")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfActualType: Int = getColumnIndexOrThrow(_stmt, "actual_type")
      val _columnIndexOfNids: Int = getColumnIndexOrThrow(_stmt, "nids")
      val _columnIndexOfHtml: Int = getColumnIndexOrThrow(_stmt, "html")
      val _columnIndexOfPopupHtml: Int = getColumnIndexOrThrow(_stmt, "popup_html")
      val _columnIndexOfViewMoreTitle: Int = getColumnIndexOrThrow(_stmt, "view_more_title")
      val _columnIndexOfViewMoreUrl: Int = getColumnIndexOrThrow(_stmt, "view_more_url")
      val _columnIndexOfViewMoreUrlFieldId: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_id")
      val _columnIndexOfViewMoreUrlFieldType: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_type")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfViewMode: Int = getColumnIndexOrThrow(_stmt, "view_mode")
      val _columnIndexOfProgram: Int = getColumnIndexOrThrow(_stmt, "program")
      val _columnIndexOfProgramFile: Int = getColumnIndexOrThrow(_stmt, "program_file")
      val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt,
          "landing_page_type")
      val _columnIndexOfSpotlight: Int = getColumnIndexOrThrow(_stmt, "spotlight")
      val _columnIndexOfAdsDiscover: Int = getColumnIndexOrThrow(_stmt, "ads_discover")
      val _columnIndexOfAds: Int = getColumnIndexOrThrow(_stmt, "ads")
      val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
      val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
      val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt,
          "background_color")
      val _columnIndexOfBackgroundImage: Int = getColumnIndexOrThrow(_stmt,
          "background_image")
      val _columnIndexOfClasses: Int = getColumnIndexOrThrow(_stmt, "classes")
      val _columnIndexOfStorySeason: Int = getColumnIndexOrThrow(_stmt, "story_season")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt,
          "english_category")
      val _columnIndexOfPlaceholder: Int = getColumnIndexOrThrow(_stmt, "placeholder")
      val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt,
          "subscription_type")
      val _columnIndexOfSubDescription: Int = getColumnIndexOrThrow(_stmt, "sub_description")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
      val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
      val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
      val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt,
          "field_hide_timestamp")
      val _columnIndexOfLivestreams: Int = getColumnIndexOrThrow(_stmt, "livestreams")
      // Holds one entry per distinct non-null program_file. The value stays null until the radio
      // loader finds a schedule for it.
      val _collectionRadioSchedule: ArrayMap<String, RadioScheduleEntity?> =
          ArrayMap<String, RadioScheduleEntity?>()
      // First pass: collect program_file keys so the related radio schedules load in one batch
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpKey != null) {
          // Keys are stored with a null value, which the radio loader replaces when it finds a
          // schedule.
          _collectionRadioSchedule.put(_tmpKey, null)
        }
      }
      // reset rewinds to the first row and keeps the bound id, so the step below reads the same
      // component whose key was just collected.
      _stmt.reset()
      // Runs the batched radio_schedule query before the component is built, so the lookup at the
      // end of this method only reads the map.
      __fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection,
          _collectionRadioSchedule)
      val _result: ComponentWithRadioScheduleEntity?
      if (_stmt.step()) {
        val _tmpComponent: ComponentEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpOriginalId: String
        _tmpOriginalId = _stmt.getText(_columnIndexOfOriginalId)
        val _tmpLabel: String?
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        }
        val _tmpLabelDisplay: Boolean
        _tmpLabelDisplay = (_stmt.getLong(_columnIndexOfLabelDisplay)).toInt() != 0
        val _tmpType: Int
        _tmpType = (_stmt.getLong(_columnIndexOfType)).toInt()
        val _tmpActualType: String
        _tmpActualType = _stmt.getText(_columnIndexOfActualType)
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfNids)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfNids)
        }
        val _tmpNids: List<String>? = BeritaTypeConverter.stringToStringList(_tmp)
        // As in getComponentRow, an unconvertible nids value ends the read with
        // IllegalStateException.
        if (_tmpNids == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        } else {
          _tmpNids
        }
        val _tmpHtml: String?
        if (_stmt.isNull(_columnIndexOfHtml)) {
          _tmpHtml = null
        } else {
          _tmpHtml = _stmt.getText(_columnIndexOfHtml)
        }
        val _tmpPopupHtml: String?
        if (_stmt.isNull(_columnIndexOfPopupHtml)) {
          _tmpPopupHtml = null
        } else {
          _tmpPopupHtml = _stmt.getText(_columnIndexOfPopupHtml)
        }
        val _tmpViewMoreTitle: String?
        if (_stmt.isNull(_columnIndexOfViewMoreTitle)) {
          _tmpViewMoreTitle = null
        } else {
          _tmpViewMoreTitle = _stmt.getText(_columnIndexOfViewMoreTitle)
        }
        val _tmpViewMoreUrl: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrl)) {
          _tmpViewMoreUrl = null
        } else {
          _tmpViewMoreUrl = _stmt.getText(_columnIndexOfViewMoreUrl)
        }
        val _tmpViewMoreUrlFieldId: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldId)) {
          _tmpViewMoreUrlFieldId = null
        } else {
          _tmpViewMoreUrlFieldId = _stmt.getText(_columnIndexOfViewMoreUrlFieldId)
        }
        val _tmpViewMoreUrlFieldType: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldType)) {
          _tmpViewMoreUrlFieldType = null
        } else {
          _tmpViewMoreUrlFieldType = _stmt.getText(_columnIndexOfViewMoreUrlFieldType)
        }
        val _tmpImageUrl: String?
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
        }
        val _tmpViewMode: String
        _tmpViewMode = _stmt.getText(_columnIndexOfViewMode)
        val _tmpProgram: String?
        if (_stmt.isNull(_columnIndexOfProgram)) {
          _tmpProgram = null
        } else {
          _tmpProgram = _stmt.getText(_columnIndexOfProgram)
        }
        val _tmpProgramFile: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpProgramFile = null
        } else {
          _tmpProgramFile = _stmt.getText(_columnIndexOfProgramFile)
        }
        val _tmpLandingPageType: Int?
        if (_stmt.isNull(_columnIndexOfLandingPageType)) {
          _tmpLandingPageType = null
        } else {
          _tmpLandingPageType = (_stmt.getLong(_columnIndexOfLandingPageType)).toInt()
        }
        val _tmpSpotlight: String?
        if (_stmt.isNull(_columnIndexOfSpotlight)) {
          _tmpSpotlight = null
        } else {
          _tmpSpotlight = _stmt.getText(_columnIndexOfSpotlight)
        }
        val _tmpAdsDiscover: String?
        if (_stmt.isNull(_columnIndexOfAdsDiscover)) {
          _tmpAdsDiscover = null
        } else {
          _tmpAdsDiscover = _stmt.getText(_columnIndexOfAdsDiscover)
        }
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfAds)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfAds)
        }
        val _tmpAds: List<AdEntity> = BeritaTypeConverter.stringToAdsEntity(_tmp_1)
        val _tmpProgramId: String?
        if (_stmt.isNull(_columnIndexOfProgramId)) {
          _tmpProgramId = null
        } else {
          _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
        }
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfProgramme)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfProgramme)
        }
        val _tmpProgramme: ProgrammeEntity? = BeritaTypeConverter.stringToComponentProgramme(_tmp_2)
        val _tmpBackgroundColor: String?
        if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null
        } else {
          _tmpBackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor)
        }
        val _tmpBackgroundImage: String?
        if (_stmt.isNull(_columnIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null
        } else {
          _tmpBackgroundImage = _stmt.getText(_columnIndexOfBackgroundImage)
        }
        val _tmpClasses: String?
        if (_stmt.isNull(_columnIndexOfClasses)) {
          _tmpClasses = null
        } else {
          _tmpClasses = _stmt.getText(_columnIndexOfClasses)
        }
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfStorySeason)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfStorySeason)
        }
        val _tmpStorySeason: ComponentEntity.SeasonEntity? = BeritaTypeConverter.stringtoComponentSeason(_tmp_3)
        val _tmpUuid: String?
        if (_stmt.isNull(_columnIndexOfUuid)) {
          _tmpUuid = null
        } else {
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        }
        val _tmpEnglishCategory: String?
        if (_stmt.isNull(_columnIndexOfEnglishCategory)) {
          _tmpEnglishCategory = null
        } else {
          _tmpEnglishCategory = _stmt.getText(_columnIndexOfEnglishCategory)
        }
        val _tmpPlaceholder: String?
        if (_stmt.isNull(_columnIndexOfPlaceholder)) {
          _tmpPlaceholder = null
        } else {
          _tmpPlaceholder = _stmt.getText(_columnIndexOfPlaceholder)
        }
        val _tmpSubscriptionType: String?
        if (_stmt.isNull(_columnIndexOfSubscriptionType)) {
          _tmpSubscriptionType = null
        } else {
          _tmpSubscriptionType = _stmt.getText(_columnIndexOfSubscriptionType)
        }
        val _tmpSubDescription: String?
        if (_stmt.isNull(_columnIndexOfSubDescription)) {
          _tmpSubDescription = null
        } else {
          _tmpSubDescription = _stmt.getText(_columnIndexOfSubDescription)
        }
        val _tmpImage: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage)
        }
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpBody: String?
        if (_stmt.isNull(_columnIndexOfBody)) {
          _tmpBody = null
        } else {
          _tmpBody = _stmt.getText(_columnIndexOfBody)
        }
        val _tmpAttachment: String?
        if (_stmt.isNull(_columnIndexOfAttachment)) {
          _tmpAttachment = null
        } else {
          _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
        }
        val _tmpRadioStation: String?
        if (_stmt.isNull(_columnIndexOfRadioStation)) {
          _tmpRadioStation = null
        } else {
          _tmpRadioStation = _stmt.getText(_columnIndexOfRadioStation)
        }
        val _tmpFieldHideTimestamp: String?
        if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) {
          _tmpFieldHideTimestamp = null
        } else {
          _tmpFieldHideTimestamp = _stmt.getText(_columnIndexOfFieldHideTimestamp)
        }
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfLivestreams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfLivestreams)
        }
        val _tmpLivestreams: List<LiveStreamBannerEntity>? =
            BeritaTypeConverter.stringToLiveStreamBannerEntity(_tmp_4)
        // The component is built with named arguments in the same way as getComponentRow.
        _tmpComponent = ComponentEntity(
          id = _tmpId,
          originalId = _tmpOriginalId,
          label = _tmpLabel,
          labelDisplay = _tmpLabelDisplay,
          type = _tmpType,
          actualType = _tmpActualType,
          nids = _tmpNids,
          html = _tmpHtml,
          popUpHtml = _tmpPopupHtml,
          viewMoreTitle = _tmpViewMoreTitle,
          viewMoreUrl = _tmpViewMoreUrl,
          viewMoreUrlFieldId = _tmpViewMoreUrlFieldId,
          viewMoreUrlFieldType = _tmpViewMoreUrlFieldType,
          imageUrl = _tmpImageUrl,
          viewMode = _tmpViewMode,
          program = _tmpProgram,
          programFile = _tmpProgramFile,
          landingPageType = _tmpLandingPageType,
          spotlightJson = _tmpSpotlight,
          adsDiscoverJson = _tmpAdsDiscover,
          ads = _tmpAds,
          programId = _tmpProgramId,
          programme = _tmpProgramme,
          backgroundColor = _tmpBackgroundColor,
          backgroundImage = _tmpBackgroundImage,
          classes = _tmpClasses,
          storySeason = _tmpStorySeason,
          uuid = _tmpUuid,
          englishCategory = _tmpEnglishCategory,
          placeHolder = _tmpPlaceholder,
          subscriptionType = _tmpSubscriptionType,
          subDescription = _tmpSubDescription,
          image = _tmpImage,
          title = _tmpTitle,
          body = _tmpBody,
          attachment = _tmpAttachment,
          radioStation = _tmpRadioStation,
          fieldHideTimestamp = _tmpFieldHideTimestamp,
          liveStreamBanner = _tmpLivestreams,
        )
        val _radioSchedule: RadioScheduleEntity?
        val _tmpKey_1: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpKey_1 != null) {
          // get returns null both when the key was never added and when no schedule matched, so
          // both cases give a component without a schedule.
          _radioSchedule = _collectionRadioSchedule.get(_tmpKey_1)
        } else {
          _radioSchedule = null
        }
        // The radio schedule may be null even when the component has a program_file.
        _result = ComponentWithRadioScheduleEntity(
          componentEntity = _tmpComponent,
          radioScheduleEntity = _radioSchedule,
        )
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same logic as getComponentWithRadioScheduleRow. This copy backs the suspending
   * getComponentWithRadioScheduleSingleValue, while the other backs the Flow variant, so a change
   * to one usually belongs in both.
   */
  private fun getComponentWithRadioScheduleSingleValueRow(
    sql: String,
    value: String,
    _connection: SQLiteConnection,
  ): ComponentWithRadioScheduleEntity? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, value)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "original_id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfLabelDisplay: Int = getColumnIndexOrThrow(_stmt, "label_display")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfActualType: Int = getColumnIndexOrThrow(_stmt, "actual_type")
      val _columnIndexOfNids: Int = getColumnIndexOrThrow(_stmt, "nids")
      val _columnIndexOfHtml: Int = getColumnIndexOrThrow(_stmt, "html")
      val _columnIndexOfPopupHtml: Int = getColumnIndexOrThrow(_stmt, "popup_html")
      val _columnIndexOfViewMoreTitle: Int = getColumnIndexOrThrow(_stmt, "view_more_title")
      val _columnIndexOfViewMoreUrl: Int = getColumnIndexOrThrow(_stmt, "view_more_url")
      val _columnIndexOfViewMoreUrlFieldId: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_id")
      val _columnIndexOfViewMoreUrlFieldType: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_type")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfViewMode: Int = getColumnIndexOrThrow(_stmt, "view_mode")
      val _columnIndexOfProgram: Int = getColumnIndexOrThrow(_stmt, "program")
      val _columnIndexOfProgramFile: Int = getColumnIndexOrThrow(_stmt, "program_file")
      val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt,
          "landing_page_type")
      val _columnIndexOfSpotlight: Int = getColumnIndexOrThrow(_stmt, "spotlight")
      val _columnIndexOfAdsDiscover: Int = getColumnIndexOrThrow(_stmt, "ads_discover")
      val _columnIndexOfAds: Int = getColumnIndexOrThrow(_stmt, "ads")
      val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
      val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
      val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt,
          "background_color")
      val _columnIndexOfBackgroundImage: Int = getColumnIndexOrThrow(_stmt,
          "background_image")
      val _columnIndexOfClasses: Int = getColumnIndexOrThrow(_stmt, "classes")
      val _columnIndexOfStorySeason: Int = getColumnIndexOrThrow(_stmt, "story_season")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt,
          "english_category")
      val _columnIndexOfPlaceholder: Int = getColumnIndexOrThrow(_stmt, "placeholder")
      val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt,
          "subscription_type")
      val _columnIndexOfSubDescription: Int = getColumnIndexOrThrow(_stmt, "sub_description")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
      val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
      val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
      val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt,
          "field_hide_timestamp")
      val _columnIndexOfLivestreams: Int = getColumnIndexOrThrow(_stmt, "livestreams")
      // Collects program_file keys with null values, which the radio loader then fills.
      val _collectionRadioSchedule: ArrayMap<String, RadioScheduleEntity?> =
          ArrayMap<String, RadioScheduleEntity?>()
      // First pass: collect program_file keys so the related radio schedules load in one batch
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpKey != null) {
          _collectionRadioSchedule.put(_tmpKey, null)
        }
      }
      // Rewinds after the key pass; the bindings stay, so the build step sees the same first row.
      _stmt.reset()
      // Loads every collected schedule before the component is built.
      __fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection,
          _collectionRadioSchedule)
      val _result: ComponentWithRadioScheduleEntity?
      if (_stmt.step()) {
        val _tmpComponent: ComponentEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpOriginalId: String
        _tmpOriginalId = _stmt.getText(_columnIndexOfOriginalId)
        val _tmpLabel: String?
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        }
        val _tmpLabelDisplay: Boolean
        _tmpLabelDisplay = (_stmt.getLong(_columnIndexOfLabelDisplay)).toInt() != 0
        val _tmpType: Int
        _tmpType = (_stmt.getLong(_columnIndexOfType)).toInt()
        val _tmpActualType: String
        _tmpActualType = _stmt.getText(_columnIndexOfActualType)
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfNids)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfNids)
        }
        val _tmpNids: List<String>? = BeritaTypeConverter.stringToStringList(_tmp)
        if (_tmpNids == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        } else {
          _tmpNids
        }
        val _tmpHtml: String?
        if (_stmt.isNull(_columnIndexOfHtml)) {
          _tmpHtml = null
        } else {
          _tmpHtml = _stmt.getText(_columnIndexOfHtml)
        }
        val _tmpPopupHtml: String?
        if (_stmt.isNull(_columnIndexOfPopupHtml)) {
          _tmpPopupHtml = null
        } else {
          _tmpPopupHtml = _stmt.getText(_columnIndexOfPopupHtml)
        }
        val _tmpViewMoreTitle: String?
        if (_stmt.isNull(_columnIndexOfViewMoreTitle)) {
          _tmpViewMoreTitle = null
        } else {
          _tmpViewMoreTitle = _stmt.getText(_columnIndexOfViewMoreTitle)
        }
        val _tmpViewMoreUrl: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrl)) {
          _tmpViewMoreUrl = null
        } else {
          _tmpViewMoreUrl = _stmt.getText(_columnIndexOfViewMoreUrl)
        }
        val _tmpViewMoreUrlFieldId: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldId)) {
          _tmpViewMoreUrlFieldId = null
        } else {
          _tmpViewMoreUrlFieldId = _stmt.getText(_columnIndexOfViewMoreUrlFieldId)
        }
        val _tmpViewMoreUrlFieldType: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldType)) {
          _tmpViewMoreUrlFieldType = null
        } else {
          _tmpViewMoreUrlFieldType = _stmt.getText(_columnIndexOfViewMoreUrlFieldType)
        }
        val _tmpImageUrl: String?
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
        }
        val _tmpViewMode: String
        _tmpViewMode = _stmt.getText(_columnIndexOfViewMode)
        val _tmpProgram: String?
        if (_stmt.isNull(_columnIndexOfProgram)) {
          _tmpProgram = null
        } else {
          _tmpProgram = _stmt.getText(_columnIndexOfProgram)
        }
        val _tmpProgramFile: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpProgramFile = null
        } else {
          _tmpProgramFile = _stmt.getText(_columnIndexOfProgramFile)
        }
        val _tmpLandingPageType: Int?
        if (_stmt.isNull(_columnIndexOfLandingPageType)) {
          _tmpLandingPageType = null
        } else {
          _tmpLandingPageType = (_stmt.getLong(_columnIndexOfLandingPageType)).toInt()
        }
        val _tmpSpotlight: String?
        if (_stmt.isNull(_columnIndexOfSpotlight)) {
          _tmpSpotlight = null
        } else {
          _tmpSpotlight = _stmt.getText(_columnIndexOfSpotlight)
        }
        val _tmpAdsDiscover: String?
        if (_stmt.isNull(_columnIndexOfAdsDiscover)) {
          _tmpAdsDiscover = null
        } else {
          _tmpAdsDiscover = _stmt.getText(_columnIndexOfAdsDiscover)
        }
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfAds)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfAds)
        }
        val _tmpAds: List<AdEntity> = BeritaTypeConverter.stringToAdsEntity(_tmp_1)
        val _tmpProgramId: String?
        if (_stmt.isNull(_columnIndexOfProgramId)) {
          _tmpProgramId = null
        } else {
          _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
        }
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfProgramme)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfProgramme)
        }
        val _tmpProgramme: ProgrammeEntity? = BeritaTypeConverter.stringToComponentProgramme(_tmp_2)
        val _tmpBackgroundColor: String?
        if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null
        } else {
          _tmpBackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor)
        }
        val _tmpBackgroundImage: String?
        if (_stmt.isNull(_columnIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null
        } else {
          _tmpBackgroundImage = _stmt.getText(_columnIndexOfBackgroundImage)
        }
        val _tmpClasses: String?
        if (_stmt.isNull(_columnIndexOfClasses)) {
          _tmpClasses = null
        } else {
          _tmpClasses = _stmt.getText(_columnIndexOfClasses)
        }
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfStorySeason)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfStorySeason)
        }
        val _tmpStorySeason: ComponentEntity.SeasonEntity? = BeritaTypeConverter.stringtoComponentSeason(_tmp_3)
        val _tmpUuid: String?
        if (_stmt.isNull(_columnIndexOfUuid)) {
          _tmpUuid = null
        } else {
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        }
        val _tmpEnglishCategory: String?
        if (_stmt.isNull(_columnIndexOfEnglishCategory)) {
          _tmpEnglishCategory = null
        } else {
          _tmpEnglishCategory = _stmt.getText(_columnIndexOfEnglishCategory)
        }
        val _tmpPlaceholder: String?
        if (_stmt.isNull(_columnIndexOfPlaceholder)) {
          _tmpPlaceholder = null
        } else {
          _tmpPlaceholder = _stmt.getText(_columnIndexOfPlaceholder)
        }
        val _tmpSubscriptionType: String?
        if (_stmt.isNull(_columnIndexOfSubscriptionType)) {
          _tmpSubscriptionType = null
        } else {
          _tmpSubscriptionType = _stmt.getText(_columnIndexOfSubscriptionType)
        }
        val _tmpSubDescription: String?
        if (_stmt.isNull(_columnIndexOfSubDescription)) {
          _tmpSubDescription = null
        } else {
          _tmpSubDescription = _stmt.getText(_columnIndexOfSubDescription)
        }
        val _tmpImage: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage)
        }
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpBody: String?
        if (_stmt.isNull(_columnIndexOfBody)) {
          _tmpBody = null
        } else {
          _tmpBody = _stmt.getText(_columnIndexOfBody)
        }
        val _tmpAttachment: String?
        if (_stmt.isNull(_columnIndexOfAttachment)) {
          _tmpAttachment = null
        } else {
          _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
        }
        val _tmpRadioStation: String?
        if (_stmt.isNull(_columnIndexOfRadioStation)) {
          _tmpRadioStation = null
        } else {
          _tmpRadioStation = _stmt.getText(_columnIndexOfRadioStation)
        }
        val _tmpFieldHideTimestamp: String?
        if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) {
          _tmpFieldHideTimestamp = null
        } else {
          _tmpFieldHideTimestamp = _stmt.getText(_columnIndexOfFieldHideTimestamp)
        }
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfLivestreams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfLivestreams)
        }
        val _tmpLivestreams: List<LiveStreamBannerEntity>? =
            BeritaTypeConverter.stringToLiveStreamBannerEntity(_tmp_4)
        _tmpComponent = ComponentEntity(
          id = _tmpId,
          originalId = _tmpOriginalId,
          label = _tmpLabel,
          labelDisplay = _tmpLabelDisplay,
          type = _tmpType,
          actualType = _tmpActualType,
          nids = _tmpNids,
          html = _tmpHtml,
          popUpHtml = _tmpPopupHtml,
          viewMoreTitle = _tmpViewMoreTitle,
          viewMoreUrl = _tmpViewMoreUrl,
          viewMoreUrlFieldId = _tmpViewMoreUrlFieldId,
          viewMoreUrlFieldType = _tmpViewMoreUrlFieldType,
          imageUrl = _tmpImageUrl,
          viewMode = _tmpViewMode,
          program = _tmpProgram,
          programFile = _tmpProgramFile,
          landingPageType = _tmpLandingPageType,
          spotlightJson = _tmpSpotlight,
          adsDiscoverJson = _tmpAdsDiscover,
          ads = _tmpAds,
          programId = _tmpProgramId,
          programme = _tmpProgramme,
          backgroundColor = _tmpBackgroundColor,
          backgroundImage = _tmpBackgroundImage,
          classes = _tmpClasses,
          storySeason = _tmpStorySeason,
          uuid = _tmpUuid,
          englishCategory = _tmpEnglishCategory,
          placeHolder = _tmpPlaceholder,
          subscriptionType = _tmpSubscriptionType,
          subDescription = _tmpSubDescription,
          image = _tmpImage,
          title = _tmpTitle,
          body = _tmpBody,
          attachment = _tmpAttachment,
          radioStation = _tmpRadioStation,
          fieldHideTimestamp = _tmpFieldHideTimestamp,
          liveStreamBanner = _tmpLivestreams,
        )
        val _radioSchedule: RadioScheduleEntity?
        val _tmpKey_1: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpKey_1 != null) {
          // A program_file without a schedule row yields null here.
          _radioSchedule = _collectionRadioSchedule.get(_tmpKey_1)
        } else {
          _radioSchedule = null
        }
        _result = ComponentWithRadioScheduleEntity(
          componentEntity = _tmpComponent,
          radioScheduleEntity = _radioSchedule,
        )
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }


  // Reads the components of one landing page and loads all their related rows.
  private fun readLandingComponents(_sql: String, landingId: String, _connection: SQLiteConnection): List<ComponentWithDetailsEntity> {
    // Builds every component row of the joined query together with all nine relation sets. Live
    // streams and recurring events are keyed by component original_id; stories, related articles,
    // programs, both junction lists and seasons by component id; the radio schedule by
    // program_file. Each relation is fetched once for all rows, so a page costs one query per
    // relation no matter how many components it holds, plus extra chunks beyond 999 keys.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // landingId is the only parameter of the landing query.
      _stmt.bindText(1, landingId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "original_id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfShowLabel: Int = getColumnIndexOrThrow(_stmt, "label_display")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfActualType: Int = getColumnIndexOrThrow(_stmt, "actual_type")
      val _columnIndexOfNids: Int = getColumnIndexOrThrow(_stmt, "nids")
      val _columnIndexOfHtml: Int = getColumnIndexOrThrow(_stmt, "html")
      val _columnIndexOfPopupHtml: Int = getColumnIndexOrThrow(_stmt, "popup_html")
      val _columnIndexOfViewMoreTitle: Int = getColumnIndexOrThrow(_stmt, "view_more_title")
      val _columnIndexOfViewMoreUrl: Int = getColumnIndexOrThrow(_stmt, "view_more_url")
      val _columnIndexOfViewMoreUrlFieldId: Int = getColumnIndexOrThrow(_stmt, "view_more_url_field_id")
      val _columnIndexOfViewMoreUrlFieldType: Int = getColumnIndexOrThrow(_stmt, "view_more_url_field_type")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfViewMode: Int = getColumnIndexOrThrow(_stmt, "view_mode")
      val _columnIndexOfProgram: Int = getColumnIndexOrThrow(_stmt, "program")
      val _columnIndexOfProgramFile: Int = getColumnIndexOrThrow(_stmt, "program_file")
      val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt, "landing_page_type")
      val _columnIndexOfSpotlight: Int = getColumnIndexOrThrow(_stmt, "spotlight")
      val _columnIndexOfAdsDiscover: Int = getColumnIndexOrThrow(_stmt, "ads_discover")
      val _columnIndexOfAds: Int = getColumnIndexOrThrow(_stmt, "ads")
      val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
      val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
      val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt, "background_color")
      val _columnIndexOfBackgroundImage: Int = getColumnIndexOrThrow(_stmt, "background_image")
      val _columnIndexOfClasses: Int = getColumnIndexOrThrow(_stmt, "classes")
      val _columnIndexOfStorySeason: Int = getColumnIndexOrThrow(_stmt, "story_season")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt, "english_category")
      val _columnIndexOfPlaceholder: Int = getColumnIndexOrThrow(_stmt, "placeholder")
      val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt, "subscription_type")
      val _columnIndexOfSubDescription: Int = getColumnIndexOrThrow(_stmt, "sub_description")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
      val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
      val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
      val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt, "field_hide_timestamp")
      val _columnIndexOfLivestreams: Int = getColumnIndexOrThrow(_stmt, "livestreams")
      // These four columns come from landing_component through the join and end up on
      // ComponentWithDetailsEntity, not on ComponentEntity.
      val _columnIndexOfFieldCount: Int = getColumnIndexOrThrow(_stmt, "field_count")
      val _columnIndexOfFieldOffset: Int = getColumnIndexOrThrow(_stmt, "field_offset")
      val _columnIndexOfExcludeDedupe: Int = getColumnIndexOrThrow(_stmt, "exclude_dedupe")
      val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      // One map per relation. The list values are the very objects handed to the results, so the
      // loaders fill the results directly.
      val _collectionLiveStream: ArrayMap<String, MutableList<LiveStreamEntity>> = ArrayMap<String, MutableList<LiveStreamEntity>>()
      val _collectionRecurringEvent: ArrayMap<String, MutableList<LiveStreamRecurringEventEntity>> = ArrayMap<String, MutableList<LiveStreamRecurringEventEntity>>()
      val _collectionStory: ArrayMap<String, MutableList<StoryWithLiveEventEntity>> = ArrayMap<String, MutableList<StoryWithLiveEventEntity>>()
      val _collectionRelatedArticle: ArrayMap<String, MutableList<RelatedArticleEntity>> = ArrayMap<String, MutableList<RelatedArticleEntity>>()
      val _collectionProgram: ArrayMap<String, MutableList<ProgramEntity>> = ArrayMap<String, MutableList<ProgramEntity>>()
      val _collectionComponentProgram: ArrayMap<String, MutableList<ComponentProgramJunction>> = ArrayMap<String, MutableList<ComponentProgramJunction>>()
      val _collectionComponentRelatedArticle: ArrayMap<String, MutableList<ComponentRelatedArticleJunction>> = ArrayMap<String, MutableList<ComponentRelatedArticleJunction>>()
      val _collectionRadioSchedule: ArrayMap<String, RadioScheduleEntity?> = ArrayMap<String, RadioScheduleEntity?>()
      val _collectionSeason: ArrayMap<String, MutableList<SeasonEntity>> = ArrayMap<String, MutableList<SeasonEntity>>()
      // First pass: collect the keys of every relation
      while (_stmt.step()) {
        // The live stream and recurring event keys both come from original_id, so those two maps
        // hold the same keys.
        val _tmpLiveStreamKey: String = _stmt.getText(_columnIndexOfOriginalId)
        if (!_collectionLiveStream.containsKey(_tmpLiveStreamKey)) {
          _collectionLiveStream.put(_tmpLiveStreamKey, ArrayList<LiveStreamEntity>())
        }
        val _tmpRecurringEventKey: String = _stmt.getText(_columnIndexOfOriginalId)
        if (!_collectionRecurringEvent.containsKey(_tmpRecurringEventKey)) {
          _collectionRecurringEvent.put(_tmpRecurringEventKey, ArrayList<LiveStreamRecurringEventEntity>())
        }
        // The remaining list relations are keyed by the component id; each component gets one
        // empty list per relation, shared by every row with that id.
        val _tmpStoryKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionStory.containsKey(_tmpStoryKey)) {
          _collectionStory.put(_tmpStoryKey, ArrayList<StoryWithLiveEventEntity>())
        }
        val _tmpRelatedArticleKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionRelatedArticle.containsKey(_tmpRelatedArticleKey)) {
          _collectionRelatedArticle.put(_tmpRelatedArticleKey, ArrayList<RelatedArticleEntity>())
        }
        val _tmpProgramKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionProgram.containsKey(_tmpProgramKey)) {
          _collectionProgram.put(_tmpProgramKey, ArrayList<ProgramEntity>())
        }
        val _tmpComponentProgramKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionComponentProgram.containsKey(_tmpComponentProgramKey)) {
          _collectionComponentProgram.put(_tmpComponentProgramKey, ArrayList<ComponentProgramJunction>())
        }
        val _tmpComponentRelatedArticleKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionComponentRelatedArticle.containsKey(_tmpComponentRelatedArticleKey)) {
          _collectionComponentRelatedArticle.put(_tmpComponentRelatedArticleKey, ArrayList<ComponentRelatedArticleJunction>())
        }
        val _tmpRadioScheduleKey: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpRadioScheduleKey = null
        } else {
          _tmpRadioScheduleKey = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpRadioScheduleKey != null) {
          // program_file may be NULL; only non-null values become radio schedule keys, each
          // starting with a null value.
          _collectionRadioSchedule.put(_tmpRadioScheduleKey, null)
        }
        val _tmpSeasonKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionSeason.containsKey(_tmpSeasonKey)) {
          _collectionSeason.put(_tmpSeasonKey, ArrayList<SeasonEntity>())
        }
      }
      // Rewinds for the second pass with landingId still bound. The relation loaders below run on
      // the same connection while this statement waits.
      _stmt.reset()
      __fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(_connection, _collectionLiveStream)
      __fetchRelationshiprecurringEventAscomObverenContentDbEntityLiveStreamRecurringEventEntity(_connection, _collectionRecurringEvent)
      // The story loader runs its own nested live event query, so this one call can issue two
      // batched queries.
      __fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(_connection, _collectionStory)
      __fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(_connection, _collectionRelatedArticle)
      __fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(_connection, _collectionProgram)
      __fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(_connection, _collectionComponentProgram)
      __fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(_connection, _collectionComponentRelatedArticle)
      __fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection, _collectionRadioSchedule)
      __fetchRelationshipseasonAscomObverenContentDbEntitySeasonEntity(_connection, _collectionSeason)
      // Second pass: build the rows with their loaded relations
      val _result: MutableList<ComponentWithDetailsEntity> = mutableListOf()
      while (_stmt.step()) {
        val _tmpFieldCount: Int?
        if (_stmt.isNull(_columnIndexOfFieldCount)) {
          _tmpFieldCount = null
        } else {
          _tmpFieldCount = _stmt.getLong(_columnIndexOfFieldCount).toInt()
        }
        val _tmpFieldOffset: Int?
        if (_stmt.isNull(_columnIndexOfFieldOffset)) {
          _tmpFieldOffset = null
        } else {
          _tmpFieldOffset = _stmt.getLong(_columnIndexOfFieldOffset).toInt()
        }
        // exclude_dedupe is required; SQLite reads NULL as 0, so it becomes false.
        val _tmpExcludeDedupe: Boolean = _stmt.getLong(_columnIndexOfExcludeDedupe).toInt() != 0
        val _tmpBackground: String? = if (_stmt.isNull(_columnIndexOfBackground)) null else _stmt.getText(_columnIndexOfBackground)
        val _tmpId: String = _stmt.getText(_columnIndexOfId)
        val _tmpOriginalId: String = _stmt.getText(_columnIndexOfOriginalId)
        val _tmpLabel: String?
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        }
        val _tmpShowLabel: Boolean = _stmt.getLong(_columnIndexOfShowLabel).toInt() != 0
        val _tmpType: Int = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpActualType: String = _stmt.getText(_columnIndexOfActualType)
        val _tmpNids: List<String>? = BeritaTypeConverter.stringToStringList(if (_stmt.isNull(_columnIndexOfNids)) null else _stmt.getText(_columnIndexOfNids))
        if (_tmpNids == null) {
          // The same non-null rule for nids as in the single-row readers, thrown here directly as
          // IllegalStateException.
          throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        }
        val _tmpHtml: String? = if (_stmt.isNull(_columnIndexOfHtml)) null else _stmt.getText(_columnIndexOfHtml)
        val _tmpPopupHtml: String? = if (_stmt.isNull(_columnIndexOfPopupHtml)) null else _stmt.getText(_columnIndexOfPopupHtml)
        val _tmpViewMoreTitle: String? = if (_stmt.isNull(_columnIndexOfViewMoreTitle)) null else _stmt.getText(_columnIndexOfViewMoreTitle)
        val _tmpViewMoreUrl: String? = if (_stmt.isNull(_columnIndexOfViewMoreUrl)) null else _stmt.getText(_columnIndexOfViewMoreUrl)
        val _tmpViewMoreUrlFieldId: String? = if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldId)) null else _stmt.getText(_columnIndexOfViewMoreUrlFieldId)
        val _tmpViewMoreUrlFieldType: String? = if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldType)) null else _stmt.getText(_columnIndexOfViewMoreUrlFieldType)
        val _tmpImageUrl: String? = if (_stmt.isNull(_columnIndexOfImageUrl)) null else _stmt.getText(_columnIndexOfImageUrl)
        val _tmpViewMode: String = _stmt.getText(_columnIndexOfViewMode)
        val _tmpProgram: String? = if (_stmt.isNull(_columnIndexOfProgram)) null else _stmt.getText(_columnIndexOfProgram)
        val _tmpProgramFile: String? = if (_stmt.isNull(_columnIndexOfProgramFile)) null else _stmt.getText(_columnIndexOfProgramFile)
        val _tmpLandingPageType: Int?
        if (_stmt.isNull(_columnIndexOfLandingPageType)) {
          _tmpLandingPageType = null
        } else {
          _tmpLandingPageType = _stmt.getLong(_columnIndexOfLandingPageType).toInt()
        }
        val _tmpSpotlight: String? = if (_stmt.isNull(_columnIndexOfSpotlight)) null else _stmt.getText(_columnIndexOfSpotlight)
        val _tmpAdsDiscover: String? = if (_stmt.isNull(_columnIndexOfAdsDiscover)) null else _stmt.getText(_columnIndexOfAdsDiscover)
        // ads is kept as a nullable list here, while the single-row readers type it as non-null.
        val _tmpAds: List<ComponentEntity.AdEntity>? = BeritaTypeConverter.stringToAdsEntity(if (_stmt.isNull(_columnIndexOfAds)) null else _stmt.getText(_columnIndexOfAds))
        val _tmpProgramId: String? = if (_stmt.isNull(_columnIndexOfProgramId)) null else _stmt.getText(_columnIndexOfProgramId)
        val _tmpProgramme: ComponentEntity.ProgrammeEntity? = BeritaTypeConverter.stringToComponentProgramme(if (_stmt.isNull(_columnIndexOfProgramme)) null else _stmt.getText(_columnIndexOfProgramme))
        val _tmpBackgroundColor: String? = if (_stmt.isNull(_columnIndexOfBackgroundColor)) null else _stmt.getText(_columnIndexOfBackgroundColor)
        val _tmpBackgroundImage: String? = if (_stmt.isNull(_columnIndexOfBackgroundImage)) null else _stmt.getText(_columnIndexOfBackgroundImage)
        val _tmpClasses: String? = if (_stmt.isNull(_columnIndexOfClasses)) null else _stmt.getText(_columnIndexOfClasses)
        val _tmpStorySeason: ComponentEntity.SeasonEntity? = BeritaTypeConverter.stringtoComponentSeason(if (_stmt.isNull(_columnIndexOfStorySeason)) null else _stmt.getText(_columnIndexOfStorySeason))
        val _tmpUuid: String? = if (_stmt.isNull(_columnIndexOfUuid)) null else _stmt.getText(_columnIndexOfUuid)
        val _tmpEnglishCategory: String? = if (_stmt.isNull(_columnIndexOfEnglishCategory)) null else _stmt.getText(_columnIndexOfEnglishCategory)
        val _tmpPlaceholder: String? = if (_stmt.isNull(_columnIndexOfPlaceholder)) null else _stmt.getText(_columnIndexOfPlaceholder)
        val _tmpSubscriptionType: String? = if (_stmt.isNull(_columnIndexOfSubscriptionType)) null else _stmt.getText(_columnIndexOfSubscriptionType)
        val _tmpSubDescription: String? = if (_stmt.isNull(_columnIndexOfSubDescription)) null else _stmt.getText(_columnIndexOfSubDescription)
        val _tmpImage: String? = if (_stmt.isNull(_columnIndexOfImage)) null else _stmt.getText(_columnIndexOfImage)
        val _tmpTitle: String? = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
        val _tmpBody: String? = if (_stmt.isNull(_columnIndexOfBody)) null else _stmt.getText(_columnIndexOfBody)
        val _tmpAttachment: String? = if (_stmt.isNull(_columnIndexOfAttachment)) null else _stmt.getText(_columnIndexOfAttachment)
        val _tmpRadioStation: String? = if (_stmt.isNull(_columnIndexOfRadioStation)) null else _stmt.getText(_columnIndexOfRadioStation)
        val _tmpFieldHideTimestamp: String? = if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) null else _stmt.getText(_columnIndexOfFieldHideTimestamp)
        val _tmpLivestreams: List<ComponentEntity.LiveStreamBannerEntity>? = BeritaTypeConverter.stringToLiveStreamBannerEntity(if (_stmt.isNull(_columnIndexOfLivestreams)) null else _stmt.getText(_columnIndexOfLivestreams))
        // Positional arguments in ComponentEntity's parameter order, the same order the named call
        // in getComponentRow spells out.
        val _tmpComponent: ComponentEntity = ComponentEntity(_tmpId, _tmpOriginalId, _tmpLabel, _tmpShowLabel, _tmpType, _tmpActualType, _tmpNids, _tmpHtml, _tmpPopupHtml, _tmpViewMoreTitle, _tmpViewMoreUrl, _tmpViewMoreUrlFieldId, _tmpViewMoreUrlFieldType, _tmpImageUrl, _tmpViewMode, _tmpProgram, _tmpProgramFile, _tmpLandingPageType, _tmpSpotlight, _tmpAdsDiscover, _tmpAds, _tmpProgramId, _tmpProgramme, _tmpBackgroundColor, _tmpBackgroundImage, _tmpClasses, _tmpStorySeason, _tmpUuid, _tmpEnglishCategory, _tmpPlaceholder, _tmpSubscriptionType, _tmpSubDescription, _tmpImage, _tmpTitle, _tmpBody, _tmpAttachment, _tmpRadioStation, _tmpFieldHideTimestamp, _tmpLivestreams)
        // getValue cannot miss, because every id and original_id seen in this pass was added
        // during the first pass over the same rows. If a component appears in two rows, both
        // results share the same list objects.
        val _tmpLiveStreamCollection: MutableList<LiveStreamEntity> = _collectionLiveStream.getValue(_stmt.getText(_columnIndexOfOriginalId))
        val _tmpRecurringEventCollection: MutableList<LiveStreamRecurringEventEntity> = _collectionRecurringEvent.getValue(_stmt.getText(_columnIndexOfOriginalId))
        val _tmpStoryCollection: MutableList<StoryWithLiveEventEntity> = _collectionStory.getValue(_stmt.getText(_columnIndexOfId))
        val _tmpRelatedArticleCollection: MutableList<RelatedArticleEntity> = _collectionRelatedArticle.getValue(_stmt.getText(_columnIndexOfId))
        val _tmpProgramCollection: MutableList<ProgramEntity> = _collectionProgram.getValue(_stmt.getText(_columnIndexOfId))
        val _tmpComponentProgramCollection: MutableList<ComponentProgramJunction> = _collectionComponentProgram.getValue(_stmt.getText(_columnIndexOfId))
        val _tmpComponentRelatedArticleCollection: MutableList<ComponentRelatedArticleJunction> = _collectionComponentRelatedArticle.getValue(_stmt.getText(_columnIndexOfId))
        val _tmpRadioScheduleKey: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpRadioScheduleKey = null
        } else {
          _tmpRadioScheduleKey = _stmt.getText(_columnIndexOfProgramFile)
        }
        val _tmpRadioSchedule: RadioScheduleEntity?
        if (_tmpRadioScheduleKey != null) {
          // A program_file with no schedule row gives null here, the same as a NULL program_file.
          _tmpRadioSchedule = _collectionRadioSchedule.get(_tmpRadioScheduleKey)
        } else {
          _tmpRadioSchedule = null
        }
        val _tmpSeasonCollection: MutableList<SeasonEntity> = _collectionSeason.getValue(_stmt.getText(_columnIndexOfId))
        // The constructor order is: component, the seven lists, radio schedule, seasons, then
        // field_count, field_offset, exclude_dedupe and background.
        _result.add(ComponentWithDetailsEntity(_tmpComponent, _tmpLiveStreamCollection, _tmpRecurringEventCollection, _tmpStoryCollection, _tmpRelatedArticleCollection, _tmpProgramCollection, _tmpComponentProgramCollection, _tmpComponentRelatedArticleCollection, _tmpRadioSchedule, _tmpSeasonCollection, _tmpFieldCount, _tmpFieldOffset, _tmpExcludeDedupe, _tmpBackground))
      }
      // The rows keep the query's ORDER BY _order.
      return _result
    } finally {
      _stmt.close()
    }
  }

  // Reads the junction row linking one landing page to one component, or null if there is none.
  private fun readLandingComponentJunction(_sql: String, landingId: String, componentId: String, _connection: SQLiteConnection): LandingComponentJunction? {
    // Looks up the landing_component row for one landing and one component. It returns null if
    // there is none, and only the first row if several match.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The landing id binds to the first placeholder and the component id to the second, matching
      // the WHERE clause order.
      _stmt.bindText(1, landingId)
      _stmt.bindText(2, componentId)
      val _columnIndexOfLandingId: Int = getColumnIndexOrThrow(_stmt, "landing_id")
      val _columnIndexOfComponentId: Int = getColumnIndexOrThrow(_stmt, "component_id")
      val _columnIndexOfFieldCount: Int = getColumnIndexOrThrow(_stmt, "field_count")
      val _columnIndexOfFieldOffset: Int = getColumnIndexOrThrow(_stmt, "field_offset")
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "_order")
      val _columnIndexOfExcludeDedupe: Int = getColumnIndexOrThrow(_stmt, "exclude_dedupe")
      val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      val _result: LandingComponentJunction?
      if (_stmt.step()) {
        val _tmpLandingId: String = _stmt.getText(_columnIndexOfLandingId)
        val _tmpComponentId: String = _stmt.getText(_columnIndexOfComponentId)
        // field_count and field_offset stay nullable; NULL does not become 0 here.
        val _tmpFieldCount: Int? = if (_stmt.isNull(_columnIndexOfFieldCount)) null else _stmt.getLong(_columnIndexOfFieldCount).toInt()
        val _tmpFieldOffset: Int? = if (_stmt.isNull(_columnIndexOfFieldOffset)) null else _stmt.getLong(_columnIndexOfFieldOffset).toInt()
        // _order is required; NULL reads as 0.
        val _tmpOrder: Int = _stmt.getLong(_columnIndexOfOrder).toInt()
        val _tmpExcludeDedupe: Boolean = _stmt.getLong(_columnIndexOfExcludeDedupe).toInt() != 0
        val _tmpBackground: String? = if (_stmt.isNull(_columnIndexOfBackground)) null else _stmt.getText(_columnIndexOfBackground)
        _result = LandingComponentJunction(_tmpLandingId, _tmpComponentId, _tmpFieldCount, _tmpFieldOffset, _tmpOrder, _tmpExcludeDedupe, _tmpBackground)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }




  // Runs the given query with one text argument and builds the components with all their related rows.
  private fun queryScheduleProgramComponent(
    _sql: String,
    programFile: String,
    _connection: SQLiteConnection,
  ): List<ComponentWithDetailsEntity> {
    // The same two-pass relation loading as readLandingComponents, used by
    // getScheduleProgramComponent. Its query has no ORDER BY, so component order is whatever
    // SQLite returns.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, programFile)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "original_id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfLabelDisplay: Int = getColumnIndexOrThrow(_stmt, "label_display")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfActualType: Int = getColumnIndexOrThrow(_stmt, "actual_type")
      val _columnIndexOfNids: Int = getColumnIndexOrThrow(_stmt, "nids")
      val _columnIndexOfHtml: Int = getColumnIndexOrThrow(_stmt, "html")
      val _columnIndexOfPopupHtml: Int = getColumnIndexOrThrow(_stmt, "popup_html")
      val _columnIndexOfViewMoreTitle: Int = getColumnIndexOrThrow(_stmt, "view_more_title")
      val _columnIndexOfViewMoreUrl: Int = getColumnIndexOrThrow(_stmt, "view_more_url")
      val _columnIndexOfViewMoreUrlFieldId: Int = getColumnIndexOrThrow(_stmt, "view_more_url_field_id")
      val _columnIndexOfViewMoreUrlFieldType: Int = getColumnIndexOrThrow(_stmt, "view_more_url_field_type")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfViewMode: Int = getColumnIndexOrThrow(_stmt, "view_mode")
      val _columnIndexOfProgram: Int = getColumnIndexOrThrow(_stmt, "program")
      val _columnIndexOfProgramFile: Int = getColumnIndexOrThrow(_stmt, "program_file")
      val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt, "landing_page_type")
      val _columnIndexOfSpotlight: Int = getColumnIndexOrThrow(_stmt, "spotlight")
      val _columnIndexOfAdsDiscover: Int = getColumnIndexOrThrow(_stmt, "ads_discover")
      val _columnIndexOfAds: Int = getColumnIndexOrThrow(_stmt, "ads")
      val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
      val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
      val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt, "background_color")
      val _columnIndexOfBackgroundImage: Int = getColumnIndexOrThrow(_stmt, "background_image")
      val _columnIndexOfClasses: Int = getColumnIndexOrThrow(_stmt, "classes")
      val _columnIndexOfStorySeason: Int = getColumnIndexOrThrow(_stmt, "story_season")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt, "english_category")
      val _columnIndexOfPlaceholder: Int = getColumnIndexOrThrow(_stmt, "placeholder")
      val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt, "subscription_type")
      val _columnIndexOfSubDescription: Int = getColumnIndexOrThrow(_stmt, "sub_description")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
      val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
      val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
      val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt, "field_hide_timestamp")
      val _columnIndexOfLivestreams: Int = getColumnIndexOrThrow(_stmt, "livestreams")
      val _columnIndexOfFieldCount: Int = getColumnIndexOrThrow(_stmt, "field_count")
      val _columnIndexOfFieldOffset: Int = getColumnIndexOrThrow(_stmt, "field_offset")
      val _columnIndexOfExcludeDedupe: Int = getColumnIndexOrThrow(_stmt, "exclude_dedupe")
      val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      val _collectionLiveStream: ArrayMap<kotlin.String, MutableList<LiveStreamEntity>> = ArrayMap<kotlin.String, MutableList<LiveStreamEntity>>()
      val _collectionRecurringEvent: ArrayMap<kotlin.String, MutableList<LiveStreamRecurringEventEntity>> = ArrayMap<kotlin.String, MutableList<LiveStreamRecurringEventEntity>>()
      val _collectionStory: ArrayMap<kotlin.String, MutableList<StoryWithLiveEventEntity>> = ArrayMap<kotlin.String, MutableList<StoryWithLiveEventEntity>>()
      val _collectionRelatedArticle: ArrayMap<kotlin.String, MutableList<RelatedArticleEntity>> = ArrayMap<kotlin.String, MutableList<RelatedArticleEntity>>()
      val _collectionProgram: ArrayMap<kotlin.String, MutableList<ProgramEntity>> = ArrayMap<kotlin.String, MutableList<ProgramEntity>>()
      val _collectionCompPro: ArrayMap<kotlin.String, MutableList<ComponentProgramJunction>> = ArrayMap<kotlin.String, MutableList<ComponentProgramJunction>>()
      val _collectionCompRel: ArrayMap<kotlin.String, MutableList<ComponentRelatedArticleJunction>> = ArrayMap<kotlin.String, MutableList<ComponentRelatedArticleJunction>>()
      val _collectionRadioSchedule: ArrayMap<kotlin.String, RadioScheduleEntity?> = ArrayMap<kotlin.String, RadioScheduleEntity?>()
      val _collectionSeason: ArrayMap<kotlin.String, MutableList<SeasonEntity>> = ArrayMap<kotlin.String, MutableList<SeasonEntity>>()
      while (_stmt.step()) {
        val _key: kotlin.String
        // original_id keys both live stream maps; the remaining lists use the component id.
        _key = _stmt.getText(_columnIndexOfOriginalId)
        if (!_collectionLiveStream.containsKey(_key)) {
          _collectionLiveStream.put(_key, ArrayList<LiveStreamEntity>())
        }
        val _key_1: kotlin.String
        _key_1 = _stmt.getText(_columnIndexOfOriginalId)
        if (!_collectionRecurringEvent.containsKey(_key_1)) {
          _collectionRecurringEvent.put(_key_1, ArrayList<LiveStreamRecurringEventEntity>())
        }
        val _key_2: kotlin.String
        _key_2 = _stmt.getText(_columnIndexOfId)
        if (!_collectionStory.containsKey(_key_2)) {
          _collectionStory.put(_key_2, ArrayList<StoryWithLiveEventEntity>())
        }
        val _key_3: kotlin.String
        _key_3 = _stmt.getText(_columnIndexOfId)
        if (!_collectionRelatedArticle.containsKey(_key_3)) {
          _collectionRelatedArticle.put(_key_3, ArrayList<RelatedArticleEntity>())
        }
        val _key_4: kotlin.String
        _key_4 = _stmt.getText(_columnIndexOfId)
        if (!_collectionProgram.containsKey(_key_4)) {
          _collectionProgram.put(_key_4, ArrayList<ProgramEntity>())
        }
        val _key_5: kotlin.String
        _key_5 = _stmt.getText(_columnIndexOfId)
        if (!_collectionCompPro.containsKey(_key_5)) {
          _collectionCompPro.put(_key_5, ArrayList<ComponentProgramJunction>())
        }
        val _key_6: kotlin.String
        _key_6 = _stmt.getText(_columnIndexOfId)
        if (!_collectionCompRel.containsKey(_key_6)) {
          _collectionCompRel.put(_key_6, ArrayList<ComponentRelatedArticleJunction>())
        }
        val _tmpKey: kotlin.String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpKey != null) {
          // Only non-null program_file values are collected, each mapped to null until the radio
          // loader fills it.
          _collectionRadioSchedule.put(_tmpKey, null)
        }
        val _key_7: kotlin.String
        _key_7 = _stmt.getText(_columnIndexOfId)
        if (!_collectionSeason.containsKey(_key_7)) {
          _collectionSeason.put(_key_7, ArrayList<SeasonEntity>())
        }
      }
      // Rewinds with programFile, which actually holds the landing id passed by
      // getScheduleProgramComponent, still bound for the second pass.
      _stmt.reset()
      // The nine relation loaders run in sequence on this connection, each issuing its own batched
      // IN query.
      __fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(_connection,
          _collectionLiveStream)
      __fetchRelationshiprecurringEventAscomObverenContentDbEntityLiveStreamRecurringEventEntity(_connection,
          _collectionRecurringEvent)
      __fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(_connection,
          _collectionStory)
      __fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(_connection,
          _collectionRelatedArticle)
      __fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(_connection,
          _collectionProgram)
      __fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(_connection,
          _collectionCompPro)
      __fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(_connection,
          _collectionCompRel)
      __fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection,
          _collectionRadioSchedule)
      __fetchRelationshipseasonAscomObverenContentDbEntitySeasonEntity(_connection,
          _collectionSeason)
      val _result: MutableList<ComponentWithDetailsEntity> = mutableListOf()
      // Builds one ComponentWithDetailsEntity per row, taking each list from the maps filled
      // above.
      while (_stmt.step()) {
        val _item: ComponentWithDetailsEntity
        val _tmpComponent: ComponentEntity
        val _tmpFieldCount: Int?
        if (_stmt.isNull(_columnIndexOfFieldCount)) {
          _tmpFieldCount = null
        } else {
          _tmpFieldCount = _stmt.getLong(_columnIndexOfFieldCount).toInt()
        }
        val _tmpFieldOffset: Int?
        if (_stmt.isNull(_columnIndexOfFieldOffset)) {
          _tmpFieldOffset = null
        } else {
          _tmpFieldOffset = _stmt.getLong(_columnIndexOfFieldOffset).toInt()
        }
        val _tmpExcludeDedupe: Boolean
        _tmpExcludeDedupe = _stmt.getLong(_columnIndexOfExcludeDedupe).toInt() != 0
        val _tmpBackground: String?
        if (_stmt.isNull(_columnIndexOfBackground)) {
          _tmpBackground = null
        } else {
          _tmpBackground = _stmt.getText(_columnIndexOfBackground)
        }
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpOriginalId: String
        _tmpOriginalId = _stmt.getText(_columnIndexOfOriginalId)
        val _tmpLabel: String?
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        }
        val _tmpLabelDisplay: Boolean
        _tmpLabelDisplay = _stmt.getLong(_columnIndexOfLabelDisplay).toInt() != 0
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpActualType: String
        _tmpActualType = _stmt.getText(_columnIndexOfActualType)
        val _tmpNids: List<String>
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfNids)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfNids)
        }
        // The nullable converter result is checked first and only then assigned to the non-null
        // _tmpNids.
        val _tmpNidsConverted: List<String>? = BeritaTypeConverter.stringToStringList(_tmp)
        if (_tmpNidsConverted == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        } else {
          _tmpNids = _tmpNidsConverted
        }
        val _tmpHtml: String?
        if (_stmt.isNull(_columnIndexOfHtml)) {
          _tmpHtml = null
        } else {
          _tmpHtml = _stmt.getText(_columnIndexOfHtml)
        }
        val _tmpPopupHtml: String?
        if (_stmt.isNull(_columnIndexOfPopupHtml)) {
          _tmpPopupHtml = null
        } else {
          _tmpPopupHtml = _stmt.getText(_columnIndexOfPopupHtml)
        }
        val _tmpViewMoreTitle: String?
        if (_stmt.isNull(_columnIndexOfViewMoreTitle)) {
          _tmpViewMoreTitle = null
        } else {
          _tmpViewMoreTitle = _stmt.getText(_columnIndexOfViewMoreTitle)
        }
        val _tmpViewMoreUrl: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrl)) {
          _tmpViewMoreUrl = null
        } else {
          _tmpViewMoreUrl = _stmt.getText(_columnIndexOfViewMoreUrl)
        }
        val _tmpViewMoreUrlFieldId: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldId)) {
          _tmpViewMoreUrlFieldId = null
        } else {
          _tmpViewMoreUrlFieldId = _stmt.getText(_columnIndexOfViewMoreUrlFieldId)
        }
        val _tmpViewMoreUrlFieldType: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldType)) {
          _tmpViewMoreUrlFieldType = null
        } else {
          _tmpViewMoreUrlFieldType = _stmt.getText(_columnIndexOfViewMoreUrlFieldType)
        }
        val _tmpImageUrl: String?
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
        }
        val _tmpViewMode: String
        _tmpViewMode = _stmt.getText(_columnIndexOfViewMode)
        val _tmpProgram: String?
        if (_stmt.isNull(_columnIndexOfProgram)) {
          _tmpProgram = null
        } else {
          _tmpProgram = _stmt.getText(_columnIndexOfProgram)
        }
        val _tmpProgramFile: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpProgramFile = null
        } else {
          _tmpProgramFile = _stmt.getText(_columnIndexOfProgramFile)
        }
        val _tmpLandingPageType: Int?
        if (_stmt.isNull(_columnIndexOfLandingPageType)) {
          _tmpLandingPageType = null
        } else {
          _tmpLandingPageType = _stmt.getLong(_columnIndexOfLandingPageType).toInt()
        }
        val _tmpSpotlight: String?
        if (_stmt.isNull(_columnIndexOfSpotlight)) {
          _tmpSpotlight = null
        } else {
          _tmpSpotlight = _stmt.getText(_columnIndexOfSpotlight)
        }
        val _tmpAdsDiscover: String?
        if (_stmt.isNull(_columnIndexOfAdsDiscover)) {
          _tmpAdsDiscover = null
        } else {
          _tmpAdsDiscover = _stmt.getText(_columnIndexOfAdsDiscover)
        }
        val _tmpAds: List<ComponentEntity.AdEntity>?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfAds)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfAds)
        }
        _tmpAds = BeritaTypeConverter.stringToAdsEntity(_tmp_1)
        val _tmpProgramId: String?
        if (_stmt.isNull(_columnIndexOfProgramId)) {
          _tmpProgramId = null
        } else {
          _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
        }
        val _tmpProgramme: ComponentEntity.ProgrammeEntity?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfProgramme)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfProgramme)
        }
        _tmpProgramme = BeritaTypeConverter.stringToComponentProgramme(_tmp_2)
        val _tmpBackgroundColor: String?
        if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null
        } else {
          _tmpBackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor)
        }
        val _tmpBackgroundImage: String?
        if (_stmt.isNull(_columnIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null
        } else {
          _tmpBackgroundImage = _stmt.getText(_columnIndexOfBackgroundImage)
        }
        val _tmpClasses: String?
        if (_stmt.isNull(_columnIndexOfClasses)) {
          _tmpClasses = null
        } else {
          _tmpClasses = _stmt.getText(_columnIndexOfClasses)
        }
        val _tmpStorySeason: ComponentEntity.SeasonEntity?
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfStorySeason)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfStorySeason)
        }
        _tmpStorySeason = BeritaTypeConverter.stringtoComponentSeason(_tmp_3)
        val _tmpUuid: String?
        if (_stmt.isNull(_columnIndexOfUuid)) {
          _tmpUuid = null
        } else {
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        }
        val _tmpEnglishCategory: String?
        if (_stmt.isNull(_columnIndexOfEnglishCategory)) {
          _tmpEnglishCategory = null
        } else {
          _tmpEnglishCategory = _stmt.getText(_columnIndexOfEnglishCategory)
        }
        val _tmpPlaceholder: String?
        if (_stmt.isNull(_columnIndexOfPlaceholder)) {
          _tmpPlaceholder = null
        } else {
          _tmpPlaceholder = _stmt.getText(_columnIndexOfPlaceholder)
        }
        val _tmpSubscriptionType: String?
        if (_stmt.isNull(_columnIndexOfSubscriptionType)) {
          _tmpSubscriptionType = null
        } else {
          _tmpSubscriptionType = _stmt.getText(_columnIndexOfSubscriptionType)
        }
        val _tmpSubDescription: String?
        if (_stmt.isNull(_columnIndexOfSubDescription)) {
          _tmpSubDescription = null
        } else {
          _tmpSubDescription = _stmt.getText(_columnIndexOfSubDescription)
        }
        val _tmpImage: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage)
        }
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpBody: String?
        if (_stmt.isNull(_columnIndexOfBody)) {
          _tmpBody = null
        } else {
          _tmpBody = _stmt.getText(_columnIndexOfBody)
        }
        val _tmpAttachment: String?
        if (_stmt.isNull(_columnIndexOfAttachment)) {
          _tmpAttachment = null
        } else {
          _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
        }
        val _tmpRadioStation: String?
        if (_stmt.isNull(_columnIndexOfRadioStation)) {
          _tmpRadioStation = null
        } else {
          _tmpRadioStation = _stmt.getText(_columnIndexOfRadioStation)
        }
        val _tmpFieldHideTimestamp: String?
        if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) {
          _tmpFieldHideTimestamp = null
        } else {
          _tmpFieldHideTimestamp = _stmt.getText(_columnIndexOfFieldHideTimestamp)
        }
        val _tmpLivestreams: List<ComponentEntity.LiveStreamBannerEntity>?
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfLivestreams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfLivestreams)
        }
        _tmpLivestreams = BeritaTypeConverter.stringToLiveStreamBannerEntity(_tmp_4)
        _tmpComponent =
            ComponentEntity(_tmpId,_tmpOriginalId,_tmpLabel,_tmpLabelDisplay,_tmpType,_tmpActualType,_tmpNids,_tmpHtml,_tmpPopupHtml,_tmpViewMoreTitle,_tmpViewMoreUrl,_tmpViewMoreUrlFieldId,_tmpViewMoreUrlFieldType,_tmpImageUrl,_tmpViewMode,_tmpProgram,_tmpProgramFile,_tmpLandingPageType,_tmpSpotlight,_tmpAdsDiscover,_tmpAds,_tmpProgramId,_tmpProgramme,_tmpBackgroundColor,_tmpBackgroundImage,_tmpClasses,_tmpStorySeason,_tmpUuid,_tmpEnglishCategory,_tmpPlaceholder,_tmpSubscriptionType,_tmpSubDescription,_tmpImage,_tmpTitle,_tmpBody,_tmpAttachment,_tmpRadioStation,_tmpFieldHideTimestamp,_tmpLivestreams)
        val _tmpLiveStreamCollection:
            MutableList<LiveStreamEntity>
        val _tmp_5: kotlin.String
        _tmp_5 = _stmt.getText(_columnIndexOfOriginalId)
        // Every getValue finds its key because the first pass added each id and original_id of
        // these same rows.
        _tmpLiveStreamCollection = _collectionLiveStream.getValue(_tmp_5)
        val _tmpRecurringEventCollection:
            MutableList<LiveStreamRecurringEventEntity>
        val _tmp_6: kotlin.String
        _tmp_6 = _stmt.getText(_columnIndexOfOriginalId)
        _tmpRecurringEventCollection = _collectionRecurringEvent.getValue(_tmp_6)
        val _tmpStoryCollection: MutableList<StoryWithLiveEventEntity>
        val _tmp_7: kotlin.String
        _tmp_7 = _stmt.getText(_columnIndexOfId)
        _tmpStoryCollection = _collectionStory.getValue(_tmp_7)
        val _tmpRelatedArticleCollection: MutableList<RelatedArticleEntity>
        val _tmp_8: kotlin.String
        _tmp_8 = _stmt.getText(_columnIndexOfId)
        _tmpRelatedArticleCollection = _collectionRelatedArticle.getValue(_tmp_8)
        val _tmpProgramCollection: MutableList<ProgramEntity>
        val _tmp_9: kotlin.String
        _tmp_9 = _stmt.getText(_columnIndexOfId)
        _tmpProgramCollection = _collectionProgram.getValue(_tmp_9)
        val _tmpComponentProgramCollection: MutableList<ComponentProgramJunction>
        val _tmp_10: kotlin.String
        _tmp_10 = _stmt.getText(_columnIndexOfId)
        _tmpComponentProgramCollection = _collectionCompPro.getValue(_tmp_10)
        val _tmpComponentRelatedArticleCollection: MutableList<ComponentRelatedArticleJunction>
        val _tmp_11: kotlin.String
        _tmp_11 = _stmt.getText(_columnIndexOfId)
        _tmpComponentRelatedArticleCollection = _collectionCompRel.getValue(_tmp_11)
        val _tmpRadioSchedule: RadioScheduleEntity?
        val _tmpKey_1: kotlin.String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpKey_1 != null) {
          // get returns null when no schedule was found for this program_file.
          _tmpRadioSchedule = _collectionRadioSchedule.get(_tmpKey_1)
        } else {
          _tmpRadioSchedule = null
        }
        val _tmpSeason: MutableList<SeasonEntity>
        val _tmp_12: kotlin.String
        _tmp_12 = _stmt.getText(_columnIndexOfId)
        _tmpSeason = _collectionSeason.getValue(_tmp_12)
        // Positional order: component, the seven lists, schedule, seasons, then the four
        // landing_component values.
        _item = ComponentWithDetailsEntity(_tmpComponent,_tmpLiveStreamCollection,
            _tmpRecurringEventCollection, _tmpStoryCollection,
            _tmpRelatedArticleCollection, _tmpProgramCollection,
            _tmpComponentProgramCollection,
            _tmpComponentRelatedArticleCollection, _tmpRadioSchedule,
            _tmpSeason,_tmpFieldCount,_tmpFieldOffset,_tmpExcludeDedupe,_tmpBackground)
        _result.add(_item)
      }
      // One entry per row of the join, including repeats if a component is linked to the landing
      // more than once.
      return _result
    } finally {
      _stmt.close()
    }
  }




    /**
     * Removes every landing_component row of one landing inside a write transaction. The component
     * rows stay until clearObsoleteComponents finds them unreferenced.
     */
    public override suspend fun clearComponentByLandingId(landingId: String): Unit = performSuspending(__db, false, true) { connection ->
        clearComponentByLandingIdBlock(
            """
        DELETE FROM landing_component
        WHERE landing_id = ?
        """, landingId, connection
        )
    }

    /**
     * Removes the single landing_component link between a landing and a component; other landings
     * keep theirs.
     */
    public override suspend fun clearComponentJunction(
        landingId: String,
        componentId: String,
    ): Unit = performSuspending(__db, false, true) { connection ->
        clearComponentJunctionBlock(
            """
        DELETE FROM landing_component
        WHERE landing_id = ?
        AND component_id = ?
        """, landingId, componentId, connection
        )
    }

    /**
     * Removes a component's component_story links. The stories themselves stay until
     * clearObsoleteStories sees that no junction names them.
     */
    public override suspend fun clearComponentStoryJunctionByComponentId(componentId: String): Unit = performSuspending(__db, false, true) { connection ->
        clearComponentStoryJunctionByComponentIdBlock(
            """
        DELETE FROM component_story
        WHERE component_id = ?
        """, componentId, connection
        )
    }

    /**
     * A live event survives only while some story names its source in live_blog_source, so stories
     * deleted earlier no longer protect theirs. Stories with a NULL live_blog_source are left out
     * of the list so they do not block the delete.
     */
    public override suspend fun clearLiveEvents(): Unit = performSuspending(__db, false, true) { connection ->
        clearLiveEventsBlock(
            """
        DELETE FROM live_event
        WHERE source
        NOT IN (
            SELECT DISTINCT(live_blog_source)
            FROM story
            WHERE live_blog_source IS NOT NULL
        )
        """, connection
        )
    }

    /**
     * Deletes authors that no story_author row names. clearStoryAuthorJunction removes the
     * junction rows of deleted stories, so running it first lets this delete also reach the
     * authors of those stories.
     */
    public override suspend fun clearObsoleteAuthors(): Unit = performSuspending(__db, false, true) { connection ->
        clearObsoleteAuthorsBlock(
            """
        DELETE FROM author
        WHERE id
        NOT IN (
            SELECT DISTINCT(author_id)
            FROM story_author
        )
    """, connection
        )
    }

    /**
     * Categories survive only while story_category names them. Running
     * clearStoryCategoriesJunction first means links from deleted stories no longer count.
     */
    public override suspend fun clearObsoleteCategories(): Unit = performSuspending(__db, false, true) { connection ->
        clearObsoleteCategoriesBlock(
            """
        DELETE FROM category
        WHERE id
        NOT IN (
            SELECT DISTINCT(category_id)
            FROM story_category
        )
    """, connection
        )
    }

    /**
     * cia_widget rows are kept only while story_cia_widget names their id in mobile_widget_id.
     * clearStoryCiaWidgetJunctions first prunes the links of removed stories.
     */
    public override suspend fun clearObsoleteCiaWidgets(): Unit = performSuspending(__db, false, true) { connection ->
        clearObsoleteCiaWidgetsBlock(
            """
        DELETE FROM cia_widget
        WHERE id NOT IN (
            SELECT DISTINCT(mobile_widget_id)
            FROM story_cia_widget
        )
        """, connection
        )
    }

    /**
     * Deletes components that no landing_component row names. Components unlinked by
     * clearComponentByLandingId or clearComponentJunction therefore disappear here, not at unlink
     * time.
     */
    public override suspend fun clearObsoleteComponents(): Unit = performSuspending(__db, false, true) { connection ->
        clearObsoleteComponentsBlock(
            """
        DELETE FROM component
        WHERE id NOT IN (
            SELECT DISTINCT(component_id)
            FROM landing_component
        )
        """, connection
        )
    }

    /**
     * out_brain rows are matched by url against story_out_brain.out_brain_url.
     * clearStoryOutBrainJunction prunes the links of deleted stories first.
     */
    public override suspend fun clearObsoleteOutBrains(): Unit = performSuspending(__db, false, true) { connection ->
        clearObsoleteOutBrainsBlock(
            """
            DELETE FROM out_brain
            WHERE url
            NOT IN (
            SELECT DISTINCT(out_brain_url)
            FROM story_out_brain
            )
        """, connection
        )
    }

    /**
     * Deletes programs whose guid no component_program row names. clearProgrammesByComponentId
     * empties a component's links beforehand, so its programs can be dropped here.
     */
    public override suspend fun clearObsoleteProgrammes(): Unit = performSuspending(__db, false, true) { connection ->
        clearObsoleteProgrammesBlock(
            """
        DELETE FROM program
        WHERE guid NOT IN (
            SELECT DISTINCT(program_id)
            FROM component_program
        )
        """, connection
        )
    }

    /**
     * Radio schedules are kept while some component still has the same program_file. The IS NOT
     * NULL filter keeps NULL values out of the NOT IN list, where a single NULL would make NOT IN
     * true for no row and so delete nothing.
     */
    public override suspend fun clearObsoleteRadioSchedule(): Unit = performSuspending(__db, false, true) { connection ->
        clearObsoleteRadioScheduleBlock(
            """
            DELETE FROM radio_schedule
            WHERE program_file NOT IN (
                SELECT DISTINCT (program_file)
                FROM component
                WHERE program_file IS NOT NULL
            )
        """, connection
        )
    }

    /**
     * A related article is deleted only when neither a component junction nor a
     * widget_related_article row keeps it; either reference alone is enough to keep it.
     */
    public override suspend fun clearObsoleteRelatedArticles(): Unit = performSuspending(__db, false, true) { connection ->
        clearObsoleteRelatedArticlesBlock(
            """
        DELETE FROM related_article
        WHERE id NOT IN (
            SELECT DISTINCT(related_article_id)
            FROM component_related_article
        ) AND id NOT IN (
            SELECT DISTINCT(id)
            FROM widget_related_article
        )
        """, connection
        )
    }

    /**
     * Seasons are matched on master_id, so one component_season row keeps every season that shares
     * that master_id.
     */
    public override suspend fun clearObsoleteSeasons(): Unit = performSuspending(__db, false, true) { connection ->
        clearObsoleteSeasonsBlock(
            """
        DELETE FROM season
        WHERE master_id NOT IN (
            SELECT DISTINCT(master_id)
            FROM component_season
        )
        """, connection
        )
    }

    /**
     * Deletes stories that no component_story row links. The story junction cleanups, and after
     * them the author, category, topic, widget and out_brain deletes, depend on which stories
     * remain.
     */
    public override suspend fun clearObsoleteStories(): Unit = performSuspending(__db, false, true) { connection ->
        clearObsoleteStoriesBlock(
            """
        DELETE FROM story
        WHERE id NOT IN (
            SELECT DISTINCT(story_id)
            FROM component_story
        )
        """, connection
        )
    }

    /**
     * A topic survives if either story_topic or topic_order names it, so topics used only for
     * ordering are kept.
     */
    public override suspend fun clearObsoleteTopics(): Unit = performSuspending(__db, false, true) { connection ->
        clearObsoleteTopicsBlock(
            """
        DELETE FROM topic
        WHERE 
        id NOT IN (
            SELECT DISTINCT(topic_id)
            FROM story_topic
        )
        AND
        id NOT IN (
            SELECT DISTINCT(topic_id)
            FROM topic_order
        )
    """, connection
        )
    }

    /**
     * Empties one component's component_program links; the program rows wait for
     * clearObsoleteProgrammes.
     */
    public override suspend fun clearProgrammesByComponentId(componentId: String): Unit = performSuspending(__db, false, true) { connection ->
        clearProgrammesByComponentIdBlock(
            """
        DELETE FROM component_program
        WHERE component_id = ?
        """, componentId, connection
        )
    }

    /**
     * Empties one component's component_related_article links before new ones are written or the
     * articles are pruned.
     */
    public override suspend fun clearRelatedArticleByComponentId(componentId: String): Unit = performSuspending(__db, false, true) { connection ->
        clearRelatedArticleByComponentIdBlock(
            """
        DELETE FROM component_related_article
        WHERE component_id = ?
        """, componentId, connection
        )
    }

    /**
     * Empties one component's component_season links; season rows remain until
     * clearObsoleteSeasons.
     */
    public override suspend fun clearSeasonsByComponentId(componentId: String): Unit = performSuspending(__db, false, true) { connection ->
        clearSeasonsByComponentIdBlock(
            """
        DELETE FROM component_season
        WHERE component_id = ?
        """, componentId, connection
        )
    }

    /**
     * Deletes story_author rows whose story no longer exists; run after clearObsoleteStories so
     * the stories deleted just before count.
     */
    public override suspend fun clearStoryAuthorJunction(): Unit = performSuspending(__db, false, true) { connection ->
        clearStoryAuthorJunctionBlock(
            """
        DELETE FROM story_author
        WHERE story_id
        NOT IN (
            SELECT DISTINCT(id)
            FROM story
        )
    """, connection
        )
    }

    /**
     * Drops story_category links of stories that are gone, so clearObsoleteCategories sees only
     * live references.
     */
    public override suspend fun clearStoryCategoriesJunction(): Unit = performSuspending(__db, false, true) { connection ->
        clearStoryCategoriesJunctionBlock(
            """
        DELETE FROM story_category
        WHERE story_id
        NOT IN (
            SELECT DISTINCT(id)
            FROM story
        )
    """, connection
        )
    }

    /**
     * Drops story_cia_widget links of missing stories before clearObsoleteCiaWidgets.
     */
    public override suspend fun clearStoryCiaWidgetJunctions(): Unit = performSuspending(__db, false, true) { connection ->
        clearStoryCiaWidgetJunctionsBlock(
            """
            DELETE FROM story_cia_widget
            WHERE story_id
            NOT IN (
                SELECT DISTINCT(id)
                FROM story
            )
            
        """, connection
        )
    }

    /**
     * Drops story_out_brain links of missing stories before clearObsoleteOutBrains.
     */
    public override suspend fun clearStoryOutBrainJunction(): Unit = performSuspending(__db, false, true) { connection ->
        clearStoryOutBrainJunctionBlock(
            """
        DELETE FROM story_out_brain
        WHERE story_id
        NOT IN (
            SELECT DISTINCT(id)
            FROM story
        )
        """, connection
        )
    }

    /**
     * Drops story_topic links of missing stories; topics still named in topic_order survive
     * clearObsoleteTopics anyway.
     */
    public override suspend fun clearStoryTopicsJunction(): Unit = performSuspending(__db, false, true) { connection ->
        clearStoryTopicsJunctionBlock(
            """
        DELETE FROM story_topic
        WHERE story_id
        NOT IN (
            SELECT DISTINCT(id)
            FROM story
        )
    """, connection
        )
    }

    /**
     * The SQL is built on every call because the placeholder count follows ids.size: three ids
     * give "WHERE id IN (?,?,?)", which deleteBlock binds in list order inside a write
     * transaction.
     */
    public override suspend fun delete(ids: List<String>): Unit {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("        DELETE FROM component")
        _stringBuilder.append("\n")
        _stringBuilder.append("        WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            deleteBlock(_sql, ids, _connection)
        }
    }

    /**
     * Runs in a read-only transaction and throws IllegalStateException when componentId matches no
     * row.
     */
    public override suspend fun getComponent(componentId: String): ComponentEntity = performSuspending(__db, true, true) { _connection ->
        getComponentRow(
            """
        SELECT * 
        FROM component
        WHERE id = ?
        """, componentId, _connection
        )
    }

    /**
     * Emits once and again whenever radio_schedule or component changes; changes in other tables
     * do not trigger a new emission.
     */
    public override fun getComponentWithRadioSchedule(componentId: String): Flow<ComponentWithRadioScheduleEntity?> = createFlow(__db,
            true, arrayOf("radio_schedule","component")
        ) { _connection ->
        getComponentWithRadioScheduleRow(
            """
        SELECT * 
        FROM component
        WHERE id = ?
        """, componentId, _connection
        )
    }

    /**
     * A one-shot version of the Flow above that returns null when no component matches.
     */
    public override suspend fun getComponentWithRadioScheduleSingleValue(componentId: String): ComponentWithRadioScheduleEntity? = performSuspending(__db, true, true) { _connection ->
        getComponentWithRadioScheduleSingleValueRow(
            """
        SELECT * 
        FROM component
        WHERE id = ?
        """, componentId, _connection
        )
    }

    /**
     * Builds an IN list sized to guids and reads it without a transaction. Ids with no story row
     * produce no entry, so the result can be shorter than guids and comes in SQLite's row order.
     */
    public override suspend fun getCurrentStoryDetails(guids: List<String>): List<StoryAdditionalDetailsEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("            SELECT * FROM story")
        _stringBuilder.append("\n")
        _stringBuilder.append("            WHERE id IN (")
        val _inputSize: Int = guids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            readStoryDetails(_sql, guids, _connection)
        }
    }

    /**
     * The table list covers every table read by readLandingComponents and its relation loaders,
     * including live_event read through stories, so a change in any of them re-runs the whole
     * read.
     */
    public override fun getLandingComponent(landingId: String): Flow<List<ComponentWithDetailsEntity>> = createFlow(__db, true,
            arrayOf("component_live_stream", "live_stream", "recurring_event","live_event", "component_story", "story","component_related_article", "related_article",
                "component_program", "program","radio_schedule", "component_season", "season", "component", "landing_component")
        ) { _connection ->
        readLandingComponents(
            """
        SELECT * 
        FROM component 
        JOIN landing_component
        ON component.id = landing_component.component_id
        WHERE landing_id = ?
        ORDER BY _order
        """, landingId, _connection
        )
    }

    /**
     * One-shot read of the same query and relations as getLandingComponent, inside a read
     * transaction.
     */
    public override suspend fun getLandingComponentAwait(landingId: String): List<ComponentWithDetailsEntity> = performSuspending(__db, true, true) { _connection ->
        readLandingComponents(
            """
        SELECT * 
        FROM component 
        JOIN landing_component
        ON component.id = landing_component.component_id
        WHERE landing_id = ?
        ORDER BY _order
        """, landingId, _connection
        )
    }

    /**
     * Reads one landing_component link, or null when the landing and component are not linked.
     */
    public override suspend fun getLandingComponentJunction(landingId: String, componentId: String): LandingComponentJunction? =
            performSuspending(__db, true, true) { _connection ->
        readLandingComponentJunction(
            """
        SELECT * FROM landing_component
        WHERE landing_id = ?
        AND component_id = ?
        """, landingId, componentId, _connection
        )
    }

    /**
     * Limits the landing's components to type 36 and hands this DAO to the companion reader, which
     * needs it to call the private relation loaders.
     */
    public override fun getRadioScheduleComponent(landingId: String): Flow<List<ComponentWithDetailsEntity>> = createFlow(__db, true,
            arrayOf("component_live_stream", "live_stream","recurring_event", "live_event", "component_story", "story","component_related_article",
                "related_article", "component_program", "program", "radio_schedule", "component_season", "season", "component",
                "landing_component")
        ) { _connection ->
        getRadioScheduleComponentLambda22(
            """
            SELECT *
            FROM component JOIN landing_component
            ON component.id = landing_component.component_id
            WHERE landing_id = ? AND component.type = 36
        """, landingId, this, _connection
        )
    }

    /**
     * Limits the landing's components to type 23; the reader is a member function, so it needs no
     * DAO argument.
     */
    public override fun getScheduleProgramComponent(landingId: String): Flow<List<ComponentWithDetailsEntity>> = createFlow(__db, true,
            arrayOf("component_live_stream", "live_stream","recurring_event", "live_event", "component_story", "story","component_related_article",
                "related_article", "component_program", "program", "radio_schedule", "component_season", "season", "component",
                "landing_component")
        ) { _connection ->
        queryScheduleProgramComponent(
            """
            SELECT *
            FROM component JOIN landing_component
            ON component.id = landing_component.component_id
            WHERE landing_id = ? AND component.type = 23
        """, landingId, _connection
        )
    }

    /**
     * Limits the landing's components to type 1, read by a companion function that takes this DAO
     * for the relation loaders.
     */
    public override fun getTopStoriesPrimaryComponent(landingId: String): Flow<List<ComponentWithDetailsEntity>> = createFlow(__db, true,
            arrayOf("component_live_stream", "live_stream","recurring_event", "live_event", "component_story", "story","component_related_article",
                "related_article", "component_program", "program", "radio_schedule", "component_season", "season", "component",
                "landing_component")
        ) { _connection ->
        runGetTopStoriesPrimaryComponent(
            """
            SELECT *
            FROM component JOIN landing_component
            ON component.id = landing_component.component_id
            WHERE landing_id = ? AND component.type = 1
        """, landingId, this, _connection
        )
    }

    /**
     * Inserts only component_story links, without touching the story rows.
     */
    public override suspend fun insertComponentStoryJunctions(junctions: List<ComponentStoryJunction>): Unit =
            performSuspending(__db, false, true) { _connection ->
        runInsertComponentStoryJunctions(this, junctions, _connection)
    }

    /**
     * Inserts landing_component links in one write transaction.
     */
    public override suspend fun insertJunction(junctions: List<LandingComponentJunction>): Unit = performSuspending(__db, false, true) { _connection ->
        runInsertJunction(this, junctions, _connection)
    }

    /**
     * Returns one row id per story, in input order.
     */
    public override suspend fun insertLandingStories(stories: List<StoryLandingInfoEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
        runInsertLandingStories(this, stories, _connection)
    }

    /**
     * Junctions are inserted before programs, both in one write transaction, so a failure in
     * either leaves neither written.
     */
    public override suspend fun insertProgrammes(junctions: List<ComponentProgramJunction>, programs: List<ProgramEntity>): Unit =
            performSuspending(__db, false, true) { _connection ->
        runInsertProgrammes(this, junctions, programs, _connection)
    }

    /**
     * Inserts a single schedule keyed by its program_file.
     */
    public override suspend fun insertRadioSchedule(entity: RadioScheduleEntity): Unit = performSuspending(__db, false, true) { _connection ->
        runInsertRadioSchedule(this, entity, _connection)
    }

    /**
     * Links are written before articles, inside one transaction, as in insertProgrammes.
     */
    public override suspend fun insertRelatedArticles(junctions: List<ComponentRelatedArticleJunction>,
            articles: List<RelatedArticleEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        runInsertRelatedArticles(this, junctions, articles, _connection)
    }

    /**
     * Season links and season rows are written together; the links must carry the master_id that
     * the season reader joins on.
     */
    public override suspend fun insertSeasons(junctions: List<ComponentSeasonJunction>, seasons: List<SeasonEntity>): Unit =
            performSuspending(__db, false, true) { _connection ->
        runInsertSeasons(this, junctions, seasons, _connection)
    }

    /**
     * Writes component_story links and full story rows together in one transaction.
     */
    public override suspend fun insertStories(junctions: List<ComponentStoryJunction>, stories: List<StoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        runInsertStories(this, junctions, stories, _connection)
    }

    /**
     * Updates one landing_component row; the affected count is not returned.
     */
    public override suspend fun updateLandingComponentJunction(junction: LandingComponentJunction): Unit = performSuspending(__db, false, true) { _connection ->
        runUpdateLandingComponentJunction(this, junction, _connection)
    }

    /**
     * Returns the total number of story rows changed.
     */
    public override suspend fun updateLandingStories(stories: List<StoryLandingInfoEntity>): Int = performSuspending(__db, false, true) { _connection ->
        runUpdateLandingStories(this, stories, _connection)
    }

    /**
     * Returns 1 when the story row was found and updated, otherwise 0.
     */
    public override suspend fun updateStoryDetails(entity: StoryAdditionalDetailsEntity): Int = performSuspending(__db, false, true) { _connection ->
        runUpdateStoryDetails(this, entity, _connection)
    }

    /**
     * Returns the row ids of the inserted components, one per array element.
     */
    public override suspend fun insert(entities: Array<ComponentEntity>): List<Long> = performSuspending(__db, false,
        true) { _connection ->
        runInsert(this, entities, _connection)
    }

    /**
     * Returns how many component rows were updated.
     */
    public override suspend fun update(entities: Array<ComponentEntity>): Int = performSuspending(__db, false, true) { _connection ->
        runUpdate(this, entities, _connection)
    }

    /**
     * The list overload of insert, also returning one id per entity.
     */
    public override suspend fun insert(components: List<ComponentEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
        runInsert(this, components, _connection)
    }

    /**
     * The list overload of update, returning the number of rows changed.
     */
    public override suspend fun update(components: List<ComponentEntity>): Int = performSuspending(__db, false, true) { _connection ->
        runUpdate(this, components, _connection)
    }

  /**
   * Reads the story rows of _sql (ids bound in list order from index 1) as the partial
   * StoryAdditionalDetailsEntity, converting the stored text and integer columns back the same
   * way StoryAdditionalDetailsUpdateAdapter writes them.
   */
  private fun readStoryDetails(_sql: String, ids: List<String>, _connection: SQLiteConnection): List<StoryAdditionalDetailsEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Each guid is bound in list order, matching the placeholders appended by
      // getCurrentStoryDetails.
      var _argIndex = 1
      for (_item in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // Columns are found by name, so the story table's column order does not matter, but a
      // missing column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfPublishDate: Int = getColumnIndexOrThrow(_stmt, "publish_date")
      val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfBrief: Int = getColumnIndexOrThrow(_stmt, "brief")
      val _columnIndexOfTldr: Int = getColumnIndexOrThrow(_stmt, "tldr")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfSponsorText: Int = getColumnIndexOrThrow(_stmt, "sponsor_text")
      val _columnIndexOfSponsorsJson: Int = getColumnIndexOrThrow(_stmt, "sponsors")
      val _columnIndexOfAuthorIds: Int = getColumnIndexOrThrow(_stmt, "author_ids")
      val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "category_ids")
      val _columnIndexOfTopicIds: Int = getColumnIndexOrThrow(_stmt, "topic_ids")
      val _columnIndexOfContentJson: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
      val _columnIndexOfSelriTiaSource: Int = getColumnIndexOrThrow(_stmt, "live_blog_source")
      val _columnIndexOfHeroVideo: Int = getColumnIndexOrThrow(_stmt, "hero_video")
      val _columnIndexOfHeroGallery: Int = getColumnIndexOrThrow(_stmt, "hero_gallery")
      val _columnIndexOfHeroImage: Int = getColumnIndexOrThrow(_stmt, "hero_image")
      val _columnIndexOfHeroCaption: Int = getColumnIndexOrThrow(_stmt, "hero_caption")
      val _columnIndexOfCiaWidgetIds: Int = getColumnIndexOrThrow(_stmt, "mobile_widget_ids")
      val _columnIndexOfComponentJson: Int = getColumnIndexOrThrow(_stmt, "component")
      val _columnIndexOfStringPublishDate: Int = getColumnIndexOrThrow(_stmt, "string_publish_date")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
      val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
      val _columnIndexOfAudioInfo: Int = getColumnIndexOrThrow(_stmt, "audio_info")
      val _columnIndexOfProgramInfo: Int = getColumnIndexOrThrow(_stmt, "program_info")
      val _columnIndexOfSeason: Int = getColumnIndexOrThrow(_stmt, "season")
      val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "media_type")
      val _columnIndexOfScheduleDate: Int = getColumnIndexOrThrow(_stmt, "schedule_date")
      val _columnIndexOfNoad: Int = getColumnIndexOrThrow(_stmt, "no_ad")
      val _columnIndexOfPrgads: Int = getColumnIndexOrThrow(_stmt, "prgads")
      val _columnIndexOfReadTime: Int = getColumnIndexOrThrow(_stmt, "read_time")
      val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt, "field_hide_timestamp")
      val _result: MutableList<StoryAdditionalDetailsEntity> = mutableListOf()
      // Each row becomes one StoryAdditionalDetailsEntity; stories whose id is not in the list
      // never appear.
      while (_stmt.step()) {
        val _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpType = (if (_stmt.isNull(_columnIndexOfType)) null else _stmt.getText(_columnIndexOfType))
        val _tmpTitle = (if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle))
        // Both timestamps are stored as integers and converted to Instant values, with NULL passed
        // as null.
        val _tmpPublishDate = BeritaTypeConverter.longToInstant(if (_stmt.isNull(_columnIndexOfPublishDate)) null else _stmt.getLong(_columnIndexOfPublishDate))
        val _tmpLastUpdated = BeritaTypeConverter.longToInstant(if (_stmt.isNull(_columnIndexOfLastUpdated)) null else _stmt.getLong(_columnIndexOfLastUpdated))
        val _tmpUrl = (if (_stmt.isNull(_columnIndexOfUrl)) null else _stmt.getText(_columnIndexOfUrl))
        val _tmpBrief = (if (_stmt.isNull(_columnIndexOfBrief)) null else _stmt.getText(_columnIndexOfBrief))
        val _tmpTldr = (if (_stmt.isNull(_columnIndexOfTldr)) null else _stmt.getText(_columnIndexOfTldr))
        val _tmpSource = (if (_stmt.isNull(_columnIndexOfSource)) null else _stmt.getText(_columnIndexOfSource))
        val _tmpSponsorText = (if (_stmt.isNull(_columnIndexOfSponsorText)) null else _stmt.getText(_columnIndexOfSponsorText))
        val _tmpSponsorsJson = (if (_stmt.isNull(_columnIndexOfSponsorsJson)) null else _stmt.getText(_columnIndexOfSponsorsJson))
        val _tmpAuthorIds = BeritaTypeConverter.stringToStringList((if (_stmt.isNull(_columnIndexOfAuthorIds)) null else _stmt.getText(_columnIndexOfAuthorIds)))
        val _tmpCategoryIds = BeritaTypeConverter.stringToStringList((if (_stmt.isNull(_columnIndexOfCategoryIds)) null else _stmt.getText(_columnIndexOfCategoryIds)))
        val _tmpTopicIds = BeritaTypeConverter.stringToStringList((if (_stmt.isNull(_columnIndexOfTopicIds)) null else _stmt.getText(_columnIndexOfTopicIds)))
        val _tmpContentJson = (if (_stmt.isNull(_columnIndexOfContentJson)) null else _stmt.getText(_columnIndexOfContentJson))
        val _tmpFlag = (if (_stmt.isNull(_columnIndexOfFlag)) null else _stmt.getText(_columnIndexOfFlag))
        val _tmpSelriTiaSource = (if (_stmt.isNull(_columnIndexOfSelriTiaSource)) null else _stmt.getText(_columnIndexOfSelriTiaSource))
        val _tmpHeroVideo = BeritaTypeConverter.stringToHeroVideoEntity((if (_stmt.isNull(_columnIndexOfHeroVideo)) null else _stmt.getText(_columnIndexOfHeroVideo)))
        val _tmpHeroGallery = BeritaTypeConverter.stringToHeroGalleryEntity((if (_stmt.isNull(_columnIndexOfHeroGallery)) null else _stmt.getText(_columnIndexOfHeroGallery)))
        val _tmpHeroImage = BeritaTypeConverter.stringToHeroImageEntity((if (_stmt.isNull(_columnIndexOfHeroImage)) null else _stmt.getText(_columnIndexOfHeroImage)))
        val _tmpHeroCaption = (if (_stmt.isNull(_columnIndexOfHeroCaption)) null else _stmt.getText(_columnIndexOfHeroCaption))
        val _tmpCiaWidgetIds = BeritaTypeConverter.stringToStringList((if (_stmt.isNull(_columnIndexOfCiaWidgetIds)) null else _stmt.getText(_columnIndexOfCiaWidgetIds)))
        val _tmpComponentJson = (if (_stmt.isNull(_columnIndexOfComponentJson)) null else _stmt.getText(_columnIndexOfComponentJson))
        val _tmpStringPublishDate = (if (_stmt.isNull(_columnIndexOfStringPublishDate)) null else _stmt.getText(_columnIndexOfStringPublishDate))
        val _tmpUuid = (if (_stmt.isNull(_columnIndexOfUuid)) null else _stmt.getText(_columnIndexOfUuid))
        val _tmpProgramme = BeritaTypeConverter.stringToProgrammeEntity((if (_stmt.isNull(_columnIndexOfProgramme)) null else _stmt.getText(_columnIndexOfProgramme)))
        val _tmpRadioStation = BeritaTypeConverter.stringToStringList((if (_stmt.isNull(_columnIndexOfRadioStation)) null else _stmt.getText(_columnIndexOfRadioStation)))
        val _tmpAudioInfo = BeritaTypeConverter.stringToAudioInfo((if (_stmt.isNull(_columnIndexOfAudioInfo)) null else _stmt.getText(_columnIndexOfAudioInfo)))
        val _tmpProgramInfo = BeritaTypeConverter.stringToProgramInfo((if (_stmt.isNull(_columnIndexOfProgramInfo)) null else _stmt.getText(_columnIndexOfProgramInfo)))
        val _tmpSeason = BeritaTypeConverter.stringToSeason((if (_stmt.isNull(_columnIndexOfSeason)) null else _stmt.getText(_columnIndexOfSeason)))
        val _tmpMediaType = (if (_stmt.isNull(_columnIndexOfMediaType)) null else _stmt.getText(_columnIndexOfMediaType))
        val _tmpScheduleDate = (if (_stmt.isNull(_columnIndexOfScheduleDate)) null else _stmt.getText(_columnIndexOfScheduleDate))
        // Nullable flags: NULL stays null, 0 is false and anything else true.
        val _tmpNoad = (if (_stmt.isNull(_columnIndexOfNoad)) null else _stmt.getLong(_columnIndexOfNoad).toInt() != 0)
        val _tmpPrgads = (if (_stmt.isNull(_columnIndexOfPrgads)) null else _stmt.getLong(_columnIndexOfPrgads).toInt() != 0)
        val _tmpReadTime = (if (_stmt.isNull(_columnIndexOfReadTime)) null else _stmt.getText(_columnIndexOfReadTime))
        val _tmpFieldHideTimestamp = (if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) null else _stmt.getText(_columnIndexOfFieldHideTimestamp))
        _result.add(StoryAdditionalDetailsEntity(
            _tmpId, _tmpType, _tmpTitle, _tmpPublishDate, _tmpLastUpdated, _tmpUrl, _tmpBrief, _tmpTldr,
            _tmpSource, _tmpSponsorText, _tmpSponsorsJson, _tmpAuthorIds, _tmpCategoryIds, _tmpTopicIds,
            _tmpContentJson, _tmpFlag, _tmpSelriTiaSource, _tmpHeroVideo, _tmpHeroGallery,
            _tmpHeroImage, _tmpHeroCaption, _tmpCiaWidgetIds, _tmpComponentJson, _tmpStringPublishDate,
            _tmpUuid, _tmpProgramme, _tmpRadioStation, _tmpAudioInfo, _tmpProgramInfo, _tmpSeason,
            _tmpMediaType, _tmpScheduleDate, _tmpNoad, _tmpPrgads, _tmpReadTime, _tmpFieldHideTimestamp))
      }
      // The list follows SQLite's row order, not the order of ids.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Holds the relation chunk callbacks, the statement blocks for every delete, the companion
   * readers and the adapter calls. Most take the DAO as an argument so they can reach its private
   * members.
   */
  internal companion object {
    /**
     * Returns no classes, so Room supplies no converter instances; every conversion here calls
     * BeritaTypeConverter directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * A companion member can call the DAO's private story loader, so this function passes each
     * chunk back to it on the given DAO.
     */
    private fun fetchStoryWithLiveEventEntityChunk(impl: ComponentDao_Impl, _connection: SQLiteConnection, _tmpMap: ArrayMap<String, MutableList<StoryWithLiveEventEntity>>) {
      impl.__fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(_connection,
          _tmpMap)
    }

    /**
     * Forwards to clearProgrammesByComponentIdBlock with the caller's SQL and component id.
     */
    @JvmStatic
    public fun clearProgrammesByComponentIdCallback(_sql: String, componentId: String, _connection: SQLiteConnection) {
      clearProgrammesByComponentIdBlock(_sql, componentId, _connection)
    }

    /**
     * Runs the component_program loader for one chunk map on the given DAO.
     */
    @JvmStatic
    public fun fetchComponentProgramJunctionChunkCallback(impl: ComponentDao_Impl, _connection: SQLiteConnection, _tmpMap: ArrayMap<String, MutableList<ComponentProgramJunction>>) {
      impl.__fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(_connection, _tmpMap)
    }

    /**
     * Runs clearObsoleteSeasonsBlock on the given SQL.
     */
    @JvmStatic
    public fun clearObsoleteSeasonsCallback(_sql: String, _connection: SQLiteConnection) {
      clearObsoleteSeasonsBlock(_sql, _connection)
    }

    /**
     * Forwards a per-component season unlink to clearSeasonsByComponentIdBlock.
     */
    @JvmStatic
    public fun clearSeasonsByComponentIdCallback(_sql: String, componentId: String, _connection: SQLiteConnection) {
      clearSeasonsByComponentIdBlock(_sql, componentId, _connection)
    }

    /**
     * Applies the component update adapter to a list and returns the number of rows changed.
     */
    @JvmStatic
    public fun updateCallback(impl: ComponentDao_Impl, componentEntities: List<ComponentEntity>, _connection: SQLiteConnection): Int =
        runUpdate(impl, componentEntities, _connection)

    /**
     * Executes the category cleanup SQL through clearObsoleteCategoriesBlock.
     */
    @JvmStatic
    public fun clearObsoleteCategoriesCallback(_sql: String, _connection: SQLiteConnection) {
      clearObsoleteCategoriesBlock(_sql, _connection)
    }

    /**
     * Binds the landing id at 1 and executes the delete with a single step. finally closes the
     * statement even if step throws.
     */
    private fun clearComponentByLandingIdBlock(_sql: String, landingId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, landingId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * stepId holds the landing id and binds at 1; componentId binds at 2, following the WHERE
     * order.
     */
    private fun clearComponentJunctionBlock(_sql: String, stepId: String, componentId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, stepId)
        _stmt.bindText(2, componentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * One step runs the component_story delete for the bound id.
     */
    private fun clearComponentStoryJunctionByComponentIdBlock(_sql: String, componentId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, componentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * A statement with no parameters. One step runs the live_event delete, which keeps events
     * whose source a story still names.
     */
    private fun clearLiveEventsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * A parameterless delete: one step runs it and finally releases the statement.
     */
    private fun clearObsoleteAuthorsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * The same shape as the other cleanup blocks; the SQL decides which rows go.
     */
    private fun clearObsoleteCategoriesBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteCiaWidgetsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Executes the delete of components not linked to any landing.
     */
    private fun clearObsoleteComponentsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteOutBrainsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Removes programs no longer named in component_program.
     */
    private fun clearObsoleteProgrammesBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Executes the radio_schedule cleanup with its IS NOT NULL filter in the subquery.
     */
    private fun clearObsoleteRadioScheduleBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Runs the related_article delete that checks both junction tables.
     */
    private fun clearObsoleteRelatedArticlesBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteSeasonsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Deletes unlinked stories; callers run the story junction cleanups after it.
     */
    private fun clearObsoleteStoriesBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Executes the topic delete that checks both story_topic and topic_order.
     */
    private fun clearObsoleteTopicsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds the component id at 1 and removes its component_program rows.
     */
    private fun clearProgrammesByComponentIdBlock(_sql: String, componentId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, componentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Removes one component's related article links.
     */
    private fun clearRelatedArticleByComponentIdBlock(_sql: String, componentId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, componentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Removes one component's component_season links.
     */
    private fun clearSeasonsByComponentIdBlock(_sql: String, componentId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, componentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Deletes story_author rows of missing stories.
     */
    private fun clearStoryAuthorJunctionBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearStoryCategoriesJunctionBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearStoryCiaWidgetJunctionsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearStoryOutBrainJunctionBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Deletes story_topic rows of missing stories.
     */
    private fun clearStoryTopicsJunctionBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Forwards a landing-component unlink; stepId is bound as the landing id.
     */
    @JvmStatic
    public fun clearComponentJunctionCallback(_sql: String, stepId: String, componentId: String, _connection: SQLiteConnection) {
      clearComponentJunctionBlock(_sql, stepId, componentId, _connection)
    }

    /**
     * Binds every id from index 1 in list order to match the placeholders of delete, then runs one
     * step.
     */
    private fun deleteBlock(_sql: String, ids: List<String>, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Forwards the story_category cleanup to its block.
     */
    @JvmStatic
    public fun clearStoryCategoriesJunctionCallback(_sql: String, _connection: SQLiteConnection) {
      clearStoryCategoriesJunctionBlock(_sql, _connection)
    }

    /**
     * Runs the related_article loader on the given DAO for one chunk map.
     */
    @JvmStatic
    public fun fetchRelatedArticleEntityChunkCallback(impl: ComponentDao_Impl, _connection: SQLiteConnection, _tmpMap: ArrayMap<String, MutableList<RelatedArticleEntity>>) {
      impl.__fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(_connection, _tmpMap)
    }

    /**
     * The array overload of updateCallback, returning the summed affected-row count.
     */
    @JvmStatic
    public fun updateCallback(impl: ComponentDao_Impl, componentEntities: Array<ComponentEntity>, _connection: SQLiteConnection): Int =
        runUpdate(impl, componentEntities, _connection)

    // Runs the component query, loads every relation of the returned rows and
    // builds one ComponentWithDetailsEntity per row.
    private fun getRadioScheduleComponentLambda22(
      __query: String,
      _argLiveStreamId: String,
      _cls: ComponentDao_Impl,
      _connection: SQLiteConnection,
    ): List<ComponentWithDetailsEntity> {
      // _argLiveStreamId receives the landing id from getRadioScheduleComponent and fills the only
      // placeholder; the query also limits rows to type 36.
      val _stmt: SQLiteStatement = _connection.prepare(__query)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, _argLiveStreamId)
        // Despite its name, this holds the index of the component's id column, which keys the
        // story, article, program, junction and season maps.
        val _columnIndexOfLiveStreamId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "original_id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLabelDisplay: Int = getColumnIndexOrThrow(_stmt, "label_display")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfInternalActualType: Int = getColumnIndexOrThrow(_stmt, "actual_type")
        val _columnIndexOfNids: Int = getColumnIndexOrThrow(_stmt, "nids")
        // _columnIndexOfPopupHtml holds the html column and _columnIndexOfPopupHtml_1 the
        // popup_html column; the component is built from them in that order.
        val _columnIndexOfPopupHtml: Int = getColumnIndexOrThrow(_stmt, "html")
        val _columnIndexOfPopupHtml_1: Int = getColumnIndexOrThrow(_stmt, "popup_html")
        val _columnIndexOfViewMoreTitle: Int = getColumnIndexOrThrow(_stmt, "view_more_title")
        val _columnIndexOfViewMoreUrl: Int = getColumnIndexOrThrow(_stmt, "view_more_url")
        val _columnIndexOfViewMoreFieldId: Int = getColumnIndexOrThrow(_stmt, "view_more_url_field_id")
        val _columnIndexOfViewMoreFieldType: Int = getColumnIndexOrThrow(_stmt, "view_more_url_field_type")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfViewMode: Int = getColumnIndexOrThrow(_stmt, "view_mode")
        val _columnIndexOfProgramReference: Int = getColumnIndexOrThrow(_stmt, "program")
        val _columnIndexOfProgramFileReference: Int = getColumnIndexOrThrow(_stmt, "program_file")
        val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt, "landing_page_type")
        val _columnIndexOfSpotlight: Int = getColumnIndexOrThrow(_stmt, "spotlight")
        val _columnIndexOfAdsDiscover: Int = getColumnIndexOrThrow(_stmt, "ads_discover")
        val _columnIndexOfInternalAds: Int = getColumnIndexOrThrow(_stmt, "ads")
        val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
        val _columnIndexOfInternalProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
        val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt, "background_color")
        val _columnIndexOfBackgroundImage: Int = getColumnIndexOrThrow(_stmt, "background_image")
        val _columnIndexOfClasses: Int = getColumnIndexOrThrow(_stmt, "classes")
        val _columnIndexOfStorySeason: Int = getColumnIndexOrThrow(_stmt, "story_season")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt, "english_category")
        val _columnIndexOfPlaceholder: Int = getColumnIndexOrThrow(_stmt, "placeholder")
        val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt, "subscription_type")
        val _columnIndexOfSubDescription: Int = getColumnIndexOrThrow(_stmt, "sub_description")
        val _columnIndexOfImage_1: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
        val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt, "field_hide_timestamp")
        val _columnIndexOfLiveStreams: Int = getColumnIndexOrThrow(_stmt, "livestreams")
        // These two hold landing_component's field_count and field_offset, copied onto each
        // result.
        val _columnIndexOfPageViewCount: Int = getColumnIndexOrThrow(_stmt, "field_count")
        val _columnIndexOfPageViewOffset: Int = getColumnIndexOrThrow(_stmt, "field_offset")
        val _columnIndexOfExcludeDedupe: Int = getColumnIndexOrThrow(_stmt, "exclude_dedupe")
        val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
        val _collectionLiveStream: ArrayMap<String, MutableList<LiveStreamEntity>> = ArrayMap<String, MutableList<LiveStreamEntity>>()
        val _collectionRecurringEvents: ArrayMap<String, MutableList<LiveStreamRecurringEventEntity>> = ArrayMap<String, MutableList<LiveStreamRecurringEventEntity>>()
        val _collectionStory: ArrayMap<String, MutableList<StoryWithLiveEventEntity>> = ArrayMap<String, MutableList<StoryWithLiveEventEntity>>()
        val _collectionRelatedArticle: ArrayMap<String, MutableList<RelatedArticleEntity>> = ArrayMap<String, MutableList<RelatedArticleEntity>>()
        val _collectionProgram: ArrayMap<String, MutableList<ProgramEntity>> = ArrayMap<String, MutableList<ProgramEntity>>()
        val _collectionPrograms: ArrayMap<String, MutableList<ComponentProgramJunction>> = ArrayMap<String, MutableList<ComponentProgramJunction>>()
        val _collectionRelatedArticles: ArrayMap<String, MutableList<ComponentRelatedArticleJunction>> = ArrayMap<String, MutableList<ComponentRelatedArticleJunction>>()
        val _collectionRadioSchedule: ArrayMap<String, RadioScheduleEntity?> = ArrayMap<String, RadioScheduleEntity?>()
        val _collectionSeason: ArrayMap<String, MutableList<SeasonEntity>> = ArrayMap<String, MutableList<SeasonEntity>>()
        // The first pass gathers keys: original_id for live streams and recurring events, id for
        // the other list relations, and program_file for the radio schedule.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfOriginalId)
          if (!_collectionLiveStream.containsKey(_tmpKey)) {
            _collectionLiveStream.put(_tmpKey, ArrayList())
          }
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfOriginalId)
          if (!_collectionRecurringEvents.containsKey(_tmpKey_1)) {
            _collectionRecurringEvents.put(_tmpKey_1, ArrayList())
          }
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionStory.containsKey(_tmpKey_2)) {
            _collectionStory.put(_tmpKey_2, ArrayList())
          }
          val _tmpKey_3: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionRelatedArticle.containsKey(_tmpKey_3)) {
            _collectionRelatedArticle.put(_tmpKey_3, ArrayList())
          }
          val _tmpKey_4: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionProgram.containsKey(_tmpKey_4)) {
            _collectionProgram.put(_tmpKey_4, ArrayList())
          }
          val _tmpKey_5: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionPrograms.containsKey(_tmpKey_5)) {
            _collectionPrograms.put(_tmpKey_5, ArrayList())
          }
          val _tmpKey_6: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionRelatedArticles.containsKey(_tmpKey_6)) {
            _collectionRelatedArticles.put(_tmpKey_6, ArrayList())
          }
          val _tmpKey_7: String? = if (_stmt.isNull(_columnIndexOfProgramFileReference)) {
            null
          } else {
            _stmt.getText(_columnIndexOfProgramFileReference)
          }
          if (_tmpKey_7 != null) {
            _collectionRadioSchedule.put(_tmpKey_7, null)
          }
          val _tmpKey_8: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionSeason.containsKey(_tmpKey_8)) {
            _collectionSeason.put(_tmpKey_8, ArrayList())
          }
        }
        // Rewinds with the landing id still bound, so the second pass covers the same rows once
        // all relations are loaded.
        _stmt.reset()
        // Every loader is reached through _cls, because these are private members of the DAO and
        // this function sits in the companion.
        _cls.__fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(_connection,
            _collectionLiveStream)
        _cls.__fetchRelationshiprecurringEventAscomObverenContentDbEntityLiveStreamRecurringEventEntity(_connection,
            _collectionRecurringEvents)
        _cls.__fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(_connection,
            _collectionStory)
        _cls.__fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(_connection,
            _collectionRelatedArticle)
        _cls.__fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(_connection,
            _collectionProgram)
        _cls.__fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(_connection,
            _collectionPrograms)
        _cls.__fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(_connection,
            _collectionRelatedArticles)
        _cls.__fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection,
            _collectionRadioSchedule)
        _cls.__fetchRelationshipseasonAscomObverenContentDbEntitySeasonEntity(_connection,
            _collectionSeason)
        val _result: MutableList<ComponentWithDetailsEntity> = ArrayList<ComponentWithDetailsEntity>()
        // Builds each component in the same column order as readLandingComponents and attaches the
        // filled lists.
        while (_stmt.step()) {
          val _tmpPageViewCount: Int?
          if (_stmt.isNull(_columnIndexOfPageViewCount)) {
            _tmpPageViewCount = null
          } else {
            _tmpPageViewCount = _stmt.getLong(_columnIndexOfPageViewCount).toInt()
          }
          val _tmpPageViewOffset: Int?
          if (_stmt.isNull(_columnIndexOfPageViewOffset)) {
            _tmpPageViewOffset = null
          } else {
            _tmpPageViewOffset = _stmt.getLong(_columnIndexOfPageViewOffset).toInt()
          }
          val _tmpExcludeDedupe: Boolean
          _tmpExcludeDedupe = _stmt.getLong(_columnIndexOfExcludeDedupe).toInt() != 0
          val _tmpBackground: String?
          if (_stmt.isNull(_columnIndexOfBackground)) {
            _tmpBackground = null
          } else {
            _tmpBackground = _stmt.getText(_columnIndexOfBackground)
          }
          val _tmpComponentEntity: ComponentEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfLiveStreamId)
          val _tmpOriginalId: String
          _tmpOriginalId = _stmt.getText(_columnIndexOfOriginalId)
          val _tmpLabel: String?
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          }
          val _tmpLabelDisplay: Boolean
          _tmpLabelDisplay = _stmt.getLong(_columnIndexOfLabelDisplay).toInt() != 0
          val _tmpComponentType: Int
          _tmpComponentType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpActualType: String
          _tmpActualType = _stmt.getText(_columnIndexOfInternalActualType)
          val _tmpNids: List<String>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfNids)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfNids)
          }
          // checkNotNull throws IllegalStateException with the same message the other readers use
          // when nids does not convert.
          _tmpNids = checkNotNull(BeritaTypeConverter.stringToStringList(_tmp)) {
              "Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL."
          }
          val _tmpHtml: String?
          if (_stmt.isNull(_columnIndexOfPopupHtml)) {
            _tmpHtml = null
          } else {
            _tmpHtml = _stmt.getText(_columnIndexOfPopupHtml)
          }
          val _tmpPopupHtml: String?
          if (_stmt.isNull(_columnIndexOfPopupHtml_1)) {
            _tmpPopupHtml = null
          } else {
            _tmpPopupHtml = _stmt.getText(_columnIndexOfPopupHtml_1)
          }
          val _tmpViewMoreTitle: String?
          if (_stmt.isNull(_columnIndexOfViewMoreTitle)) {
            _tmpViewMoreTitle = null
          } else {
            _tmpViewMoreTitle = _stmt.getText(_columnIndexOfViewMoreTitle)
          }
          val _tmpViewMoreUrl: String?
          if (_stmt.isNull(_columnIndexOfViewMoreUrl)) {
            _tmpViewMoreUrl = null
          } else {
            _tmpViewMoreUrl = _stmt.getText(_columnIndexOfViewMoreUrl)
          }
          val _tmpViewMoreFieldId: String?
          if (_stmt.isNull(_columnIndexOfViewMoreFieldId)) {
            _tmpViewMoreFieldId = null
          } else {
            _tmpViewMoreFieldId = _stmt.getText(_columnIndexOfViewMoreFieldId)
          }
          val _tmpViewMoreFieldType: String?
          if (_stmt.isNull(_columnIndexOfViewMoreFieldType)) {
            _tmpViewMoreFieldType = null
          } else {
            _tmpViewMoreFieldType = _stmt.getText(_columnIndexOfViewMoreFieldType)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpViewMode: String
          _tmpViewMode = _stmt.getText(_columnIndexOfViewMode)
          val _tmpProgramReference: String?
          if (_stmt.isNull(_columnIndexOfProgramReference)) {
            _tmpProgramReference = null
          } else {
            _tmpProgramReference = _stmt.getText(_columnIndexOfProgramReference)
          }
          val _tmpProgramFileReference: String?
          if (_stmt.isNull(_columnIndexOfProgramFileReference)) {
            _tmpProgramFileReference = null
          } else {
            _tmpProgramFileReference = _stmt.getText(_columnIndexOfProgramFileReference)
          }
          val _tmpLandingPageType: Int?
          if (_stmt.isNull(_columnIndexOfLandingPageType)) {
            _tmpLandingPageType = null
          } else {
            _tmpLandingPageType = _stmt.getLong(_columnIndexOfLandingPageType).toInt()
          }
          val _tmpSpotlight: String?
          if (_stmt.isNull(_columnIndexOfSpotlight)) {
            _tmpSpotlight = null
          } else {
            _tmpSpotlight = _stmt.getText(_columnIndexOfSpotlight)
          }
          val _tmpAdsDiscover: String?
          if (_stmt.isNull(_columnIndexOfAdsDiscover)) {
            _tmpAdsDiscover = null
          } else {
            _tmpAdsDiscover = _stmt.getText(_columnIndexOfAdsDiscover)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfInternalAds)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInternalAds)
          }
          val _tmpAds: List<ComponentEntity.AdEntity>?
          _tmpAds = BeritaTypeConverter.stringToAdsEntity(_tmp_1)
          val _tmpProgramId: String?
          if (_stmt.isNull(_columnIndexOfProgramId)) {
            _tmpProgramId = null
          } else {
            _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfInternalProgramme)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfInternalProgramme)
          }
          val _tmpProgramme: ComponentEntity.ProgrammeEntity?
          _tmpProgramme = BeritaTypeConverter.stringToComponentProgramme(_tmp_2)
          val _tmpBackgroundColor: String?
          if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
            _tmpBackgroundColor = null
          } else {
            _tmpBackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor)
          }
          val _tmpBackgroundImage: String?
          if (_stmt.isNull(_columnIndexOfBackgroundImage)) {
            _tmpBackgroundImage = null
          } else {
            _tmpBackgroundImage = _stmt.getText(_columnIndexOfBackgroundImage)
          }
          val _tmpClasses: String?
          if (_stmt.isNull(_columnIndexOfClasses)) {
            _tmpClasses = null
          } else {
            _tmpClasses = _stmt.getText(_columnIndexOfClasses)
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfStorySeason)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStorySeason)
          }
          val _tmpStorySeason: ComponentEntity.SeasonEntity?
          _tmpStorySeason = BeritaTypeConverter.stringtoComponentSeason(_tmp_3)
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpEnglishCategory: String?
          if (_stmt.isNull(_columnIndexOfEnglishCategory)) {
            _tmpEnglishCategory = null
          } else {
            _tmpEnglishCategory = _stmt.getText(_columnIndexOfEnglishCategory)
          }
          val _tmpPlaceholder: String?
          if (_stmt.isNull(_columnIndexOfPlaceholder)) {
            _tmpPlaceholder = null
          } else {
            _tmpPlaceholder = _stmt.getText(_columnIndexOfPlaceholder)
          }
          val _tmpSubscriptionType: String?
          if (_stmt.isNull(_columnIndexOfSubscriptionType)) {
            _tmpSubscriptionType = null
          } else {
            _tmpSubscriptionType = _stmt.getText(_columnIndexOfSubscriptionType)
          }
          val _tmpSubDescription: String?
          if (_stmt.isNull(_columnIndexOfSubDescription)) {
            _tmpSubDescription = null
          } else {
            _tmpSubDescription = _stmt.getText(_columnIndexOfSubDescription)
          }
          val _tmpImage_1: String?
          if (_stmt.isNull(_columnIndexOfImage_1)) {
            _tmpImage_1 = null
          } else {
            _tmpImage_1 = _stmt.getText(_columnIndexOfImage_1)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpRadioStation: String?
          if (_stmt.isNull(_columnIndexOfRadioStation)) {
            _tmpRadioStation = null
          } else {
            _tmpRadioStation = _stmt.getText(_columnIndexOfRadioStation)
          }
          val _tmpFieldHideTimestamp: String?
          if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) {
            _tmpFieldHideTimestamp = null
          } else {
            _tmpFieldHideTimestamp = _stmt.getText(_columnIndexOfFieldHideTimestamp)
          }
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfLiveStreams)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLiveStreams)
          }
          val _tmpLiveStreams: List<ComponentEntity.LiveStreamBannerEntity>?
          _tmpLiveStreams = BeritaTypeConverter.stringToLiveStreamBannerEntity(_tmp_4)
          _tmpComponentEntity = ComponentEntity(_tmpId,_tmpOriginalId,_tmpLabel,_tmpLabelDisplay,_tmpComponentType,_tmpActualType,_tmpNids,_tmpHtml,_tmpPopupHtml,_tmpViewMoreTitle,_tmpViewMoreUrl,_tmpViewMoreFieldId,_tmpViewMoreFieldType,_tmpImage,_tmpViewMode,_tmpProgramReference,_tmpProgramFileReference,_tmpLandingPageType,_tmpSpotlight,_tmpAdsDiscover,_tmpAds,_tmpProgramId,_tmpProgramme,_tmpBackgroundColor,_tmpBackgroundImage,_tmpClasses,_tmpStorySeason,_tmpUuid,_tmpEnglishCategory,_tmpPlaceholder,_tmpSubscriptionType,_tmpSubDescription,_tmpImage_1,_tmpTitle,_tmpBody,_tmpAttachment,_tmpRadioStation,_tmpFieldHideTimestamp,_tmpLiveStreams)
          val _tmpLiveStreamsCollection: MutableList<LiveStreamEntity>
          val _key: String = _stmt.getText(_columnIndexOfOriginalId)
          // getValue already returns a MutableList, so the cast changes nothing at runtime.
          _tmpLiveStreamsCollection = _collectionLiveStream.getValue(_key) as MutableList<LiveStreamEntity>
          val _tmpRecurringEvents: MutableList<LiveStreamRecurringEventEntity>
          val _key_1: String = _stmt.getText(_columnIndexOfOriginalId)
          _tmpRecurringEvents = _collectionRecurringEvents.getValue(_key_1) as
              MutableList<LiveStreamRecurringEventEntity>
          val _tmpStory: MutableList<StoryWithLiveEventEntity>
          val _key_2: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpStory = _collectionStory.getValue(_key_2) as MutableList<StoryWithLiveEventEntity>
          val _tmpRelatedArticles: MutableList<RelatedArticleEntity>
          val _key_3: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpRelatedArticles = _collectionRelatedArticle.getValue(_key_3) as
              MutableList<RelatedArticleEntity>
          val _tmpProgram: MutableList<ProgramEntity>
          val _key_4: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpProgram = _collectionProgram.getValue(_key_4) as MutableList<ProgramEntity>
          val _tmpPrograms: MutableList<ComponentProgramJunction>
          val _key_5: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpPrograms = _collectionPrograms.getValue(_key_5) as MutableList<ComponentProgramJunction>
          val _tmpRelatedArticles_1: MutableList<ComponentRelatedArticleJunction>
          val _key_6: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpRelatedArticles_1 = _collectionRelatedArticles.getValue(_key_6) as
              MutableList<ComponentRelatedArticleJunction>
          val _tmpRadioScheduleCollection: RadioScheduleEntity?
          val _key_7: String? = if (_stmt.isNull(_columnIndexOfProgramFileReference)) {
            null
          } else {
            _stmt.getText(_columnIndexOfProgramFileReference)
          }
          if (_key_7 != null) {
            // A program_file with no loaded schedule yields null.
            _tmpRadioScheduleCollection = _collectionRadioSchedule.get(_key_7)
          } else {
            _tmpRadioScheduleCollection = null
          }
          val _tmpSeason: MutableList<SeasonEntity>
          val _key_8: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpSeason = _collectionSeason.getValue(_key_8) as MutableList<SeasonEntity>
          // The constructor order is the same as in the other landing readers.
          _result.add(ComponentWithDetailsEntity(_tmpComponentEntity,_tmpLiveStreamsCollection,_tmpRecurringEvents,_tmpStory,_tmpRelatedArticles,_tmpProgram,_tmpPrograms,_tmpRelatedArticles_1,_tmpRadioScheduleCollection,_tmpSeason,_tmpPageViewCount,_tmpPageViewOffset,_tmpExcludeDedupe,_tmpBackground))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

        /**
         * Reads the landing's type 1 components with every relation, using the same two passes as
         * readLandingComponents but with named locals. impl gives access to the DAO's private
         * relation loaders.
         */
        private fun runGetTopStoriesPrimaryComponent(
            sql: String,
            argument: String,
            impl: ComponentDao_Impl,
            connection: SQLiteConnection
        ): List<ComponentWithDetailsEntity> {
            val statement: SQLiteStatement = connection.prepare(sql)
            try {
                // The landing id is the single bound argument.
                statement.bindText(1, argument)
                val columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                val columnIndexOfOriginalId = getColumnIndexOrThrow(statement, "original_id")
                val columnIndexOfLabel = getColumnIndexOrThrow(statement, "label")
                val columnIndexOfLabelDisplay = getColumnIndexOrThrow(statement, "label_display")
                val columnIndexOfType = getColumnIndexOrThrow(statement, "type")
                val columnIndexOfActualType = getColumnIndexOrThrow(statement, "actual_type")
                val columnIndexOfNids = getColumnIndexOrThrow(statement, "nids")
                val columnIndexOfHtml = getColumnIndexOrThrow(statement, "html")
                val columnIndexOfPopupHtml = getColumnIndexOrThrow(statement, "popup_html")
                val columnIndexOfViewMoreTitle = getColumnIndexOrThrow(statement, "view_more_title")
                val columnIndexOfViewMoreUrl = getColumnIndexOrThrow(statement, "view_more_url")
                val columnIndexOfViewMoreUrlFieldId = getColumnIndexOrThrow(statement, "view_more_url_field_id")
                val columnIndexOfViewMoreUrlFieldType = getColumnIndexOrThrow(statement, "view_more_url_field_type")
                val columnIndexOfImageUrl = getColumnIndexOrThrow(statement, "image_url")
                val columnIndexOfViewMode = getColumnIndexOrThrow(statement, "view_mode")
                val columnIndexOfProgram = getColumnIndexOrThrow(statement, "program")
                val columnIndexOfProgramFile = getColumnIndexOrThrow(statement, "program_file")
                val columnIndexOfLandingPageType = getColumnIndexOrThrow(statement, "landing_page_type")
                val columnIndexOfSpotlight = getColumnIndexOrThrow(statement, "spotlight")
                val columnIndexOfAdsDiscover = getColumnIndexOrThrow(statement, "ads_discover")
                val columnIndexOfAds = getColumnIndexOrThrow(statement, "ads")
                val columnIndexOfProgramId = getColumnIndexOrThrow(statement, "program_id")
                val columnIndexOfProgramme = getColumnIndexOrThrow(statement, "programme")
                val columnIndexOfBackgroundColor = getColumnIndexOrThrow(statement, "background_color")
                val columnIndexOfBackgroundImage = getColumnIndexOrThrow(statement, "background_image")
                val columnIndexOfClasses = getColumnIndexOrThrow(statement, "classes")
                val columnIndexOfStorySeason = getColumnIndexOrThrow(statement, "story_season")
                val columnIndexOfUuid = getColumnIndexOrThrow(statement, "uuid")
                val columnIndexOfEnglishCategory = getColumnIndexOrThrow(statement, "english_category")
                val columnIndexOfPlaceholder = getColumnIndexOrThrow(statement, "placeholder")
                val columnIndexOfSubscriptionType = getColumnIndexOrThrow(statement, "subscription_type")
                val columnIndexOfSubDescription = getColumnIndexOrThrow(statement, "sub_description")
                val columnIndexOfImage = getColumnIndexOrThrow(statement, "image")
                val columnIndexOfTitle = getColumnIndexOrThrow(statement, "title")
                val columnIndexOfBody = getColumnIndexOrThrow(statement, "body")
                val columnIndexOfAttachment = getColumnIndexOrThrow(statement, "attachment")
                val columnIndexOfRadioStation = getColumnIndexOrThrow(statement, "radio_station")
                val columnIndexOfFieldHideTimestamp = getColumnIndexOrThrow(statement, "field_hide_timestamp")
                val columnIndexOfLivestreams = getColumnIndexOrThrow(statement, "livestreams")
                val columnIndexOfFieldCount = getColumnIndexOrThrow(statement, "field_count")
                val columnIndexOfFieldOffset = getColumnIndexOrThrow(statement, "field_offset")
                val columnIndexOfExcludeDedupe = getColumnIndexOrThrow(statement, "exclude_dedupe")
                val columnIndexOfBackground = getColumnIndexOrThrow(statement, "background")
                // Each list created here becomes part of a result, so the loaders below fill the
                // results in place.
                val collectionLiveStream = ArrayMap<String, MutableList<LiveStreamEntity>>()
                val collectionRecurringEvent = ArrayMap<String, MutableList<LiveStreamRecurringEventEntity>>()
                val collectionStory = ArrayMap<String, MutableList<StoryWithLiveEventEntity>>()
                val collectionRelatedArticle = ArrayMap<String, MutableList<RelatedArticleEntity>>()
                val collectionProgram = ArrayMap<String, MutableList<ProgramEntity>>()
                val collectionComponentProgram = ArrayMap<String, MutableList<ComponentProgramJunction>>()
                val collectionComponentRelatedArticle = ArrayMap<String, MutableList<ComponentRelatedArticleJunction>>()
                val collectionRadioSchedule = ArrayMap<String, RadioScheduleEntity?>()
                val collectionSeason = ArrayMap<String, MutableList<SeasonEntity>>()
                // First pass: collect the keys of every relation to load
                while (statement.step()) {
                    val liveStreamKey = statement.getText(columnIndexOfOriginalId)
                    if (!collectionLiveStream.containsKey(liveStreamKey)) {
                        collectionLiveStream.put(liveStreamKey, ArrayList())
                    }
                    val recurringEventKey = statement.getText(columnIndexOfOriginalId)
                    if (!collectionRecurringEvent.containsKey(recurringEventKey)) {
                        collectionRecurringEvent.put(recurringEventKey, ArrayList())
                    }
                    val storyKey = statement.getText(columnIndexOfId)
                    if (!collectionStory.containsKey(storyKey)) {
                        collectionStory.put(storyKey, ArrayList())
                    }
                    val relatedArticleKey = statement.getText(columnIndexOfId)
                    if (!collectionRelatedArticle.containsKey(relatedArticleKey)) {
                        collectionRelatedArticle.put(relatedArticleKey, ArrayList())
                    }
                    val programKey = statement.getText(columnIndexOfId)
                    if (!collectionProgram.containsKey(programKey)) {
                        collectionProgram.put(programKey, ArrayList())
                    }
                    val componentProgramKey = statement.getText(columnIndexOfId)
                    if (!collectionComponentProgram.containsKey(componentProgramKey)) {
                        collectionComponentProgram.put(componentProgramKey, ArrayList())
                    }
                    val componentRelatedArticleKey = statement.getText(columnIndexOfId)
                    if (!collectionComponentRelatedArticle.containsKey(componentRelatedArticleKey)) {
                        collectionComponentRelatedArticle.put(componentRelatedArticleKey, ArrayList())
                    }
                    val radioScheduleKey: String?
                    if (statement.isNull(columnIndexOfProgramFile)) {
                        radioScheduleKey = null
                    } else {
                        radioScheduleKey = statement.getText(columnIndexOfProgramFile)
                    }
                    if (radioScheduleKey != null) {
                        collectionRadioSchedule.put(radioScheduleKey, null)
                    }
                    val seasonKey = statement.getText(columnIndexOfId)
                    if (!collectionSeason.containsKey(seasonKey)) {
                        collectionSeason.put(seasonKey, ArrayList())
                    }
                }
                // Rewinds with the argument still bound. The loaders then run their batched
                // queries before the rows are read again.
                statement.reset()
                impl.__fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(connection, collectionLiveStream)
                impl.__fetchRelationshiprecurringEventAscomObverenContentDbEntityLiveStreamRecurringEventEntity(connection,
                        collectionRecurringEvent)
                impl.__fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(connection, collectionStory)
                impl.__fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(connection,
                        collectionRelatedArticle)
                impl.__fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(connection, collectionProgram)
                impl.__fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(connection,
                        collectionComponentProgram)
                impl.__fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(connection,
                        collectionComponentRelatedArticle)
                impl.__fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(connection,
                        collectionRadioSchedule)
                impl.__fetchRelationshipseasonAscomObverenContentDbEntitySeasonEntity(connection, collectionSeason)
                // Second pass: build each row together with its loaded relations
                val result = ArrayList<ComponentWithDetailsEntity>()
                // The second pass reads the same rows in the same order and builds each component.
                while (statement.step()) {
                    val fieldCount: Int? = if (statement.isNull(columnIndexOfFieldCount)) null
                        else statement.getLong(columnIndexOfFieldCount).toInt()
                    val fieldOffset: Int?
                    if (statement.isNull(columnIndexOfFieldOffset)) {
                        fieldOffset = null
                    } else {
                        fieldOffset = statement.getLong(columnIndexOfFieldOffset).toInt()
                    }
                    val excludeDedupe = statement.getLong(columnIndexOfExcludeDedupe).toInt() != 0
                    val background = if (statement.isNull(columnIndexOfBackground)) null else statement.getText(columnIndexOfBackground)
                    val id = statement.getText(columnIndexOfId)
                    val originalId = statement.getText(columnIndexOfOriginalId)
                    val label: String?
                    if (statement.isNull(columnIndexOfLabel)) {
                        label = null
                    } else {
                        label = statement.getText(columnIndexOfLabel)
                    }
                    val labelDisplay = statement.getLong(columnIndexOfLabelDisplay).toInt() != 0
                    val type = statement.getLong(columnIndexOfType).toInt()
                    val actualType = statement.getText(columnIndexOfActualType)
                    val nids = BeritaTypeConverter.stringToStringList(
                        if (statement.isNull(columnIndexOfNids)) null else statement.getText(columnIndexOfNids)
                    )
                    // A component whose nids does not convert stops the whole read.
                    if (nids == null) {
                        throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    }
                    val html = if (statement.isNull(columnIndexOfHtml)) null else statement.getText(columnIndexOfHtml)
                    val popupHtml = if (statement.isNull(columnIndexOfPopupHtml)) null else statement.getText(columnIndexOfPopupHtml)
                    val viewMoreTitle = if (statement.isNull(columnIndexOfViewMoreTitle)) null
                        else statement.getText(columnIndexOfViewMoreTitle)
                    val viewMoreUrl = if (statement.isNull(columnIndexOfViewMoreUrl)) null
                        else statement.getText(columnIndexOfViewMoreUrl)
                    val viewMoreUrlFieldId = if (statement.isNull(columnIndexOfViewMoreUrlFieldId)) null
                        else statement.getText(columnIndexOfViewMoreUrlFieldId)
                    val viewMoreUrlFieldType = if (statement.isNull(columnIndexOfViewMoreUrlFieldType)) null
                        else statement.getText(columnIndexOfViewMoreUrlFieldType)
                    val imageUrl = if (statement.isNull(columnIndexOfImageUrl)) null else statement.getText(columnIndexOfImageUrl)
                    val viewMode = statement.getText(columnIndexOfViewMode)
                    val program = if (statement.isNull(columnIndexOfProgram)) null else statement.getText(columnIndexOfProgram)
                    val programFile = if (statement.isNull(columnIndexOfProgramFile)) null
                        else statement.getText(columnIndexOfProgramFile)
                    val landingPageType: Int?
                    if (statement.isNull(columnIndexOfLandingPageType)) {
                        landingPageType = null
                    } else {
                        landingPageType = statement.getLong(columnIndexOfLandingPageType).toInt()
                    }
                    val spotlight = if (statement.isNull(columnIndexOfSpotlight)) null else statement.getText(columnIndexOfSpotlight)
                    val adsDiscover = if (statement.isNull(columnIndexOfAdsDiscover)) null
                        else statement.getText(columnIndexOfAdsDiscover)
                    val ads = BeritaTypeConverter.stringToAdsEntity(
                        if (statement.isNull(columnIndexOfAds)) null else statement.getText(columnIndexOfAds)
                    )
                    val programId = if (statement.isNull(columnIndexOfProgramId)) null else statement.getText(columnIndexOfProgramId)
                    val programme = BeritaTypeConverter.stringToComponentProgramme(
                        if (statement.isNull(columnIndexOfProgramme)) null else statement.getText(columnIndexOfProgramme)
                    )
                    val backgroundColor = if (statement.isNull(columnIndexOfBackgroundColor)) null
                        else statement.getText(columnIndexOfBackgroundColor)
                    val backgroundImage = if (statement.isNull(columnIndexOfBackgroundImage)) null
                        else statement.getText(columnIndexOfBackgroundImage)
                    val classes = if (statement.isNull(columnIndexOfClasses)) null else statement.getText(columnIndexOfClasses)
                    val storySeason = BeritaTypeConverter.stringtoComponentSeason(
                        if (statement.isNull(columnIndexOfStorySeason)) null else statement.getText(columnIndexOfStorySeason)
                    )
                    val uuid = if (statement.isNull(columnIndexOfUuid)) null else statement.getText(columnIndexOfUuid)
                    val englishCategory = if (statement.isNull(columnIndexOfEnglishCategory)) null
                        else statement.getText(columnIndexOfEnglishCategory)
                    val placeholder = if (statement.isNull(columnIndexOfPlaceholder)) null
                        else statement.getText(columnIndexOfPlaceholder)
                    val subscriptionType = if (statement.isNull(columnIndexOfSubscriptionType)) null
                        else statement.getText(columnIndexOfSubscriptionType)
                    val subDescription = if (statement.isNull(columnIndexOfSubDescription)) null
                        else statement.getText(columnIndexOfSubDescription)
                    val image = if (statement.isNull(columnIndexOfImage)) null else statement.getText(columnIndexOfImage)
                    val title = if (statement.isNull(columnIndexOfTitle)) null else statement.getText(columnIndexOfTitle)
                    val body = if (statement.isNull(columnIndexOfBody)) null else statement.getText(columnIndexOfBody)
                    val attachment = if (statement.isNull(columnIndexOfAttachment)) null
                        else statement.getText(columnIndexOfAttachment)
                    val radioStation = if (statement.isNull(columnIndexOfRadioStation)) null
                        else statement.getText(columnIndexOfRadioStation)
                    val fieldHideTimestamp = if (statement.isNull(columnIndexOfFieldHideTimestamp)) null
                        else statement.getText(columnIndexOfFieldHideTimestamp)
                    val livestreams = BeritaTypeConverter.stringToLiveStreamBannerEntity(
                        if (statement.isNull(columnIndexOfLivestreams)) null else statement.getText(columnIndexOfLivestreams)
                    )
                    val component = ComponentEntity(id, originalId, label, labelDisplay, type, actualType, nids, html,
                            popupHtml, viewMoreTitle, viewMoreUrl, viewMoreUrlFieldId, viewMoreUrlFieldType, imageUrl,
                            viewMode, program, programFile, landingPageType, spotlight, adsDiscover, ads, programId,
                            programme, backgroundColor, backgroundImage, classes, storySeason, uuid, englishCategory,
                            placeholder, subscriptionType, subDescription, image, title, body, attachment, radioStation,
                            fieldHideTimestamp, livestreams)
                    // All lookups succeed because the first pass registered each key.
                    val liveStreams = collectionLiveStream.getValue(statement.getText(columnIndexOfOriginalId))
                    val recurringEvents = collectionRecurringEvent.getValue(statement.getText(columnIndexOfOriginalId))
                    val stories = collectionStory.getValue(statement.getText(columnIndexOfId))
                    val relatedArticles = collectionRelatedArticle.getValue(statement.getText(columnIndexOfId))
                    val programs = collectionProgram.getValue(statement.getText(columnIndexOfId))
                    val componentPrograms = collectionComponentProgram.getValue(statement.getText(columnIndexOfId))
                    val componentRelatedArticles = collectionComponentRelatedArticle.getValue(statement.getText(columnIndexOfId))
                    val radioScheduleKey: String?
                    if (statement.isNull(columnIndexOfProgramFile)) {
                        radioScheduleKey = null
                    } else {
                        radioScheduleKey = statement.getText(columnIndexOfProgramFile)
                    }
                    val radioSchedule: RadioScheduleEntity?
                    if (radioScheduleKey != null) {
                        radioSchedule = collectionRadioSchedule.get(radioScheduleKey)
                    } else {
                        radioSchedule = null
                    }
                    // Seasons come from the map keyed by component id, like stories and articles.
                    val seasons = collectionSeason.getValue(statement.getText(columnIndexOfId))
                    result.add(ComponentWithDetailsEntity(component, liveStreams, recurringEvents, stories, relatedArticles,
                            programs, componentPrograms, componentRelatedArticles, radioSchedule, seasons, fieldCount,
                            fieldOffset, excludeDedupe, background))
                }
                // The result has no ORDER BY applied, so it follows SQLite's row order.
                return result
            } finally {
                statement.close()
            }
        }

        /**
         * Inserts the array of components and returns their row ids in the same order.
         */
        private fun runInsert(impl: ComponentDao_Impl, entitys: Array<out ComponentEntity>, connection: SQLiteConnection): List<Long> {
            return impl.insertAdapterOfComponentEntity.insertAndReturnIdsList(connection, entitys)
        }

        /**
         * The list variant of runInsert.
         */
        private fun runInsert(impl: ComponentDao_Impl, entities: List<ComponentEntity>, connection: SQLiteConnection): List<Long> {
            return impl.insertAdapterOfComponentEntity.insertAndReturnIdsList(connection, entities)
        }

        private fun runInsertComponentStoryJunctions(
            impl: ComponentDao_Impl,
            junctions: List<ComponentStoryJunction>,
            connection: SQLiteConnection
        ) {
            // Writes only component_story rows.
            impl.insertAdapterOfComponentStoryJunction.insert(connection, junctions)
        }

        private fun runInsertJunction(
            impl: ComponentDao_Impl,
            junctions: List<LandingComponentJunction>,
            connection: SQLiteConnection
        ) {
            // Writes the landing_component links passed to insertJunction.
            impl.insertAdapterOfLandingComponentJunction.insert(connection, junctions)
        }

        private fun runInsertLandingStories(
            impl: ComponentDao_Impl,
            stories: List<StoryLandingInfoEntity>,
            connection: SQLiteConnection
        ): List<Long> {
            // Returns one row id per StoryLandingInfoEntity.
            return impl.insertAdapterOfStoryLandingInfoEntityAsStoryEntity.insertAndReturnIdsList(connection, stories)
        }

        private fun runInsertProgrammes(
            impl: ComponentDao_Impl,
            junctions: List<ComponentProgramJunction>,
            programmes: List<ProgramEntity>,
            connection: SQLiteConnection
        ) {
            // The junctions are written first and the programs second, inside the caller's
            // transaction.
            impl.insertAdapterOfComponentProgramJunction.insert(connection, junctions)
            impl.insertAdapterOfProgramEntity.insert(connection, programmes)
        }

        private fun runInsertRadioSchedule(
            impl: ComponentDao_Impl,
            schedule: RadioScheduleEntity,
            connection: SQLiteConnection
        ) {
            // Writes the single radio schedule.
            impl.insertAdapterOfRadioScheduleEntity.insert(connection, schedule)
        }

        private fun runInsertRelatedArticles(
            impl: ComponentDao_Impl,
            junctions: List<ComponentRelatedArticleJunction>,
            relatedArticles: List<RelatedArticleEntity>,
            connection: SQLiteConnection
        ) {
            // The junctions go in before the articles, within one transaction.
            impl.insertAdapterOfComponentRelatedArticleJunction.insert(connection, junctions)
            impl.insertAdapterOfRelatedArticleEntity.insert(connection, relatedArticles)
        }

        private fun runInsertSeasons(
            impl: ComponentDao_Impl,
            junctions: List<ComponentSeasonJunction>,
            seasons: List<SeasonEntity>,
            connection: SQLiteConnection
        ) {
            // The season links are written before the seasons.
            impl.insertAdapterOfComponentSeasonJunction.insert(connection, junctions)
            impl.insertAdapterOfSeasonEntity.insert(connection, seasons)
        }

        private fun runInsertStories(
            impl: ComponentDao_Impl,
            junctions: List<ComponentStoryJunction>,
            stories: List<StoryEntity>,
            connection: SQLiteConnection
        ) {
            // The story links are written before the stories.
            impl.insertAdapterOfComponentStoryJunction.insert(connection, junctions)
            impl.insertAdapterOfStoryEntity.insert(connection, stories)
        }

        private fun runUpdate(impl: ComponentDao_Impl, entitys: Array<out ComponentEntity>, connection: SQLiteConnection): Int {
            // handleMultiple returns the sum of rows affected across the array.
            return impl.updateAdapterOfComponentEntity.handleMultiple(connection, entitys)
        }

        private fun runUpdate(impl: ComponentDao_Impl, entities: List<ComponentEntity>, connection: SQLiteConnection): Int {
            // The list variant, also returning the summed count.
            return impl.updateAdapterOfComponentEntity.handleMultiple(connection, entities)
        }

        private fun runUpdateLandingComponentJunction(
            impl: ComponentDao_Impl,
            junction: LandingComponentJunction,
            connection: SQLiteConnection
        ) {
            // Updates one junction; its count is discarded.
            impl.updateAdapterOfLandingComponentJunction.handle(connection, junction)
        }

        private fun runUpdateLandingStories(
            impl: ComponentDao_Impl,
            stories: List<StoryLandingInfoEntity>,
            connection: SQLiteConnection
        ): Int {
            // Returns the total number of stories updated.
            return impl.updateAdapterOfStoryLandingInfoEntityAsStoryEntity.handleMultiple(connection, stories)
        }

        private fun runUpdateStoryDetails(
            impl: ComponentDao_Impl,
            entity: StoryAdditionalDetailsEntity,
            connection: SQLiteConnection
        ): Int {
            // Returns the affected count for the one story.
            return impl.updateAdapterOfStoryAdditionalDetailsEntityAsStoryEntity.handle(connection, entity)
        }

  }
}
