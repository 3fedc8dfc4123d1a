/*
 * Checks the inbox list end to end. Three pushes are saved through InboxRepository into a
 * ContentDatabase. InboxViewModel's inboxFlow is then read as sortOrder and searchQuery change.
 * After deleteByIds, the main looper is idled until the deleted row is gone. The deep-link service
 * is built so that any call to it throws.
 */
package com.obveren.inbox

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.inbox.model.Inbox
import app.settings.prefs.TextSizePreferences
import com.obveren.app_config.AppConfig
import com.obveren.content.db.ContentDatabase
import com.obveren.content.db.OrderBy
import com.obveren.inbox.repositories.InboxRepository
import com.obveren.inbox.ui.InboxViewModel
import com.obveren.settings.network.DeepLinkService
import com.obveren.settings.network.response.DeepLinkMetaDataResponse
import com.obveren.settings.repository.DeeplinkRepository
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The inbox tab's list: saved pushes, unread ones newest first, searched by text, deleted by id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxTest {

    /**
     * Any call fails with IllegalStateException, so the test shows the list steps below never
     * resolve a deep link.
     */
    private val unused = object : DeepLinkService {
        override suspend fun translateDeeplinkPath(path: String?): DeepLinkMetaDataResponse = throw IllegalStateException("not asked")
    }

    @Test
    fun unreadMessagesAreListedSearchedAndDeleted() {
        val context: Context = RuntimeEnvironment.getApplication()
        val db = ContentDatabase.build(context)
        try {
            val repository = InboxRepository(db.inboxDao())
            runBlocking {
                // Messages 1 and 2 are unread with createdDateTime 1 000 and 2 000. Message 3 is
                // marked read.
                repository.saveInbox(Inbox(1, "Harga minyak naik", null, "berita", "https://news.example/a", "Minyak", null, createdDateTime = 1_000))
                repository.saveInbox(Inbox(2, "Keputusan sukan", null, "sukan", "https://news.example/b", "Bola", null, createdDateTime = 2_000))
                repository.saveInbox(Inbox(3, "Sudah dibaca", null, "berita", null, null, null, readStatus = true, createdDateTime = 3_000))
            }
            val prefs = context.getSharedPreferences("settings-pref", Context.MODE_PRIVATE)
            val dir: File = Files.createTempDirectory("prefs").toFile()
            val viewModel = InboxViewModel(
                AppConfig(PreferenceDataStoreFactory.create { File(dir, "app.preferences_pb") }), repository,
                DeeplinkRepository(unused), TextSizePreferences(prefs), prefs
            )

            // Newest first by default: 2 (2 000) before 1 (1 000). Read message 3 is left out.
            assertEquals(listOf(2, 1), runBlocking { viewModel.inboxFlow.first() }.map { it.id })
            viewModel.sortOrder.value = OrderBy.ASC
            assertEquals(listOf(1, 2), runBlocking { viewModel.inboxFlow.first() }.map { it.id })
            viewModel.searchQuery.value = "minyak"
            // Only message 1's title contains minyak, so message 2 drops out. The ascending order
            // set above still applies.
            assertEquals(listOf(1), runBlocking { viewModel.inboxFlow.first() }.map { it.id })

            // Ids are passed as strings, and the deletion finishes asynchronously.
            viewModel.deleteByIds(listOf("1"))
            // Up to 100 rounds of idling the main looper for 20 ms each, stopping once message 1
            // is gone.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (runBlocking { repository.getInboxList().first() }.none { it.id == 1 }) break
            }
            // The repository's full list still includes read message 3, unlike inboxFlow.
            assertEquals(listOf(2, 3), runBlocking { repository.getInboxList().first() }.map { it.id }.sorted())
        } finally {
            db.close()
        }
    }
}
