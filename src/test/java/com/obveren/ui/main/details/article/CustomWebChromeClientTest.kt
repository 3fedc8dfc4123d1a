package com.obveren.ui.main.details.article

import android.app.Application
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.ui.FullscreenListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A web video going fullscreen: the player view covers the window, back leaves fullscreen, and the
 * holders' fullscreen listener hears both changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomWebChromeClientTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val changes = mutableListOf<Boolean>()
    private var hiddenCalls = 0
    private val callback = WebChromeClient.CustomViewCallback { hiddenCalls++ }
    private val client = CustomWebChromeClient(activity, activity).apply {
        setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                changes += isFullscreen
            }
        })
    }
    private val decor get() = activity.window.decorView as FrameLayout

    @Test
    fun videoViewCoversTheWindowUntilBackIsPressed() {
        val videoView = View(activity)
        client.onShowCustomView(videoView, callback)

        assertTrue(client.fullscreen)
        assertSame(decor, videoView.parent)
        assertEquals(listOf(true), changes)

        activity.onBackPressedDispatcher.onBackPressed()

        assertFalse(client.fullscreen)
        assertNull(videoView.parent)
        assertEquals(1, hiddenCalls)
        assertEquals(listOf(true, false), changes)
    }

    @Test
    fun aSecondVideoWhileFullscreenLeavesFullscreenInstead() {
        val first = View(activity)
        client.onShowCustomView(first, callback)
        client.onShowCustomView(View(activity), callback)

        assertFalse(client.fullscreen)
        assertNull(first.parent)
        assertEquals(listOf(true, false), changes)
    }
}
