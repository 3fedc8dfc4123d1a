/*
 * Drives the Inbox tab through AppSession against a StubServer that is started once for the whole
 * class. One test saves an entry through the repository the tab reads. It then taps edit, the row
 * and Delete, confirms the dialog, and checks both the screen texts and the repository's list. The
 * other test shows an InboxSnackbar twice and counts the message views on screen. Screen checks
 * match the "[id] text" strings that AppSession.texts builds.
 */
package com.obveren.inbox.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.inbox.model.Inbox
import app.res.StringIds
import app.res.ViewIds
import com.obveren.di.EntryPointsProvider
import com.obveren.start.AppSession
import inbox.InboxSnackbar
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Inbox tab lists a push the app saved (through the repository the push listener saves with); in edit mode the
 * row is checked, Delete asks for confirmation and removes it from the screen and the inbox table.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class InboxScreenTest {
    /**
     * The server starts before any test and stops after all of them, so both tests share one
     * server and the api.hosts properties it sets.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppSession.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppSession.stopServer()
        }
    }

    @Test
    fun inboxTabShowsASavedPushAndDeletesIt() {
        val repository = EntryPointsProvider.airShipEntryPoint(RuntimeEnvironment.getApplication()).inboxRepository()
        // runBlocking lets the save finish before the activity starts, so the Inbox tab can list
        // the row on its first load.
        runBlocking {
            repository.saveInbox(Inbox(7, "Berita", "news", "Singapura", "https://www.berita.example/singapura", "Amaran banjir di utara", null))
        }
        // A null deep link starts the launcher activity.
        val session = AppSession.start(null, File("target/screenshots"))
        session.tap("Inbox")
        // The failure message is the full list of screen texts, so a miss shows everything that
        // was on screen.
        assertTrue(session.texts().toString(), session.texts().contains("[tv_title] Amaran banjir di utara"))

        // Order matters: edit mode first, then tapping the row checks it, then Delete opens the
        // confirmation.
        session.tap("#tv_edit")
        session.tap("Amaran banjir di utara")
        session.tap("#btn_delete")
        // The confirmation is the latest dialog shown. Clicking its positive button deletes the
        // entry, and settle gives the removal time to reach both the table and the list.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        session.settle()

        // An empty list from the repository's flow shows the entry left the table, not only the
        // screen.
        assertEquals(emptyList<Inbox>(), runBlocking { repository.getInboxList().first() })
        assertFalse(session.texts().toString(), session.texts().contains("[tv_title] Amaran banjir di utara"))

        // the same message as a full-width bar
        InboxSnackbar(session.activity().requireViewById<RecyclerView>(ViewIds.rv_inbox)).show(true, StringIds.notifications_deleted)
        // awaitUntil throws an AssertionError if the message never appears within its wait.
        AppSession.awaitUntil { session.texts().contains("[tv_message] Notifications deleted") }
    }

    @Test
    fun aBarShownAgainHoldsOneMessage() {
        val session = AppSession.start(null, File("target/screenshots"))
        session.tap("Inbox")
        val bar = InboxSnackbar(session.activity().requireViewById<RecyclerView>(ViewIds.rv_inbox))
        bar.show(false, StringIds.notifications_deleted)
        AppSession.awaitUntil { session.texts().contains("[tv_message] Notifications deleted") }
        // A second show while the first bar is still up must not add another message view, so the
        // count over all screen texts must be exactly 1.
        bar.show(false, StringIds.notifications_deleted)
        assertEquals(1, session.texts().count { it == "[tv_message] Notifications deleted" })
    }
}
