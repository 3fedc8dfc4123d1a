/*
 * Drives CustomWebChromeClient on a Robolectric ComponentActivity, and each test gets its own
 * activity, client and recorders. The callback counts how often the client reports its custom view
 * hidden. The listener appends every fullscreen state it hears to changes, so the expected order
 * of calls reads as a list such as [true, false]. Fullscreen checks compare the custom view's
 * parent with the window's decor view. Sensor and permission checks go through Robolectric shadows
 * of the SensorManager and the Application.
 */
package com.obveren.ui.main.details.article

import android.Manifest
import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor

/**
 * A web video going fullscreen: the player view covers the window, back leaves fullscreen, and the
 * holders' fullscreen listener hears both changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomWebChromeClientTest {

    /**
     * setup() takes the activity through create, start and resume, so the back dispatcher and the
     * window's decor view exist before the client is built. JUnit makes a new test instance for
     * each test, so no activity is shared between tests.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()
    private val changes = mutableListOf<Boolean>()
    private var hiddenCalls = 0
    /**
     * Counts how often the client reports the custom view hidden; the back-press test expects
     * exactly 1 after one exit from fullscreen.
     */
    private val callback = WebChromeClient.CustomViewCallback { hiddenCalls++ }
    /**
     * The same activity fills both constructor arguments. The listener is attached here, before
     * any test calls onShowCustomView, so the first entry into fullscreen is already recorded.
     */
    private val client = CustomWebChromeClient(activity, activity).apply {
        setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                changes += isFullscreen
            }
        })
    }
    /**
     * A getter, so each read fetches the window's current decor view; the cast requires that view
     * to be a FrameLayout.
     */
    private val decor get() = activity.window.decorView as FrameLayout

    @Test
    fun videoViewCoversTheWindowUntilBackIsPressed() {
        val videoView = View(activity)
        client.onShowCustomView(videoView, callback)

        assertTrue(client.fullscreen)
        assertSame(decor, videoView.parent)
        assertEquals(listOf(true), changes)

        // Goes through the dispatcher rather than Activity.onBackPressed, so only a callback
        // registered with the dispatcher can take the client out of fullscreen.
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
        // A second show while the first view is still up does not swap the views: the test expects
        // fullscreen off and no second true in changes.
        client.onShowCustomView(View(activity), callback)

        assertFalse(client.fullscreen)
        assertNull(first.parent)
        assertEquals(listOf(true, false), changes)
    }

    @Test
    fun closingTheActivityWhileFullscreenStopsTheOrientationSensor() {
        val sensors = shadowOf(activity.getSystemService(SensorManager::class.java))
        // The accelerometer is added before going fullscreen, so the client has a sensor to listen
        // to and the listener list is non-empty before destroy.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        client.onShowCustomView(View(activity), callback)
        assertFalse(sensors.listeners.isEmpty())

        // destroy() takes the activity through pause, stop and destroy. The listener list must be
        // empty afterwards, so the client unregisters on one of those lifecycle steps.
        controller.destroy()

        assertTrue(sensors.listeners.isEmpty())
    }

    @Test
    fun aSecondCameraRequestIsAnsweredLikeTheFirst() {
        // The app itself is granted CAMERA through the shadow Application. The deny test leaves
        // this out, so the app-level permission is the only difference between the two outcomes.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val first = CameraRequest()
        val second = CameraRequest()
        client.onPermissionRequest(first)
        client.onPermissionRequest(second)

        assertTrue(first.granted)
        assertTrue(second.granted)
    }

    @Test
    fun aCameraRequestIsDeniedWithoutTheAppsCameraPermission() {
        val request = CameraRequest()
        client.onPermissionRequest(request)

        assertFalse(request.granted)
    }

    /**
     * A minimal PermissionRequest that asks for video capture and records only whether grant was
     * called. deny does nothing, so granted stays false both for a denial and for no answer at
     * all.
     */
    private class CameraRequest : PermissionRequest() {
        var granted = false
        override fun getOrigin(): Uri = Uri.parse("https://www.youtube.com")
        override fun getResources(): Array<String> = arrayOf(RESOURCE_VIDEO_CAPTURE)
        override fun grant(resources: Array<out String>?) {
            granted = true
        }
        override fun deny() {}
    }
}
