/*
 * Wraps an ExoPlayer that streams one media item at a time and reports its state to a
 * PlaybackCallback as PlaybackStateCompat codes. prepare builds the player lazily, feeds it a
 * progressive source over a cache data source factory made for that item, and leaves it paused.
 * play starts it and rewinds after completion, while pause stops it and frees the Wi-Fi lock. The
 * player listener forwards state changes through mapPlaybackState and flags completion for play to
 * read. A full release drops the player and cache, after which playbackState reports stopped
 * instead of error.
 */
package com.obveren.ui.playback_service

import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.obveren.model.MediaPlaybackInfo
import playback.CacheDataSourceFactory

class ExoPlaybackController(val context: Context, val callback: PlaybackCallback) {

    interface PlaybackCallback {

        fun onCompleted()

        /**
         * On current music state has changed.
         *
         * @param state A new [PlaybackStateCompat] playback state.
         */
        fun onPlaybackStateChanged(state: Int)
    }

    /**
     * A high-performance Wi-Fi lock created once in init; prepare and play acquire it, and each
     * call to release lets it go if it is held.
     */
    private val wifiLock: WifiManager.WifiLock

    val isPlaying: Boolean
        get() = player != null && player!!.playWhenReady

    /**
     * Without a player this is STATE_STOPPED after a full release and STATE_ERROR before any
     * player has been built.
     */
    val playbackState: Int
        get() = if (player != null) {
            mapPlaybackState(player!!.playWhenReady, player!!.playbackState)
        } else {
            if (released) {
                PlaybackStateCompat.STATE_STOPPED
            } else {
                PlaybackStateCompat.STATE_ERROR
            }
        }

    /**
     * Ended and idle both count as paused, and ready depends on playWhenReady, so READY with
     * playWhenReady false yields STATE_PAUSED.
     */
    private fun mapPlaybackState(playWhenReady: Boolean, playbackState: Int): Int {
        return when (playbackState) {
            Player.STATE_ENDED -> PlaybackStateCompat.STATE_PAUSED
            Player.STATE_IDLE -> PlaybackStateCompat.STATE_PAUSED
            Player.STATE_BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            Player.STATE_READY -> if (playWhenReady) {
                PlaybackStateCompat.STATE_PLAYING
            } else {
                PlaybackStateCompat.STATE_PAUSED
            }
            else -> PlaybackStateCompat.STATE_NONE
        }
    }

    var position: Long
        get() = if (player != null) player!!.currentPosition else 0
        set(position) {
            // The seek is skipped without a player, but the callback still gets the current state,
            // which is then stopped or error.
            if (player != null) {
                player!!.seekTo(position)
            }
            callback.onPlaybackStateChanged(playbackState)
        }

    private var player: ExoPlayer? = null
    private val playerListener = object : Player.Listener {
        // Ended is not sent to onPlaybackStateChanged; it only sets completed and fires
        // onCompleted, while the other three states go through mapPlaybackState.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING,
                Player.STATE_READY,
                Player.STATE_IDLE -> {
                    callback.onPlaybackStateChanged(
                        mapPlaybackState(
                            playWhenReady,
                            playbackState
                        )
                    )
                }
                Player.STATE_ENDED -> {
                    completed = true
                    // The media player finished playing the current song.
                    callback.onCompleted()

                }
            }
        }
    }

    private var playbackInfo: MediaPlaybackInfo? = null
    private var dataSource: CacheDataSourceFactory? = null

    private var released = false
    /**
     * Set when the player reaches the ended state; play clears it and seeks to 0, so a finished
     * item restarts from the beginning.
     */
    private var completed = false

    init {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "uAmp_lock")
    }

    fun play() {
        if (player != null) {
            player?.playWhenReady = true
            if (!wifiLock.isHeld) {
                wifiLock.acquire()
            }
            if (completed) {
                completed = false
                player?.seekTo(0)
            }
        }
    }

    fun pause() {
        if (player != null) {
            player?.playWhenReady = false
        }
        // release(false) keeps the player and cache and only frees the Wi-Fi lock, so a paused
        // player can resume through play.
        release(false)
    }

    fun prepare(mediaPlaybackInfo: MediaPlaybackInfo) {
        try {
            // Spaces are percent-encoded before parsing, so "a b.mp3" becomes "a%20b.mp3"; a null
            // or empty url throws and ends in notifyIdle.
            val resource = mediaPlaybackInfo.sourceUrl?.replace(" ", "%20")
            if(resource.isNullOrEmpty()){
                throw IllegalArgumentException("Source url is null or empty: '$resource'")
            }

            // Items are compared by playbackId; the same id with an existing player skips all
            // setup and only pauses.
            val mediaHasChanged = mediaPlaybackInfo.playbackId != playbackInfo?.playbackId

            if (mediaHasChanged) {
                playbackInfo = mediaPlaybackInfo
            }

            if (mediaHasChanged || player == null) {
                release(false)

                completed = false
                if (player == null) {
                    player = ExoPlayer.Builder(context).build()
                    player?.addListener(playerListener)
                }

                player?.let { exoPlayer ->
                    exoPlayer.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                            .setUsage(C.USAGE_MEDIA)
                            .build(), false
                    )

                    // The previous factory's cache is released before a factory is made for the
                    // new item.
                    dataSource?.releaseCache()

                    dataSource = CacheDataSourceFactory.createForPodcast(mediaPlaybackInfo, context)

                    dataSource?.let {
                        val mediaSource =
                            ProgressiveMediaSource.Factory(it)
                                .createMediaSource(MediaItem.fromUri(Uri.parse(resource)))
                        exoPlayer.setMediaSource(mediaSource)
                    }
                    exoPlayer.prepare()

                    // Keep the Wifi radio awake while playing.
                    wifiLock.acquire()


                }
            }
            // Reached on each path that does not throw, so prepare leaves the player paused and
            // playback starts only through play.
            player?.playWhenReady = false
        } catch (ex: Exception) {
            // Any failure, including the empty-url check, is reported as STATE_ERROR and is not
            // rethrown to the caller.
            notifyIdle()
        }

    }

    /**
     * A full release frees the player, its listener and the cache and marks the controller
     * released; either form frees the Wi-Fi lock when it is held.
     */
    fun release(fullRelease: Boolean) {
        if (fullRelease) {
            if (player != null) {
                player?.release()
                player?.removeListener(playerListener)
            }
            dataSource?.releaseCache()
            dataSource = null
            player = null
            released = true
        }

        // Release the Wifi lock (if it is held).
        if (wifiLock.isHeld) {
            wifiLock.release()
        }
    }

    /**
     * Notify callback about an error state.
     */
    fun notifyIdle() {
        callback.onPlaybackStateChanged(PlaybackStateCompat.STATE_ERROR)
    }

    fun destroy() {
        release(true)
    }
}
