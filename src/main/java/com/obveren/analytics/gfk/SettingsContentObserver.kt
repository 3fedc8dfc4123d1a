/*
 * Turns content-change notifications into callbacks with the current music-stream volume. A
 * callback fires only when the level has changed and at least 200 ms have passed since the last
 * one. Both onChange overloads go through this one filter, and the state it uses is kept per
 * instance.
 */
package com.obveren.analytics.gfk

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.SystemClock

class SettingsContentObserver(
    context: Context,
    handler: Handler?,
    private val onAudioStreamVolumeChanged: (Int) -> Unit
) : ContentObserver(handler) {

    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Read at construction, so a notification that finds the same level as then reports nothing.
     */
    private var lastVolumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    private val debounceMs = 200L
    private var lastEmitAt = 0L

    override fun deliverSelfNotifications(): Boolean = false

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        val now = SystemClock.uptimeMillis()
        val currentVolumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Only report real volume changes, and at most once per debounce window
        if (lastVolumeLevel == currentVolumeLevel || now - lastEmitAt < debounceMs) return
        // Updated only when a report is made, so a change dropped by the debounce can still be
        // reported by a later notification.
        lastVolumeLevel = currentVolumeLevel
        lastEmitAt = now
        onAudioStreamVolumeChanged(currentVolumeLevel)
    }

    override fun onChange(selfChange: Boolean) {
        onChange(selfChange, null)
    }
}
