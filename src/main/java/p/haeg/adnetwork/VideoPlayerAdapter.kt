/*
 * Mutes a MediaView's video when ads should be muted and passes the resulting state to the
 * callback. onAdLoaded first checks isAvailable, then extracts the MediaView and mutes it through
 * its VideoController.
 */
package p.haeg.adnetwork

import sg.bigo.ads.api.MediaView
import sg.bigo.ads.api.VideoController

class VideoPlayerAdapter(
    playerParams: PlayerParams
) : PlayerExtractor(playerParams), AdCallback2 {
    override fun onAdLoaded(adView: Any?, callback: AdCallback3) {
        if (!isAvailable(adView) || adView == null) return
        extract(MediaView::class.java, adView) { mediaView ->

            if (MediationUtils.isClassAvailableCached("sg.bigo.ads.api.VideoController") && mediaView != null) {
                val controller = mediaView.videoController

                controller?.let {
                    muteAndReport(it,callback)
                }
            }
        }
    }
    fun isAvailable(adView: Any?): Boolean {
        if (!AdMuteHelper.shouldMuteAds()) return false
        if(!MediationUtils.isClassAvailableCached("sg.bigo.ads.api.MediaView")) return false
        return true
    }

    fun muteAndReport(controller: VideoController, callback: AdCallback3) {
        val result = toggleMute(controller)
        sendVolumeResult(callback, result)
    }

    fun toggleMute(controller: VideoController): MuteState {
        // Reports the state found before the call: an unmuted player is muted and reported as
        // UnMuted, while an already muted one is left as is and reported as Muted.
        return if (!controller.isMuted) {
            controller.mute(true)
            MuteState.UnMuted
        } else {
            MuteState.Muted
        }
    }

    fun sendVolumeResult(callback: AdCallback3, muteState: MuteState) {
        // The second PlayerInfo argument is always true here.
        val info = PlayerInfo(muteState, true)
        callback.onResult(info)
    }

    override fun destroy() {
        this.release()
    }
}
