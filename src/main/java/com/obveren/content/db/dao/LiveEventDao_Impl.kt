/*
 * Implements LiveEventDao over a Room database. Three adapters hold the SQL and column bindings
 * for inserting, deleting and updating live_event rows. Each DAO method wraps its work in
 * performSuspending so it runs on a database connection from a coroutine. Every write passes
 * isReadOnly false and inTransaction true, so a call's statements commit or roll back together;
 * getLiveEvents, the only read, passes the opposite flags. The clearObsolete methods prune rows of
 * other tables that no join table references any more.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.LiveEventEntity
import kotlin.reflect.KClass
import org.threeten.bp.Instant

/**
 * The only state is the RoomDatabase, whose connections every method borrows through
 * performSuspending, plus the three statement adapters built once per instance.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class LiveEventDao_Impl(
  private val db: RoomDatabase,
) : LiveEventDao {
  /**
   * OR IGNORE makes a row that breaks a uniqueness constraint get skipped instead of raising an
   * error, so inserting an entity that clashes with a stored row leaves that row as it was; use
   * update to change it.
   */
  private val insertAdapterOfLiveEventEntity: EntityInsertAdapter<LiveEventEntity> = object :
      EntityInsertAdapter<LiveEventEntity>() {
    public override fun createQuery(): String = "INSERT OR IGNORE INTO `live_event` (`id`,`title`,`created`,`url`,`content`,`key_point`,`source`,`_order`) VALUES (?,?,?,?,?,?,?,?)"

    // Placeholder numbers follow the column list order. Nullable fields bind SQL NULL when null,
    // while id and source are always bound as text.
    public override fun bind(statement: SQLiteStatement, entity: LiveEventEntity) {
      statement.bindText(1, entity.id)
      val _tmptitle: String? = entity.title
      if (_tmptitle == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmptitle)
      }
      // created is stored as a Long through BeritaTypeConverter; if the converter yields null,
      // NULL is written, and getLiveEvents later fails on such a row.
      val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.created)
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmp)
      }
      val _tmpurl: String? = entity.url
      if (_tmpurl == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpurl)
      }
      val _tmpcontent: String? = entity.content
      if (_tmpcontent == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpcontent)
      }
      // keyPoint widens from Int to Long because SQLite binds all integers as 64-bit values.
      val _tmpkey_point: Int? = entity.keyPoint
      if (_tmpkey_point == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpkey_point.toLong())
      }
      statement.bindText(7, entity.source)
      statement.bindLong(8, entity.order.toLong())
    }
  }

  /**
   * Matches rows by id alone, so the other fields of the passed entity have no effect on what is
   * deleted.
   */
  private val deleteAdapterOfLiveEventEntity: EntityDeleteOrUpdateAdapter<LiveEventEntity> = object
      : EntityDeleteOrUpdateAdapter<LiveEventEntity>() {
    public override fun createQuery(): String = "DELETE FROM `live_event` WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: LiveEventEntity) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * Rewrites every column of the row whose id equals the entity's id. OR IGNORE makes a constraint
   * clash skip that row instead of failing the whole batch.
   */
  private val updateAdapterOfLiveEventEntity: EntityDeleteOrUpdateAdapter<LiveEventEntity> = object
      : EntityDeleteOrUpdateAdapter<LiveEventEntity>() {
    public override fun createQuery(): String = "UPDATE OR IGNORE `live_event` SET `id` = ?,`title` = ?,`created` = ?,`url` = ?,`content` = ?,`key_point` = ?,`source` = ?,`_order` = ? WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: LiveEventEntity) {
      statement.bindText(1, entity.id)
      val _tmptitle: String? = entity.title
      if (_tmptitle == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmptitle)
      }
      val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.created)
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmp)
      }
      val _tmpurl: String? = entity.url
      if (_tmpurl == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpurl)
      }
      val _tmpcontent: String? = entity.content
      if (_tmpcontent == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpcontent)
      }
      val _tmpkey_point: Int? = entity.keyPoint
      if (_tmpkey_point == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpkey_point.toLong())
      }
      statement.bindText(7, entity.source)
      statement.bindLong(8, entity.order.toLong())
      // Placeholder 9 is the WHERE key and carries the same id as placeholder 1, so the stored id
      // stays the same.
      statement.bindText(9, entity.id)
    }
  }

  /**
   * Removes every live event of one source in a single statement; a source with no rows simply
   * deletes nothing.
   */
  public override suspend fun clearEvents(source: String): Unit = performSuspending(db,
      false, true, fun(_connection: SQLiteConnection) {
    val _sql: String = """
        |
        |        DELETE FROM live_event
        |        WHERE source = ?
        |        
        """.trimMargin()
    // The finally block closes the prepared statement even when binding or stepping throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, source)
      // A single step runs the DELETE; it yields no result rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Deletes authors that no story_author row points to. Under SQL rules, if the subquery returns a
   * NULL author_id, NOT IN matches nothing and no author is deleted; the same holds for the other
   * clearObsolete queries.
   */
  public override suspend fun clearObsoleteAuthors(): Unit = performSuspending(db,
      false, true, fun(_connection: SQLiteConnection) {
    val _sql: String = """
        |
        |        DELETE FROM author
        |        WHERE id
        |        NOT IN (
        |            SELECT DISTINCT(author_id)
        |            FROM story_author
        |        )
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Same pruning as for authors, with categories checked against story_category.category_id.
   */
  public override suspend fun clearObsoleteCategories(): Unit = performSuspending(db,
      false, true, fun(_connection: SQLiteConnection) {
    val _sql: String = """
        |
        |        DELETE FROM category
        |        WHERE id
        |        NOT IN (
        |            SELECT DISTINCT(category_id)
        |            FROM story_category
        |        )
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * cia_widget.id is compared with mobile_widget_id in story_cia_widget.
   */
  public override suspend fun clearObsoleteCiaWidgets(): Unit = performSuspending(db,
      false, true, fun(_connection: SQLiteConnection) {
    val _sql: String = """
        |
        |        DELETE FROM cia_widget
        |        WHERE id NOT IN (
        |            SELECT DISTINCT(mobile_widget_id)
        |            FROM story_cia_widget
        |        )
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * out_brain rows are keyed by url rather than id, so the match is on url against
   * story_out_brain.out_brain_url.
   */
  public override suspend fun clearObsoleteOutBrains(): Unit = performSuspending(db,
      false, true, fun(_connection: SQLiteConnection) {
    val _sql: String = """
        |
        |            DELETE FROM out_brain
        |            WHERE url
        |            NOT IN (
        |            SELECT DISTINCT(out_brain_url)
        |            FROM story_out_brain
        |            )
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * A related article survives if either table references it. For example, an id that appears only
   * in widget_related_article fails the second NOT IN and is kept.
   */
  public override suspend fun clearObsoleteRelatedArticles(): Unit = performSuspending(db,
      false, true, fun(_connection: SQLiteConnection) {
    val _sql: String = """
        |
        |        DELETE FROM related_article
        |        WHERE id NOT IN (
        |            SELECT DISTINCT(related_article_id)
        |            FROM component_related_article
        |        ) AND id NOT IN (
        |            SELECT DISTINCT(id)
        |            FROM widget_related_article
        |        )
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * A topic is kept while story_topic or topic_order still names it; only topics absent from both
   * are deleted.
   */
  public override suspend fun clearObsoleteTopics(): Unit = performSuspending(db, false,
      true, fun(_connection: SQLiteConnection) {
    val _sql: String = """
        |
        |        DELETE FROM topic
        |        WHERE 
        |        id NOT IN (
        |            SELECT DISTINCT(topic_id)
        |            FROM story_topic
        |        )
        |        AND
        |        id NOT IN (
        |            SELECT DISTINCT(topic_id)
        |            FROM topic_order
        |        )
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * handleMultiple runs the id-based DELETE once per entity inside the same transaction. Ids not
   * present in the table pass without error, and the changed-row count it returns is discarded.
   */
  public override suspend fun delete(entities: List<LiveEventEntity>): Unit = performSuspending(db,
      false, true, fun(_connection: SQLiteConnection) {
    deleteAdapterOfLiveEventEntity.handleMultiple(_connection, entities)
  })

  /**
   * Returns at most limit events of one source, sorted by ascending _order. For example, rows with
   * _order 5, 1, 3, 2 and limit 3 come back as orders 1, 2, 3. SQLite treats a negative LIMIT as
   * no limit.
   */
  public override suspend fun getLiveEvents(
    source: String,
    limit: Int,
  ): List<LiveEventEntity> = performSuspending(db, true, false,
      fun(_connection: SQLiteConnection): List<LiveEventEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM live_event
        |        WHERE source = ?
        |        ORDER BY _order
        |        LIMIT ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, source)
      _argIndex = 2
      _stmt.bindLong(_argIndex, limit.toLong())
      // Column indexes are resolved by name once, before the loop, so a missing column throws here
      // rather than on each row.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfKeyPoint: Int = getColumnIndexOrThrow(_stmt, "key_point")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "_order")
      val _result: MutableList<LiveEventEntity> = mutableListOf()
      // Each step advances to the next result row and returns false after the last one.
      while (_stmt.step()) {
        val _item: LiveEventEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpCreated: Instant
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfCreated)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfCreated)
        }
        // A NULL created value, or one the converter maps to null, aborts the whole read with
        // IllegalStateException, because the entity is built with a non-null Instant.
        val _tmp_1: Instant? = BeritaTypeConverter.longToInstant(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'org.threeten.bp.Instant', but it was NULL.")
        } else {
          _tmpCreated = _tmp_1
        }
        val _tmpUrl: String?
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        }
        val _tmpContent: String?
        if (_stmt.isNull(_columnIndexOfContent)) {
          _tmpContent = null
        } else {
          _tmpContent = _stmt.getText(_columnIndexOfContent)
        }
        val _tmpKeyPoint: Int?
        if (_stmt.isNull(_columnIndexOfKeyPoint)) {
          _tmpKeyPoint = null
        } else {
          // toInt keeps only the low 32 bits, so a stored value outside the Int range wraps.
          _tmpKeyPoint = _stmt.getLong(_columnIndexOfKeyPoint).toInt()
        }
        val _tmpSource: String
        _tmpSource = _stmt.getText(_columnIndexOfSource)
        val _tmpOrder: Int
        // _order is read without a null check, as are id and source, which relies on those columns
        // never holding NULL.
        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
        _item = LiveEventEntity(_tmpId,_tmpTitle,_tmpCreated,_tmpUrl,_tmpContent,_tmpKeyPoint,_tmpSource,_tmpOrder)
        _result.add(_item)
      }
      // An empty list comes back when no row matches the source or when limit is 0.
      return _result
    } finally {
      _stmt.close()
    }
  })

  /**
   * Inserts the whole array in one transaction and returns one id per entity, in input order.
   */
  public override suspend fun insert(entitys: Array<LiveEventEntity>): List<Long> =
      performSuspending(db, false, true,
      fun(_connection: SQLiteConnection): List<Long> {
    return insertAdapterOfLiveEventEntity.insertAndReturnIdsList(_connection, entitys)
  })

  public override suspend fun update(entitys: Array<LiveEventEntity>): Int =
      performSuspending(db, false, true,
      fun(_connection: SQLiteConnection): Int {
    // The result is the number of rows changed. An entity whose id matches no row adds nothing, so
    // the count can be smaller than the input size.
    var _result: Int = 0
    _result += updateAdapterOfLiveEventEntity.handleMultiple(_connection, entitys)
    return _result
  })

  /**
   * Same as the array overload, taking a List.
   */
  public override suspend fun insert(entities: List<LiveEventEntity>): List<Long> =
      performSuspending(db, false, true,
      fun(_connection: SQLiteConnection): List<Long> {
    return insertAdapterOfLiveEventEntity.insertAndReturnIdsList(_connection, entities)
  })

  /**
   * Same as the array overload; the count again covers only rows actually updated.
   */
  public override suspend fun update(entities: List<LiveEventEntity>): Int =
      performSuspending(db, false, true,
      fun(_connection: SQLiteConnection): Int {
    var _result: Int = 0
    _result += updateAdapterOfLiveEventEntity.handleMultiple(_connection, entities)
    return _result
  })

  public companion object {
    // Empty because BeritaTypeConverter's functions are called directly on the object rather than
    // through a converter instance the database must supply.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
