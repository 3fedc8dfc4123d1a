/*
 * Mutes the video player view found inside a loaded ad when the mute policy asks for it, and
 * reports the mute state and media duration through the callback. onAdLoaded mutes at once if the
 * player is already playing. Otherwise setForwardingListener wraps the player's current listener,
 * so the first onStart mutes and reports, then puts the original listener back. destroy hands off
 * to the inherited release.
 */
package p.haeg.adnetwork

import com.pubmatic.sdk.video.player.POBVideoPlayer
import com.pubmatic.sdk.video.player.POBVideoPlayerView

class PobVideoPlayerAdapter(playerParams: PlayerParams) : PlayerExtractor(playerParams),
    AdCallback2 {

    override fun onAdLoaded(adView: Any?, callback: AdCallback3) {
        // All three conditions must hold. Otherwise nothing is extracted and this method never
        // calls the callback.
        if (AdMuteHelper.shouldMuteAds() && MediationUtils.isClassAvailableCached("com.pubmatic.sdk.video.player.POBVideoPlayerView") && adView != null) {
            extract<POBVideoPlayerView>(POBVideoPlayerView::class.java, adView) { view ->
                if (view != null) runSafely {
                    when (view.playerState) {
                        POBVideoPlayer.VideoPlayerState.PLAYING -> {
                            toggleMute(view, callback)
                        }

                        else -> {
                            setForwardingListener(view, callback)
                        }
                    }
                }
            }
        }
    }

    private fun setForwardingListener(view: POBVideoPlayerView, callback: AdCallback3) {
        // The current listener is read from the view by reflection. When the listener interface is
        // missing or the lookup gives null, this is null and the wrapper forwards nothing.
        val originalListener =
            if (MediationUtils.isClassAvailableCached("com.pubmatic.sdk.video.player.POBVideoPlayerView\$POBVideoPlayerListener")) {
                ReflectionHelper.findObject<POBVideoPlayerView.POBVideoPlayerListener>(
                    POBVideoPlayerView.POBVideoPlayerListener::class.java,
                    view,
                    0
                )
            } else {
                null
            }

        val forwardingListener =
            object : POBVideoPlayerView.POBVideoPlayerListener {
                // The order is: original callback first, then mute and report, then restore. With
                // no original listener, the wrapper stays installed and mutes again on each later
                // onStart.
                override fun onStart() {
                    originalListener?.onStart()
                    // Mute when the player starts and report the state
                    toggleMute(view = view, callback = callback)
                    // Restore original listener
                    originalListener?.let {
                        view.setListener(originalListener)
                    }
                }

                override fun onPause() {
                    originalListener?.onPause()
                }

                override fun onCompletion() {
                    originalListener?.onCompletion()
                }

                override fun onProgressUpdate(logTimestamp: Int) {
                    originalListener?.onProgressUpdate(logTimestamp)
                }

                override fun onBufferUpdate(buffer: Int) {
                    originalListener?.onBufferUpdate(buffer)
                }

                override fun onFailure(errorCode: Int, message: String) {
                    originalListener?.onFailure(errorCode, message)
                }

                override fun onMute(isMuted: Boolean) {
                    originalListener?.onMute(isMuted)
                }

                override fun onResume() {
                    originalListener?.onResume()
                }

                override fun onClick() {
                    originalListener?.onClick()
                }

                override fun onReadyToPlay(view: POBVideoPlayerView) {
                    originalListener?.onReadyToPlay(view)
                }
            }

        // Installing the wrapper replaces the original listener until onStart restores it.
        view.setListener(forwardingListener)
    }

    private fun toggleMute(view: POBVideoPlayerView, callback: AdCallback3) {
        // The reported state is the one found before acting. An unmuted player is muted and
        // reported as UnMuted, and an already muted one is reported as Muted.
        val state = if (!view.isMute) {
            view.mute()
            MuteState.UnMuted
        } else {
            MuteState.Muted
        }
        reportState(callback, state, view.mediaDuration)
    }

    private fun reportState(callback: AdCallback3, state: MuteState, duration: Long) {
        callback.onResult(PlayerInfo(state, true, duration))
    }

    override fun destroy() {
        release()
    }

}
