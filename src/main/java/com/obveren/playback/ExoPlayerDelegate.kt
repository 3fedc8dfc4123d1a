/*
 * Wraps a lazily built ExoPlayer that plays one Media item from its source URL. On the first
 * prepare it builds a cache and a progressive media source, then reuses them on later prepares.
 * Player events come back through the Player.Listener callbacks. Errors go to showError, which
 * stops playback and shows a generic toast. The start of playback is forwarded to an optional
 * PlaybackListener. pause records the item index, position and playWhenReady before clearing
 * playWhenReady, and release frees the player and then the cache.
 */
package com.obveren.playback

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import c9.PlaybackDelegate
import c9.PlaybackListener
import com.obveren.content.model.Media
import ec.ActivityUtil
import app.res.StringIds

class ExoPlayerDelegate(private val media: Media, private val context: Context) : PlaybackDelegate,
    Player.Listener {
    /**
     * Built on first access with playWhenReady false, so preparing a source never starts playback
     * by itself.
     */
    override val player: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build().also {
            it.playWhenReady = false
            it.f(this)
        }
    }
    private var mediaCache: MediaCache? = null
    private var mediaSource: MediaSource? = null
    private var listener: PlaybackListener? = null

    override fun prepareMedia() {
        try {
            // stopPlayer touches the player, so the first prepareMedia call is what creates the
            // ExoPlayer.
            stopPlayer()
            if (media.sourceUrl != null) {
                // The cache and source are kept in fields, so a repeat prepare reuses them instead
                // of rebuilding.
                if (mediaCache == null) {
                    mediaCache = MediaCache.create(media, context)
                }
                if (mediaSource == null) {
                    mediaSource = mediaCache?.let {ms->
                        val uri = Uri.parse(media.sourceUrl)
                        ProgressiveMediaSource.Factory(ms, DefaultExtractorsFactory())
                            .createMediaSource(MediaItem.fromUri(uri))
                    }
                }
                mediaSource?.let { player.a(it) }
            } else throw Exception("No content to play")

        } catch (e: Exception) {
            // Any failure, including a null sourceUrl, drops both the cache and the source, so the
            // next prepareMedia starts from scratch.
            mediaCache?.release()
            mediaCache = null
            mediaSource = null
            showError(e)
        }
    }

    fun setPlaybackListener(listener: PlaybackListener) {
        this.listener = listener
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only the change to playing is forwarded; pauses and stops are not reported to the
        // listener.
        if (isPlaying)
            listener?.playingStarted(player)
    }

    override fun onPlayerError(error: PlaybackException) {

        showError(error)
    }

    /**
     * Snapshot that pause takes just before it clears playWhenReady.
     */
    private var playWhenReadyBeforePause = false
    private var mediaItemIndexBeforePause = 0
    private var positionBeforePause = 0L
    override fun pause() {
        mediaItemIndexBeforePause = player.currentMediaItemIndex
        positionBeforePause = player.currentPosition
        playWhenReadyBeforePause = player.playWhenReady
        player.playWhenReady = false
    }

    fun stopPlayer() {
        // Stop exoplayer
        player.stop()
    }

    fun showError(e: Exception) {
        stopPlayer()
        rp.a_2.a.d(e)
        val msg = context.getString(StringIds.general_error_message)
        ActivityUtil.showToast(context, msg)

    }


    override fun release() {
        player.release()
        mediaCache?.release()
    }

}
