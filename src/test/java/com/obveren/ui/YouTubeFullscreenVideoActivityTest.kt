/*
 * Builds the full-screen YouTube activity through Robolectric with an intent from its createIntent
 * factory, drains the main looper and checks that the activity stays open. It then reaches into
 * the YouTubePlayerView through withWebView and expects exactly one WebView whose settings allow
 * media playback without a user gesture. Finally it expects the close button to finish the
 * activity.
 */
package com.obveren.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.res.ViewIds
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.withWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The full-screen YouTube screen sets up the player's web view for playback without a tap; close ends it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YouTubeFullscreenVideoActivityTest {

    @Test
    fun thePlayerPageMayStartWithoutATapAndCloseFinishes() {
        val intent = YouTubeFullscreenVideoActivity.createIntent(
            RuntimeEnvironment.getApplication(), "dQw4w9WgXcQ", "c1", "https://www.youtube.com/watch?v=dQw4w9WgXcQ"
        )
        val activity = Robolectric.buildActivity(YouTubeFullscreenVideoActivity::class.java, intent).setup().get()
        // idle() runs the tasks queued on the paused main looper, so work the activity posts
        // during setup has run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        val player = activity.findViewById<YouTubePlayerView>(ViewIds.youtube_player_view_fullscreen)
        val webViews = mutableListOf<WebView>()
        // Collects every WebView the callback receives, so the next assertion can count them.
        player.withWebView { webViews += it }
        assertEquals(1, webViews.size)
        assertFalse(webViews[0].settings.mediaPlaybackRequiresUserGesture)

        activity.findViewById<View>(ViewIds.iv_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
