/*
 * Mutes the media player inside a loaded rewarded ad and reports its duration to the callback once
 * playback is under way. onAdLoaded pulls a MediaPlayer out of the ad through extract. If the
 * player is already playing, it reports at once; otherwise it waits for the first rendered video
 * frame. When no player is found, it defers to the base tracker.
 */
package p.haeg.adnetwork

import android.media.MediaPlayer

class ExoPlayerRewardedAd(
    exoPlayerConfig: ExoPlayerConfig?,
    playerParams: PlayerParams
) : AdPlayerTracker(
    exoPlayerConfig, playerParams, CacheType.MYTARGET_REWARDED_JSON_EXOPLAYER
) {
    override fun onAdLoaded(ad: Any?, callback: AdCallback3) {
        // When muting is off or the ad is null, nothing happens and the callback is never called.
        if (!AdMuteHelper.shouldMuteAds() || ad == null)
            return

        extract(MediaPlayer::class.java, ad) { mediaPlayer ->
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying) {
                    finishPlayback(
                        mediaPlayer,
                        callback,
                        mediaPlayer.duration
                    )
                } else {
                    // MediaPlayer holds a single info listener, so this one replaces any listener
                    // set earlier. It clears itself after the first rendering-start event, so the
                    // result is reported only once.
                    mediaPlayer.setOnInfoListener { mp, what, _ ->
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            finishPlayback(
                                mp,
                                callback,
                                mp.duration
                            )
                            mediaPlayer.setOnInfoListener(null)
                        }
                        // Returning false marks the info event as not handled.
                        false
                    }
                }
                // Both branches mute immediately, so the sound is off even before rendering
                // starts.
                mutePlayer(mediaPlayer)
            } else {
                super.onAdLoaded(ad, callback)
            }
        }
    }

    private fun finishPlayback(
        mediaPlayer: MediaPlayer,
        callback: AdCallback3,
        totalDuration: Int
    ) {
        mutePlayer(mediaPlayer)
        reportFinished(callback, totalDuration)
    }

    private fun mutePlayer(mediaPlayer: MediaPlayer?) {
        if (mediaPlayer != null) {
            try {
                // setVolume can throw when the player is in an unsuitable state. The error is
                // logged and not rethrown.
                mediaPlayer.setVolume(0f, 0f)
            } catch (e: Exception) {
                MibeFenLogger.logException(
                    e
                )
            }
        }
    }

    private fun reportFinished(
        callback: AdCallback3,
        totalDuration: Int
    ) {
        // The mute state is reported as Unknown with the flag set to true, and the duration is
        // widened to Long, so 30000 ms becomes 30000L.
        val playerInfo = PlayerInfo(
            MuteState.Unknown, true, totalDuration.toLong()
        )
        callback.onResult(playerInfo)
    }

    override fun release() {
        super.release()
    }
}
