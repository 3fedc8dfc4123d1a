/*
 * Moves rows of the `menu` table to and from MenuEntity through a RoomDatabase, and also runs
 * cleanup deletes on several other content tables. Writes go through two statement adapters built
 * once in the constructor. The insert adapter skips conflicting rows, and the update adapter is
 * keyed on `entity_id`; both bind the same fifteen columns in the same order. Reads either run
 * once inside a suspending read transaction or are exposed as a Flow that re-runs its query
 * whenever the `menu` table changes. The two queries returning MenuWithSubMenusEntity walk the
 * parent rows twice on one statement and load child rows by `parent_id` in between, so each parent
 * gets the list of rows that point to it.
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
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.MenuEntity
import com.obveren.content.db.entity.MenuWithSubMenusEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements MenuDao on top of the RoomDatabase passed to the constructor; every method borrows
 * its connection from that database for the duration of one call, and the instance itself keeps
 * only the database and the two adapters.
 */
@Suppress("Deprecation", "REDUNDANT_PROJECTION", "ALIAS_NAME_IN_IMPORT", "SEALED_INHERITOR_IN_DIFFERENT_MODULE", "REMOVAL")
public class MenuDao_Impl(
  __db: RoomDatabase,
) : MenuDao {
  /**
   * Source of every connection; each read and write below passes it to performSuspending,
   * performBlocking or createFlow instead of opening a connection itself.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by both insert overloads; for each entity it prepares the
   * statement from createQuery and fills it through bind.
   */
  private val __insertAdapterOfMenuEntity: EntityInsertAdapter<MenuEntity>

  /**
   * Built once in init and shared by both update overloads; handleMultiple runs its statement once
   * per entity and returns the total number of rows changed.
   */
  private val __updateAdapterOfMenuEntity: EntityDeleteOrUpdateAdapter<MenuEntity>
  /**
   * Runs while the object is built, so both adapters exist before any method can reach them.
   */
  init {
    this.__db = __db
    // INSERT OR IGNORE skips a row that would break a table constraint, such as a key that is
    // already stored, without raising an error and without touching the existing row; the other
    // entities in the same call are still written.
    this.__insertAdapterOfMenuEntity = object : EntityInsertAdapter<MenuEntity>() {
      // Fifteen columns and fifteen placeholders. Adding a column to MenuEntity means changing
      // this list, the bind method below, the update statement and every read mapping together.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `menu` (`entity_id`,`id`,`type`,`title`,`uri`,`alias`,`weight`,`parent_id`,`same_as_parent`,`content_type`,`landing_page_type`,`url`,`is_local`,`attributes_class`,`fast_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are filled by position, so the bind indices must stay in step with the column
      // list above: index 1 is `entity_id` and index 15 is `fast_url`. Nullable properties get an
      // explicit bindNull, so a null value is stored as SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: MenuEntity) {
        statement.bindText(1, entity.entityId)
        statement.bindText(2, entity.id)
        statement.bindLong(3, entity.type.toLong())
        statement.bindText(4, entity.title)
        val _tmpUri: String? = entity.uri
        if (_tmpUri == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUri)
        }
        val _tmpAlias: String? = entity.alias
        if (_tmpAlias == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAlias)
        }
        statement.bindLong(7, entity.weight.toLong())
        val _tmpParentId: String? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpParentId)
        }
        // Booleans are stored as integers, true as 1 and false as 0. The read paths turn any
        // non-zero value back into true, so a stored 2 would also read as true.
        val _tmp: Int = if (entity.sameAsParent) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindLong(10, entity.contentType.toLong())
        statement.bindLong(11, entity.landingPageType.toLong())
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpUrl)
        }
        val _tmp_1: Int = if (entity.isLocalEdition) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        // The list is turned into one text value by BeritaTypeConverter. When the converter
        // returns null, column 14 stores NULL, and the read paths hand that NULL back to
        // stringToStringList.
        val _tmp_2: String? = BeritaTypeConverter.stringListToString(entity.attributesClass)
        if (_tmp_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_2)
        }
        val _tmpFastUrl: String? = entity.fastUrl
        if (_tmpFastUrl == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpFastUrl)
        }
      }
    }
    // UPDATE OR IGNORE rewrites every column of the row whose `entity_id` matches. An entity with
    // no stored row changes nothing and counts as 0. An update that would break a constraint is
    // skipped instead of failing the call.
    this.__updateAdapterOfMenuEntity = object : EntityDeleteOrUpdateAdapter<MenuEntity>() {
      // The SET list names the same fifteen columns in the same order as the insert, which is why
      // both bind methods use identical positions 1 to 15.
      protected override fun createQuery(): String =
          "UPDATE OR IGNORE `menu` SET `entity_id` = ?,`id` = ?,`type` = ?,`title` = ?,`uri` = ?,`alias` = ?,`weight` = ?,`parent_id` = ?,`same_as_parent` = ?,`content_type` = ?,`landing_page_type` = ?,`url` = ?,`is_local` = ?,`attributes_class` = ?,`fast_url` = ? WHERE `entity_id` = ?"

      // uri, alias, parentId, url, fastUrl and the converted attributesClass may be null and get
      // bindNull. entityId, id, title and the numeric and boolean fields are bound directly.
      protected override fun bind(statement: SQLiteStatement, entity: MenuEntity) {
        statement.bindText(1, entity.entityId)
        statement.bindText(2, entity.id)
        statement.bindLong(3, entity.type.toLong())
        statement.bindText(4, entity.title)
        val _tmpUri: String? = entity.uri
        if (_tmpUri == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUri)
        }
        val _tmpAlias: String? = entity.alias
        if (_tmpAlias == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAlias)
        }
        statement.bindLong(7, entity.weight.toLong())
        val _tmpParentId: String? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpParentId)
        }
        val _tmp: Int = if (entity.sameAsParent) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindLong(10, entity.contentType.toLong())
        statement.bindLong(11, entity.landingPageType.toLong())
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpUrl)
        }
        val _tmp_1: Int = if (entity.isLocalEdition) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: String? = BeritaTypeConverter.stringListToString(entity.attributesClass)
        if (_tmp_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_2)
        }
        val _tmpFastUrl: String? = entity.fastUrl
        if (_tmpFastUrl == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpFastUrl)
        }
        // Position 16 feeds the WHERE clause, so the entity's own `entity_id` selects the row.
        // Position 1 receives the same value, so this statement never changes a row's key.
        statement.bindText(16, entity.entityId)
      }
    }
  }

  /**
   * Runs in a writable transaction (read-only false, transaction true), so all entities of one
   * call are committed together. If binding or stepping throws partway, nothing from this call is
   * committed. The result holds one row id per entity, in input order.
   */
  public override suspend fun insert(entities: Array<MenuEntity>): List<Long> = performSuspending(__db,
      false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfMenuEntity.insertAndReturnIdsList(_connection,
        entities)
    _result
  }

  /**
   * Uses the same writable transaction as insert. The returned Int counts the rows actually
   * changed. For example, three entities of which one has no stored `entity_id` yield 2.
   */
  public override suspend fun update(entities: Array<MenuEntity>): Int = performSuspending(__db,
      false, true) { _connection ->
    val _result: Int = __updateAdapterOfMenuEntity.handleMultiple(_connection, entities)
    _result
  }

  /**
   * List form of insert. It shares the adapter and the transaction settings with the array form,
   * so the two behave alike.
   */
  public override suspend fun insert(entities: List<MenuEntity>): List<Long> = performSuspending(__db,
      false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfMenuEntity.insertAndReturnIdsList(_connection,
        entities)
    _result
  }

  /**
   * List form of update, counted the same way. An empty list changes nothing and returns 0.
   */
  public override suspend fun update(entities: List<MenuEntity>): Int = performSuspending(__db,
      false, true) { _connection ->
    val _result: Int = __updateAdapterOfMenuEntity.handleMultiple(_connection, entities)
    _result
  }

  /**
   * Returns rows with `type` 2 and an empty `parent_id`, sorted by `weight` ascending. In SQL a
   * NULL `parent_id` is not equal to '', so such rows are left out. When nothing matches, the
   * result is an empty list, not null.
   */
  public override suspend fun getEditionMenus(): List<MenuEntity> {
    val _sql: String = "\n" +
            "        SELECT * FROM menu\n" +
            "        WHERE parent_id = ''\n" +
            "        AND type = 2\n" +
            "        ORDER BY weight\n" +
            "        "
    // The first flag marks the work read-only and the second wraps it in a transaction, so all
    // rows are read from one consistent state of the table.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before stepping, because `SELECT *` does
        // not fix their order. A missing column throws here instead of producing wrongly mapped
        // entities.
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfAlias: Int = getColumnIndexOrThrow(_stmt, "alias")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
        val _columnIndexOfSameAsParent: Int = getColumnIndexOrThrow(_stmt, "same_as_parent")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt, "landing_page_type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIsLocalEdition: Int = getColumnIndexOrThrow(_stmt, "is_local")
        val _columnIndexOfAttributesClass: Int = getColumnIndexOrThrow(_stmt, "attributes_class")
        val _columnIndexOfFastUrl: Int = getColumnIndexOrThrow(_stmt, "fast_url")
        val _result: MutableList<MenuEntity> = ArrayList<MenuEntity>()
        // Each step advances to the next row and returns false after the last one, so an empty
        // result leaves _result empty.
        while (_stmt.step()) {
          val _item: MenuEntity
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits; a stored 4294967297 would come back as 1.
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          // isNull is checked before reading, so SQL NULL becomes Kotlin null instead of being
          // read as text.
          val _tmpUri: String?
          if (_stmt.isNull(_columnIndexOfUri)) {
            _tmpUri = null
          } else {
            _tmpUri = _stmt.getText(_columnIndexOfUri)
          }
          val _tmpAlias: String?
          if (_stmt.isNull(_columnIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _stmt.getText(_columnIndexOfAlias)
          }
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpSameAsParent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSameAsParent).toInt()
          _tmpSameAsParent = _tmp != 0
          val _tmpContentType: Int
          _tmpContentType = _stmt.getLong(_columnIndexOfContentType).toInt()
          val _tmpLandingPageType: Int
          _tmpLandingPageType = _stmt.getLong(_columnIndexOfLandingPageType).toInt()
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpIsLocalEdition: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsLocalEdition).toInt()
          _tmpIsLocalEdition = _tmp_1 != 0
          val _tmpAttributesClass: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAttributesClass)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAttributesClass)
          }
          // stringToStringList receives null when the column is NULL. Whether attributesClass then
          // ends up null or holds a list is decided by BeritaTypeConverter.
          _tmpAttributesClass = BeritaTypeConverter.stringToStringList(_tmp_2)
          val _tmpFastUrl: String?
          if (_stmt.isNull(_columnIndexOfFastUrl)) {
            _tmpFastUrl = null
          } else {
            _tmpFastUrl = _stmt.getText(_columnIndexOfFastUrl)
          }
          // Arguments are positional and must follow MenuEntity's parameter order, which is the
          // same order as the insert's column list.
          _item =
              MenuEntity(_tmpEntityId,_tmpId,_tmpType,_tmpTitle,_tmpUri,_tmpAlias,_tmpWeight,_tmpParentId,_tmpSameAsParent,_tmpContentType,_tmpLandingPageType,_tmpUrl,_tmpIsLocalEdition,_tmpAttributesClass,_tmpFastUrl)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a
        // conversion throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same query as getEditionMenus, exposed as a Flow. createFlow runs it when collection starts
   * and again after each committed write that touches `menu`, emitting a fresh list each time.
   */
  public override fun getEditionMenusFlow(): Flow<List<MenuEntity>> {
    val _sql: String = "\n" +
            "        SELECT * FROM menu\n" +
            "        WHERE parent_id = ''\n" +
            "        AND type = 2\n" +
            "        ORDER BY weight\n" +
            "        "
    // Only `menu` is observed, so writes to other tables never re-run this query.
    return createFlow(__db, true, arrayOf("menu")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfAlias: Int = getColumnIndexOrThrow(_stmt, "alias")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
        val _columnIndexOfSameAsParent: Int = getColumnIndexOrThrow(_stmt, "same_as_parent")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt, "landing_page_type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIsLocalEdition: Int = getColumnIndexOrThrow(_stmt, "is_local")
        val _columnIndexOfAttributesClass: Int = getColumnIndexOrThrow(_stmt, "attributes_class")
        val _columnIndexOfFastUrl: Int = getColumnIndexOrThrow(_stmt, "fast_url")
        val _result: MutableList<MenuEntity> = ArrayList<MenuEntity>()
        // The per-row mapping here is the same as in getEditionMenus. A change to one copy must be
        // repeated in every other read path and in the child loader.
        while (_stmt.step()) {
          val _item: MenuEntity
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUri: String?
          if (_stmt.isNull(_columnIndexOfUri)) {
            _tmpUri = null
          } else {
            _tmpUri = _stmt.getText(_columnIndexOfUri)
          }
          val _tmpAlias: String?
          if (_stmt.isNull(_columnIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _stmt.getText(_columnIndexOfAlias)
          }
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpSameAsParent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSameAsParent).toInt()
          _tmpSameAsParent = _tmp != 0
          val _tmpContentType: Int
          _tmpContentType = _stmt.getLong(_columnIndexOfContentType).toInt()
          val _tmpLandingPageType: Int
          _tmpLandingPageType = _stmt.getLong(_columnIndexOfLandingPageType).toInt()
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpIsLocalEdition: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsLocalEdition).toInt()
          _tmpIsLocalEdition = _tmp_1 != 0
          val _tmpAttributesClass: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAttributesClass)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAttributesClass)
          }
          _tmpAttributesClass = BeritaTypeConverter.stringToStringList(_tmp_2)
          val _tmpFastUrl: String?
          if (_stmt.isNull(_columnIndexOfFastUrl)) {
            _tmpFastUrl = null
          } else {
            _tmpFastUrl = _stmt.getText(_columnIndexOfFastUrl)
          }
          _item =
              MenuEntity(_tmpEntityId,_tmpId,_tmpType,_tmpTitle,_tmpUri,_tmpAlias,_tmpWeight,_tmpParentId,_tmpSameAsParent,_tmpContentType,_tmpLandingPageType,_tmpUrl,_tmpIsLocalEdition,_tmpAttributesClass,_tmpFastUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * For the given landingPageType, emits every row with `type` 0 ordered by `weight`. Each row is
   * paired with the rows whose `parent_id` equals its `entity_id`. Unlike the edition and
   * secondary queries, this one does not filter on `parent_id`.
   */
  public override fun getMainMenuWithSubMenus(landingPageType: Int): Flow<List<MenuWithSubMenusEntity>> {
    val _sql: String = "\n" +
            "        SELECT * FROM menu\n" +
            "        WHERE type = 0\n" +
            "        AND landing_page_type = ?\n" +
            "        ORDER BY weight\n" +
            "        "
    // The whole two-pass read runs in one transaction. Both walks over the parent statement and
    // the child query in between therefore see the same data.
    return createFlow(__db, true, arrayOf("menu")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite counts placeholders from 1. The binding is kept across the reset below, so the
        // second walk reuses the same landingPageType.
        _stmt.bindLong(_argIndex, landingPageType.toLong())
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfAlias: Int = getColumnIndexOrThrow(_stmt, "alias")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
        val _columnIndexOfSameAsParent: Int = getColumnIndexOrThrow(_stmt, "same_as_parent")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt, "landing_page_type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIsLocalEdition: Int = getColumnIndexOrThrow(_stmt, "is_local")
        val _columnIndexOfAttributesClass: Int = getColumnIndexOrThrow(_stmt, "attributes_class")
        val _columnIndexOfFastUrl: Int = getColumnIndexOrThrow(_stmt, "fast_url")
        // Keyed by parent `entity_id`. Each value is the list that will collect that parent's
        // children and later becomes its sub-menu list.
        val _collectionSubMenus: ArrayMap<String, MutableList<MenuEntity>> =
            ArrayMap<String, MutableList<MenuEntity>>()
        // The first walk only gathers keys. If two parent rows share an `entity_id`, the
        // containsKey check keeps a single list, and both results later receive that same list
        // instance.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfEntityId)
          if (!_collectionSubMenus.containsKey(_tmpKey)) {
            _collectionSubMenus.put(_tmpKey, ArrayList<MenuEntity>())
          }
        }
        // reset rewinds the statement to before its first row, so the second loop can step through
        // the same parents again.
        _stmt.reset()
        // Fills the lists in place. Afterwards each list holds the children found for its key, or
        // stays empty when a parent has none.
        __fetchRelationshipmenuAscomObverenContentDbEntityMenuEntity(_connection,
            _collectionSubMenus)
        val _result: MutableList<MenuWithSubMenusEntity> =
            ArrayList<MenuWithSubMenusEntity>()
        // The second walk builds the results in the statement's `weight` order.
        while (_stmt.step()) {
          val _item: MenuWithSubMenusEntity
          val _tmpMenu: MenuEntity
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUri: String?
          if (_stmt.isNull(_columnIndexOfUri)) {
            _tmpUri = null
          } else {
            _tmpUri = _stmt.getText(_columnIndexOfUri)
          }
          val _tmpAlias: String?
          if (_stmt.isNull(_columnIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _stmt.getText(_columnIndexOfAlias)
          }
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpSameAsParent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSameAsParent).toInt()
          _tmpSameAsParent = _tmp != 0
          val _tmpContentType: Int
          _tmpContentType = _stmt.getLong(_columnIndexOfContentType).toInt()
          val _tmpLandingPageType: Int
          _tmpLandingPageType = _stmt.getLong(_columnIndexOfLandingPageType).toInt()
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpIsLocalEdition: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsLocalEdition).toInt()
          _tmpIsLocalEdition = _tmp_1 != 0
          val _tmpAttributesClass: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAttributesClass)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAttributesClass)
          }
          _tmpAttributesClass = BeritaTypeConverter.stringToStringList(_tmp_2)
          val _tmpFastUrl: String?
          if (_stmt.isNull(_columnIndexOfFastUrl)) {
            _tmpFastUrl = null
          } else {
            _tmpFastUrl = _stmt.getText(_columnIndexOfFastUrl)
          }
          _tmpMenu =
              MenuEntity(_tmpEntityId,_tmpId,_tmpType,_tmpTitle,_tmpUri,_tmpAlias,_tmpWeight,_tmpParentId,_tmpSameAsParent,_tmpContentType,_tmpLandingPageType,_tmpUrl,_tmpIsLocalEdition,_tmpAttributesClass,_tmpFastUrl)
          val _tmpSubMenusCollection: MutableList<MenuEntity>
          val _tmpKey_1: String
          // The key is read again from the current row because nothing from the first walk is kept
          // except the map.
          _tmpKey_1 = _stmt.getText(_columnIndexOfEntityId)
          // getValue throws for an absent key. Every `entity_id` stepped here was added during the
          // first walk in the same transaction, so each lookup finds its list.
          _tmpSubMenusCollection = _collectionSubMenus.getValue(_tmpKey_1)
          _item = MenuWithSubMenusEntity(_tmpMenu,_tmpSubMenusCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same filter and order as getMainMenuWithSubMenus, but emits the parent rows alone. It runs a
   * single query per emission and loads no children.
   */
  public override fun getMainMenus(landingPageType: Int): Flow<List<MenuEntity>> {
    val _sql: String = "\n" +
            "        SELECT * FROM menu\n" +
            "        WHERE type = 0\n" +
            "        AND landing_page_type = ?\n" +
            "        ORDER BY weight\n" +
            "        "
    // The landingPageType captured by this call is used on every re-run. Observing a different
    // value needs a new call and a new Flow.
    return createFlow(__db, true, arrayOf("menu")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // There is only one placeholder, so _argIndex stays at 1.
        _stmt.bindLong(_argIndex, landingPageType.toLong())
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfAlias: Int = getColumnIndexOrThrow(_stmt, "alias")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
        val _columnIndexOfSameAsParent: Int = getColumnIndexOrThrow(_stmt, "same_as_parent")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt, "landing_page_type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIsLocalEdition: Int = getColumnIndexOrThrow(_stmt, "is_local")
        val _columnIndexOfAttributesClass: Int = getColumnIndexOrThrow(_stmt, "attributes_class")
        val _columnIndexOfFastUrl: Int = getColumnIndexOrThrow(_stmt, "fast_url")
        val _result: MutableList<MenuEntity> = ArrayList<MenuEntity>()
        while (_stmt.step()) {
          val _item: MenuEntity
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUri: String?
          if (_stmt.isNull(_columnIndexOfUri)) {
            _tmpUri = null
          } else {
            _tmpUri = _stmt.getText(_columnIndexOfUri)
          }
          val _tmpAlias: String?
          if (_stmt.isNull(_columnIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _stmt.getText(_columnIndexOfAlias)
          }
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpSameAsParent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSameAsParent).toInt()
          _tmpSameAsParent = _tmp != 0
          val _tmpContentType: Int
          _tmpContentType = _stmt.getLong(_columnIndexOfContentType).toInt()
          val _tmpLandingPageType: Int
          _tmpLandingPageType = _stmt.getLong(_columnIndexOfLandingPageType).toInt()
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpIsLocalEdition: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsLocalEdition).toInt()
          _tmpIsLocalEdition = _tmp_1 != 0
          val _tmpAttributesClass: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAttributesClass)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAttributesClass)
          }
          _tmpAttributesClass = BeritaTypeConverter.stringToStringList(_tmp_2)
          val _tmpFastUrl: String?
          if (_stmt.isNull(_columnIndexOfFastUrl)) {
            _tmpFastUrl = null
          } else {
            _tmpFastUrl = _stmt.getText(_columnIndexOfFastUrl)
          }
          _item =
              MenuEntity(_tmpEntityId,_tmpId,_tmpType,_tmpTitle,_tmpUri,_tmpAlias,_tmpWeight,_tmpParentId,_tmpSameAsParent,_tmpContentType,_tmpLandingPageType,_tmpUrl,_tmpIsLocalEdition,_tmpAttributesClass,_tmpFastUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits top-level rows with `type` 1 and an empty `parent_id`, ordered by `weight`, each with
   * its child rows. It uses the same two-pass loading as getMainMenuWithSubMenus but takes no
   * argument.
   */
  public override fun getSecondaryMenus(): Flow<List<MenuWithSubMenusEntity>> {
    val _sql: String = "\n" +
            "        SELECT * FROM menu\n" +
            "        WHERE parent_id = ''\n" +
            "        AND type = 1\n" +
            "        ORDER BY weight\n" +
            "        "
    return createFlow(__db, true, arrayOf("menu")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfAlias: Int = getColumnIndexOrThrow(_stmt, "alias")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
        val _columnIndexOfSameAsParent: Int = getColumnIndexOrThrow(_stmt, "same_as_parent")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt, "landing_page_type")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIsLocalEdition: Int = getColumnIndexOrThrow(_stmt, "is_local")
        val _columnIndexOfAttributesClass: Int = getColumnIndexOrThrow(_stmt, "attributes_class")
        val _columnIndexOfFastUrl: Int = getColumnIndexOrThrow(_stmt, "fast_url")
        val _collectionSubMenus: ArrayMap<String, MutableList<MenuEntity>> =
            ArrayMap<String, MutableList<MenuEntity>>()
        // Collects one entry per distinct parent `entity_id` before any child row is read.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfEntityId)
          if (!_collectionSubMenus.containsKey(_tmpKey)) {
            _collectionSubMenus.put(_tmpKey, ArrayList<MenuEntity>())
          }
        }
        // Without this reset, the second loop would find the statement already past its last row
        // and the Flow would emit an empty list.
        _stmt.reset()
        // A single child query runs for all parents together, instead of one query per parent. It
        // uses the split described in the helper when there are more than 999 keys.
        __fetchRelationshipmenuAscomObverenContentDbEntityMenuEntity(_connection,
            _collectionSubMenus)
        val _result: MutableList<MenuWithSubMenusEntity> =
            ArrayList<MenuWithSubMenusEntity>()
        while (_stmt.step()) {
          val _item: MenuWithSubMenusEntity
          val _tmpMenu: MenuEntity
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUri: String?
          if (_stmt.isNull(_columnIndexOfUri)) {
            _tmpUri = null
          } else {
            _tmpUri = _stmt.getText(_columnIndexOfUri)
          }
          val _tmpAlias: String?
          if (_stmt.isNull(_columnIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _stmt.getText(_columnIndexOfAlias)
          }
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpParentId: String?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          }
          val _tmpSameAsParent: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSameAsParent).toInt()
          _tmpSameAsParent = _tmp != 0
          val _tmpContentType: Int
          _tmpContentType = _stmt.getLong(_columnIndexOfContentType).toInt()
          val _tmpLandingPageType: Int
          _tmpLandingPageType = _stmt.getLong(_columnIndexOfLandingPageType).toInt()
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpIsLocalEdition: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsLocalEdition).toInt()
          _tmpIsLocalEdition = _tmp_1 != 0
          val _tmpAttributesClass: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAttributesClass)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAttributesClass)
          }
          _tmpAttributesClass = BeritaTypeConverter.stringToStringList(_tmp_2)
          val _tmpFastUrl: String?
          if (_stmt.isNull(_columnIndexOfFastUrl)) {
            _tmpFastUrl = null
          } else {
            _tmpFastUrl = _stmt.getText(_columnIndexOfFastUrl)
          }
          _tmpMenu =
              MenuEntity(_tmpEntityId,_tmpId,_tmpType,_tmpTitle,_tmpUri,_tmpAlias,_tmpWeight,_tmpParentId,_tmpSameAsParent,_tmpContentType,_tmpLandingPageType,_tmpUrl,_tmpIsLocalEdition,_tmpAttributesClass,_tmpFastUrl)
          val _tmpSubMenusCollection: MutableList<MenuEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfEntityId)
          // Children appear in the order the child query returned them. That query has no ORDER
          // BY, so they are not sorted by `weight`.
          _tmpSubMenusCollection = _collectionSubMenus.getValue(_tmpKey_1)
          _item = MenuWithSubMenusEntity(_tmpMenu,_tmpSubMenusCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every menu row in a writable transaction. Unlike the other writes it is not suspend:
   * performBlocking does the work on the calling thread and returns only when it is done.
   */
  public override fun deleteAll() {
    val _sql: String = "\n" +
            "            DELETE FROM menu\n" +
            "        "
    // After this commits, every Flow above that observes `menu` re-runs its query and emits the
    // now empty result.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so one step runs it to completion and its return value is not
        // needed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Deletes every row with the given type, whatever its landing_page_type. A type with no rows
   * deletes nothing and does not fail.
   */
  public override suspend fun delete(type: Int) {
    val _sql: String = "\n" +
            "        DELETE FROM menu\n" +
            "        WHERE type = ?\n" +
            "        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, type.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Narrower than delete(type): both values must match. With type 0 and landingPageType 3, a row
   * with type 0 and landing_page_type 4 is kept.
   */
  public override suspend fun delete(type: Int, landingPageType: Int) {
    val _sql: String = "\n" +
            "        DELETE FROM menu\n" +
            "        WHERE type = ?\n" +
            "        AND landing_page_type = ?\n" +
            "        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, type.toLong())
        // The second placeholder gets landingPageType, matching the order of the `?` marks in the
        // SQL.
        _argIndex = 2
        _stmt.bindLong(_argIndex, landingPageType.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Deletes each `topic` row whose `id` is referenced neither by `story_topic.topic_id` nor by
   * `topic_order.topic_id`. Under SQL NOT IN rules, a NULL in either subquery's result makes the
   * test unknown for every row, and then no topic is deleted.
   */
  public override suspend fun clearObsoleteTopics() {
    val _sql: String = "\n" +
            "        DELETE FROM topic\n" +
            "        WHERE \n" +
            "        id NOT IN (\n" +
            "            SELECT DISTINCT(topic_id)\n" +
            "            FROM story_topic\n" +
            "        )\n" +
            "        AND\n" +
            "        id NOT IN (\n" +
            "            SELECT DISTINCT(topic_id)\n" +
            "            FROM topic_order\n" +
            "        )\n" +
            "    "
    // Runs in its own writable transaction. A topic that is still referenced at the moment this
    // runs is kept.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Deletes `author` rows that no `story_author.author_id` points to. With authors 1, 2 and 3 and
   * link rows for 1 and 3, only author 2 is removed.
   */
  public override suspend fun clearObsoleteAuthors() {
    val _sql: String = "\n" +
            "        DELETE FROM author\n" +
            "        WHERE id\n" +
            "        NOT IN (\n" +
            "            SELECT DISTINCT(author_id)\n" +
            "            FROM story_author\n" +
            "        )\n" +
            "    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Applies the same rule to `category`, checked against `story_category.category_id`. When
   * `story_category` is empty, the NOT IN test is true for every row and all categories are
   * deleted.
   */
  public override suspend fun clearObsoleteCategories() {
    val _sql: String = "\n" +
            "        DELETE FROM category\n" +
            "        WHERE id\n" +
            "        NOT IN (\n" +
            "            SELECT DISTINCT(category_id)\n" +
            "            FROM story_category\n" +
            "        )\n" +
            "    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Here the match is on `url`, not `id`. An `out_brain` row is kept only while some
   * `story_out_brain` row has the same `out_brain_url`.
   */
  public override suspend fun clearObsoleteOutBrains() {
    val _sql: String = "\n" +
            "            DELETE FROM out_brain\n" +
            "            WHERE url\n" +
            "            NOT IN (\n" +
            "            SELECT DISTINCT(out_brain_url)\n" +
            "            FROM story_out_brain\n" +
            "            )\n" +
            "        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * A `related_article` row is kept if its `id` appears as `related_article_id` in
   * `component_related_article` or as `id` in `widget_related_article`. It is deleted only when
   * both checks fail.
   */
  public override suspend fun clearObsoleteRelatedArticles() {
    val _sql: String = "\n" +
            "        DELETE FROM related_article\n" +
            "        WHERE id NOT IN (\n" +
            "            SELECT DISTINCT(related_article_id)\n" +
            "            FROM component_related_article\n" +
            "        ) AND id NOT IN (\n" +
            "            SELECT DISTINCT(id)\n" +
            "            FROM widget_related_article\n" +
            "        )\n" +
            "        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Removes `cia_widget` rows whose `id` matches no `mobile_widget_id` in `story_cia_widget`. Like
   * the other clear methods, it runs its single DELETE with one step.
   */
  public override suspend fun clearObsoleteCiaWidgets() {
    val _sql: String = "\n" +
            "        DELETE FROM cia_widget\n" +
            "        WHERE id NOT IN (\n" +
            "            SELECT DISTINCT(mobile_widget_id)\n" +
            "            FROM story_cia_widget\n" +
            "        )\n" +
            "        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Loads child rows for all keys in _map with one `parent_id IN (...)` query and appends each row
   * to the list stored under its `parent_id`. It returns nothing and works only through the lists
   * it mutates, so callers must create those lists first.
   */
  private fun __fetchRelationshipmenuAscomObverenContentDbEntityMenuEntity(_connection:
      SQLiteConnection, _map: ArrayMap<String, MutableList<MenuEntity>>) {
    val _mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to bind, so no query is prepared and the lists stay as they
    // are.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in smaller batches
    if (_map.size > 999) {
      // Each recursive call handles a smaller slice of the keys. The children it finds reach the
      // same lists the caller reads afterwards, and the return that follows skips the single-query
      // path.
      recursiveFetchArrayMap(_map, true) { _tmpInnerMap ->
        __fetchRelationshipmenuAscomObverenContentDbEntityMenuEntity(_connection,
            _tmpInnerMap)
        Unit
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    _sb.append("SELECT `entity_id`,`id`,`type`,`title`,`uri`,`alias`,`weight`,`parent_id`,`same_as_parent`,`content_type`,`landing_page_type`,`url`,`is_local`,`attributes_class`,`fast_url` FROM `menu` WHERE `parent_id` IN (")
    val _inputSize: Int = _mapKeySet.size
    // appendPlaceholders writes one `?` per key, separated by commas, so three keys give `IN
    // (?,?,?)`.
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the set's own iteration order, starting at 1. Order does not matter for
    // IN, but every placeholder must receive a value.
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name. If it is missing (-1), no row can be matched to a parent,
      // so the method returns and the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parent_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions work here because this SELECT names its columns explicitly in this order.
      // `entity_id` is 0 and `fast_url` is 14, each one less than the bind position the adapters
      // use.
      val _columnIndexOfEntityId: Int = 0
      val _columnIndexOfId: Int = 1
      val _columnIndexOfType: Int = 2
      val _columnIndexOfTitle: Int = 3
      val _columnIndexOfUri: Int = 4
      val _columnIndexOfAlias: Int = 5
      val _columnIndexOfWeight: Int = 6
      val _columnIndexOfParentId: Int = 7
      val _columnIndexOfSameAsParent: Int = 8
      val _columnIndexOfContentType: Int = 9
      val _columnIndexOfLandingPageType: Int = 10
      val _columnIndexOfUrl: Int = 11
      val _columnIndexOfIsLocalEdition: Int = 12
      val _columnIndexOfAttributesClass: Int = 13
      val _columnIndexOfFastUrl: Int = 14
      // Each row is matched to its parent through its `parent_id`. A row whose key is NULL, or
      // absent from the map, is skipped without building an entity.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          val _tmpRelation: MutableList<MenuEntity>? = _map[_tmpKey]
          if (_tmpRelation != null) {
            val _item_1: MenuEntity
            val _tmpEntityId: String
            _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpType: Int
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpUri: String?
            if (_stmt.isNull(_columnIndexOfUri)) {
              _tmpUri = null
            } else {
              _tmpUri = _stmt.getText(_columnIndexOfUri)
            }
            val _tmpAlias: String?
            if (_stmt.isNull(_columnIndexOfAlias)) {
              _tmpAlias = null
            } else {
              _tmpAlias = _stmt.getText(_columnIndexOfAlias)
            }
            val _tmpWeight: Int
            _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
            val _tmpParentId: String?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getText(_columnIndexOfParentId)
            }
            val _tmpSameAsParent: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfSameAsParent).toInt()
            _tmpSameAsParent = _tmp != 0
            val _tmpContentType: Int
            _tmpContentType = _stmt.getLong(_columnIndexOfContentType).toInt()
            val _tmpLandingPageType: Int
            _tmpLandingPageType = _stmt.getLong(_columnIndexOfLandingPageType).toInt()
            val _tmpUrl: String?
            if (_stmt.isNull(_columnIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            }
            val _tmpIsLocalEdition: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsLocalEdition).toInt()
            _tmpIsLocalEdition = _tmp_1 != 0
            val _tmpAttributesClass: List<String>?
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfAttributesClass)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfAttributesClass)
            }
            _tmpAttributesClass = BeritaTypeConverter.stringToStringList(_tmp_2)
            val _tmpFastUrl: String?
            if (_stmt.isNull(_columnIndexOfFastUrl)) {
              _tmpFastUrl = null
            } else {
              _tmpFastUrl = _stmt.getText(_columnIndexOfFastUrl)
            }
            _item_1 =
                MenuEntity(_tmpEntityId,_tmpId,_tmpType,_tmpTitle,_tmpUri,_tmpAlias,_tmpWeight,_tmpParentId,_tmpSameAsParent,_tmpContentType,_tmpLandingPageType,_tmpUrl,_tmpIsLocalEdition,_tmpAttributesClass,_tmpFastUrl)
            // Appending keeps the order in which SQLite returned the rows. A parent with several
            // children collects all of them in its one list.
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns an empty list because the conversions above call BeritaTypeConverter directly, so the
   * database does not have to supply a converter instance.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
