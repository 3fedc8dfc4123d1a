/*
 * Hosts a media session for background playback, where the session and notification provider are
 * supplied from outside. A bind with either of the two media session or browser actions gets the
 * framework binder, while any other intent, including null, gets LocalBinder for reaching the
 * service directly. onGetSession returns the stored session to every controller and returns null
 * until setMediaSession has run.
 */
package com.brightcove.player.playback

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.media3.common.Player
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

/**
 * Brightcove Service to be used to display video in the background mode
 */
class BrightcoveMediaSessionService : MediaSessionService() {

    private var mediaSession: MediaSession? = null
    private val binder: IBinder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder? {
        val action = intent?.action
        if (action in listOf("androidx.media3.session.MediaSessionService",
                        "android.media.browse.MediaBrowserService")) {
            return super.onBind(intent)
        }
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaSession?.release()
        // The player is read from the session object after that session is released, and then
        // released itself.
        val player: Player? = mediaSession?.player
        player?.release()
        mediaSession = null
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    /**
     * Removing the app's task pauses the players and stops the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        pauseAllPlayersAndStopSelf()
    }

    /**
     * Setup media session in the background service
     */
    fun setMediaSession(mediaSession: MediaSession) {
        this.mediaSession = mediaSession
    }

    /**
     * Setup notification in the background
     */
    fun setNotification(provider: MediaNotification.Provider?) {
        // A null provider leaves the current notification provider unchanged.
        provider?.let {
            setMediaNotificationProvider(provider)
        }
    }

    inner class LocalBinder : Binder() {
        val service: BrightcoveMediaSessionService
            get() = this@BrightcoveMediaSessionService
    }
}
