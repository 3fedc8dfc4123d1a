package playback

import androidx.media3.common.Player

/**
 * Told when a controller's player starts playing, so other players can be paused.
 */
interface PlaybackListener {
    fun onPlaybackStarted(player: Player)
}
