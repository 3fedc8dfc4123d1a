/*
 * Implements the component/live-stream junction DAO over a Room database. Two adapters are built
 * once in init: one inserts an entity's three text columns, the other updates them. The clear
 * methods prune parent tables (author, category, cia_widget, out_brain, related_article, topic) of
 * rows that no link table still references. Each public method is a suspend call that runs its
 * work through performSuspending on the shared database with a writable, transactional connection.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.entity.ComponentLiveStreamJunction
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class ComponentLiveStreamJunctionDao_Impl(
  __db: RoomDatabase,
) : ComponentLiveStreamJunctionDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by both insert overloads; INSERT OR IGNORE skips a conflicting
   * row instead of failing the batch.
   */
  private val __insertAdapterOfComponentLiveStreamJunction:
      EntityInsertAdapter<ComponentLiveStreamJunction>

  /**
   * Its WHERE clause matches on all three columns and SET writes the same three values, so a
   * matched row keeps the same values.
   */
  private val __updateAdapterOfComponentLiveStreamJunction:
      EntityDeleteOrUpdateAdapter<ComponentLiveStreamJunction>
  init {
    this.__db = __db
    this.__insertAdapterOfComponentLiveStreamJunction = object :
        EntityInsertAdapter<ComponentLiveStreamJunction>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `component_live_stream` (`component_uuid`,`live_stream_id`,`recurring_event_mid`) VALUES (?,?,?)"

      // Indices 1 to 3 follow the column order in the INSERT text: component_uuid, live_stream_id,
      // recurring_event_mid.
      protected override fun bind(statement: SQLiteStatement, entity: ComponentLiveStreamJunction) {
        statement.bindText(1, entity.componentUuid)
        statement.bindText(2, entity.liveStreamId)
        statement.bindText(3, entity.recurringEventId)
      }
    }
    this.__updateAdapterOfComponentLiveStreamJunction = object :
        EntityDeleteOrUpdateAdapter<ComponentLiveStreamJunction>() {
      protected override fun createQuery(): String =
          "UPDATE OR IGNORE `component_live_stream` SET `component_uuid` = ?,`live_stream_id` = ?,`recurring_event_mid` = ? WHERE `component_uuid` = ? AND `live_stream_id` = ? AND `recurring_event_mid` = ?"

      // Positions 1 to 3 fill SET and 4 to 6 fill WHERE from the same entity. A row matches only
      // when all three stored columns equal the entity's, and OR IGNORE skips a row whose change
      // would break a constraint.
      protected override fun bind(statement: SQLiteStatement, entity: ComponentLiveStreamJunction) {
        statement.bindText(1, entity.componentUuid)
        statement.bindText(2, entity.liveStreamId)
        statement.bindText(3, entity.recurringEventId)
        statement.bindText(4, entity.componentUuid)
        statement.bindText(5, entity.liveStreamId)
        statement.bindText(6, entity.recurringEventId)
      }
    }
  }

  /**
   * Removes authors whose id appears in no story_author row. Under SQL NOT IN rules, a NULL
   * author_id in the subquery makes the test never true, so nothing is deleted.
   */
  public override suspend fun clearObsoleteAuthors(): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String =
        "\n        DELETE FROM author\n        WHERE id\n        NOT IN (\n            SELECT DISTINCT(author_id)\n            FROM story_author\n        )\n    "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // One step runs the whole DELETE; the finally block closes the statement even when step
      // throws.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun clearObsoleteCategories(): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String =
        "\n        DELETE FROM category\n        WHERE id\n        NOT IN (\n            SELECT DISTINCT(category_id)\n            FROM story_category\n        )\n    "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * A cia_widget row stays only while some story_cia_widget.mobile_widget_id equals its id.
   */
  public override suspend fun clearObsoleteCiaWidgets(): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String =
        "\n        DELETE FROM cia_widget\n        WHERE id NOT IN (\n            SELECT DISTINCT(mobile_widget_id)\n            FROM story_cia_widget\n        )\n        "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Out-brain rows are matched by url, not by an id, against story_out_brain.out_brain_url.
   */
  public override suspend fun clearObsoleteOutBrains(): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String =
        "\n            DELETE FROM out_brain\n            WHERE url\n            NOT IN (\n            SELECT DISTINCT(out_brain_url)\n            FROM story_out_brain\n            )\n        "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * A related article is deleted only when both link tables lack it. For example, id 7 listed only
   * in widget_related_article is kept.
   */
  public override suspend fun clearObsoleteRelatedArticles(): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "\n        DELETE FROM related_article\n        WHERE id NOT IN (\n            SELECT DISTINCT(related_article_id)\n            FROM component_related_article\n        ) AND id NOT IN (\n            SELECT DISTINCT(id)\n            FROM widget_related_article\n        )\n        "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * A topic survives if either story_topic or topic_order still lists it; it is deleted only when
   * both lack it.
   */
  public override suspend fun clearObsoleteTopics(): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String =
        "\n        DELETE FROM topic\n        WHERE \n        id NOT IN (\n            SELECT DISTINCT(topic_id)\n            FROM story_topic\n        )\n        AND\n        id NOT IN (\n            SELECT DISTINCT(topic_id)\n            FROM topic_order\n        )\n    "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties only the junction table and leaves the parent tables alone.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM component_live_stream"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The vararg and List overloads share one adapter and return a list of row ids in input order.
   */
  public override suspend fun insert(vararg junctions: ComponentLiveStreamJunction): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfComponentLiveStreamJunction.insertAndReturnIdsList(_connection, junctions)
  }

  /**
   * handleMultiple runs the update once per entity and returns the summed count of changed rows,
   * zero for empty input.
   */
  public override suspend fun update(vararg junctions: ComponentLiveStreamJunction): Int =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfComponentLiveStreamJunction.handleMultiple(_connection, junctions)
  }

  public override suspend fun insert(junctions: List<ComponentLiveStreamJunction>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfComponentLiveStreamJunction.insertAndReturnIdsList(_connection, junctions)
  }

  public override suspend fun update(junctions: List<ComponentLiveStreamJunction>): Int =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfComponentLiveStreamJunction.handleMultiple(_connection, junctions)
  }

  /**
   * The entity binds only text columns, so no type converters are required.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
