/*
 * Implements TopicDao on a Room database: it writes topic and topic_order rows through prepared
 * adapters, reads topics back as Topic or TopicEntity objects, and deletes rows in several tables
 * that no junction table links to any more. Each method gets a connection from __db through
 * performSuspending or createFlow. Writes run with read-only false and in a transaction; reads run
 * read-only and outside one. A trending topic is one with a topic_order row: insertTopicsAndOrders
 * fills both tables, getAllTrendingTopic watches their join in _order sequence, and getAllTopic
 * returns the other topics. The cleanup calls depend on order, because clearTrendingTopics and
 * clearObsoleteTopics both look at topic_order.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.db.entity.TopicOrderEntity
import com.obveren.content.model.Topic
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Holds one database and four statement adapters, all built once in init and reused by every call.
 * The methods share no other state.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class TopicDao_Impl(
  __db: RoomDatabase,
) : TopicDao {
  /**
   * Every query and write in this class gets its connection through this database.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter with OR IGNORE. A row that would break a unique or primary key constraint is
   * skipped and the stored row stays as it is. Both insert overloads use it, and the ids they
   * return are SQLite row ids, not the text id column.
   */
  private val __insertAdapterOfTopicEntity: EntityInsertAdapter<TopicEntity>

  /**
   * Same columns as the adapter above, but with OR REPLACE: a conflicting row is deleted and the
   * new row written, so all five columns take the new values, nulls included. Only
   * insertTopicsAndOrders uses it.
   */
  private val __insertAdapterOfTopicEntity_1: EntityInsertAdapter<TopicEntity>

  /**
   * Writes one topic_order row per entity with OR REPLACE, so a conflicting row gets the new
   * _order value.
   */
  private val __insertAdapterOfTopicOrderEntity: EntityInsertAdapter<TopicOrderEntity>

  /**
   * Update adapter that matches rows by id. It is used by both update overloads.
   */
  private val __updateAdapterOfTopicEntity: EntityDeleteOrUpdateAdapter<TopicEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfTopicEntity = object : EntityInsertAdapter<TopicEntity>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `topic` (`id`,`name`,`link`,`uuid`,`landingPage`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TopicEntity) {
        // The id is bound with no null check. Each of the other four fields binds SQL NULL when
        // the Kotlin value is null, so a column can be cleared.
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLink)
        }
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUuid)
        }
        val _tmpLandingPage: String? = entity.landingPage
        if (_tmpLandingPage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLandingPage)
        }
      }
    }
    this.__insertAdapterOfTopicEntity_1 = object : EntityInsertAdapter<TopicEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `topic` (`id`,`name`,`link`,`uuid`,`landingPage`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TopicEntity) {
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLink)
        }
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUuid)
        }
        val _tmpLandingPage: String? = entity.landingPage
        if (_tmpLandingPage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLandingPage)
        }
      }
    }
    this.__insertAdapterOfTopicOrderEntity = object : EntityInsertAdapter<TopicOrderEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `topic_order` (`topic_id`,`_order`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TopicOrderEntity) {
        statement.bindText(1, entity.topicId)
        // The Int order is widened to Long because bindLong is the only integer bind here. It
        // sorts getAllTrendingTopic.
        statement.bindLong(2, entity.order.toLong())
      }
    }
    this.__updateAdapterOfTopicEntity = object : EntityDeleteOrUpdateAdapter<TopicEntity>() {
      // SET also writes id, but parameter 6 below is the same value, so the key never changes.
      // With OR IGNORE, a row whose update would break a constraint is left untouched and is not
      // counted.
      protected override fun createQuery(): String = "UPDATE OR IGNORE `topic` SET `id` = ?,`name` = ?,`link` = ?,`uuid` = ?,`landingPage` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TopicEntity) {
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLink)
        }
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUuid)
        }
        val _tmpLandingPage: String? = entity.landingPage
        if (_tmpLandingPage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLandingPage)
        }
        // The WHERE id value. For an entity with id "t1", this runs SET id='t1', … WHERE id='t1'.
        // If no stored row has "t1", nothing changes and the count from this entity is 0.
        statement.bindText(6, entity.id)
      }
    }
  }

  /**
   * Deletes every author that no story_author row links to. If the subquery returns a NULL
   * author_id, NOT IN is never true, so no author is deleted.
   */
  public override suspend fun clearObsoleteAuthors(): Unit = performSuspending(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |        DELETE FROM author
        |        WHERE id
        |        NOT IN (
        |            SELECT DISTINCT(author_id)
        |            FROM story_author
        |        )
        |    
        """.trimMargin())
    try {
      // A DELETE returns no rows, so one step runs all of it. The finally closes the statement
      // even if step throws.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Deletes categories that no story_category row links to, using the same single-step pattern.
   */
  public override suspend fun clearObsoleteCategories(): Unit = performSuspending(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |        DELETE FROM category
        |        WHERE id
        |        NOT IN (
        |            SELECT DISTINCT(category_id)
        |            FROM story_category
        |        )
        |    
        """.trimMargin())
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Deletes cia_widget rows whose id is not a mobile_widget_id in story_cia_widget.
   */
  public override suspend fun clearObsoleteCiaWidgets(): Unit = performSuspending(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |        DELETE FROM cia_widget
        |        WHERE id NOT IN (
        |            SELECT DISTINCT(mobile_widget_id)
        |            FROM story_cia_widget
        |        )
        |        
        """.trimMargin())
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * out_brain rows are matched by url, not by an id: a row is removed when no story_out_brain row
   * has that out_brain_url.
   */
  public override suspend fun clearObsoleteOutBrains(): Unit = performSuspending(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |            DELETE FROM out_brain
        |            WHERE url
        |            NOT IN (
        |            SELECT DISTINCT(out_brain_url)
        |            FROM story_out_brain
        |            )
        |        
        """.trimMargin())
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * A related article is kept if either component_related_article or widget_related_article still
   * refers to it. Both NOT IN tests must pass before a row is deleted.
   */
  public override suspend fun clearObsoleteRelatedArticles(): Unit = performSuspending(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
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
        """.trimMargin())
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * A topic is kept while a story links to it or while it has a topic_order row. So trending
   * topics survive this cleanup until clearTrendingTopicJunctions empties topic_order.
   */
  public override suspend fun clearObsoleteTopics(): Unit = performSuspending(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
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
        """.trimMargin())
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Empties topic_order with no WHERE clause. Afterwards getAllTrendingTopic emits an empty list,
   * getAllTopic returns every topic, and clearTrendingTopics finds nothing to delete.
   */
  public override suspend fun clearTrendingTopicJunctions(): Unit = performSuspending(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |            DELETE FROM topic_order
        |        
        """.trimMargin())
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Deletes the topics that topic_order currently refers to. It must run before
   * clearTrendingTopicJunctions, because once topic_order is empty the subquery matches nothing.
   */
  public override suspend fun clearTrendingTopics(): Unit = performSuspending(__db, false, true, { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
        |
        |            DELETE FROM topic
        |            WHERE id
        |            IN (
        |                SELECT DISTINCT (topic_id)
        |                FROM topic_order
        |            )
        |        
        """.trimMargin())
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * Looks up one topic by its id and maps the row to the Topic model. It returns null when no row
   * matches.
   */
  public override suspend fun `get`(id: String): Topic? {
    val _sql: String = """
        |
        |        SELECT * FROM topic
        |        WHERE id = ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single ? in the SQL, bound at index 1.
        _stmt.bindText(_argIndex, id)
        // SELECT * leaves the column positions unstated, so each index is looked up by name. A
        // missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfLandingPage: Int = getColumnIndexOrThrow(_stmt, "landingPage")
        val _result: Topic?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpLandingPage: String?
          if (_stmt.isNull(_columnIndexOfLandingPage)) {
            _tmpLandingPage = null
          } else {
            _tmpLandingPage = _stmt.getText(_columnIndexOfLandingPage)
          }
          _result = Topic(_tmpId,_tmpName,_tmpLink,_tmpUuid,_tmpLandingPage)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns the topics that have no topic_order row, that is, the non-trending ones. The list is
   * empty when there are none.
   */
  public override suspend fun getAllTopic(): List<Topic> {
    val _sql: String = """
        |
        |        SELECT * FROM topic
        |        WHERE id
        |        NOT IN (
        |            SELECT DISTINCT (topic_id)
        |            FROM topic_order
        |        )
        |        
        """.trimMargin()
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfLandingPage: Int = getColumnIndexOrThrow(_stmt, "landingPage")
        val _result: MutableList<Topic> = mutableListOf<Topic>()
        // Each step moves to the next row. The nullable columns are checked with isNull first, so
        // NULL becomes Kotlin null instead of text.
        while (_stmt.step()) {
          val _item: Topic
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpLandingPage: String?
          if (_stmt.isNull(_columnIndexOfLandingPage)) {
            _tmpLandingPage = null
          } else {
            _tmpLandingPage = _stmt.getText(_columnIndexOfLandingPage)
          }
          _item = Topic(_tmpId,_tmpName,_tmpLink,_tmpUuid,_tmpLandingPage)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Not suspending: it returns a Flow that runs the join again whenever topic or topic_order
   * changes. A topic with no topic_order row is left out. Rows come in ascending _order, so orders
   * 2, 0, 1 on topics A, B, C give B, C, A. The items are TopicEntity, not Topic.
   */
  public override fun getAllTrendingTopic(): Flow<List<TopicEntity>> {
    val _sql: String = """
        |
        |            SELECT * FROM topic
        |            INNER JOIN topic_order ON id = topic_order.topic_id
        |           ORDER BY _order
        |        
        """.trimMargin()
    // These two table names are what createFlow watches. A write to any other table does not
    // re-run the query.
    return createFlow(__db, false, arrayOf<String>("topic","topic_order"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // With the join, SELECT * returns topic_order's columns as well. The lookup by name picks
        // out only the five topic columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfLandingPage: Int = getColumnIndexOrThrow(_stmt, "landingPage")
        val _result: MutableList<TopicEntity> = mutableListOf<TopicEntity>()
        while (_stmt.step()) {
          val _item: TopicEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpLandingPage: String?
          if (_stmt.isNull(_columnIndexOfLandingPage)) {
            _tmpLandingPage = null
          } else {
            _tmpLandingPage = _stmt.getText(_columnIndexOfLandingPage)
          }
          _item = TopicEntity(_tmpId,_tmpName,_tmpLink,_tmpUuid,_tmpLandingPage)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Both inserts share one transaction, so a failure while writing orders also undoes the topic
   * rows. Topics go through the OR REPLACE adapter, so existing topics are overwritten, not
   * skipped.
   */
  public override suspend fun insertTopicsAndOrders(topics: List<TopicEntity>, orders: List<TopicOrderEntity>): Unit = performSuspending(__db, false, true, { _connection ->
    __insertAdapterOfTopicEntity_1.insert(_connection, topics)
    __insertAdapterOfTopicOrderEntity.insert(_connection, orders)
  })

  /**
   * Inserts with OR IGNORE and returns one entry per entity from insertAndReturnIdsList.
   */
  public override suspend fun insert(vararg entities: TopicEntity?): List<Long> = performSuspending(__db, false, true, { _connection ->
    __insertAdapterOfTopicEntity.insertAndReturnIdsList(_connection, entities)
  })

  /**
   * Returns the total number of rows changed across all entities. Entities that match no id, or
   * whose update is ignored, add 0.
   */
  public override suspend fun update(vararg entities: TopicEntity?): Int = performSuspending(__db, false, true, { _connection ->
    __updateAdapterOfTopicEntity.handleMultiple(_connection, entities)
  })

  /**
   * The list overload of the insert above, with the same OR IGNORE adapter and return values.
   */
  public override suspend fun insert(list: List<TopicEntity>): List<Long> = performSuspending(__db, false, true, { _connection ->
    __insertAdapterOfTopicEntity.insertAndReturnIdsList(_connection, list)
  })

  /**
   * The list overload of update, with the same counting as the vararg version.
   */
  public override suspend fun update(list: List<TopicEntity>): Int = performSuspending(__db, false, true, { _connection ->
    __updateAdapterOfTopicEntity.handleMultiple(_connection, list)
  })

  public companion object {
    // Returns an empty list, because each column is bound and read directly as text or integer,
    // with no type converter in between.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
