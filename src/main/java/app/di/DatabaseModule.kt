/*
 * Builds the settings database and the objects derived from it; the notification DAO and
 * transaction executor both take a database, so passing the same instance keeps them on one
 * database.
 */
package app.di

import android.content.Context
import com.obveren.content.db.DefaultRoomTransactionExecutor
import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.settings.db.SettingDatabase
import com.obveren.settings.db.dao.NotificationDao

object DatabaseModule {
    fun provideSettingDatabase(context: Context) = SettingDatabase.create(context)

    fun provideNotificationDao(db: SettingDatabase): NotificationDao = db.getNotificationDao()

    fun provideRoomTransactionExecutor(db: SettingDatabase): RoomTransactionExecutor = DefaultRoomTransactionExecutor(db)
}
