/*
 * Reads and writes cia_widget rows, and deletes rows in several content tables that no link table
 * still points to. Every method runs its SQL through performSuspending on the database given to
 * the constructor. The two flags are read-only and in-transaction: reads pass true,false and
 * writes pass false,true. Inserts go through an insert-or-ignore adapter and updates through an
 * update-or-ignore adapter, both built once per instance. The cleanup methods are separate single
 * DELETE statements, so the caller decides whether to call them and in what order.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.entity.CiaWidgetEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class CiaWidgetDao_Impl(
  private val __db: RoomDatabase,
) : CiaWidgetDao {
  /**
   * OR IGNORE means a row whose id already exists is skipped rather than replaced, so the stored
   * title stays as it was.
   */
  private val __insertAdapterOfCiaWidgetEntity: EntityInsertAdapter<CiaWidgetEntity> = object :
      EntityInsertAdapter<CiaWidgetEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `cia_widget` (`id`,`title`) VALUES (?,?)"

    // Placeholder 1 is id and placeholder 2 is title, matching the column list in the query. A
    // null title has to go through bindNull because bindText only takes a non-null String.
    protected override fun bind(statement: SQLiteStatement, entity: CiaWidgetEntity) {
      statement.bindText(1, entity.mobileWidgetId)
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpTitle)
      }
    }
  }

  /**
   * The key is matched on id, and OR IGNORE leaves a row as it is instead of failing when the
   * statement hits a constraint conflict. An entity whose id is not in the table matches no row
   * and changes nothing.
   */
  private val __updateAdapterOfCiaWidgetEntity: EntityDeleteOrUpdateAdapter<CiaWidgetEntity> =
      object : EntityDeleteOrUpdateAdapter<CiaWidgetEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR IGNORE `cia_widget` SET `id` = ?,`title` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: CiaWidgetEntity) {
      statement.bindText(1, entity.mobileWidgetId)
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpTitle)
      }
      // The same id is bound again as the WHERE key, so placeholder 1 writes the key back
      // unchanged.
      statement.bindText(3, entity.mobileWidgetId)
    }
  }

  /**
   * Deletes each author that no story_author row references. By standard SQL, if author_id ever
   * holds NULL, NOT IN is never true for any row and nothing is deleted. The same rule applies to
   * every NOT IN subquery below.
   */
  public override suspend fun clearObsoleteAuthors() {
    performSuspending(__db, false, true) { __connection: SQLiteConnection
        ->
      val _stmt: SQLiteStatement = __connection.prepare("""
              |
              |        DELETE FROM author
              |        WHERE id
              |        NOT IN (
              |            SELECT DISTINCT(author_id)
              |            FROM story_author
              |        )
              |    
              """.trimMargin())
      // step runs the DELETE in one call. finally closes the statement even when step throws, and
      // the exception still propagates and rolls back the transaction.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearObsoleteCategories() {
    performSuspending(__db, false, true) { __connection: SQLiteConnection
        ->
      val _stmt: SQLiteStatement = __connection.prepare("""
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
    }
  }

  /**
   * Widgets are matched on story_cia_widget.mobile_widget_id, the column the entity's
   * mobileWidgetId maps to.
   */
  public override suspend fun clearObsoleteCiaWidgets() {
    performSuspending(__db, false, true) { __connection: SQLiteConnection
        ->
      val _stmt: SQLiteStatement = __connection.prepare("""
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
    }
  }

  /**
   * out_brain rows are keyed and matched by url rather than by a numeric id.
   */
  public override suspend fun clearObsoleteOutBrains() {
    performSuspending(__db, false, true) { __connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = __connection.prepare("""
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
    }
  }

  /**
   * A related article survives if either table references it. For example, id 5 listed only in
   * widget_related_article is kept, and only ids missing from both tables are deleted.
   */
  public override suspend fun clearObsoleteRelatedArticles() {
    performSuspending(__db, false, true) { __connection: SQLiteConnection
        ->
      val _stmt: SQLiteStatement = __connection.prepare("""
              |
              |        DELETE FROM related_article
              |        WHERE id NOT IN (
              |            SELECT DISTINCT(related_article_id)
              |            FROM component_related_article
              |        ) AND id NOT IN (
              |            SELECT DISTINCT(id)
              |            FROM widget_related_article
              |        )
              |        """.trimMargin())
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Topics are kept while story_topic or topic_order still names them, so a topic used only for
   * ordering is not removed.
   */
  public override suspend fun clearObsoleteTopics() {
    performSuspending(__db, false, true) { __connection: SQLiteConnection
        ->
      val _stmt: SQLiteStatement = __connection.prepare("""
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
    }
  }

  /**
   * Read-only and outside a transaction. An empty table gives an empty list.
   */
  public override suspend fun getAll(): List<CiaWidgetEntity> =
      performSuspending(__db, true, false) { __connection: SQLiteConnection
      ->
    val _sql: String = """
        |
        |        SELECT * FROM cia_widget
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = __connection.prepare(_sql)
    try {
      // Column positions are looked up once before the loop, and the lookup throws if the result
      // set lacks a column.
      val _columnIndexOfMobileWidgetId: Int = getColumnIndexOrThrow(_stmt,
          "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _result: MutableList<CiaWidgetEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: CiaWidgetEntity
        val _tmpMobileWidgetId: String
        // id is read without a null check because the entity's field is a non-null String.
        _tmpMobileWidgetId = _stmt.getText(_columnIndexOfMobileWidgetId)
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        _item = CiaWidgetEntity(_tmpMobileWidgetId, _tmpTitle)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The vararg and List overloads share the same adapter. The whole batch runs in one transaction,
   * so a failure partway through rolls back the rows already inserted.
   */
  public override suspend fun insert(vararg entitys: CiaWidgetEntity): List<Long> =
      performSuspending(__db, false, true) { __connection: SQLiteConnection
      ->
    __insertAdapterOfCiaWidgetEntity.insertAndReturnIdsList(__connection, entitys)
  }

  /**
   * Returns the number of rows changed, summed over the entities. Entities whose id matches no row
   * add 0.
   */
  public override suspend fun update(vararg entitys: CiaWidgetEntity): Int =
      performSuspending(__db, false, true) { __connection: SQLiteConnection
      ->
    __updateAdapterOfCiaWidgetEntity.handleMultiple(__connection, entitys)
  }

  public override suspend fun insert(entities: List<CiaWidgetEntity>): List<Long> =
      performSuspending(__db, false, true) { __connection: SQLiteConnection
      ->
    __insertAdapterOfCiaWidgetEntity.insertAndReturnIdsList(__connection, entities)
  }

  public override suspend fun update(entities: List<CiaWidgetEntity>): Int =
      performSuspending(__db, false, true) { __connection: SQLiteConnection
      ->
    __updateAdapterOfCiaWidgetEntity.handleMultiple(__connection, entities)
  }

  /**
   * The list is empty because both columns are plain text and need no type converters.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
