/*
 * Runs two Robolectric tests against a local server that the companion starts once before the
 * class and stops once after it. The first test navigates the host activity's NavHostFragment to
 * the play-video destination with a Media argument and lets the session settle. It then expects
 * the new foreground activity's first content child to be a BaseVideoView that holds only that
 * media's URL, plays it full screen and finishes on close. The second test launches the
 * full-screen video activity through its createIntent factory with a FullscreenMedia and expects
 * its player to hold and play that one URL.
 */
package com.obveren.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.brightcove.player.view.BaseVideoView
import com.obveren.R
import com.obveren.content.model.FullscreenMedia
import com.obveren.content.model.Media
import com.obveren.start.AppSession
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The app's play-video destination and its full-screen player: the Brightcove player gets the media's video and plays it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PlayVideoActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppSession.startServer() }
        @JvmStatic @AfterClass fun stopServer() = AppSession.stopServer()
    }

    @Test
    fun openPlayVideoPlaysTheMediaInTheBrightcovePlayerAndCloses() {
        val session = AppSession.start(null, File("target/screenshots"))
        // The activity must be a FragmentActivity whose first fragment is the NavHostFragment, or
        // these casts throw ClassCastException.
        val host = (session.activity() as FragmentActivity).supportFragmentManager.fragments.first() as NavHostFragment
        val media = Media(sourceUrl = "http://127.0.0.1/video/2001.mp4", title = "Bual Pagi episod 1", id = "2001",
            path = "/video/bual-pagi-episod-1")
        host.navController.navigate(R.id.openPlayVideo, bundleOf("media" to media))
        session.settle()

        // The activity is read again after settling because this destination puts a different
        // activity in front, so the earlier reference would still be the host.
        val activity = session.activity()
        assertTrue(activity is PlayVideoActivity)
        val player = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as BaseVideoView
        // single() throws if the player's list is empty or has more than one entry, so this also
        // checks that the media was added exactly once.
        assertEquals("http://127.0.0.1/video/2001.mp4", player.list.single().url)
        assertTrue(player.isPlaying)
        assertTrue(player.isFullScreen)

        // isFinishing becomes true as soon as finish() is called, before the activity is
        // destroyed, so no settle is needed before the check.
        activity.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theFullScreenPlayerPlaysItsMediaUnderItsControls() {
        val session = AppSession.start(null, File("target/screenshots"))
        val media = FullscreenMedia(sourceUrl = "http://127.0.0.1/media/1001.mp4", duration = 0, currentPosition = 0,
            isPlaying = true, shareUrl = null, noads = true, correlator = "1", houseId = null, masRefKey = null,
            pageAdUnit = null, heroImageUrl = null, path = "/singapura/harga-minyak-naik-lagi")
        session.activity().startActivity(FullscreenVideoActivity.createIntent(session.activity(), media))
        session.settle()

        // This test finds the player by its id, where the first test took the content root's first
        // child.
        val player = session.activity().findViewById<BaseVideoView>(R.id.brightcove_video_view)
        assertEquals("http://127.0.0.1/media/1001.mp4", player.list.single().url)
        assertTrue(player.isPlaying)
    }
}
