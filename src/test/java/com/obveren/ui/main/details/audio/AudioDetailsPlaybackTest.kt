package com.obveren.ui.main.details.audio

import android.media.MediaMetadata
import android.media.session.MediaController
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.playback.NowPlayingState
import app.res.AppDirections
import com.obveren.BeritaApplication
import com.obveren.R
import com.obveren.start.AppSession
import com.obveren.ui.main.tab.NewSubNavHostFragment
import com.obveren.ui.playback_service.MediaPlaybackService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * A podcast episode opened as the feeds open it (openAudioDetails) and played: the episode goes to
 * the now-playing state, MainActivity hands it to the media session and starts the playback
 * service, and the podcast mini player shows what the session publishes for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AudioDetailsPlaybackTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppSession.startServer() }
        @JvmStatic @AfterClass fun stopServer() = AppSession.stopServer()
    }

    @Test
    fun playingAnEpisodeHandsItToThePlaybackServiceAndTheMiniPlayer() {
        val session = AppSession.start(null, File("target/screenshots"))
        val activity = session.activity() as FragmentActivity
        val main = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.first()
        val home = main.childFragmentManager.fragments.filterIsInstance<NewSubNavHostFragment>().first()
        home.navController.navigate(AppDirections.audioDetails("3001"))
        session.settle()
        assertTrue(session.texts().contains("[tv_title] Podcast Ekonomi minggu ini"))

        activity.findViewById<RecyclerView>(R.id.rv_details).scrollToPosition(1)
        session.settle()
        session.tap("#bt_play")

        val info = (BeritaApplication.getInstance(activity).mediaPlaybackProvider.get() as NowPlayingState).playbackInfo!!
        assertEquals("3001", info.playbackId)
        assertTrue(info.sourceUrl!!.endsWith("/audio/3001.mp3"))
        assertEquals(1800L, info.durationInSeconds)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(MediaPlaybackService::class.java.name, started.component!!.className)

        // Robolectric's media controller carries no call to the service's session: the host
        // reports the metadata the session publishes for the item it was handed.
        val controller = MediaControllerCompat.getMediaController(activity).mediaController as MediaController
        shadowOf(controller).executeOnMetadataChanged(info.toMetadata().mediaMetadata as MediaMetadata)
        session.settle()

        val podcastPlayer = activity.findViewById<View>(R.id.podcast_mini_player)
        assertTrue(podcastPlayer.isShown)
        assertEquals("Podcast Ekonomi minggu ini", podcastPlayer.findViewById<TextView>(R.id.tv_podcast_title).text.toString())
        assertEquals("30:00", podcastPlayer.findViewById<TextView>(R.id.tv_duration).text.toString())
    }
}
