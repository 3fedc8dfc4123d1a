/*
 * Mutes the video of a loaded ad and reports through the callback whether it was already muted,
 * along with the video's duration. When the SDK's SimpleExoPlayer class is missing, or no player
 * is found in the ad, the work passes to AudioTrackLoader with uncacheable params. A player that
 * is already playing is muted at once; otherwise a one-shot listener waits for STATE_READY and
 * mutes then. Nothing happens unless AdMuteHelper says ads should be muted.
 */
package p.haeg.adnetwork

import com.mbridge.msdk.playercommon.exoplayer2.Player
import com.mbridge.msdk.playercommon.exoplayer2.SimpleExoPlayer

internal class VideoMuteController(
    playerParams: PlayerParams,
) : PlayerExtractor(playerParams),
    AdCallback2 {
    /**
     * Copies the params with reflectionId set to CacheType.UNCACHEABLE for the fallback loader;
     * this instance's playerParams is left unchanged.
     */
    private fun PlayerParams.buildUncacheableParams(): PlayerParams = copy(reflectionId = CacheType.UNCACHEABLE)

    override fun onAdLoaded(
        adObj: Any?,
        callback: AdCallback3,
    ) {

        if (!AdMuteHelper.shouldMuteAds()) return

        if (!isClassAvailableCached("com.mbridge.msdk.playercommon.exoplayer2.SimpleExoPlayer")) {
            AudioTrackLoader(
                playerParams = playerParams.buildUncacheableParams(),
            ).onAdLoaded(adObj, callback)
            return
        }

        // A null ad object gives no callback at all.
        adObj?.let { ad ->
            extract(
                SimpleExoPlayer::class.java,
                ad,
            ) { player ->
                if (player != null) {
                    if (player.isPlaying) {
                        reportVolumeAndDuration(player, callback)
                        return@extract
                    }

                    // The listener type below lives in the SDK's Player class, so without that
                    // class no listener is added and no result is reported.
                    if (!isClassAvailableCached("com.mbridge.msdk.playercommon.exoplayer2.Player")) return@extract

                    try {
                        player.addListener(
                            object : Player.DefaultEventListener() {
                                // The listener removes itself after the first STATE_READY, so the
                                // callback runs only once.
                                override fun onPlayerStateChanged(
                                    playWhenReady: Boolean,
                                    playbackState: Int,
                                ) {
                                    if (playbackState == Player.STATE_READY) {
                                        player.removeListener(this)
                                        reportVolumeAndDuration(player, callback)
                                    }
                                }
                            },
                        )
                    } catch (e: Exception) {
                        e.logException()
                    }
                } else {
                    // No SimpleExoPlayer was found in this ad, so the audio-track path is tried on
                    // the same ad.
                    AudioTrackLoader(
                        playerParams = playerParams.buildUncacheableParams(),
                    ).onAdLoaded(ad, callback)
                }
            }
        }
    }

    private fun reportVolumeAndDuration(
        player: SimpleExoPlayer,
        adCallback: AdCallback3,
    ) {
        val state = muteAndGetState(player)
        sendVolumeState(adCallback, state, player.duration)
    }

    /**
     * Reports the state before muting: volume 0f gives Muted and is left alone, while volume 0.7f
     * is set to 0f and gives UnMuted.
     */
    private fun muteAndGetState(player: SimpleExoPlayer): MuteState =
        when (player.volume) {
            0f -> {
                MuteState.Muted
            }

            else -> {
                player.volume = 0f
                MuteState.UnMuted
            }
        }

    /**
     * Wraps the state and duration in a PlayerInfo for the callback.
     */
    private fun sendVolumeState(
        callback: AdCallback3,
        state: MuteState,
        duration: Long,
    ) {
        callback.onResult(
            PlayerInfo(
                state,
                true,
                duration,
            ),
        )
    }

    override fun destroy() {
        release()
    }
}
