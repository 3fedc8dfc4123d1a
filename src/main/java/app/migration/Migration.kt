/*
 * Base for a schema migration between two versions with two entry points. The connection entry
 * point unwraps a SupportSQLiteConnection into its database and passes it to the database entry
 * point. A subclass must override whichever path its setup uses, because both defaults end in
 * NotImplementedError.
 */
package app.migration

import androidx.sqlite.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

public abstract class Migration(@JvmField public val startVersion: Int, @JvmField public val endVersion: Int) {

    public open fun migrateConnection(connection: SQLiteConnection) {
        if (connection is SupportSQLiteConnection) {
            migrateDatabase(connection.db)
        } else {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function.",
            )
        }
    }

    public open fun migrateDatabase(db: SupportSQLiteDatabase) {
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) " +
                "requires overriding the migrate(SupportSQLiteDatabase) function.",
        )
    }
}
