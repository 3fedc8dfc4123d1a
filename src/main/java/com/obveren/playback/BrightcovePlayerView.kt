/*
 * The player keeps the bound media, the callbacks of the holder showing it, and two flags:
 * contentActive (playback has begun and has not completed or been torn down) and fullscreenOpen.
 * bindMedia loads the source, setFullscreenTarget attaches the holder's callbacks and may start
 * playing, and startPlayback, resetPlaybackState and onVideoComplete then report changes through
 * those callbacks. release ends the cycle by tearing down, clearing the video view and dropping
 * the callbacks.
 */
package com.obveren.playback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.BrightcovePlayerBinding
import com.obveren.R
import com.brightcove.player.model.Video
import com.obveren.analytics.AnalyticsManager
import com.obveren.content.model.FullscreenMedia

/**
 * The inline player view PlayerViewCache keeps per component: the brightcove_player layout around
 * the Brightcove video view, bound to one FullscreenMedia. Only the members its callers use.
 */
class BrightcovePlayerView(context: Context) : FrameLayout(context) {

    /**
     * The layout is inflated without attaching it and then added by hand, so the binding's root is
     * the inflated layout, which becomes this frame's only child.
     */
    val binding: BrightcovePlayerBinding = BrightcovePlayerBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.brightcove_player, this, false).also { addView(it) }
    )

    private var media: FullscreenMedia? = null
    private var analyticsManager: AnalyticsManager? = null
    private var contentActive = false
    private var fullscreenOpen = false
    private var onPlayingChanged: ((Boolean) -> Unit)? = null
    private var onCompleted: (() -> Unit)? = null

    fun bindMedia(media: FullscreenMedia, analyticsManager: AnalyticsManager) {
        this.media = media
        this.analyticsManager = analyticsManager
        // Clearing first means a view bound again plays only the new media; media without a
        // sourceUrl leaves the view empty.
        binding.brightcoveVideoView.clear()
        media.sourceUrl?.let { binding.brightcoveVideoView.add(Video.createVideo(it)) }
    }

    fun isVideoPlaying(): Boolean = binding.brightcoveVideoView.isPlaying

    /**
     * Attaches the callbacks of the holder showing this player; autoplay starts it at once.
     */
    fun setFullscreenTarget(
        autoplay: Boolean,
        container: View,
        publisherAdViewContainer: FrameLayout,
        onPlayingChanged: ((Boolean) -> Unit)?,
        onCompleted: (() -> Unit)?,
        onAdEvent: ((Boolean) -> Unit)?
    ) {
        this.onPlayingChanged = onPlayingChanged
        this.onCompleted = onCompleted
        // Playback starts only after the callbacks are stored, so the first onPlayingChanged(true)
        // goes to the new holder.
        if (autoplay) startPlayback()
    }

    fun startPlayback() {
        // contentActive stays true through later pauses; only onVideoComplete and teardown clear
        // it.
        contentActive = true
        binding.brightcoveVideoView.start()
        onPlayingChanged?.invoke(true)
    }

    fun resumePlayback() = startPlayback()

    fun isContentActive(): Boolean = contentActive

    fun resetPlaybackState() {
        // The pause and onPlayingChanged(false) happen only while playing, so calling this on a
        // paused player reports nothing.
        if (binding.brightcoveVideoView.isPlaying) {
            binding.brightcoveVideoView.pause()
            onPlayingChanged?.invoke(false)
        }
    }

    fun pauseAdsPlayback() = resetPlaybackState()

    fun enterFullscreen() {
        // The inline player pauses while fullscreen is open; dismissFullscreenIfOpen starts it
        // again.
        fullscreenOpen = true
        resetPlaybackState()
    }

    fun dismissFullscreenIfOpen() {
        if (fullscreenOpen) {
            // The flag is cleared first, so a second call without a new enterFullscreen does not
            // restart playback.
            fullscreenOpen = false
            startPlayback()
        }
    }

    fun onVideoComplete() {
        resetPlaybackState()
        // The pause is reported first, then contentActive is cleared, so onCompleted already sees
        // the player as inactive.
        contentActive = false
        onCompleted?.invoke()
    }

    fun getCurrentPositionMillis(): Long = binding.brightcoveVideoView.currentPositionLong

    fun teardown() {
        resetPlaybackState()
        contentActive = false
    }

    fun release() {
        teardown()
        binding.brightcoveVideoView.clear()
        // The callbacks are dropped only after teardown, so a pause made during teardown still
        // reaches the holder.
        onPlayingChanged = null
        onCompleted = null
    }
}
