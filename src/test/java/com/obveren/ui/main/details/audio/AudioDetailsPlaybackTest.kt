/*
 * Plays podcast episode 3001 through a full AppSession and checks what a media session client
 * sees. playEpisode reaches the audio details route through the home tab's nested nav host and
 * waits for the details list to load. It then taps play and blocks until the activity's media
 * controller reports STATE_PLAYING, so both tests start from a playing session. The HTTP server is
 * started once before the class and stopped once after it. The assertions read the session's
 * playback state, the app's now-playing provider, views in the mini player, the shadow
 * NotificationManager and the calls recorded by Recorded.
 */
package com.obveren.ui.main.details.audio

import android.app.NotificationManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.playback.NowPlayingState
import app.res.AppDirections
import com.adobe.marketing.mobile.Recorded
import com.obveren.BeritaApplication
import com.obveren.R
import com.obveren.start.AppSession
import com.obveren.ui.main.tab.NewSubNavHostFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * A podcast episode opened as the feeds open it (openAudioDetails) and played: MainActivity hands
 * it to the playback service's session, ExoPlayer plays its URL from the stand-in server, and the
 * podcast mini player and the notification show what the session publishes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AudioDetailsPlaybackTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppSession.startServer() }
        @JvmStatic @AfterClass fun stopServer() = AppSession.stopServer()
    }

    /**
     * The awaitUntil gates fix the order of steps: the details list must load, then the play
     * button must be shown, and only then is it tapped.
     */
    private fun playEpisode(): AppSession {
        val session = AppSession.start(null, File("target/screenshots"))
        val activity = session.activity() as FragmentActivity
        // Takes the first fragment of the activity and then the first child of that fragment to
        // reach the main fragment, so the order of fragments in each manager matters here.
        val main = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.first()
        // The home tab's host is the NewSubNavHostFragment among the main fragment's children, so
        // navigating its controller opens audio details inside that tab.
        val home = main.childFragmentManager.fragments.filterIsInstance<NewSubNavHostFragment>().first()
        home.navController.navigate(AppDirections.audioDetails("3001"))
        // the episode's details come from the stand-in server on a background thread
        AppSession.awaitUntil { (activity.findViewById<RecyclerView>(R.id.rv_details)?.adapter?.itemCount ?: 0) > 1 }
        // Row 1 holds the play button. The wait for itemCount > 1 above makes sure that row exists
        // before the list scrolls to it.
        activity.findViewById<RecyclerView>(R.id.rv_details).scrollToPosition(1)
        AppSession.awaitUntil { activity.findViewById<View>(R.id.bt_play)?.isShown == true }
        session.tap("#bt_play")
        // ExoPlayer is ready with the served audio and plays it
        AppSession.awaitUntil { state(session) == PlaybackStateCompat.STATE_PLAYING }
        return session
    }

    /**
     * Reads the state through the activity's media controller, which gives the same view of the
     * session that any other client gets.
     */
    private fun state(session: AppSession) =
        MediaControllerCompat.getMediaController(session.activity()).playbackState.state

    @Test
    fun playingAnEpisodePlaysItsUrlWithTheMiniPlayerAndTheNotification() {
        val session = playEpisode()
        val activity = session.activity()

        // Casts the provider to NowPlayingState and forces playbackInfo to be non-null, since
        // after playEpisode there must be a current item. The URL suffix ties that item to episode
        // 3001.
        val info = (BeritaApplication.getInstance(activity).mediaPlaybackProvider.get() as NowPlayingState).playbackInfo!!
        assertTrue(info.sourceUrl!!.endsWith("/audio/3001.wav"))
        val podcastPlayer = activity.findViewById<View>(R.id.podcast_mini_player)
        assertTrue(podcastPlayer.isShown)
        // above the screen's bottom edge, on screen
        val container = activity.findViewById<View>(R.id.mini_player_container)
        // The allowed range runs from 0 to the decor height minus the container height, so the
        // whole container must lie inside the window. On failure the message prints y.
        assertTrue("${container.y}", container.y in 0f..(activity.window.decorView.height - container.height).toFloat())
        assertEquals("Podcast Ekonomi minggu ini", podcastPlayer.findViewById<TextView>(R.id.tv_podcast_title).text.toString())
        assertEquals("30:00", podcastPlayer.findViewById<TextView>(R.id.tv_duration).text.toString())
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
        // Exactly one notification is expected, and its android.title extra must hold the episode
        // title.
        assertEquals(listOf("Podcast Ekonomi minggu ini"), notifications.map { it.extras.getString("android.title") })

        session.tap("#iv_play_pause")
        // No wait is needed here: one tap on play/pause from a playing session must leave the
        // session paused.
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state(session))
    }

    @Test
    fun stoppingAnEpisodeThatPlayedSendsTheMediaCompleteEvent() {
        val session = playEpisode()
        // Checked before the close, so the later trackComplete call can only come from stopping
        // playback and not from starting it.
        assertFalse(Recorded.calls().contains("media.trackComplete"))

        session.tap("#iv_podcast_close")
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state(session))
        // Polled rather than asserted at once, because the event is recorded after the session has
        // already reported stopped.
        AppSession.awaitUntil { Recorded.calls().contains("media.trackComplete") }
    }
}
