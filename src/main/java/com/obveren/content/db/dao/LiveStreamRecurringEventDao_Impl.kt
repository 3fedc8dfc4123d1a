/*
 * Stores weekly schedule rows in the `recurring_event` table and runs bulk deletes that prune rows
 * in other content tables. Room's `performSuspending` wraps every public method, with the flags
 * `false, true`, so each one runs on a writable connection inside a transaction. The insert and
 * update adapters are built once in `init` and reused. Their SQL parameter positions follow the
 * column order in their query strings. Each `clearObsolete…` method deletes rows that no link
 * table references any more, so it only removes rows whose link rows are already gone.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import kotlin.reflect.KClass

/**
 * Takes the database at construction and builds both adapters in `init`, so every call shares
 * those two prepared-query definitions.
 */
@Suppress(names = ["ClassName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION", "UNUSED_PARAMETER"])
class LiveStreamRecurringEventDao_Impl(
  __db: RoomDatabase,
) : LiveStreamRecurringEventDao {
  /**
   * The database that every method hands to `performSuspending`; it owns connections and
   * transactions.
   */
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR IGNORE, so an entity that would break a table constraint is skipped rather than
   * replacing the stored row or failing the whole batch.
   */
  private val __insertAdapterOfLiveStreamRecurringEventEntity: EntityInsertAdapter<LiveStreamRecurringEventEntity>

  /**
   * Uses UPDATE OR IGNORE, matching rows by `mid`. An entity whose `mid` has no stored row changes
   * nothing and adds 0 to the update count.
   */
  private val __updateAdapterOfLiveStreamRecurringEventEntity: EntityDeleteOrUpdateAdapter<LiveStreamRecurringEventEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLiveStreamRecurringEventEntity = object : EntityInsertAdapter<LiveStreamRecurringEventEntity>() {
      // Column order fixes the bind positions: `mid` is 1, then each day takes a start/end pair at
      // 2d and 2d+1 for day number d. For example, Wednesday (d=3) binds start at 6 and end at 7,
      // and Sunday (d=7) at 14 and 15.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `recurring_event` (`mid`,`monday_start_time`,`monday_end_time`,`tuesday_start_time`,`tuesday_end_time`,`wednesday_start_time`,`wednesday_end_time`,`thursday_start_time`,`thursday_end_time`,`friday_start_time`,`friday_end_time`,`saturday_start_time`,`saturday_end_time`,`sunday_start_time`,`sunday_end_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // SQLite parameters are 1-based. Each nullable time is bound with `bindNull` when absent, so
      // the column holds SQL NULL rather than text. `mid` is bound directly as non-null text.
      protected override fun bind(statement: SQLiteStatement, entity: LiveStreamRecurringEventEntity) {
        statement.bindText(1, entity.mid)
        val _tmpMondayStartTime: String? = entity.mondayStartTime
        if (_tmpMondayStartTime == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpMondayStartTime)
        }
        val _tmpMondayEndTime: String? = entity.mondayEndTime
        if (_tmpMondayEndTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpMondayEndTime)
        }
        val _tmpTuesdayStartTime: String? = entity.tuesdayStartTime
        if (_tmpTuesdayStartTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTuesdayStartTime)
        }
        val _tmpTuesdayEndTime: String? = entity.tuesdayEndTime
        if (_tmpTuesdayEndTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTuesdayEndTime)
        }
        val _tmpWednesdayStartTime: String? = entity.wednesdayStartTime
        if (_tmpWednesdayStartTime == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpWednesdayStartTime)
        }
        val _tmpWednesdayEndTime: String? = entity.wednesdayEndTime
        if (_tmpWednesdayEndTime == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpWednesdayEndTime)
        }
        val _tmpThursdayStartTime: String? = entity.thursdayStartTime
        if (_tmpThursdayStartTime == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpThursdayStartTime)
        }
        val _tmpThursdayEndTime: String? = entity.thursdayEndTime
        if (_tmpThursdayEndTime == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpThursdayEndTime)
        }
        val _tmpFridayStartTime: String? = entity.fridayStartTime
        if (_tmpFridayStartTime == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpFridayStartTime)
        }
        val _tmpFridayEndTime: String? = entity.fridayEndTime
        if (_tmpFridayEndTime == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFridayEndTime)
        }
        val _tmpSaturdayStartTime: String? = entity.saturdayStartTime
        if (_tmpSaturdayStartTime == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSaturdayStartTime)
        }
        val _tmpSaturdayEndTime: String? = entity.saturdayEndTime
        if (_tmpSaturdayEndTime == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSaturdayEndTime)
        }
        val _tmpSundayStartTime: String? = entity.sundayStartTime
        if (_tmpSundayStartTime == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpSundayStartTime)
        }
        val _tmpSundayEndTime: String? = entity.sundayEndTime
        if (_tmpSundayEndTime == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpSundayEndTime)
        }
      }
    }
    this.__updateAdapterOfLiveStreamRecurringEventEntity = object : EntityDeleteOrUpdateAdapter<LiveStreamRecurringEventEntity>() {
      // `mid` appears both in SET (position 1) and in WHERE (position 16). Both positions take the
      // same `entity.mid`, so the stored key is rewritten to its own value.
      protected override fun createQuery(): String = "UPDATE OR IGNORE `recurring_event` SET `mid` = ?,`monday_start_time` = ?,`monday_end_time` = ?,`tuesday_start_time` = ?,`tuesday_end_time` = ?,`wednesday_start_time` = ?,`wednesday_end_time` = ?,`thursday_start_time` = ?,`thursday_end_time` = ?,`friday_start_time` = ?,`friday_end_time` = ?,`saturday_start_time` = ?,`saturday_end_time` = ?,`sunday_start_time` = ?,`sunday_end_time` = ? WHERE `mid` = ?"

      // Binds positions 1–15 exactly as the insert adapter does, then one extra parameter for the
      // WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: LiveStreamRecurringEventEntity) {
        statement.bindText(1, entity.mid)
        val _tmpMondayStartTime: String? = entity.mondayStartTime
        if (_tmpMondayStartTime == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpMondayStartTime)
        }
        val _tmpMondayEndTime: String? = entity.mondayEndTime
        if (_tmpMondayEndTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpMondayEndTime)
        }
        val _tmpTuesdayStartTime: String? = entity.tuesdayStartTime
        if (_tmpTuesdayStartTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTuesdayStartTime)
        }
        val _tmpTuesdayEndTime: String? = entity.tuesdayEndTime
        if (_tmpTuesdayEndTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTuesdayEndTime)
        }
        val _tmpWednesdayStartTime: String? = entity.wednesdayStartTime
        if (_tmpWednesdayStartTime == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpWednesdayStartTime)
        }
        val _tmpWednesdayEndTime: String? = entity.wednesdayEndTime
        if (_tmpWednesdayEndTime == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpWednesdayEndTime)
        }
        val _tmpThursdayStartTime: String? = entity.thursdayStartTime
        if (_tmpThursdayStartTime == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpThursdayStartTime)
        }
        val _tmpThursdayEndTime: String? = entity.thursdayEndTime
        if (_tmpThursdayEndTime == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpThursdayEndTime)
        }
        val _tmpFridayStartTime: String? = entity.fridayStartTime
        if (_tmpFridayStartTime == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpFridayStartTime)
        }
        val _tmpFridayEndTime: String? = entity.fridayEndTime
        if (_tmpFridayEndTime == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFridayEndTime)
        }
        val _tmpSaturdayStartTime: String? = entity.saturdayStartTime
        if (_tmpSaturdayStartTime == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSaturdayStartTime)
        }
        val _tmpSaturdayEndTime: String? = entity.saturdayEndTime
        if (_tmpSaturdayEndTime == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSaturdayEndTime)
        }
        val _tmpSundayStartTime: String? = entity.sundayStartTime
        if (_tmpSundayStartTime == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpSundayStartTime)
        }
        val _tmpSundayEndTime: String? = entity.sundayEndTime
        if (_tmpSundayEndTime == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpSundayEndTime)
        }
        // Because the WHERE parameter comes from the entity's own `mid`, an update can never move
        // a row to a new key. An entity carrying a different `mid` targets the row with that `mid`
        // instead.
        statement.bindText(16, entity.mid)
      }
    }
  }

  /**
   * Inserts all entities in one transaction. The id list it returns follows the order of the
   * arguments.
   */
  public override suspend fun insert(vararg entities: LiveStreamRecurringEventEntity): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiveStreamRecurringEventEntity.insertAndReturnIdsList(_connection, entities)
  }

  /**
   * `handleMultiple` runs the UPDATE once per entity and sums the rows changed. For example, with
   * three entities where only two `mid`s exist, it returns 2. An empty argument returns 0.
   */
  public override suspend fun update(vararg entities: LiveStreamRecurringEventEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfLiveStreamRecurringEventEntity.handleMultiple(_connection, entities)
    _result
  }

  /**
   * Same as the vararg insert, but takes a List.
   */
  public override suspend fun insert(entities: List<LiveStreamRecurringEventEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiveStreamRecurringEventEntity.insertAndReturnIdsList(_connection, entities)
  }

  /**
   * Same as the vararg update, but takes a List.
   */
  public override suspend fun update(entities: List<LiveStreamRecurringEventEntity>): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfLiveStreamRecurringEventEntity.handleMultiple(_connection, entities)
    _result
  }

  /**
   * Removes every row of `recurring_event`. A single `step` is enough because DELETE yields no
   * result rows.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM recurring_event"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes each author whose `id` appears nowhere in `story_author.author_id`. For example, with
   * authors 1, 2, 3 and links to 1 and 3, only author 2 is deleted. An empty `story_author`
   * deletes every author. By SQL NOT IN rules, a NULL `author_id` in the subquery makes the
   * condition never true, so nothing is deleted.
   */
  public override suspend fun clearObsoleteAuthors() {
    val _sql: String = "\n        DELETE FROM author\n        WHERE id\n        NOT IN (\n            SELECT DISTINCT(author_id)\n            FROM story_author\n        )\n    "
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pruning for categories: a `category` row survives only while some
   * `story_category.category_id` equals its `id`.
   */
  public override suspend fun clearObsoleteCategories() {
    val _sql: String = "\n        DELETE FROM category\n        WHERE id\n        NOT IN (\n            SELECT DISTINCT(category_id)\n            FROM story_category\n        )\n    "
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches on `url` rather than an id: an `out_brain` row is kept only if some
   * `story_out_brain.out_brain_url` equals its `url`.
   */
  public override suspend fun clearObsoleteOutBrains() {
    val _sql: String = "\n            DELETE FROM out_brain\n            WHERE url\n            NOT IN (\n            SELECT DISTINCT(out_brain_url)\n            FROM story_out_brain\n            )\n        "
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A `cia_widget` row is kept only while its `id` appears as `mobile_widget_id` in
   * `story_cia_widget`.
   */
  public override suspend fun clearObsoleteCiaWidgets() {
    val _sql: String = "\n        DELETE FROM cia_widget\n        WHERE id NOT IN (\n            SELECT DISTINCT(mobile_widget_id)\n            FROM story_cia_widget\n        )\n        "
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes a related article only when it is absent from both link tables, since the two NOT IN
   * tests are joined by AND. For example, an id found only in `widget_related_article.id` is kept,
   * and an id found in neither table is deleted.
   */
  public override suspend fun clearObsoleteRelatedArticles() {
    val _sql: String = "\n        DELETE FROM related_article\n        WHERE id NOT IN (\n            SELECT DISTINCT(related_article_id)\n            FROM component_related_article\n        ) AND id NOT IN (\n            SELECT DISTINCT(id)\n            FROM widget_related_article\n        )\n        "
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A topic survives if it is linked from `story_topic` or listed in `topic_order`. Only topics
   * missing from both are deleted, so emptying `story_topic` alone still keeps every topic that
   * has an order entry.
   */
  public override suspend fun clearObsoleteTopics() {
    val _sql: String = "\n        DELETE FROM topic\n        WHERE \n        id NOT IN (\n            SELECT DISTINCT(topic_id)\n            FROM story_topic\n        )\n        AND\n        id NOT IN (\n            SELECT DISTINCT(topic_id)\n            FROM topic_order\n        )\n    "
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The entity needs no type converters: every column is bound with `bindText` or `bindNull`.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
