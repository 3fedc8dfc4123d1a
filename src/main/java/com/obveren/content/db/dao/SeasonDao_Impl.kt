/*
 * Stores SeasonEntity rows in the season table and runs cleanup deletes on several other tables,
 * all through one RoomDatabase handle. The constructor builds an insert adapter and an update
 * adapter once. Their bind methods map each entity field to a numbered SQL parameter and turn the
 * episode list and pager into text through BeritaTypeConverter. Every public method runs its
 * statement inside performSuspending, which supplies the connection. Every write asks for a
 * writable transaction, while getSeasonById asks for a read-only one and rebuilds the nested
 * values from text.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.SeasonEntity
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SeasonDao_Impl(
  __db: RoomDatabase,
) : SeasonDao {
  /**
   * Database handle passed to every performSuspending call; it is the only way these methods
   * obtain a connection.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter built on INSERT OR IGNORE, so an entity that hits a constraint conflict with an
   * existing row is skipped instead of replacing it or throwing.
   */
  private val __insertAdapterOfSeasonEntity: EntityInsertAdapter<SeasonEntity>

  /**
   * Update adapter that matches rows on id, program_id and season_id taken from the same entity;
   * UPDATE OR IGNORE skips a row whose new values would break a constraint.
   */
  private val __updateAdapterOfSeasonEntity: EntityDeleteOrUpdateAdapter<SeasonEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfSeasonEntity = object : EntityInsertAdapter<SeasonEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `season` (`id`,`program_id`,`season_id`,`name`,`episode_count`,`results`,`pager`,`master_id`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SeasonEntity) {
        // Parameter indexes are 1-based and follow the INSERT column list, so masterId is bound
        // last, at 8.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.programId)
        statement.bindText(3, entity.seasonId)
        // Nullable fields get an explicit bindNull; episodeCount is widened to Long because SQLite
        // binds integers as 64-bit values.
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpName)
        }
        val _tmpEpisodeCount: Int? = entity.episodeCount
        if (_tmpEpisodeCount == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpEpisodeCount.toLong())
        }
        // The episode list goes into the results column as text; a null converter result is
        // written as NULL, and getSeasonById later rejects that row with an error.
        val _tmp: String? = BeritaTypeConverter.resultEntityToString(entity.episodeList)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        val _tmp_1: String? = BeritaTypeConverter.pagerEntityToString(entity.pager)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_1)
        }
        statement.bindText(8, entity.masterId)
      }
    }
    this.__updateAdapterOfSeasonEntity = object : EntityDeleteOrUpdateAdapter<SeasonEntity>()
        {
      protected override fun createQuery(): String =
          "UPDATE OR IGNORE `season` SET `id` = ?,`program_id` = ?,`season_id` = ?,`name` = ?,`episode_count` = ?,`results` = ?,`pager` = ?,`master_id` = ? WHERE `id` = ? AND `program_id` = ? AND `season_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SeasonEntity) {
        // Indexes 1 to 8 fill the SET clause in the same order as the insert binding.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.programId)
        statement.bindText(3, entity.seasonId)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpName)
        }
        val _tmpEpisodeCount: Int? = entity.episodeCount
        if (_tmpEpisodeCount == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpEpisodeCount.toLong())
        }
        val _tmp: String? = BeritaTypeConverter.resultEntityToString(entity.episodeList)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        val _tmp_1: String? = BeritaTypeConverter.pagerEntityToString(entity.pager)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_1)
        }
        statement.bindText(8, entity.masterId)
        // Indexes 9 to 11 fill the WHERE clause from the same entity, so the key columns are
        // rewritten with the values they already match. For example, id "a", programId "p" and
        // seasonId "s" change only the row holding exactly those three values, and nothing if no
        // such row exists.
        statement.bindText(9, entity.id)
        statement.bindText(10, entity.programId)
        statement.bindText(11, entity.seasonId)
      }
    }
  }

  /**
   * Returns one id per entity, in list order, from insertAndReturnIdsList; the whole batch runs in
   * one transaction, so an exception rolls back every row of it.
   */
  public override suspend fun insert(list: List<SeasonEntity>): List<Long>  {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSeasonEntity.insertAndReturnIdsList(_connection, list)
    }
  }

  /**
   * Same as the list overload; the vararg array is handed straight to the adapter.
   */
  public override suspend fun insert(vararg entities: SeasonEntity): List<Long>  {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSeasonEntity.insertAndReturnIdsList(_connection, entities)
    }
  }

  /**
   * Returns the total of rows changed across all entities; an entity with no matching key, or one
   * skipped by OR IGNORE, adds 0.
   */
  public override suspend fun update(list: List<SeasonEntity>): Int  {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfSeasonEntity.handleMultiple(_connection, list)
    }
  }

  public override suspend fun update(vararg entity: SeasonEntity): Int  {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfSeasonEntity.handleMultiple(_connection, entity)
    }
  }

  /**
   * Deletes author rows whose id appears in no story_author.author_id. Under SQL NOT IN rules, a
   * single NULL author_id in that subquery makes the condition never true, so nothing is deleted.
   * The number of removed rows is not returned.
   */
  public override suspend fun clearObsoleteAuthors(): Unit  {
    performSuspending<Unit>(__db, false, true) { _connection ->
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
        // A DELETE yields no result rows, so one step runs it completely; the finally block closes
        // the statement even when step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }


  /**
   * Category rows are kept only while story_category.category_id still refers to them.
   */
  public override suspend fun clearObsoleteCategories(): Unit  {
    performSuspending<Unit>(__db, false, true) { _connection ->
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
    }
  }


  /**
   * The keys differ by name here: cia_widget.id is compared with
   * story_cia_widget.mobile_widget_id.
   */
  public override suspend fun clearObsoleteCiaWidgets(): Unit  {
    performSuspending<Unit>(__db, false, true) { _connection ->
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
    }
  }


  /**
   * out_brain rows are keyed by url, not id, and are matched against
   * story_out_brain.out_brain_url.
   */
  public override suspend fun clearObsoleteOutBrains(): Unit  {
    performSuspending<Unit>(__db, false, true) { _connection ->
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
    }
  }


  /**
   * A related_article row survives if either component_related_article or widget_related_article
   * refers to it; only rows absent from both are deleted, and the widget table is matched on its
   * own id column.
   */
  public override suspend fun clearObsoleteRelatedArticles(): Unit  {
    performSuspending<Unit>(__db, false, true) { _connection ->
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
    }
  }


  /**
   * Same two-table rule for topic: a row stays while story_topic or topic_order lists its id.
   */
  public override suspend fun clearObsoleteTopics(): Unit  {
    performSuspending<Unit>(__db, false, true) { _connection ->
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
    }
  }


  /**
   * Reads the season whose master_id equals the argument. If several rows match, only the first
   * one stepped is returned. No match ends in an IllegalStateException from error, so callers
   * never receive null.
   */
  public override suspend fun getSeasonById(masterId: String): SeasonEntity  {
    return performSuspending(__db, true, true) { _connection ->
      val _sql: String = "\n" +
              "        SELECT *\n" +
              "        FROM season\n" +
              "        WHERE master_id = ?\n" +
              "    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The single placeholder takes masterId at index 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, masterId)
        // Columns are looked up by name because the query uses SELECT *, and getColumnIndexOrThrow
        // fails at once if any expected column is missing.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
        val _columnIndexOfSeasonId: Int = getColumnIndexOrThrow(_stmt, "season_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEpisodeCount: Int = getColumnIndexOrThrow(_stmt, "episode_count")
        // The episodeList property is stored in the column named results.
        val _columnIndexOfEpisodeList: Int = getColumnIndexOrThrow(_stmt, "results")
        val _columnIndexOfPager: Int = getColumnIndexOrThrow(_stmt, "pager")
        val _columnIndexOfMasterId: Int = getColumnIndexOrThrow(_stmt, "master_id")
        val _result: SeasonEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpProgramId: String
          _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
          val _tmpSeasonId: String
          _tmpSeasonId = _stmt.getText(_columnIndexOfSeasonId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpEpisodeCount: Int?
          if (_stmt.isNull(_columnIndexOfEpisodeCount)) {
            _tmpEpisodeCount = null
          } else {
            // The stored 64-bit value is narrowed back to Int to fit the entity field.
            _tmpEpisodeCount = _stmt.getLong(_columnIndexOfEpisodeCount).toInt()
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfEpisodeList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfEpisodeList)
          }
          // When the converter returns null, whether from a NULL column or from text it does not
          // turn into an object, the read stops with an error instead of building the entity.
          val _tmpEpisodeList: SeasonEntity.EpisodeListEntity? = BeritaTypeConverter.stringToResultEntity(_tmp)
          if (_tmpEpisodeList == null) {
            error("Expected NON-NULL 'com.obveren.content.db.entity.SeasonEntity.EpisodeListEntity', but it was NULL.")
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfPager)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPager)
          }
          // The pager follows the same rule: a null conversion result aborts the read.
          val _tmpPager: SeasonEntity.PagerEntity? = BeritaTypeConverter.stringToPagerEntity(_tmp_1)
          if (_tmpPager == null) {
            error("Expected NON-NULL 'com.obveren.content.db.entity.SeasonEntity.PagerEntity', but it was NULL.")
          }
          val _tmpMasterId: String
          _tmpMasterId = _stmt.getText(_columnIndexOfMasterId)
          _result = SeasonEntity(_tmpId,_tmpProgramId,_tmpSeasonId,_tmpName,_tmpEpisodeCount,_tmpEpisodeList,_tmpPager,_tmpMasterId)
        } else {
          // An empty result is treated as a failure rather than a missing value.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.obveren.content.db.entity.SeasonEntity'.")
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the statement on both the success path and every error path
        // above.
        _stmt.close()
      }
    }
  }


  public companion object {
    /**
     * Returns an empty list because BeritaTypeConverter's functions are called directly here, so
     * Room has no converter instance to supply to this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
