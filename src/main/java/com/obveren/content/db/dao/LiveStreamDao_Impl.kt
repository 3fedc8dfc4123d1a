/*
 * Stores live stream rows in the `live_stream` table and deletes rows from several other content
 * tables that no link table points to any more. The two adapter fields hold the SQL and the column
 * binding for insert and update, and the insert and update methods hand whole entities to them.
 * Every public method runs its work through `performSuspending` with a writable connection inside
 * a transaction, so a batch either commits as a whole or not at all. None of the methods relies on
 * another having been called first.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.entity.LiveStreamEntity
import kotlin.reflect.KClass

class LiveStreamDao_Impl(
  private val __db: RoomDatabase,
) : LiveStreamDao {
  /**
   * Binding fills the 14 placeholders in the same order as the column list, so adding or moving a
   * column means changing both the SQL and `bind`. Because of OR IGNORE, a row whose `mid` or
   * another constraint clashes with an existing row is skipped without an error instead of
   * replacing it.
   */
  private val __insertAdapterOfLiveStreamEntity: EntityInsertAdapter<LiveStreamEntity> = object : EntityInsertAdapter<LiveStreamEntity>() {
    protected override fun createQuery(): String = "INSERT OR IGNORE INTO `live_stream` (`mid`,`name`,`description`,`check_recurring`,`brightcove_id`,`brightcove_account`,`thumbnail_url`,`video_url_hls`,`show_background_image`,`show_countdown`,`duration`,`start_date_time`,`end_date_time`,`countries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LiveStreamEntity) {
      statement.bindText(1, entity.mid)
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpName)
      }
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpDescription)
      }
      // Nullable flags are stored as 1 or 0, and a null flag stays NULL. For example, false binds
      // 0, true binds 1 and null binds NULL, so a reader can tell "unknown" from "false".
      val _tmpCheckRecurring: Int? = entity.checkRecurring?.let{ if (it) 1 else 0 }
      if (_tmpCheckRecurring == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpCheckRecurring.toLong())
      }
      val _tmpBrightcoveId: String? = entity.brightcoveId
      if (_tmpBrightcoveId == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpBrightcoveId)
      }
      val _tmpBrightcoveAccount: String? = entity.brightcoveAccount
      if (_tmpBrightcoveAccount == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpBrightcoveAccount)
      }
      val _tmpThumbnailUrl: String? = entity.thumbnailUrl
      if (_tmpThumbnailUrl == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpThumbnailUrl)
      }
      val _tmpVideoUrlHls: String? = entity.videoUrlHls
      if (_tmpVideoUrlHls == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpVideoUrlHls)
      }
      val _tmpShowBackgroundImage: Int? = entity.showBackgroundImage?.let{ if (it) 1 else 0 }
      if (_tmpShowBackgroundImage == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpShowBackgroundImage.toLong())
      }
      // `showCountdown` is not nullable, so column 10 always gets 0 or 1 and never NULL.
      val _tmpShowCountdown: Int = if (entity.showCountdown) 1 else 0
      statement.bindLong(10, _tmpShowCountdown.toLong())
      val _tmpDuration: String? = entity.duration
      if (_tmpDuration == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpDuration)
      }
      val _tmpStartDateTime: String? = entity.startDateTime
      if (_tmpStartDateTime == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpStartDateTime)
      }
      val _tmpEndDateTime: String? = entity.endDateTime
      if (_tmpEndDateTime == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpEndDateTime)
      }
      val _tmpCountries: String? = entity.countries
      if (_tmpCountries == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpCountries)
      }
    }
  }

  private val __updateAdapterOfLiveStreamEntity: EntityDeleteOrUpdateAdapter<LiveStreamEntity> = object : EntityDeleteOrUpdateAdapter<LiveStreamEntity>() {
    // OR IGNORE makes a row that would break a constraint stay unchanged, and that row is not
    // counted in the result of `handleMultiple`.
    protected override fun createQuery(): String = "UPDATE OR IGNORE `live_stream` SET `mid` = ?,`name` = ?,`description` = ?,`check_recurring` = ?,`brightcove_id` = ?,`brightcove_account` = ?,`thumbnail_url` = ?,`video_url_hls` = ?,`show_background_image` = ?,`show_countdown` = ?,`duration` = ?,`start_date_time` = ?,`end_date_time` = ?,`countries` = ? WHERE `mid` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LiveStreamEntity) {
      statement.bindText(1, entity.mid)
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpName)
      }
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpDescription)
      }
      val _tmpCheckRecurring: Int? = entity.checkRecurring?.let{ if (it) 1 else 0 }
      if (_tmpCheckRecurring == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpCheckRecurring.toLong())
      }
      val _tmpBrightcoveId: String? = entity.brightcoveId
      if (_tmpBrightcoveId == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpBrightcoveId)
      }
      val _tmpBrightcoveAccount: String? = entity.brightcoveAccount
      if (_tmpBrightcoveAccount == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpBrightcoveAccount)
      }
      val _tmpThumbnailUrl: String? = entity.thumbnailUrl
      if (_tmpThumbnailUrl == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpThumbnailUrl)
      }
      val _tmpVideoUrlHls: String? = entity.videoUrlHls
      if (_tmpVideoUrlHls == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpVideoUrlHls)
      }
      val _tmpShowBackgroundImage: Int? = entity.showBackgroundImage?.let{ if (it) 1 else 0 }
      if (_tmpShowBackgroundImage == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpShowBackgroundImage.toLong())
      }
      val _tmpShowCountdown: Int = if (entity.showCountdown) 1 else 0
      statement.bindLong(10, _tmpShowCountdown.toLong())
      val _tmpDuration: String? = entity.duration
      if (_tmpDuration == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpDuration)
      }
      val _tmpStartDateTime: String? = entity.startDateTime
      if (_tmpStartDateTime == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpStartDateTime)
      }
      val _tmpEndDateTime: String? = entity.endDateTime
      if (_tmpEndDateTime == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpEndDateTime)
      }
      val _tmpCountries: String? = entity.countries
      if (_tmpCountries == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpCountries)
      }
      // Placeholder 15 is the WHERE key, bound from the same `mid` as column 1, so an update finds
      // its row by `mid` and can never change it. An entity whose `mid` has no stored row changes
      // nothing.
      statement.bindText(15, entity.mid)
    }
  }

  /**
   * Deletes every author whose `id` no `story_author` row references. For example, authors 1, 2
   * and 3 with links only to 1 and 3 leave 1 and 3 and delete 2. If `story_author` is empty, every
   * author is deleted. If the subquery yields any NULL, NOT IN is never true and nothing is
   * deleted.
   */
  public override suspend fun clearObsoleteAuthors(): Unit = performSuspending(__db, false, true) { _connection ->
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
    // The try/finally releases the prepared statement even when `step` throws. The exception still
    // leaves the block, so the transaction is not committed.
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * This follows the same rule as the authors query, with `category` checked against
   * `story_category.category_id`.
   */
  public override suspend fun clearObsoleteCategories(): Unit = performSuspending(__db, false, true) { _connection ->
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

  /**
   * A widget row is kept while any `story_cia_widget` row holds its id in `mobile_widget_id`.
   */
  public override suspend fun clearObsoleteCiaWidgets(): Unit = performSuspending(__db, false, true) { _connection ->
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

  /**
   * Rows here are matched by `url` and not by an id, so a row survives only if some
   * `story_out_brain.out_brain_url` equals its `url` exactly.
   */
  public override suspend fun clearObsoleteOutBrains(): Unit = performSuspending(__db, false, true) { _connection ->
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

  /**
   * Both NOT IN conditions must hold. A related article is deleted only if neither
   * `component_related_article` nor `widget_related_article` refers to it. A row that only widgets
   * reference is kept.
   */
  public override suspend fun clearObsoleteRelatedArticles(): Unit = performSuspending(__db, false, true) { _connection ->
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

  /**
   * A topic is kept while either `story_topic` or `topic_order` refers to it, and deleted only
   * when neither does.
   */
  public override suspend fun clearObsoleteTopics(): Unit = performSuspending(__db, false, true) { _connection ->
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

  /**
   * Empties `live_stream` and leaves every other table alone, including the ones the clearObsolete
   * methods clean up.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM live_stream")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The whole vararg batch is inserted in one transaction, and the returned list follows the order
   * of the input. Rows skipped by OR IGNORE are not inserted.
   */
  public override suspend fun insert(vararg entity: LiveStreamEntity): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiveStreamEntity.insertAndReturnIdsList(_connection, entity)
  }

  /**
   * Runs the keyed UPDATE once per entity and returns the sum of rows changed. For example, three
   * entities where one has no matching `mid` give 2.
   */
  public override suspend fun update(vararg entity: LiveStreamEntity): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLiveStreamEntity.handleMultiple(_connection, entity)
  }

  /**
   * This is the List overload and behaves like the vararg insert. An empty list runs no statement.
   */
  public override suspend fun insert(entity: List<LiveStreamEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiveStreamEntity.insertAndReturnIdsList(_connection, entity)
  }

  /**
   * This works like the vararg update, and an empty list returns 0.
   */
  public override suspend fun update(entity: List<LiveStreamEntity>): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLiveStreamEntity.handleMultiple(_connection, entity)
  }

  /**
   * The list is empty because every column binds directly as text or as an integer, so no type
   * converter classes are needed.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
