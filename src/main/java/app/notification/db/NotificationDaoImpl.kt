/*
 * Backs NotificationDao with SQLite statements run through Room. Each write goes through
 * performSuspending inside a write transaction, getAll is a one-shot read, and observeAll wraps
 * the same SELECT in a Flow that Room re-runs whenever the notification table changes. Rows map to
 * NotificationEntity, with id and name stored as text and the enabled flag stored as the integer 1
 * or 0. Every method prepares its statement on the connection Room hands in and closes it in a
 * finally block, so a failed bind or step still releases the statement.
 */
package app.notification.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.notifications.NotificationEntity
import com.obveren.settings.db.dao.NotificationDao
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class NotificationDaoImpl(
    private val database: RoomDatabase,
) : NotificationDao {
    /**
     * Used by insert, which binds each entity in turn into this INSERT OR IGNORE statement, so a
     * row that hits a constraint conflict is skipped instead of aborting the batch.
     */
    private val __insertionAdapterOfNotificationEntity =
        object : EntityInsertAdapter<NotificationEntity>() {
            override fun createQuery(): String = "INSERT OR IGNORE INTO `notification` (`id`,`name`,`enable`) VALUES (?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: NotificationEntity,
            ) {
                statement.bindText(1, entity.entityId)
                statement.bindText(2, entity.entityName)
                // The boolean is stored as an integer, true as 1 and false as 0, which is the
                // encoding the read paths decode.
                val _tmp = if (entity.enabled) 1L else 0L
                statement.bindLong(3, _tmp)
            }
        }

    /**
     * Renames one row; if no row has the given id, the UPDATE changes nothing and raises no error.
     */
    override suspend fun updateNotification(
        id: String,
        name: String,
    ): Unit =
        performSuspending(database, false, true) { _connection ->
            val _sql: String = "\n        UPDATE notification\n        SET name = ?\n        WHERE id = ?\n        "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                if (name == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, name)
                }
                // Placeholders are positional, so name fills the SET slot first and id fills the
                // WHERE slot second.
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Deletes every row whose id is absent from ids, keeping only the listed rows. For ids =
     * ["a","b"] the SQL becomes WHERE id NOT IN (?,?), and only rows a and b survive. An empty
     * list produces NOT IN (), which SQLite treats as true for every row, so the whole table is
     * cleared.
     */
    override suspend fun deleteByIds(ids: List<String>): Unit =
        performSuspending(database, false, true) { _connection ->
            val _stringBuilder = StringBuilder()
            _stringBuilder.append("\n")
            _stringBuilder.append("        DELETE FROM notification")
            _stringBuilder.append("\n")
            _stringBuilder.append("        WHERE id NOT IN (")
            val _inputSize = ids.size
            // Appends one comma-separated ? per id, so the placeholder count equals ids.size and
            // the loop below fills them starting from index 1.
            appendPlaceholders(_stringBuilder, _inputSize)
            _stringBuilder.append(")")
            _stringBuilder.append("\n")
            _stringBuilder.append("        ")
            val _sql = _stringBuilder.toString()
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Emits the full table and emits again after any write to notification, the table name Room
     * watches. The query itself runs outside a transaction.
     */
    override fun observeAll(): Flow<List<NotificationEntity>> =
        createFlow(
            db = database,
            inTransaction = false,
            tableNames = arrayOf("notification"),
        ) { _connection ->
            val _sql: String = "\n            SELECT * FROM notification\n            "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name because SELECT * gives no fixed order; a missing
                // column throws here before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfEnable: Int = getColumnIndexOrThrow(_stmt, "enable")
                val _result: MutableList<NotificationEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: NotificationEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpEnable: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEnable).toInt()
                    // Any nonzero stored value reads as enabled: 2 becomes true and 0 becomes
                    // false.
                    _tmpEnable = _tmp != 0
                    _item =
                        NotificationEntity(
                            entityId = _tmpId,
                            entityName = _tmpName,
                            enabled = _tmpEnable,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Stores the flag as 1 or 0 on the row with this id; an unknown id changes nothing.
     */
    override suspend fun setEnabled(
        id: String,
        enabled: Boolean,
    ): Unit =
        performSuspending(database, false, true) { _connection ->
            val _sql: String = "\n        UPDATE notification\n        SET enable = ?\n        WHERE id = ?\n        "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Long = if (enabled) 1L else 0L
                _stmt.bindLong(_argIndex, _tmp)
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * One-shot read of all rows, run read-only and without a transaction, using the same row
     * mapping as observeAll.
     */
    override suspend fun getAll(): List<NotificationEntity> =
        performSuspending(database, true, false) { _connection ->
            val _sql: String = "\n            SELECT * FROM notification\n            "
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfEnable: Int = getColumnIndexOrThrow(_stmt, "enable")
                val _result: MutableList<NotificationEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: NotificationEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpEnable: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEnable).toInt()
                    _tmpEnable = _tmp != 0
                    _item =
                        NotificationEntity(
                            entityId = _tmpId,
                            entityName = _tmpName,
                            enabled = _tmpEnable,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Inserts the whole list in one write transaction, so if a statement throws, none of the batch
     * commits. The result holds one entry per item, in input order.
     */
    override suspend fun insert(items: List<NotificationEntity>): List<Long> =
        performSuspending(database, false, true) { _connection ->
            __insertionAdapterOfNotificationEntity.insertAndReturnIdsList(_connection, items)
        }

    companion object {
        /**
         * No type converters are needed because every column maps directly to a String or to a 1/0
         * integer.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
