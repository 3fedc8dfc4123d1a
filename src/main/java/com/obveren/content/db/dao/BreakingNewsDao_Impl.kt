/*
 * Stores and reads breaking-news blocks in a Room database, and deletes rows that nothing
 * references any more. Three adapters are built once in init. They hold the SQL and column
 * bindings for inserting and updating breaking_news rows and for upserting last_close rows. Each
 * write method passes its adapter or its own statement to performSuspending, which runs it inside
 * a write transaction. findAvailable returns a Flow that re-runs its query whenever breaking_news
 * or last_close changes, so writes made here reach its collectors without any extra call. Instants
 * pass through BeritaTypeConverter to Long columns and back, and booleans are stored as 0/1.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.BreakingNewsEntity
import com.obveren.content.db.entity.LastCloseEntity
import java.util.ArrayList
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Instant

/**
 * Implements BreakingNewsDao over the one RoomDatabase passed in. Between calls it holds only that
 * database and the prebuilt adapters.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class BreakingNewsDao_Impl(
    __db: RoomDatabase,
) : BreakingNewsDao {
    /**
     * Both performSuspending and createFlow take this database: to get connections and, for the
     * flow, to watch table changes.
     */
    private val __db: RoomDatabase

    /**
     * Uses INSERT OR IGNORE, so a row that collides with an existing key or another constraint is
     * skipped and the stored row stays as it is. Changes to a stored block go through the update
     * adapter instead.
     */
    private val __insertAdapterOfBreakingNewsEntity: EntityInsertAdapter<BreakingNewsEntity>

    /**
     * Uses INSERT OR REPLACE, so writing a close for an id that already has one replaces the
     * previous time.
     */
    private val __insertAdapterOfLastCloseEntity: EntityInsertAdapter<LastCloseEntity>

    /**
     * Rewrites every breaking_news column of the row whose id matches. OR IGNORE skips a row whose
     * update would break a constraint, rather than failing the whole transaction.
     */
    private val __updateAdapterOfBreakingNewsEntity: EntityDeleteOrUpdateAdapter<BreakingNewsEntity>

    init {
        // The adapters are reused for every call. In each bind, the parameter order must match the
        // column list in that adapter's SQL string.
        this.__db = __db
        this.__insertAdapterOfBreakingNewsEntity =
            object : EntityInsertAdapter<BreakingNewsEntity>() {
                public override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `breaking_news` (`id`,`block_title`,`headline`,`changed`,`disable`,`start`,`end`,`story_id`,`type`,`thumbnail`) VALUES (?,?,?,?,?,?,?,?,?,?)"

                public override fun bind(
                    statement: SQLiteStatement,
                    entity: BreakingNewsEntity,
                ) {
                    // Parameter 2 is the block_title column, filled from label. Each nullable
                    // field binds SQL NULL when absent, not a default value.
                    statement.bindText(1, entity.id)
                    val _tmpLabel: String? = entity.label
                    if (_tmpLabel == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpLabel)
                    }
                    val _tmpHeadline: String? = entity.headline
                    if (_tmpHeadline == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpHeadline)
                    }
                    // When the converter yields null, changed is stored as NULL. findAvailable
                    // then throws if such a row passes its filter.
                    val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.changed)
                    if (_tmp == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, _tmp)
                    }
                    // Booleans are stored as 0/1
                    val _tmpDisable: Int? = entity.disable?.let { if (it) 1 else 0 }
                    // A null disable is stored as NULL, not 0. findAvailable's disable = 0 test
                    // never matches NULL, so that block is never listed.
                    if (_tmpDisable == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, _tmpDisable.toLong())
                    }
                    val _tmpStart: Long? = BeritaTypeConverter.instantToLong(entity.start)
                    if (_tmpStart == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, _tmpStart)
                    }
                    val _tmpEnd: Long? = BeritaTypeConverter.instantToLong(entity.end)
                    if (_tmpEnd == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, _tmpEnd)
                    }
                    val _tmpStoryId: String? = entity.storyId
                    if (_tmpStoryId == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpStoryId)
                    }
                    val _tmpType: String? = entity.type
                    if (_tmpType == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpType)
                    }
                    val _tmpThumbnail: String? = entity.thumbnail
                    if (_tmpThumbnail == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpThumbnail)
                    }
                }
            }
        this.__insertAdapterOfLastCloseEntity =
            object : EntityInsertAdapter<LastCloseEntity>() {
                public override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `last_close` (`id`,`last_close`) VALUES (?,?)"

                public override fun bind(
                    statement: SQLiteStatement,
                    entity: LastCloseEntity,
                ) {
                    statement.bindText(1, entity.id)
                    // A NULL last_close counts as never closed in findAvailable's filter, so the
                    // block is shown again.
                    val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.lastClose)
                    if (_tmp == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, _tmp)
                    }
                }
            }
        this.__updateAdapterOfBreakingNewsEntity =
            object : EntityDeleteOrUpdateAdapter<BreakingNewsEntity>() {
                public override fun createQuery(): String =
                    "UPDATE OR IGNORE `breaking_news` SET `id` = ?,`block_title` = ?,`headline` = ?,`changed` = ?,`disable` = ?,`start` = ?,`end` = ?,`story_id` = ?,`type` = ?,`thumbnail` = ? WHERE `id` = ?"

                public override fun bind(
                    statement: SQLiteStatement,
                    entity: BreakingNewsEntity,
                ) {
                    // Parameter 1 writes back the same id that parameter 11 matches on, so the key
                    // never changes. An entity whose id is not stored changes no row.
                    statement.bindText(1, entity.id)
                    val _tmpLabel: String? = entity.label
                    if (_tmpLabel == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpLabel)
                    }
                    val _tmpHeadline: String? = entity.headline
                    if (_tmpHeadline == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpHeadline)
                    }
                    val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.changed)
                    if (_tmp == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, _tmp)
                    }
                    // Same 0/1 mapping as the insert adapter, with NULL kept as NULL.
                    val _tmpDisable: Int? = entity.disable?.let { if (it) 1 else 0 }
                    if (_tmpDisable == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, _tmpDisable.toLong())
                    }
                    val _tmpStart: Long? = BeritaTypeConverter.instantToLong(entity.start)
                    if (_tmpStart == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, _tmpStart)
                    }
                    val _tmpEnd: Long? = BeritaTypeConverter.instantToLong(entity.end)
                    if (_tmpEnd == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, _tmpEnd)
                    }
                    val _tmpStoryId: String? = entity.storyId
                    if (_tmpStoryId == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpStoryId)
                    }
                    val _tmpType: String? = entity.type
                    if (_tmpType == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpType)
                    }
                    val _tmpThumbnail: String? = entity.thumbnail
                    if (_tmpThumbnail == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpThumbnail)
                    }
                    // WHERE `id` = ?
                    statement.bindText(11, entity.id)
                }
            }
    }

    /**
     * Inserts all blocks in one transaction and returns one row id per entity, in input order.
     * Because of OR IGNORE, blocks that collide leave the existing data untouched.
     */
    public override suspend fun insert(blocks: Array<BreakingNewsEntity>): List<Long> =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            __insertAdapterOfBreakingNewsEntity.insertAndReturnIdsList(_connection, blocks)
        }

    /**
     * List overload with the same transaction and conflict handling as the array version.
     */
    public override suspend fun insert(blocks: List<BreakingNewsEntity>): List<Long> =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            __insertAdapterOfBreakingNewsEntity.insertAndReturnIdsList(_connection, blocks)
        }

    /**
     * Returns the total number of rows changed across all blocks. For example, three blocks of
     * which one id is not stored give 2.
     */
    public override suspend fun update(blocks: Array<BreakingNewsEntity>): Int =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            __updateAdapterOfBreakingNewsEntity.handleMultiple(_connection, blocks)
        }

    /**
     * List overload of the array update, counting changed rows the same way.
     */
    public override suspend fun update(blocks: List<BreakingNewsEntity>): Int =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            __updateAdapterOfBreakingNewsEntity.handleMultiple(_connection, blocks)
        }

    /**
     * Records when a block was closed. Because of REPLACE, only the newest value per id is kept,
     * and findAvailable hides the block until its changed time is later than that value.
     */
    public override suspend fun insertLastClose(lastClose: LastCloseEntity) {
        performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            __insertAdapterOfLastCloseEntity.insert(_connection, lastClose)
        }
    }

    /**
     * Deletes every breaking_news row whose id is not in ids, so only the listed blocks remain.
     * The SQL is rebuilt on each call because the number of placeholders depends on ids.size.
     */
    public override suspend fun deleteExcept(ids: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("        DELETE ")
        _stringBuilder.append("\n")
        _stringBuilder.append("        FROM breaking_news")
        _stringBuilder.append("\n")
        _stringBuilder.append("        WHERE id NOT IN (")
        // Example: ids = ["a", "b"] gives WHERE id NOT IN (?,?), with parameter 1 = a and 2 = b.
        // An empty list adds no placeholders; SQLite reads NOT IN () as true for every row, so the
        // whole table is cleared.
        val _inputSize: Int = ids.size
        // One "?" per id, bound below
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        // The delete runs in its own write transaction, separate from any insert the caller makes
        // around it.
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Parameters are bound in the order of ids, starting at 1 to match the placeholder
                // positions.
                var _argIndex: Int = 1
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A DELETE returns no rows, so a single step executes it.
                _stmt.step()
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Emits the blocks to show at now: inside their start/end window, not disabled, and not closed
     * since their last change. now is fixed when the flow is created. The flow re-queries only on
     * table changes, not as time passes, so a block whose end passes stays listed until a write or
     * a new call.
     */
    public override fun findAvailable(now: Instant): Flow<List<BreakingNewsEntity>> {
        // Start is inclusive and end exclusive, so a block whose end equals now is already
        // excluded. For the last clause: changed = 200 with last_close = 150 keeps the row, and
        // last_close = 250 drops it. With no last_close row, the LEFT JOIN yields NULL and the row
        // is kept.
        val _sql: String =
            """
            |
            |            SELECT breaking_news.*
            |            FROM breaking_news
            |            LEFT JOIN last_close
            |            ON breaking_news.id = last_close.id
            |            WHERE (start IS NULL OR start <= ?)
            |            AND (end IS NULL OR end > ?)
            |            AND disable = 0
            |            AND (last_close is NULL OR last_close < changed)
            |            
            """.trimMargin()
        // false means the query is not wrapped in a transaction. Listing both joined tables makes
        // a write to either one re-run the query.
        return createFlow(
            __db,
            false,
            arrayOf<String>("breaking_news", "last_close"),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Both placeholders take the same converted now. If the converter yields null,
                // start <= NULL and end > NULL are NULL, so only rows with neither start nor end
                // pass.
                val _tmp: Long? = BeritaTypeConverter.instantToLong(now)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmp)
                }
                _argIndex = 2
                val _tmpEndBound: Long? = BeritaTypeConverter.instantToLong(now)
                if (_tmpEndBound == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmpEndBound)
                }
                // Column positions are looked up by name once per run, before stepping.
                // getColumnIndexOrThrow throws if a name is missing from breaking_news.*.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "block_title")
                val _columnIndexOfHeadline: Int = getColumnIndexOrThrow(_stmt, "headline")
                val _columnIndexOfChanged: Int = getColumnIndexOrThrow(_stmt, "changed")
                val _columnIndexOfDisable: Int = getColumnIndexOrThrow(_stmt, "disable")
                val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start")
                val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
                val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "story_id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _result: MutableList<BreakingNewsEntity> = ArrayList<BreakingNewsEntity>()
                while (_stmt.step()) {
                    val _item: BreakingNewsEntity
                    val _tmpId: String
                    // id is read without a null check because the entity takes it as a non-null
                    // String.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    }
                    val _tmpHeadline: String?
                    if (_stmt.isNull(_columnIndexOfHeadline)) {
                        _tmpHeadline = null
                    } else {
                        _tmpHeadline = _stmt.getText(_columnIndexOfHeadline)
                    }
                    val _tmpChanged: Instant?
                    val _tmpChangedMillis: Long?
                    if (_stmt.isNull(_columnIndexOfChanged)) {
                        _tmpChangedMillis = null
                    } else {
                        _tmpChangedMillis = _stmt.getLong(_columnIndexOfChanged)
                    }
                    // changed must convert to a non-null Instant. A NULL column throws here, and
                    // the error reaches the flow's collector instead of producing a partial list.
                    val _tmpChangedInstant: Instant? = BeritaTypeConverter.longToInstant(_tmpChangedMillis)
                    if (_tmpChangedInstant == null) {
                        error("Expected NON-NULL 'org.threeten.bp.Instant', but it was NULL.")
                    } else {
                        _tmpChanged = _tmpChangedInstant
                    }
                    val _tmpDisable: Boolean?
                    val _tmpDisableValue: Int?
                    if (_stmt.isNull(_columnIndexOfDisable)) {
                        _tmpDisableValue = null
                    } else {
                        _tmpDisableValue = _stmt.getLong(_columnIndexOfDisable).toInt()
                    }
                    // Any non-zero value reads back as true; for example 1 gives true. The query
                    // itself only returns rows stored as 0.
                    _tmpDisable = _tmpDisableValue?.let { it != 0 }
                    val _tmpStart: Instant?
                    val _tmpStartMillis: Long?
                    if (_stmt.isNull(_columnIndexOfStart)) {
                        _tmpStartMillis = null
                    } else {
                        _tmpStartMillis = _stmt.getLong(_columnIndexOfStart)
                    }
                    // start and end stay nullable. A NULL column gives a null Instant with no
                    // error, matching the IS NULL branches of the filter.
                    _tmpStart = BeritaTypeConverter.longToInstant(_tmpStartMillis)
                    val _tmpEnd: Instant?
                    val _tmpEndMillis: Long?
                    if (_stmt.isNull(_columnIndexOfEnd)) {
                        _tmpEndMillis = null
                    } else {
                        _tmpEndMillis = _stmt.getLong(_columnIndexOfEnd)
                    }
                    _tmpEnd = BeritaTypeConverter.longToInstant(_tmpEndMillis)
                    val _tmpStoryId: String?
                    if (_stmt.isNull(_columnIndexOfStoryId)) {
                        _tmpStoryId = null
                    } else {
                        _tmpStoryId = _stmt.getText(_columnIndexOfStoryId)
                    }
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpThumbnail: String?
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmpThumbnail = null
                    } else {
                        _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    }
                    // The constructor arguments are positional and follow the same order as the
                    // bind indices. Keep both aligned when the entity changes.
                    _item =
                        BreakingNewsEntity(
                            _tmpId,
                            _tmpLabel,
                            _tmpHeadline,
                            _tmpChanged,
                            _tmpDisable,
                            _tmpStart,
                            _tmpEnd,
                            _tmpStoryId,
                            _tmpType,
                            _tmpThumbnail,
                        )
                    _result.add(_item)
                }
                // Returns an empty list, never null, when no row matches.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes authors that no story_author row points to. If author_id is NULL in any row, NOT IN
     * yields NULL for every author and nothing is deleted. Runs as its own write transaction,
     * independent of the other clean-ups.
     */
    public override suspend fun clearObsoleteAuthors() {
        val _sql: String =
            """
            |
            |        DELETE FROM author
            |        WHERE id
            |        NOT IN (
            |            SELECT DISTINCT(author_id)
            |            FROM story_author
            |        )
            |    
            """.trimMargin()
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes categories that no story_category row points to. The same NULL rule for NOT IN
     * applies to category_id.
     */
    public override suspend fun clearObsoleteCategories() {
        val _sql: String =
            """
            |
            |        DELETE FROM category
            |        WHERE id
            |        NOT IN (
            |            SELECT DISTINCT(category_id)
            |            FROM story_category
            |        )
            |    
            """.trimMargin()
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A topic is deleted only when neither subquery contains its id. A topic that appears in
     * topic_order but in no story_topic row is kept.
     */
    public override suspend fun clearObsoleteTopics() {
        val _sql: String =
            """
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
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Matches by url, not id: deletes rows whose url does not appear in the out_brain_url column
     * of story_out_brain.
     */
    public override suspend fun clearObsoleteOutBrains() {
        val _sql: String =
            """
            |
            |            DELETE FROM out_brain
            |            WHERE url
            |            NOT IN (
            |            SELECT DISTINCT(out_brain_url)
            |            FROM story_out_brain
            |            )
            |        
            """.trimMargin()
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Compares cia_widget.id with the mobile_widget_id column of story_cia_widget and deletes
     * widgets that no row names.
     */
    public override suspend fun clearObsoleteCiaWidgets() {
        val _sql: String =
            """
            |
            |        DELETE FROM cia_widget
            |        WHERE id NOT IN (
            |            SELECT DISTINCT(mobile_widget_id)
            |            FROM story_cia_widget
            |        )
            |        """.trimMargin()
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A related article is kept while either component_related_article.related_article_id or
     * widget_related_article.id refers to it. The second test reads widget_related_article's own
     * id column.
     */
    public override suspend fun clearObsoleteRelatedArticles() {
        val _sql: String =
            """
            |
            |        DELETE FROM related_article
            |        WHERE id NOT IN (
            |            SELECT DISTINCT(related_article_id)
            |            FROM component_related_article
            |        ) AND id NOT IN (
            |            SELECT DISTINCT(id)
            |            FROM widget_related_article
            |        )
            |        """.trimMargin()
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection ->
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
         * Every converter call goes straight to BeritaTypeConverter, so no converter class needs
         * to be supplied and the list is empty.
         */
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
