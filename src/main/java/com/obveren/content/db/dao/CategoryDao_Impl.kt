/*
 * Maps CategoryEntity objects to and from the category table, and deletes rows in several content
 * tables that no link table still points to. The constructor builds one insert adapter and one
 * update adapter, and every insert and update call reuses them. Each adapter's bind method fills
 * placeholders in the same column order as its SQL. Every method passes its work to
 * performSuspending with the database, a read-only flag and a transaction flag. Only getAll is
 * read-only, and every writing method runs in a transaction.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.entity.CategoryEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class CategoryDao_Impl(
  __db: RoomDatabase,
) : CategoryDao {
  private val __db: RoomDatabase

  /**
   * Binds a CategoryEntity to an INSERT OR IGNORE, so a row that would break a table constraint is
   * skipped instead of failing the whole batch.
   */
  private val __insertAdapterOfCategoryEntity: EntityInsertAdapter<CategoryEntity>

  private val __updateAdapterOfCategoryEntity: EntityDeleteOrUpdateAdapter<CategoryEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfCategoryEntity = object : EntityInsertAdapter<CategoryEntity>() {
      public override fun createQuery(): String = "INSERT OR IGNORE INTO `category` (`id`,`name`,`link`,`uuid`,`landing_page`,`english_name`) VALUES (?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
        // id is bound with no null check because CategoryEntity takes it as a non-null String. The
        // other five fields bind SQL NULL when they are absent, so each placeholder is always
        // bound.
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
        val _tmpEnglishName: String? = entity.englishName
        if (_tmpEnglishName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpEnglishName)
        }
      }
    }
    this.__updateAdapterOfCategoryEntity = object : EntityDeleteOrUpdateAdapter<CategoryEntity>() {
      // Writes the id back to itself at placeholder 1 and matches on it again at placeholder 7, so
      // a row keeps its key. An entity whose id is not in the table changes nothing, and OR IGNORE
      // skips a row whose new values would break a constraint.
      public override fun createQuery(): String = "UPDATE OR IGNORE `category` SET `id` = ?,`name` = ?,`link` = ?,`uuid` = ?,`landing_page` = ?,`english_name` = ? WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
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
        val _tmpEnglishName: String? = entity.englishName
        if (_tmpEnglishName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpEnglishName)
        }
        // WHERE clause key
        statement.bindText(7, entity.id)
      }
    }
  }

  /**
   * Deletes each author whose id appears in no story_author row. NOT IN finds no match when its
   * subquery returns a NULL, so a single NULL author_id in story_author leaves every author in
   * place.
   */
  override suspend fun clearObsoleteAuthors(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
        DELETE FROM author
        WHERE id
        NOT IN (
            SELECT DISTINCT(author_id)
            FROM story_author
        )
    """)
    // The finally block closes the statement even when step throws, so the prepared statement is
    // released on every path. The same pattern follows each delete below.
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes each category whose id is not referenced by any category_id in story_category. The
   * NULL rule described for authors applies here too.
   */
  override suspend fun clearObsoleteCategories(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
        DELETE FROM category
        WHERE id
        NOT IN (
            SELECT DISTINCT(category_id)
            FROM story_category
        )
    """)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * cia_widget rows are matched against the mobile_widget_id column of story_cia_widget.
   */
  override suspend fun clearObsoleteCiaWidgets(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
        DELETE FROM cia_widget
        WHERE id NOT IN (
            SELECT DISTINCT(mobile_widget_id)
            FROM story_cia_widget
        )
        """)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * out_brain rows are matched by url rather than by id, against out_brain_url in story_out_brain.
   */
  override suspend fun clearObsoleteOutBrains(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
            DELETE FROM out_brain
            WHERE url
            NOT IN (
            SELECT DISTINCT(out_brain_url)
            FROM story_out_brain
            )
        """)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * A row is deleted only when both NOT IN tests hold, so a reference from either table keeps it.
   * For example, an id missing from component_related_article but present in
   * widget_related_article's id column is kept.
   */
  override suspend fun clearObsoleteRelatedArticles(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
        DELETE FROM related_article
        WHERE id NOT IN (
            SELECT DISTINCT(related_article_id)
            FROM component_related_article
        ) AND id NOT IN (
            SELECT DISTINCT(id)
            FROM widget_related_article
        )
        """)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * A topic is kept while either story_topic or topic_order still lists its id; it is deleted only
   * when neither does.
   */
  override suspend fun clearObsoleteTopics(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("""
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
    """)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs read-only and outside a transaction. An empty table gives an empty list.
   */
  override suspend fun getAll(): List<CategoryEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        SELECT * FROM category
    """
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter. A missing column throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfLandingPage: Int = getColumnIndexOrThrow(_stmt, "landing_page")
      val _columnIndexOfEnglishName: Int = getColumnIndexOrThrow(_stmt, "english_name")
      val _result: MutableList<CategoryEntity> = mutableListOf()
      // step returns true for each row and false after the last one, so the loop reads every row
      // exactly once.
      while (_stmt.step()) {
        val _item: CategoryEntity
        val _tmpId: String
        // Read with no isNull check because the entity requires a non-null id.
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
        val _tmpEnglishName: String?
        if (_stmt.isNull(_columnIndexOfEnglishName)) {
          _tmpEnglishName = null
        } else {
          _tmpEnglishName = _stmt.getText(_columnIndexOfEnglishName)
        }
        // Arguments follow the constructor's order: id, name, link, uuid, landing page, English
        // name.
        _item = CategoryEntity(_tmpId,_tmpName,_tmpLink,_tmpUuid,_tmpLandingPage,_tmpEnglishName)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns one row id per entity, in input order. A row skipped by OR IGNORE yields -1 in its
   * slot.
   */
  override suspend fun insert(vararg entitys: CategoryEntity): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoryEntity.insertAndReturnIdsList(_connection, entitys)
  }

  override suspend fun update(vararg entitys: CategoryEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    // handleMultiple runs the update once per entity and sums the changed rows. For example, three
    // entities of which one id is unknown give 2.
    _result += __updateAdapterOfCategoryEntity.handleMultiple(_connection, entitys)
    _result
  }

  /**
   * Same as the vararg overload, but takes a List.
   */
  override suspend fun insert(entitys: List<CategoryEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoryEntity.insertAndReturnIdsList(_connection, entitys)
  }

  override suspend fun update(entitys: List<CategoryEntity>): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfCategoryEntity.handleMultiple(_connection, entitys)
    _result
  }

  public companion object {
    /**
     * Empty because every mapped column is read and bound as text or NULL, so no type converter is
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
