/*
 * Drives one ExoPlayer for a single Media item. prepare stops the player, builds a caching data
 * source factory and a progressive media source for the item's URL once, and hands that source to
 * the player. Failures during prepare or during playback stop the player, log the error and show a
 * general error toast. The controller registers itself as the player's listener and reports when
 * playback starts to an optional PlaybackListener. pause records the item index, position and play
 * state, and release frees both the player and the cache.
 */
package playback

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.obveren.R
import app.ui.showToast
import com.obveren.content.model.Media
import app.logging.Logger2

class ExoPlaybackController(private val media: Media, private val context: Context) :
    PlaybackController, Player.Listener {

    /**
     * Built on the first getPlayer call. playWhenReady starts false, so setting a source alone
     * does not start playback.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build().apply {
            playWhenReady = false
            addListener(this@ExoPlaybackController)
        }
    }

    private var listener: PlaybackListener? = null

    private var cacheFactory: CacheDataSourceFactory? = null
    private var mediaSource: MediaSource? = null;
    private var savedItemIndex = 0
    private var savedPosition = 0L
    private var playWhenReady = false

    override fun getPlayer(): ExoPlayer {
        return exoPlayer;
    }

    /**
     * Also reached from onPlayerError, since PlaybackException is an Exception.
     */
    fun handleError(e: Exception) {
        stopPlayer()
        Logger2.d(e);
        val message = context.getString(R.string.general_error_message)
        context.showToast(message);
    }

    override fun prepare() {
        try {
            stopPlayer();

            when {
                // Throwing here jumps to the catch block, which releases the cache and reports the
                // error.
                media.sourceUrl == null -> throw Exception("No content to play");
            }

            // Both the factory and the media source are kept, so a repeated prepare re-attaches
            // the same source instead of building a new one.
            if(cacheFactory == null)
                cacheFactory = CacheDataSourceFactory.createForMedia(media, context)
            if(mediaSource == null)
                mediaSource = cacheFactory?.run {
                    ProgressiveMediaSource.Factory(
                        this,
                        DefaultExtractorsFactory()
                    )
                        .createMediaSource(MediaItem.fromUri(Uri.parse(media.sourceUrl)))
                };

            mediaSource?.let { getPlayer().setMediaSource(it) };
        } catch (e: Exception) {
            // The factory stays assigned, and its next createDataSource opens a fresh cache.
            cacheFactory?.releaseCache()
            handleError(e)
        }
    }

    fun setListener(listener: PlaybackListener) {
        this.listener = listener
    }

    override fun stopPlayer() {
        getPlayer().stop()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only the switch into playing is forwarded. Stops and pauses are not reported.
        if (isPlaying) {
            listener?.onPlaybackStarted(getPlayer())
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        handleError(error)
    }

    override fun pause() {
        savedItemIndex = getPlayer().currentMediaItemIndex
        savedPosition = getPlayer().currentPosition
        playWhenReady = getPlayer().playWhenReady
        // Clearing playWhenReady pauses playback but keeps the loaded media and position.
        getPlayer().playWhenReady = false
    }

    override fun release() {
        // The lazy player is not rebuilt after release, so later getPlayer calls return the
        // released instance.
        getPlayer().release()
        cacheFactory?.releaseCache()
    }
}
