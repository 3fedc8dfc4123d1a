/*
 * Stores and loads RelatedArticleEntity rows in the related_article table, and runs cleanup
 * deletes that drop rows of several tables once no join or order table refers to them. Inserts and
 * updates go through two adapters built once in init. Each adapter supplies an SQL string and a
 * bind function that maps entity fields to numbered placeholders, and getAll rebuilds entities
 * from a cursor in the same field order. Every method runs its work through performSuspending on
 * the one shared database. Writes are flagged as non-read-only and transactional, while getAll is
 * flagged read-only without a transaction. The publish date crosses the storage boundary as a Long
 * through BeritaTypeConverter in both directions.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.RelatedArticleEntity
import kotlin.reflect.KClass
import org.threeten.bp.Instant

/**
 * Implements RelatedArticleDao; callers pass only the RoomDatabase, from which each call obtains
 * its connection.
 */
public class RelatedArticleDao_Impl(
    __db: RoomDatabase,
) : RelatedArticleDao {
    /**
     * Kept for the lifetime of the DAO and handed to every performSuspending call; no method here
     * opens a connection directly.
     */
    private val __db: RoomDatabase

    /**
     * Built once and reused by both insert overloads, so the INSERT text and binding logic live in
     * one place.
     */
    private val __insertAdapterOfRelatedArticleEntity:
        EntityInsertAdapter<RelatedArticleEntity>

    /**
     * Shared by both update overloads; it binds 14 values per entity, one more than the insert
     * adapter.
     */
    private val __updateAdapterOfRelatedArticleEntity:
        EntityDeleteOrUpdateAdapter<RelatedArticleEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfRelatedArticleEntity = object :
            EntityInsertAdapter<RelatedArticleEntity>() {
            // OR IGNORE means a row that breaks a table constraint is skipped without an error, so
            // a batch carries on past conflicting entities instead of aborting.
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `related_article` (`id`,`title`,`site_label`,`site`,`content_id`,`url`,`click_tracker`,`thumbnail`,`publish_date`,`mobile_widget_id`,`duration`,`category`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholders are numbered from 1 in the order of the column list, so index 1 is id
            // and 13 is type. Adding or reordering a column means changing the SQL, every index
            // here and the update binder together. Nullable fields bind NULL rather than being
            // skipped, so every placeholder receives a value.
            protected override fun bind(statement: SQLiteStatement, entity: RelatedArticleEntity) {
                statement.bindText(1, entity.id)
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpTitle)
                }
                val _tmpSiteLabel: String? = entity.siteLabel
                if (_tmpSiteLabel == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpSiteLabel)
                }
                val _tmpSite: String? = entity.site
                if (_tmpSite == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpSite)
                }
                val _tmpContentId: String? = entity.contentId
                if (_tmpContentId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpContentId)
                }
                val _tmpUrl: String? = entity.url
                if (_tmpUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpUrl)
                }
                val _tmpClickTracker: String? = entity.clickTracker
                if (_tmpClickTracker == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpClickTracker)
                }
                val _tmpThumbnail: String? = entity.thumbnail
                if (_tmpThumbnail == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpThumbnail)
                }
                // BeritaTypeConverter turns the Instant into a Long before binding; a null result
                // becomes SQL NULL in publish_date.
                val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
                if (_tmp == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmp)
                }
                val _tmpMobileWidgetId: String? = entity.mobileWidgetId
                if (_tmpMobileWidgetId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpMobileWidgetId)
                }
                // The Int is widened to Long for binding, which always fits; getAll narrows it
                // back with toInt.
                val _tmpDuration: Int? = entity.duration
                if (_tmpDuration == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpDuration.toLong())
                }
                val _tmpCategory: String? = entity.category
                if (_tmpCategory == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpCategory)
                }
                // type is bound without a null check because the entity field is a non-null Int.
                statement.bindLong(13, entity.type.toLong())
            }
        }
        this.__updateAdapterOfRelatedArticleEntity = object :
            EntityDeleteOrUpdateAdapter<RelatedArticleEntity>() {
            // The WHERE clause matches on id, and id is also set to the entity's own id, so the
            // key of a matched row stays the same. OR IGNORE skips a row whose update would break
            // a constraint. An entity with no matching id changes nothing.
            protected override fun createQuery(): String =
                "UPDATE OR IGNORE `related_article` SET `id` = ?,`title` = ?,`site_label` = ?,`site` = ?,`content_id` = ?,`url` = ?,`click_tracker` = ?,`thumbnail` = ?,`publish_date` = ?,`mobile_widget_id` = ?,`duration` = ?,`category` = ?,`type` = ? WHERE `id` = ?"

            // Binds placeholders 1 to 13 exactly as the insert binder does, then binds the id
            // again as the fourteenth.
            protected override fun bind(statement: SQLiteStatement, entity: RelatedArticleEntity) {
                statement.bindText(1, entity.id)
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpTitle)
                }
                val _tmpSiteLabel: String? = entity.siteLabel
                if (_tmpSiteLabel == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpSiteLabel)
                }
                val _tmpSite: String? = entity.site
                if (_tmpSite == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpSite)
                }
                val _tmpContentId: String? = entity.contentId
                if (_tmpContentId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpContentId)
                }
                val _tmpUrl: String? = entity.url
                if (_tmpUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpUrl)
                }
                val _tmpClickTracker: String? = entity.clickTracker
                if (_tmpClickTracker == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpClickTracker)
                }
                val _tmpThumbnail: String? = entity.thumbnail
                if (_tmpThumbnail == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpThumbnail)
                }
                val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
                if (_tmp == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmp)
                }
                val _tmpMobileWidgetId: String? = entity.mobileWidgetId
                if (_tmpMobileWidgetId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpMobileWidgetId)
                }
                val _tmpDuration: Int? = entity.duration
                if (_tmpDuration == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpDuration.toLong())
                }
                val _tmpCategory: String? = entity.category
                if (_tmpCategory == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpCategory)
                }
                // The fourteenth placeholder repeats the id so the SET list and the WHERE clause
                // see the same key; for id "a1", placeholders 1 and 14 both receive "a1".
                statement.bindLong(13, entity.type.toLong())
                // WHERE `id` = ?
                statement.bindText(14, entity.id)
            }
        }
    }

    /**
     * Deletes each author whose id appears in no story_author row. For authors 1, 2 and 3, with
     * story_author holding author_id 1 and 3, only author 2 is removed. If the subquery returns
     * any NULL, NOT IN is never true and no row is deleted.
     */
    public override suspend fun clearObsoleteAuthors(): Unit = performSuspending(__db, false, true) {
        _connection ->
        val _sql: String =
                "\n        DELETE FROM author\n        WHERE id\n        NOT IN (\n            SELECT DISTINCT(author_id)\n            FROM story_author\n        )\n    "
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // A DELETE finishes in a single step, so its boolean result is ignored; the finally
            // block closes the statement even when step throws.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Follows the pattern of clearObsoleteAuthors: a category row survives only while some
     * story_category row names its id.
     */
    public override suspend fun clearObsoleteCategories(): Unit = performSuspending(__db, false, true) {
        _connection ->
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
     * cia_widget rows are matched by id against the mobile_widget_id values in story_cia_widget.
     */
    public override suspend fun clearObsoleteCiaWidgets(): Unit = performSuspending(__db, false, true) {
        _connection ->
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
     * Rows are kept or removed by url, not id: an out_brain row stays only while its url appears
     * as out_brain_url in story_out_brain.
     */
    public override suspend fun clearObsoleteOutBrains(): Unit = performSuspending(__db, false, true) {
        _connection ->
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
     * Both NOT IN conditions must hold for a delete. A related_article row is therefore kept when
     * either component_related_article or widget_related_article refers to it, and removed only
     * when neither does. The second subquery compares against widget_related_article.id rather
     * than a related_article_id column.
     */
    public override suspend fun clearObsoleteRelatedArticles(): Unit = performSuspending(__db, false, true) {
        _connection ->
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
     * A topic is deleted only when it is missing from both story_topic and topic_order; appearing
     * in either one keeps it.
     */
    public override suspend fun clearObsoleteTopics(): Unit = performSuspending(__db, false, true) {
        _connection ->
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
     * Reads every row of related_article into a new list; an empty table yields an empty list.
     */
    public override suspend fun getAll(): List<RelatedArticleEntity> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "\n        SELECT * FROM related_article\n    "
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Column positions are looked up by name once, before the loop, so the result does not
            // depend on the column order of SELECT *. A missing column makes getColumnIndexOrThrow
            // throw before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfSiteLabel: Int = getColumnIndexOrThrow(_stmt, "site_label")
            val _columnIndexOfSite: Int = getColumnIndexOrThrow(_stmt, "site")
            val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
            val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfClickTracker: Int = getColumnIndexOrThrow(_stmt, "click_tracker")
            val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
            val _columnIndexOfPublishDate: Int = getColumnIndexOrThrow(_stmt, "publish_date")
            val _columnIndexOfMobileWidgetId: Int = getColumnIndexOrThrow(_stmt, "mobile_widget_id")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _result: MutableList<RelatedArticleEntity> = mutableListOf()
            // step returns true while a row is available and false after the last one, which ends
            // the loop.
            while (_stmt.step()) {
                val _item: RelatedArticleEntity
                val _tmpId: String
                // id and type are read without a null check, matching their non-null entity
                // fields.
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpSiteLabel: String?
                if (_stmt.isNull(_columnIndexOfSiteLabel)) {
                    _tmpSiteLabel = null
                } else {
                    _tmpSiteLabel = _stmt.getText(_columnIndexOfSiteLabel)
                }
                val _tmpSite: String?
                if (_stmt.isNull(_columnIndexOfSite)) {
                    _tmpSite = null
                } else {
                    _tmpSite = _stmt.getText(_columnIndexOfSite)
                }
                val _tmpContentId: String?
                if (_stmt.isNull(_columnIndexOfContentId)) {
                    _tmpContentId = null
                } else {
                    _tmpContentId = _stmt.getText(_columnIndexOfContentId)
                }
                val _tmpUrl: String?
                if (_stmt.isNull(_columnIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                }
                val _tmpClickTracker: String?
                if (_stmt.isNull(_columnIndexOfClickTracker)) {
                    _tmpClickTracker = null
                } else {
                    _tmpClickTracker = _stmt.getText(_columnIndexOfClickTracker)
                }
                val _tmpThumbnail: String?
                if (_stmt.isNull(_columnIndexOfThumbnail)) {
                    _tmpThumbnail = null
                } else {
                    _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
                }
                val _tmp: Long?
                if (_stmt.isNull(_columnIndexOfPublishDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfPublishDate)
                }
                // The raw Long, or null when publish_date is NULL, is passed to
                // BeritaTypeConverter to rebuild the Instant.
                val _tmpPublishDate: Instant? = BeritaTypeConverter.longToInstant(_tmp)
                val _tmpMobileWidgetId: String?
                if (_stmt.isNull(_columnIndexOfMobileWidgetId)) {
                    _tmpMobileWidgetId = null
                } else {
                    _tmpMobileWidgetId = _stmt.getText(_columnIndexOfMobileWidgetId)
                }
                val _tmpDuration: Int?
                if (_stmt.isNull(_columnIndexOfDuration)) {
                    _tmpDuration = null
                } else {
                    // Narrowed with toInt, the reverse of the widening on write; a stored value
                    // outside the Int range would be truncated.
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                }
                val _tmpCategory: String?
                if (_stmt.isNull(_columnIndexOfCategory)) {
                    _tmpCategory = null
                } else {
                    _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                }
                val _tmpType: Int
                _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                // Arguments are passed by position in column order, so they must follow the entity
                // constructor's parameter order.
                _item = RelatedArticleEntity(_tmpId,_tmpTitle,_tmpSiteLabel,_tmpSite,_tmpContentId,_tmpUrl,_tmpClickTracker,_tmpThumbnail,_tmpPublishDate,_tmpMobileWidgetId,_tmpDuration,_tmpCategory,_tmpType)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns one row id entry per entity, in input order, from insertAndReturnIdsList. The whole
     * batch runs in one transaction, so a thrown error rolls back every insert of the call.
     */
    public override suspend fun insert(entities: Array<RelatedArticleEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRelatedArticleEntity.insertAndReturnIdsList(_connection, entities)
    }

    /**
     * Returns the total number of rows changed across the batch, as counted by handleMultiple;
     * entities that matched no row or were ignored add nothing.
     */
    public override suspend fun update(entities: Array<RelatedArticleEntity>): Int = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfRelatedArticleEntity.handleMultiple(_connection, entities)
    }

    /**
     * Behaves like the Array overload, taking a List instead.
     */
    public override suspend fun insert(entities: List<RelatedArticleEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRelatedArticleEntity.insertAndReturnIdsList(_connection, entities)
    }

    /**
     * Behaves like the Array overload of update, taking a List instead.
     */
    public override suspend fun update(entities: List<RelatedArticleEntity>): Int = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfRelatedArticleEntity.handleMultiple(_connection, entities)
    }

    public companion object {
        /**
         * The list is empty; the converter calls above go to BeritaTypeConverter directly.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
