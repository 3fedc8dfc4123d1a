/*
 * Plays an inline article video from PlayerViewCache, which this holder uses for the player view
 * and all playback calls. bindItem stores the item, moves the player view into this row's
 * container and calls showPlayer with callbacks that reach the listener. The adapter then calls
 * releaseVideo, onPause and the other playback methods, which address the player by the bound
 * component id and do nothing before the first bind.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.VideoDetailsBinding2 as VideoDetailsBinding
import app.landing.holders.DividerItem
import playback.PlayerViewCache
import app.res.LayoutIds
import app.ui.setHtmlTextWithSymbols

class VideoDetailsVH(
    private val binding: VideoDetailsBinding,
    private val listener: ArticleDetailsAdapter.Listener?
) : ArticleDetailsVH(binding.root) {

    companion object {
        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val binding = VideoDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VideoDetailsVH(binding, listener)
        }
        val layoutId: Int = LayoutIds.item_details_video
    }

    /**
     * Fetched once per holder from PlayerViewCache.getInstance with the row's context.
     */
    private val videoPlayer: PlayerViewCache = PlayerViewCache.getInstance(itemView.context)

    /**
     * Holds the item's componentId, the key for every later play, remove or resume call; it stays
     * an empty string until bindItem runs.
     */
    private var videoUrl: String = ""
    private var videoItem: ArticleDetailItem.VideoItem? = null
    /**
     * Set only by applyMuteState, so playIfAutoPlay plays only after an ad event has reported
     * true.
     */
    private var isPlaying: Boolean = false

    override fun bindItem(item: ArticleDetailItem.VideoItem) {
        bindTextSize(textSize, binding.description, binding.description)
        videoItem = item
        videoUrl = item.componentId

        binding.videoContainer.visibility = android.view.View.VISIBLE
        binding.description.setHtmlTextWithSymbols(item.description)

        // Show video player if videoItem is available
        videoItem?.let { vi ->
            val videoView = videoPlayer.getVideoPlayer(itemView.context, vi.componentId, vi, vi.adUrl)
            // Ensure player is attached to the container
            val parent = videoView.parent as? ViewGroup
            // An Android view can have only one parent, so the player is first removed from any
            // other container; a player already in this container is left alone.
            if (parent != binding.videoContainer) {
                parent?.removeView(videoView)
                binding.videoContainer.removeAllViews()
                binding.videoContainer.addView(videoView)
            }

            // The same componentId that keys the cached player is passed here, and ad events come
            // back through applyMuteState.
            videoPlayer.showPlayer(
                vi.componentId,
                container = itemView,
                publisherAdViewContainer = binding.videoContainer,
                onEnterFullscreen = { playing: Boolean -> onPlayStateChanged(playing) },
                onExitFullscreen = { noop() },
                onAdEvent = { muted: Boolean -> applyMuteState(muted) }
            )
        }
    }

    private fun onPlayStateChanged(playing: Boolean) {
        // Only a true flag sends PLAY to the listener; false is ignored.
        if (playing) {
            listener?.onVideoPlayAction(DividerItem.PLAY)
        }
    }

    private fun applyMuteState(muted: Boolean) {
        isPlaying = muted
        listener?.onMuteChanged(muted)
    }

    private fun noop() {}

    fun playIfAutoPlay() {
        if (isPlaying) {
            videoPlayer.playExclusively(videoUrl)
        }
    }

    fun releaseVideo() {
        // The null check on videoItem skips holders that were never bound, when videoUrl is still
        // empty.
        if(videoItem != null) {
            videoPlayer.removePlayer(videoUrl)
        }
    }

    fun onPause() {
        if(videoItem != null) {
            videoPlayer.resumePlayer(videoUrl)
        }
    }
    /**
     * Plays this video exclusively, keyed by the bound component id.
     */
    fun onResume() {
        if(videoItem != null) {
            videoPlayer.playExclusively(videoUrl)
        }
    }

}
