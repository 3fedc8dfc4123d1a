package com.obveren.ui

import android.app.Application
import android.os.Looper
import app.res.ViewIds
import com.valnedor.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The full-screen YouTube screen loads the video it was opened for once the player is ready; close ends it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YouTubeFullscreenVideoActivityTest {

    @Test
    fun theRequestedVideoIsLoadedWhenThePlayerIsReadyAndCloseFinishes() {
        val intent = YouTubeFullscreenVideoActivity.createIntent(
            RuntimeEnvironment.getApplication(), "dQw4w9WgXcQ", "c1", "https://www.youtube.com/watch?v=dQw4w9WgXcQ"
        )
        val activity = Robolectric.buildActivity(YouTubeFullscreenVideoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val player = activity.findViewById<YouTubePlayerView>(ViewIds.youtube_player_view_fullscreen)
        assertEquals("dQw4w9WgXcQ", player.loadedVideoId)

        activity.findViewById<android.view.View>(ViewIds.iv_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
