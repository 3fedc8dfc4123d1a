/*
 * Mutes ExoPlayer-based ads when AdMuteHelper asks for it and reports what the volume was before
 * muting. The player is extracted from the loaded ad object and its volume is set to zero. An
 * AdCallback3 then gets a PlayerInfo with that earlier state and the duration. A playing player is
 * reported at once. Otherwise a one-time listener waits for the first STATE_READY, mutes again and
 * reports.
 */
package p.haeg.adnetwork

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

internal class ExoPlayerMuteAdapter(playerParams: PlayerParams) : PlayerExtractor(playerParams),
    AdCallback2 {
    override fun onAdLoaded(adObject: Any?, callback: AdCallback3) {
        // Returns without work when muting is off, the ad is null, or ExoPlayer is not on the
        // classpath.
        if (!AdMuteHelper.shouldMuteAds() || adObject == null || !MediationUtils.isClassAvailableCached(
                "com.google.android.exoplayer2.ExoPlayer"
            )
        ) return
        extract(ExoPlayer::class.java, adObject) { player ->
            player?.let {
                // Captured before any change, so the report reflects the volume the ad loaded
                // with, not the zero set here.
                val initialState = muteIfNeeded(player)
                // A player not yet playing may not know its duration, so reporting waits until it
                // is ready.
                if (it.isPlaying) sendVolumeState(
                    callback,
                    initialState,
                    player.duration
                )
                else {
                    if (!MediationUtils.isClassAvailableCached(
                            "com.google.android.exoplayer2.Player"
                        )
                    ) return@extract
                    try {
                        player.addListener(object : Player.Listener {
                            override fun onPlaybackStateChanged(playbackState: Int) {
                                super.onPlaybackStateChanged(playbackState)
                                if (playbackState == Player.STATE_READY) {
                                    // The listener removes itself, so only the first READY mutes
                                    // again and reports the state found at load.
                                    player.removeListener(this)
                                    muteIfNeeded(player)
                                    sendVolumeState(callback, initialState, player.duration)
                                }
                            }
                        })
                    } catch (exception: Exception) {
                        MibeFenLogger.logException(exception)
                    }
                }
            }
        }
    }

    /**
     * Example: volume 0.5 is set to 0 and UnMuted is returned, while volume 0 is left alone and
     * Muted is returned.
     */
    private fun muteIfNeeded(player: ExoPlayer): MuteState {
        return if (player.volume == 0F) {
            MuteState.Muted
        } else {
            player.volume = 0F
            MuteState.UnMuted
        }
    }

    private fun sendVolumeState(
        adCallback: AdCallback3,
        currentMuteState: MuteState,
        duration: Long,
    ) {
       adCallback.onResult(PlayerInfo(currentMuteState, true, duration))
    }

    override fun destroy() {
        // Delegates to the PlayerExtractor release.
        release()
    }

    companion object
}
