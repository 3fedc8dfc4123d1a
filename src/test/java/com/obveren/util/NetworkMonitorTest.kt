/*
 * A lost and regained default network shows up in NetworkMonitor2 and in MainUiViewModel's
 * networkConnected. The app is started through AppSession, and the view model is taken from the
 * activity's ViewModelProvider, so it is the activity's own instance. Each change first sets the
 * shadow connectivity state, then calls every registered network callback by hand. After that, 500
 * ms of looper time runs before both flags are checked.
 */
package com.obveren.util

import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.ui.NetworkMonitor2
import com.obveren.start.AppSession
import com.obveren.ui.MainActivity
import com.obveren.ui.main.MainUiViewModel
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The network monitor: the device losing and regaining its default network reaches the flag the view models read
 * and the main screen's network state.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {

    companion object {
        /**
         * One server serves every test in the class.
         */
        @BeforeClass @JvmStatic fun startServer() { AppSession.startServer() }
        @AfterClass @JvmStatic fun stopServer() = AppSession.stopServer()
    }

    @Test
    fun losingAndRegainingTheNetworkReachesTheMainScreen() {
        val activity = AppSession.start(null, null).activity() as MainActivity
        val mainUi = ViewModelProvider(activity)[MainUiViewModel::class.java]
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // This Network is captured while still active so that the same object can be passed to
        // both onLost and onAvailable. If there is none, the !! below fails.
        val network = connectivity.activeNetwork

        // The manager's state is changed before the callbacks are called, so it already matches
        // the event they receive.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network!!) }
        // This runs the main-thread work posted by the callbacks before the flags are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(true, NetworkMonitor2.instance.isDisconnected())
        assertEquals(false, mainUi.networkConnected.value)

        shadowOf(connectivity).setDefaultNetworkActive(true)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network!!) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(true, NetworkMonitor2.instance.isConnected())
        assertEquals(true, mainUi.networkConnected.value)
    }
}
