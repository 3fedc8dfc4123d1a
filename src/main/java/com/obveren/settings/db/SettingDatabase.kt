/*
 * Room database holding only the notification table at schema version 105, with access through
 * getNotificationDao.
 */
package com.obveren.settings.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obveren.settings.db.dao.NotificationDao
import app.notifications.NotificationEntity

@Database(
    entities = [
        NotificationEntity::class,
    ],
    version = 105,
)
abstract class SettingDatabase : RoomDatabase() {
    abstract fun getNotificationDao(): NotificationDao

    companion object {
        /**
         * Opens the file named setting-db. If no migration to 105 is registered, Room rebuilds the
         * schema and the stored rows are lost.
         */
        fun create(context: Context): SettingDatabase =
            Room.databaseBuilder(context, SettingDatabase::class.java, "setting-db")
                .fallbackToDestructiveMigration(false)
                .build()

    }
}
