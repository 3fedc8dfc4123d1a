/*
 * Reports the music stream's current volume to a callback whenever the observed content changes,
 * with callbacks delivered on the given handler.
 */
package app.audio

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

import app.ui.audioManager

class VolumeChangeObserver(
    context: Context,
    handler: Handler,
    private val onVolumeChanged: (Int) -> Unit
) : ContentObserver(handler) {
    @Suppress("DEPRECATION")
    override fun deliverSelfNotifications() = false

    private val audioManager = context.audioManager

    @Suppress("DEPRECATION")
    override fun onChange(selfChange: Boolean) {
        // The volume is read fresh at each notification, so selfChange plays no part in the value
        // passed on.
        onVolumeChanged.invoke(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
