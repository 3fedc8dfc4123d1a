/*
 * Keeps one playback controller per media id and URL, creating and preparing each on its first
 * request. Acts as every controller's listener, so when one player starts, another one still
 * playing is paused.
 */
package playback

import android.content.Context
import androidx.media3.common.Player
import com.obveren.content.model.Media

@androidx.annotation.Keep
class PlaybackManager(private val context: Context) : PlaybackListener {
    private val players = mutableMapOf<String, PlaybackController>();

    override fun onPlaybackStarted(player: Player) {
        // find stops at the first match, so at most one other player is paused per start.
        players.values.find { it.getPlayer().isPlaying && it.getPlayer() != player }?.apply {
            pause()
        }
    }

    fun getPlaybackController(media: Media): PlaybackController? {
        // Media without a source URL gets no controller, and nothing is stored for it.
        media.sourceUrl ?: return null;
        // Media with id 5 and URL u is keyed "5_u", so the same id with a different URL gets its
        // own controller.
        return players.getOrPut("${media.id}_${media.sourceUrl}") {
            ExoPlaybackController(media, context).apply {
                setListener(this@PlaybackManager)
                prepare()
            }
        };
    }

    fun pauseActivePlayer() {
        players.values.find { it.getPlayer().isPlaying }?.pause()
    }

    fun releaseAll() {
        players.values.forEach { it.release() };
        players.clear();
    }
}
