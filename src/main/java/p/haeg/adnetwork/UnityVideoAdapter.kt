/*
 * Mutes a Unity Ads video player when muting is required and reports the mute state and the
 * duration through the callback; destroy does nothing.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.unity3d.services.ads.video.VideoPlayerView

class UnityVideoAdapter(
    playerParams: PlayerParams
) : PlayerConfigHolder2(playerParams), AdCallback2 {

    override fun onAdLoaded(adObject: Any?, callback: AdCallback3) {
        // Nothing is reported when muting is not wanted, the class is missing, the object is not
        // an Activity or no player view is found.
        if (AdMuteHelper.shouldMuteAds() && MediationUtils.isClassAvailableCached("com.unity3d.services.ads.video.VideoPlayerView")) {
            val activity = adObject as? Activity
            if (activity != null) {
                val playerView = ViewFinder.findViewByClassName(activity, arrayOf("com.unity3d.services.ads.video.VideoPlayerView")) as? VideoPlayerView
                if (playerView != null) {
                    reportMuteState(callback, muteVideo(playerView), playerView.duration.toLong())
                }
            }
        }
    }

    fun reportMuteState(callback: AdCallback3, state: MuteState, duration: Long) {
        callback.onResult(
            PlayerInfo(state, true, duration)
        )
    }

    fun muteVideo(videoPlayerView: VideoPlayerView): MuteState {
        // Returns the state found before the call: Muted if the volume was already zero, otherwise
        // UnMuted after setting the volume to zero.
        if (videoPlayerView.volume == 0f) return MuteState.Muted
        videoPlayerView.volume = 0f
        return MuteState.UnMuted
    }

    override fun destroy() {

    }
}
