/*
 * Feeds FCM RemoteMessages into a BeritaMessagingService built by Robolectric, then polls the
 * inbox repository until Airship's listener has saved an entry. It then checks how the data fields
 * map onto the saved Inbox. The first test also opens the notification through Airship's
 * notification listener and follows the started activities to MainActivity, then polls until the
 * entry is gone. The second test checks that a payload that is not JSON still yields an entry,
 * without an image. Polling with sleeps is used because the entries appear and disappear after the
 * calls return.
 */
package com.obveren.notification

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.obveren.di.EntryPointsProvider
import com.obveren.start.AppSession
import com.obveren.ui.MainActivity
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.NotificationInfo
import com.urbanairship.push.PushMessage
import android.os.Bundle

/**
 * A push from FCM: BeritaMessagingService hands it to Airship, whose listener (AirshipReceiver, set by the
 * manifest's BeritaAutopilot when Airship starts) saves it in the inbox; opening it starts MainActivity on its URL
 * and then removes it from the inbox.
 */
@RunWith(RobolectricTestRunner::class)
class PushToInboxTest {

    /**
     * One server for the class, so AppSession.start finds api.hosts already set.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() { AppSession.startServer() }
        @AfterClass @JvmStatic fun stopServer() = AppSession.stopServer()
    }

    @Test
    fun pushIsSavedInTheInboxAndOpeningItStartsMainActivityOnItsUrl() {
        val app = RuntimeEnvironment.getApplication()
        AppSession.start(null, null)
        val url = "https://www.example.com/berita/story-9"
        // The data keys title, alert, URL and payload are what the assertions below map from, and
        // the message id feeds the entry's id.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-9")
            .addData("title", "Banjir kilat").addData("alert", "Jalan ditutup").addData("URL", url)
            .addData("payload", "{\"type\":\"photo\",\"photo\":\"https://img.example/b.jpg\"}").build()

        val repository = EntryPointsProvider.airShipEntryPoint(app).inboxRepository()
        var saved = savedAfterReceiving(message)
        assertEquals(1, saved.size)
        with(saved[0]) {
            // The saved id is the message id's String.hashCode, so the same message id always
            // gives the same entry id.
            assertEquals("m-9".hashCode(), id)
            assertEquals("Banjir kilat", title)
            // The alert field is stored as the entry's category.
            assertEquals("Jalan ditutup", category)
            assertEquals(url, this.url)
            // The image URL comes from the photo field of the JSON payload.
            assertEquals("https://img.example/b.jpg", imageUrl)
        }

        // A PushMessage built from a bundle holding only the URL, with the saved entry's id,
        // stands for the tapped notification.
        val bundle = Bundle().apply { putString("URL", url) }
        val opened = UAirship.shared().pushManager.notificationListener
            .onNotificationOpened(NotificationInfo(PushMessage(bundle), saved[0].id, null))
        assertEquals(true, opened)
        // Other activities may start first, so started intents are drained until one targets
        // MainActivity. It stays null if none did.
        var started: Intent? = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className != MainActivity::class.java.name) {
            started = shadowOf(app).nextStartedActivity
        }
        assertNotNull(started)
        assertEquals(url, started!!.dataString)

        // the opened push leaves the inbox a little later
        for (i in 0 until 100) {
            saved = runBlocking { repository.getInboxList().first() }
            if (saved.isEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(emptyList<Any>(), saved)
    }

    @Test
    fun aPushWhosePayloadIsNotJsonIsStillSavedWithoutAnImage() {
        // The app is started first, as in the other test, before the push is handed over.
        AppSession.start(null, null)
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-10")
            .addData("title", "Banjir kilat").addData("alert", "Jalan ditutup").addData("payload", "photo").build()

        val saved = savedAfterReceiving(message)
        // The plain "photo" payload is not JSON, so the entry keeps its title and gets a null
        // image URL.
        assertEquals(listOf("Banjir kilat"), saved.map { it.title })
        assertNull(saved[0].imageUrl)
    }

    /** Hands the push to the messaging service and waits until the inbox holds an entry. */
    private fun savedAfterReceiving(message: RemoteMessage) =
        EntryPointsProvider.airShipEntryPoint(RuntimeEnvironment.getApplication()).inboxRepository().let { repository ->
            Robolectric.buildService(BeritaMessagingService::class.java).create().get().onMessageReceived(message)
            // Reads once before any sleep, so an entry already saved returns at once. Otherwise it
            // reads up to 100 more times, 50 ms apart.
            var saved = runBlocking { repository.getInboxList().first() }
            for (i in 0 until 100) {
                if (saved.isNotEmpty()) break
                Thread.sleep(50)
                saved = runBlocking { repository.getInboxList().first() }
            }
            // Returns whatever the last read held, possibly empty, so callers assert on the size
            // themselves.
            saved
        }
}
