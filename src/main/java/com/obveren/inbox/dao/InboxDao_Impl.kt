/*
 * Database access for the inbox table. insert and deleteByIds run as suspending write transactions
 * through performSuspending, while countAll, getAll and queryUnread are flows built by createFlow
 * that watch the inbox table and rerun their query each time it changes. Every row read goes
 * through readInboxes, which finds columns by name and builds one Inbox per row. Nullable text is
 * written and read through bindTextOrNull and textOrNull.
 */
package com.obveren.inbox.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.inbox.model.Inbox
import com.obveren.content.db.OrderBy
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of InboxDao over the inbox table created by ContentDatabase_Impl.
 */
public class InboxDao_Impl(
  __db: RoomDatabase,
) : InboxDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfInbox: EntityInsertAdapter<Inbox>

  init {
    this.__db = __db
    this.__insertAdapterOfInbox = object : EntityInsertAdapter<Inbox>() {
      // The column list and the bind indexes 1 to 9 below must stay in the same order; OR REPLACE
      // makes a row that clashes with a stored row replace it instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `inbox` (`id`,`title`,`tag`,`category`,`url`,`description`,`image_url`,`read_status`,`created_datetime`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Inbox) {
        // The id is written as an integer and read back with getLong().toInt().
        statement.bindLong(1, entity.id.toLong())
        bindTextOrNull(statement, 2, entity.title)
        bindTextOrNull(statement, 3, entity.tag)
        bindTextOrNull(statement, 4, entity.category)
        bindTextOrNull(statement, 5, entity.url)
        bindTextOrNull(statement, 6, entity.description)
        bindTextOrNull(statement, 7, entity.imageUrl)
        // readStatus is stored as 1 or 0; readInboxes reads any nonzero value as true.
        statement.bindLong(8, if (entity.readStatus) 1L else 0L)
        // created_datetime is stored as a plain long, and getAll and queryUnread sort on it.
        statement.bindLong(9, entity.createdDateTime)
      }
    }
  }

  /**
   * The write runs in a transaction, so the table change reaches the observing flows once it
   * commits.
   */
  public override suspend fun insert(inbox: Inbox): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInbox.insert(_connection, inbox)
  }

  /**
   * One placeholder goes in per id, so two ids give DELETE FROM inbox WHERE id IN (?,?).
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM inbox WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indexes count from 1 and follow the placeholders in the order of ids.
        var _argIndex = 1
        for (_item in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE, which returns no rows.
        _stmt.step()
      } finally {
        // The statement is closed even when a bind or the step throws.
        _stmt.close()
      }
    }
  }

  public override fun countAll(): Flow<Int> = createFlow(__db, false, arrayOf("inbox")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM inbox")
    try {
      // COUNT(*) yields one row; the 0 is only the fallback when step finds none.
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  /**
   * Newest messages first.
   */
  public override fun getAll(): Flow<List<Inbox>> = createFlow(__db, false, arrayOf("inbox")) { _connection ->
    readInboxes(_connection.prepare("SELECT * FROM inbox ORDER BY created_datetime DESC"))
  }

  public override fun queryUnread(query: String?, orderBy: OrderBy): Flow<List<Inbox>> {
    // The order keyword comes from the enum, never from the caller's text; the search text is
    // bound as a parameter.
    val _sql = "SELECT * FROM inbox WHERE read_status = 0 AND (? IS NULL OR title LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%') ORDER BY created_datetime " + orderBy.sql
    // A blank query counts as none, so "  " becomes null and every unread message matches.
    val _query: String? = query?.takeIf { it.isNotBlank() }
    return createFlow(__db, false, arrayOf("inbox")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // All three placeholders take the same value: the first for the IS NULL test, the second for
      // the title match, the third for the description match. With null the IS NULL test is true,
      // so the LIKE terms do not decide the result.
      for (_index in 1..3) {
        if (_query == null) _stmt.bindNull(_index) else _stmt.bindText(_index, _query)
      }
      readInboxes(_stmt)
    }
  }

  private fun readInboxes(_stmt: SQLiteStatement): List<Inbox> {
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
      val _columnIndexOfCreatedDatetime: Int = getColumnIndexOrThrow(_stmt, "created_datetime")
      val _result: MutableList<Inbox> = mutableListOf()
      // Each step moves to the next row, so an empty result gives an empty list.
      while (_stmt.step()) {
        _result.add(
          Inbox(
            id = _stmt.getLong(_columnIndexOfId).toInt(),
            title = textOrNull(_stmt, _columnIndexOfTitle),
            tag = textOrNull(_stmt, _columnIndexOfTag),
            category = textOrNull(_stmt, _columnIndexOfCategory),
            url = textOrNull(_stmt, _columnIndexOfUrl),
            description = textOrNull(_stmt, _columnIndexOfDescription),
            imageUrl = textOrNull(_stmt, _columnIndexOfImageUrl),
            readStatus = _stmt.getLong(_columnIndexOfReadStatus) != 0L,
            createdDateTime = _stmt.getLong(_columnIndexOfCreatedDatetime),
          )
        )
      }
      return _result
    } finally {
      // The statement passed in is closed here, so callers must not use it afterwards.
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
      if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    /**
     * NULL columns are checked with isNull first and become Kotlin null.
     */
    private fun textOrNull(statement: SQLiteStatement, index: Int): String? =
      if (statement.isNull(index)) null else statement.getText(index)
  }
}
