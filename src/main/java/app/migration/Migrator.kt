/*
 * Internal migration contract in which implementers supply only migrateDatabase; migrateConnection
 * forwards SupportSQLiteConnection instances and does nothing for other connections.
 */
package app.migration

import androidx.sqlite.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

internal interface Migrator {
    fun migrateConnection(connection: SQLiteConnection) {
        if (connection is SupportSQLiteConnection) migrateDatabase(connection.db)
    }

    fun migrateDatabase(db: SupportSQLiteDatabase)
}
