/*
 * Wraps an inflated video-player item layout in a list row holder and passes the list's lifecycle
 * callbacks to a playback controller from PlayerViewCache. create builds the binding and holder,
 * then position, pause, resume and stop callbacks each become one controller call for this
 * holder's video id.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.ItemVideoPlayerBinding
import playback.PlayerViewCache

class EpisodePlayerViewHolder(
    private val binding: ItemVideoPlayerBinding,
    private val itemClickListener: VideoDetailsVH.OnVideoDetailClick
) : VideoDetailsVH(binding.root) {

    private var ready = false
    private var autoPlay = false
    private var playbackController = PlayerViewCache.getInstance(itemView.context)
    private var videoId = ""

    fun isReady(): Boolean {
        return ready
    }

    fun isVideoCached(): Boolean {
        return playbackController.isPlaying(videoId)
    }

    override fun releaseVideo() {
        if (autoPlay) {
            playbackController.pausePlayer(videoId)
        }
    }

    override fun stopVideo() {
        // Runs unconditionally and asks the controller to remove the player for this id.
        playbackController.removePlayer(videoId)
    }

    // Only reacts once playback has actually advanced past the start.
    override fun onPositionChanged(position: Long, isPlaying: Boolean) {
        // Both conditions must hold: (1200, true) calls playExclusively, while (0, true) or (1200,
        // false) makes no call.
        if (isPlaying && position > 0) {
            playbackController.playExclusively(videoId)
        }
    }

    override fun onPause() {
        playbackController.resumePlayer(videoId)
    }

    override fun onResume() {
        // Uses the same playExclusively call as position updates, keyed by the same id.
        playbackController.playExclusively(videoId)
    }

    companion object {
        val layoutRes: Int = LayoutIds.item_video_player

        fun create(parent: ViewGroup, itemClickListener: VideoDetailsVH.OnVideoDetailClick): EpisodePlayerViewHolder {
            // Passing false keeps the inflated view unattached while still using the parent's
            // layout params.
            val binding = ItemVideoPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EpisodePlayerViewHolder(binding, itemClickListener)
        }
    }
}
