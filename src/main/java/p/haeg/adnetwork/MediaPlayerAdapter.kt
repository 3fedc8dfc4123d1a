/*
 * Mutes the MediaPlayer found inside a loaded ad object and reports its duration through the
 * callback. When no MediaPlayer is found, it passes the object to AudioTrackLoader instead.
 */
package p.haeg.adnetwork

import android.media.MediaPlayer
import com.mibefen.sdk.engine.AdSdk

class MediaPlayerAdapter(
    playerParams: PlayerParams
) : PlayerExtractor(playerParams), AdCallback2 {

    override fun onAdLoaded(recreatedObject: Any?, callback: AdCallback3) {
        if (!AdMuteHelper.shouldMuteAds() || recreatedObject == null) return

        extract<MediaPlayer>(MediaPlayer::class.java, recreatedObject) { mediaPlayer ->
            handleMediaPlayer(mediaPlayer, callback)
            // No media player found, fall back to the audio track loader
            if (mediaPlayer == null) {
                // handleMediaPlayer ignores a null player, so in that case this fallback is the
                // only work done.
                val audioTrackLoader = AudioTrackLoader(playerParams)
                audioTrackLoader.onAdLoaded(recreatedObject, callback)
            }
        }
    }

    private fun handleMediaPlayer(mediaPlayer: MediaPlayer?, callback: AdCallback3) {
        mediaPlayer?.let {
            // A player that is already playing is reported at once, except for PANGLE ads, which
            // always wait for the first rendered frame.
            if (mediaPlayer.isPlaying && playerParams.adSdk != AdSdk.PANGLE) {
                handlePlayerDuration(mediaPlayer, callback, it.duration)
            } else {
                // Report once the first video frame has been rendered
                mediaPlayer.setOnInfoListener { mp: MediaPlayer, what: Int, _: Int ->
                    when (what) {
                        MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                            handlePlayerDuration(mp, callback, mp.duration)
                            // Detaches itself so the result is sent only once; returning false
                            // marks the info event as not handled.
                            mediaPlayer.setOnInfoListener(null)
                        }
                    }
                    false
                }
            }
            // Mutes right away in both branches, so sound stays off while the listener waits for
            // rendering.
            muteVolume(mediaPlayer)
        }
    }

    private fun handlePlayerDuration(
        mediaPlayer: MediaPlayer?,
        onMuteResult: AdCallback3,
        duration: Int,
    ) {
        muteVolume(mediaPlayer)
        sendMuteResult(onMuteResult, duration)
    }

    private fun muteVolume(mediaPlayer: MediaPlayer?) {
        try {
            mediaPlayer?.setVolume(0f, 0f)
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }

    private fun sendMuteResult(
        onMuteResult: AdCallback3,
        duration: Int,
    ) {
        // The volume before muting is never read, so the state is Unknown; the Int duration is
        // widened to Long.
        val playerInfo = PlayerInfo(MuteState.Unknown, true, duration.toLong())
        onMuteResult.onResult(playerInfo)
    }

    override fun destroy() {
        release()
    }
}
