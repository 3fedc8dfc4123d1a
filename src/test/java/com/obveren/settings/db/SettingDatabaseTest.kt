/*
 * Checks how the notification DAO in SettingDatabase merges a new list of categories. An id
 * present in both lists keeps its switch and takes the new name, a new id is added, and an id
 * missing from the new list is dropped.
 */
package com.obveren.settings.db

import android.app.Application
import app.notifications.NotificationEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The settings database (setting-db) on the Room runtime: the notification categories the
 * settings screen switches on and off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingDatabaseTest {

    @Test
    fun syncedCategoriesKeepTheirSwitchTakeNewNamesAndDropTheRest() = runBlocking {
        // A fresh database for this test, closed in finally so a failing assertion does not leave
        // it open.
        val db = SettingDatabase.create(RuntimeEnvironment.getApplication())
        try {
            val dao = db.getNotificationDao()
            dao.insertOrUpdate(listOf(NotificationEntity("41", "Berita terkini", true), NotificationEntity("42", "Sukan", true)))
            dao.setEnabled("41", false)

            // Second sync: 41 comes back renamed and enabled, 42 is absent and 43 is new. The
            // expected result still has 41 switched off.
            dao.insertOrUpdate(listOf(NotificationEntity("41", "Terkini", true), NotificationEntity("43", "Hiburan", true)))

            assertEquals(
                listOf(NotificationEntity("41", "Terkini", false), NotificationEntity("43", "Hiburan", true)),
                dao.getAll()
            )
            // The observing flow's first value must equal the one-shot read.
            assertEquals(dao.getAll(), dao.observeAll().first())
        } finally {
            db.close()
        }
    }
}
