/*
 * Finds an ExoPlayer inside a loaded ad, mutes it once it is playing or ready, and reports its
 * mute state and duration to a callback. onAdLoaded checks the mute setting and that ExoPlayer is
 * on the classpath. loadPlayer then hands a reflective player lookup to a DynamicPoller, whose
 * result goes to onPlayerReady. onPlayerReady reports at once for a playing player, or waits for
 * STATE_READY before calling reportPlayerState. reportPlayerState uses toggleMute to mute the
 * player and builds the PlayerInfo passed to the callback.
 */
package p.haeg.adnetwork

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

open class AdPlayerTracker(
    private val exoPlayerConfig: ExoPlayerConfig?,
    playerParams: PlayerParams,
    private val cacheType: CacheType? = null
) : PlayerExtractor(playerParams), AdCallback2 {

    /**
     * A playing player is reported at once; otherwise reporting waits for STATE_READY. The added
     * listener removes itself there, so only the first STATE_READY reports.
     */
    fun onPlayerReady(player: ExoPlayer?, callback: AdCallback3) {
        // A lookup that found no player ends here and the callback is never called.
        if (player == null) {
            return
        }
        if (player.isPlaying) {
            reportPlayerState(player, callback)
            return
        }
        // The listener is attached only when the Player class is available; otherwise a player
        // that is not yet playing is never reported.
        if (MediationUtils.isClassAvailableCached("com.google.android.exoplayer2.Player")) {
            try {
                player.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(
                        @Player.State state: Int
                    ) {
                        super.onPlaybackStateChanged(state)
                        if (state == Player.STATE_READY) {
                            player.removeListener(this)
                            reportPlayerState(player, callback)
                        }
                    }
                })
            } catch (e: Exception) {
                // If adding the listener fails, the error is logged and the callback is never
                // invoked.
                logException(e)
            }
        }
    }

    fun reportPlayerState(player: ExoPlayer, callback: AdCallback3) {
        reportState(
            callback = callback,
            muteState = toggleMute(player),
            duration = player.duration
        )
    }

    /**
     * Returns the state the player had before the call: a volume of 0 gives Muted, while any other
     * volume is set to 0 and reported as UnMuted.
     */
    fun toggleMute(player: ExoPlayer): MuteState {
        return if (player.volume == 0f) {
            MuteState.Muted
        } else {
            player.volume = 0f
            MuteState.UnMuted
        }
    }

    fun reportState(callback: AdCallback3, muteState: MuteState, duration: Long) {
        val playerInfo = PlayerInfo(
            muteState,
            true,
            duration,
        )
        callback.onResult(playerInfo)
    }

    fun loadPlayer(target: Any?, listener: (player: ExoPlayer?) -> Unit) {
        // Does nothing unless both the config and its dynamic poller settings exist; the content
        // lambda searches target for an ExoPlayer, using cacheType when given and otherwise the
        // reflectionId, together with the exoplayer md settings.
        exoPlayerConfig?.let {
            it.exoplayerDynamicPoller?.let { poller ->
                DynamicPoller.create(
                    PollerConfig(
                        initialDelayMs = poller.getInitialDelayMS(),
                        timeoutMs = poller.getTimeoutMS(),
                        delayMultiplier = poller.getDelayMultiplier(),
                        coroutineScope = playerParams.coroutineScope,
                        pollerDispatcher = kotlinx.coroutines.Dispatchers.IO,
                        callbackDispatcher = kotlinx.coroutines.Dispatchers.Main,
                        logTag = playerParams.sharedPrefKeyForStats,
                        className = playerParams.sharedPrefKeyForStats
                    ),
                    content = {
                        ReflectionHelper.findObject(
                            cacheType ?: playerParams.reflectionId,
                            ExoPlayer::class.java,
                            target,
                            it.exoplayer.md
                        )
                    },
                    callback = listener
                )
            }
        }
    }

    override fun destroy() {
        release()
    }

    override fun onAdLoaded(ad: Any?, callback: AdCallback3) {
        // Acts only when ads should be muted and ExoPlayer is on the classpath, and a null ad is
        // skipped.
        if (AdMuteHelper.shouldMuteAds() && MediationUtils.isClassAvailableCached("com.google.android.exoplayer2.ExoPlayer")) {
            ad?.let {
                loadPlayer(ad) { player ->
                    onPlayerReady(player, callback)
                }
            }
        }
    }
}
