package p.haeg.adnetwork

import android.media.AudioTrack

/**
 * Mutes the AudioTrack an ad plays through: finds the track in the ad object, sets its volume to
 * 0 and hands the player's state to the callback.
 */
open class AudioTrackLoader(
    playerParams: PlayerParams
) : PlayerExtractor(playerParams), AdCallback2 {

    override fun onAdLoaded(ad: Any?, callback: AdCallback3) {
        // Without muting enabled or a target object, returns without invoking the callback.
        if (!AdMuteHelper.shouldMuteAds() || ad == null) return

        extract<AudioTrack>(AudioTrack::class.java, ad) { audioTrack ->
            audioTrack ?: return@extract
            val muted = try {
                audioTrack.setVolume(0f) == AudioTrack.SUCCESS
            } catch (e: Exception) {
                MibeFenLogger.logException(e)
                false
            }
            // AudioTrack has no volume getter, so the prior state is Unknown.
            callback.onResult(PlayerInfo(MuteState.Unknown, muted))
        }
    }

    override fun destroy() {
        release()
    }
}
