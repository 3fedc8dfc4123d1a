/*
 * Concrete Room database for the single notification table. When the file is opened, Room drives
 * the open delegate: createAllTables builds a fresh file, onValidateSchema checks an existing one
 * against the expected layout, and onOpen starts the invalidation tracker. The DAO is created
 * lazily from this database. The tracker returned by createInvalidationTracker watches the
 * notification table, so observing queries are rerun after writes.
 */
package com.obveren.settings.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.obveren.settings.db.dao.NotificationDao
import app.notification.db.NotificationDaoImpl
import kotlin.reflect.KClass

class SettingDatabase_Impl : SettingDatabase() {
    /**
     * Built on first access and then reused, so all callers share one DAO.
     */
    private val _notificationDao: Lazy<NotificationDao> = lazy {
        NotificationDaoImpl(this)
    }

    override fun getNotificationDao(): NotificationDao = _notificationDao.value

    override fun clearAllTables() {
        // Passing false means there are no foreign keys to disable. Only the notification table is
        // emptied.
        super.performClear(false, "notification")
    }

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(version = 105, identityHash = "9f168be2d25fef634ae0e742f6493613", legacyIdentityHash = "6bece0cfc2d8f556d743a121482e3d0f") {


            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `enable` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_id` ON `notification` (`id`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 holds the same hash as identityHash above, and INSERT OR REPLACE keeps it
                // a single row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f168be2d25fef634ae0e742f6493613')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `notification`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Runs on every open so that table changes reach observing queries.
                this@SettingDatabase_Impl.internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected table description column by column and compares it with the
            // TableInfo read from the connection. A different column type, nullability,
            // primary-key position or index makes the result invalid.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsNotification: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsNotification.put("id", TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
                _columnsNotification.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                _columnsNotification.put("enable", TableInfo.Column(name = "enable", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                val _foreignKeysNotification: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesNotification: MutableSet<TableInfo.Index> = mutableSetOf()
                _indicesNotification.add(TableInfo.Index(name = "index_notification_id", unique = false, columns = listOf("id"), orders = listOf("ASC")))
                val _infoNotification: TableInfo = TableInfo(name = "notification", columns = _columnsNotification, foreignKeys = _foreignKeysNotification, indices = _indicesNotification)
                val _existingNotification: TableInfo = TableInfo.Companion.read(connection, "notification")
                // Example: if a file's enable column is nullable, it reads notNull = false. The
                // descriptions then differ, and both layouts go into the message.
                if (!
                    _infoNotification.equals(_existingNotification)) {
                    return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "notification(com.obveren.settings.db.entity.NotificationEntity).\n Expected:\n" + _infoNotification + "\n Found:\n" + _existingNotification)
                }
                return RoomOpenDelegate.ValidationResult(isValid = true, expectedFoundMsg = null)
            }
        }

    /**
     * Lists the converter classes the DAO implementation needs, keyed by the DAO interface.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(NotificationDao::class, NotificationDaoImpl.Companion.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migrations are declared, so version changes rely on migrations added on the builder
     * or on the destructive fallback.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    override fun createAutoMigrations(autoMigrationSpecs:
            Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow or view tables, so the tracker watches notification by name.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification")
    }
}
