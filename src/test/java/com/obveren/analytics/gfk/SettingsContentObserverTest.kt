/*
 * Checks that the observer reports the music stream's volume only when it has changed, and holds
 * back a change that comes too soon after the last report. The volume is set to 5 before the
 * observer is built and the clock moves on a second, so the first real change is reported at once.
 * Each reported volume is collected by the callback.
 */
package com.obveren.analytics.gfk

import android.app.Application
import android.media.AudioManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** The music-volume changes GFK2Tracker hands to the GfK agent: real changes only, debounced. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsContentObserverTest {

    @Test
    fun onlyRealVolumeChangesAreReportedAndAChangeInsideTheWindowComesLater() {
        val context = RuntimeEnvironment.getApplication()
        val audio = context.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val reported = mutableListOf<Int>()
        val observer = SettingsContentObserver(context, null) { reported += it }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        // The volume is still 5 here, so this call reports nothing.
        observer.onChange(false)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        observer.onChange(false)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0)
        // 8 comes straight after 7 was reported, so it is held back; both onChange overloads are
        // used.
        observer.onChange(false, null)
        assertEquals(listOf(7), reported)

        // After 200 ms the next onChange reports the held-back 8.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        observer.onChange(false, null)
        assertEquals(listOf(7, 8), reported)
    }
}
