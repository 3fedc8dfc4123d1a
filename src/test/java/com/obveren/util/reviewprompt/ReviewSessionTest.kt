/*
 * MainActivity runs a 270-second review-prompt session timer, and this test drives it on
 * Robolectric's looper clock. It runs 100 seconds in front, then pauses and reads the remainder
 * saved in preferences. It then resumes and checks that the session flag turns true only once that
 * remainder has run out.
 */
package com.obveren.util.reviewprompt

import android.os.Looper
import com.obveren.di.AppModule
import com.obveren.start.AppSession
import com.obveren.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The review prompt's session timer as MainActivity runs it: 270 s of use in front, counted across pauses. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ReviewSessionTest {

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
    fun theSessionTimerKeepsItsRemainderOverAPauseAndMarksTheSessionWhenItRunsOut() {
        val app = RuntimeEnvironment.getApplication()
        // Providers are installed before MainActivity is built.
        AppSession.installProviders(app)
        // setup() takes the activity through create, start and resume, which starts the session
        // timer.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(100))
        controller.pause()
        val prefs = AppModule.providesSharedPreferences(app)
        val remaining = prefs.getInt("remaing_session_time_seconds", 0)
        // 270 s minus the 100 s idled leaves 170 s. The range of 165 to 175 allows for a few
        // seconds of slack.
        assertTrue("remaining $remaining", remaining in 165..175)
        assertFalse(prefs.getBoolean("user_cumulative_session", false))

        controller.resume()
        // With a remainder of 170, this idles 165 s, five short of the end, so the flag must still
        // be false.
        looper.idleFor(Duration.ofSeconds(remaining - 5L))
        assertFalse(prefs.getBoolean("user_cumulative_session", false))
        // Ten more seconds run 5 s past the end, so the flag is now set.
        looper.idleFor(Duration.ofSeconds(10))
        assertTrue(prefs.getBoolean("user_cumulative_session", false))
    }
}
