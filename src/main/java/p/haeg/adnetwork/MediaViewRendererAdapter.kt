/*
 * Mutes the MediaViewVideoRenderer inside a loaded ad object. It then reports through the callback
 * whether the renderer was already silent, together with its duration.
 */
package p.haeg.adnetwork

import com.facebook.ads.MediaViewVideoRenderer

class MediaViewRendererAdapter(
    playerParams: PlayerParams
) : PlayerExtractor(playerParams), AdCallback2 {

    override fun onAdLoaded(recreatedObject: Any?, callback: AdCallback3) {
        // The cached class check runs before the renderer type is used, so nothing here proceeds
        // when that class is not on the classpath.
        if (recreatedObject == null || !MediationUtils.isClassAvailableCached("com.facebook.ads.MediaViewVideoRenderer")) return

        extract<MediaViewVideoRenderer>(MediaViewVideoRenderer::class.java, recreatedObject) { mediaViewVideoRenderer ->
            mediaViewVideoRenderer?.let {
                handleRenderer(it, callback)
            }
        }
    }

    private fun handleRenderer(
        mediaViewVideoRenderer: MediaViewVideoRenderer,
        onMuteResult: AdCallback3
    ) {
        val mutedState = muteRenderer(mediaViewVideoRenderer)
        sendVolumeResult(onMuteResult, mutedState, mediaViewVideoRenderer.duration.toLong())
    }

    /**
     * Reports the state before muting: a volume of 0.5 is set to 0 and yields UnMuted, while a
     * volume already at 0 is left alone and yields Muted.
     */
    private fun muteRenderer(mediaViewVideoRenderer: MediaViewVideoRenderer): MuteState {
        if (mediaViewVideoRenderer.volume == 0f) {
            return MuteState.Muted
        } else {
            mediaViewVideoRenderer.volume = 0f
            return MuteState.UnMuted
        }
    }

    private fun sendVolumeResult(
        onMuteResult: AdCallback3,
        mutedState: MuteState,
        duration: Long
    ) {
        val playerInfo = PlayerInfo(mutedState, true, duration)
        onMuteResult.onResult(playerInfo)
    }

    override fun destroy() {
        release()
    }

}
