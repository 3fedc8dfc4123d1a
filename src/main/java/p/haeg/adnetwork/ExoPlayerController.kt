/*
 * Stops ExoPlayer playback for player objects reported by PlayerBlockerEventsCollector and keeps
 * them stopped. The collector is built with block as its callback. block pulls an ExoPlayer out of
 * the given object through the inherited extract, stops it, clears its media items, and attaches a
 * listener that repeats this whenever the player reaches the ready state. release runs the parent
 * release first and then stops the collector.
 */
package p.haeg.adnetwork

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

class ExoPlayerController(
    eventBus: EventBus,
    playerParams: PlayerParams,
) : PlayerExtractor(playerParams) {

    val playerController = PlayerBlockerEventsCollector(
        eventBus,
        playerParams,
        ::block,
    )

    fun block(player: Any?) {
        // The cached class checks keep this code from touching ExoPlayer types when that library
        // is not in the app.
        if (player != null && MediationUtils.isClassAvailableCached("com.google.android.exoplayer2.ExoPlayer")) {
            extract(ExoPlayer::class.java, player) { exoPlayer ->
                if (exoPlayer != null) {
                    stopAndClearPlayer(exoPlayer)
                    if (MediationUtils.isClassAvailableCached("com.google.android.exoplayer2.Player")) {
                        try {
                            exoPlayer.addListener(
                                object : Player.Listener {
                                    override fun onPlaybackStateChanged(@Player.State state: Int) {
                                        super.onPlaybackStateChanged(state)
                                        // Any later attempt to prepare the player is undone as
                                        // soon as it becomes ready, so playback cannot resume.
                                        if (state == Player.STATE_READY) {
                                            stopAndClearPlayer(exoPlayer)
                                        }
                                    }
                                },
                            )
                        } catch (ex: Exception) {
                            MibeFenLogger.logException(ex)
                        }
                    }
                }
            }
        }
    }

    private fun stopAndClearPlayer(player: ExoPlayer) {
        player.stop()
        player.clearMediaItems()
    }

    override fun release() {
        super.release()
        playerController.stop()
    }
}
