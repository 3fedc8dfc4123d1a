/*
 * Mutes an ExoPlayer found inside a loaded ad and reports, through AdCallback3, whether it had
 * already been muted, along with its duration. The inherited extract locates the player. A playing
 * player is reported at once; otherwise a one-shot listener waits for STATE_READY. The MuteState
 * is fixed at load by muteAndGetState and then carried to the report unchanged.
 */
package p.haeg.adnetwork

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

internal class ExoPlayerMuteTracker(playerParams: PlayerParams) : PlayerExtractor(playerParams), AdCallback2 {

    override fun onAdLoaded(adObject: Any?, callback: AdCallback3) {
        // This is checked before ExoPlayer::class.java is touched, so the class is never loaded
        // when media3 is missing.
        if (adObject == null || !MediationUtils.isClassAvailableCached("androidx.media3.exoplayer.ExoPlayer")) {
            return
        }
        extract(ExoPlayer::class.java, adObject) { player ->
            if (player != null) {
                // The player is muted at once, whether or not it is playing. The returned state is
                // kept and reported.
                val muteState = muteAndGetState(player)
                // A paused player with no Player class available is muted but never reported.
                if (player.isPlaying) {
                    sendResult(callback, muteState, player.duration)
                } else if (MediationUtils.isClassAvailableCached("androidx.media3.common.Player")) {
                    // If attaching the listener fails, the exception is logged and no result is
                    // sent.
                    try {
                        // The listener removes itself on the first transition to STATE_READY, so
                        // the result is sent once.
                        player.addListener(object : Player.Listener {
                            override fun onPlaybackStateChanged(playbackState: Int) {
                                super.onPlaybackStateChanged(playbackState)
                                // States other than READY are ignored, and the listener stays
                                // attached until READY arrives.
                                when (playbackState) {
                                    Player.STATE_READY -> {
                                        player.removeListener(this)
                                        reportPlayer(player, muteState, callback)
                                    }
                                }
                            }
                        })
                    } catch (ex: Exception) {
                        logException(ex)
                    }
                }
            }
        }
    }

    private fun reportPlayer(
        it: ExoPlayer,
        muteState: MuteState,
        adCallback: AdCallback3
    ) {
        // Muted again in case the volume changed before READY; the state found at load is
        // reported.
        muteAndGetState(it)
        // The duration is read at READY rather than at load.
        val duration = it.duration
        sendResult(adCallback, muteState, duration)
    }

    /**
     * For example, volume 0.5 is set to 0 and the call returns UnMuted; a second call then returns
     * Muted. This is why reportPlayer ignores its return value.
     */
    private fun muteAndGetState(player: ExoPlayer): MuteState {
        return if (player.volume == 0f) {
            MuteState.Muted
        } else {
            player.volume = 0f
            MuteState.UnMuted
        }
    }

    private fun sendResult(
        adCallback: AdCallback3,
        muteState: MuteState,
        duration: Long
    ) {
        adCallback.onResult(
            PlayerInfo(
                muteState,
                true,
                duration
            )
        )
    }

    override fun destroy() {
        release()
    }


    companion object Factory
}
