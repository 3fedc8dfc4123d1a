/*
 * Hosts an embedded video player in a details row. On bind it loads the thumbnail, then either
 * falls back to the thumbnail when the hero media lacks an ID or account, or takes a player view
 * from PlayerViewCache, moves it into this row's container and calls showPlayer. The player's
 * callbacks reach the click listener as playback, end and autoplay events. Later calls such as
 * startAutoPlay, updateProgress, onResume and releasePlayer address the cache by the videoId
 * stored in bind, so bind must run first.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obveren.analytics.AnalyticsManager
import com.obveren.content.model.Article
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.content.VideoDetailsPlayerItem
import app.ui.binding.VideoDetailsPlayerBinding
import playback.PlayerViewCache
import app.res.LayoutIds
import app.ui.loadImage

class PlayerViewHolder(
    val binding: VideoDetailsPlayerBinding,
    private val clickListener: OnVideoDetailClick,
) : VideoDetailsVH(binding.root) {

    private var article: Article? = null
    private var watchPosition: Int? = null

    private var started = false
    private var autoPlay: Boolean = false
    /**
     * Component ID from the last bind and the key for every cache call; it is empty before the
     * first bind.
     */
    private var videoId: String = ""

    /**
     * The player view this returns may still sit in another parent, which bind handles before
     * adding it here.
     */
    private var player = PlayerViewCache.getInstance(itemView.context)

    override fun bind(
        item: VideoDetailsPlayerItem,
        analyticsManager: AnalyticsManager
    ) {
        article = item.article
        watchPosition = item.brandType
        videoId = item.componentId

        binding.apply {
            thumbnail.isVisible = true
            val heroMedia = item.article.heroMedia

            thumbnail.loadImage(heroMedia.heroImageUrl)
            thumbnail.isVisible = false
            videoContainer.isVisible = true

            // This local shadows the videoId field and holds the Brightcove ID, used only for the
            // check below; the cache itself is keyed by componentId.
            val videoId = heroMedia.brightcoveId
            val accountId = heroMedia.brightcoveAccount

            // Without both IDs no player is set up: the container is hidden, the thumbnail is
            // shown, and showPlayer never runs, so no callbacks fire for this bind.
            if (videoId.isNullOrEmpty() || accountId.isNullOrEmpty()) {
                videoContainer.isVisible = false
                // Set thumbnail
                thumbnail.isVisible = true
                return
            }

            val articlePlayerView =
                player.getArticlePlayer(
                    itemView.context,
                    item.componentId,
                    item.article,
                    item.adUrl,
                )
            // Move the shared player view into this holder's container
            (articlePlayerView.parent as? ViewGroup)?.also {
                // A view can have only one parent, and addView throws for a view still attached
                // elsewhere, so it is detached from any other container first.
                if (it != videoContainer) {
                    it.removeView(articlePlayerView)
                }
            }
            // If the view already sits in this container it is not re-added, so a rebind does not
            // tear down the view that is playing.
            if (articlePlayerView.parent != videoContainer) {
                videoContainer.removeAllViews()
                videoContainer.addView(articlePlayerView)
            }
            player.showPlayer(
                item.componentId,
                item.isVideoAutoPlay,
                itemView,
                videoContainer,
                { isPlaying ->
                    onPlaybackChanged(isPlaying)
                },
                {
                    notifyVideoEnded(item)
                },
                { status ->
                    onAutoPlayChanged(status)
                },
            )
        }
    }

    private fun onPlaybackChanged(isPlaying: Boolean) {
        // Only a start of playback is reported; a pause is ignored.
        if (isPlaying) {
            clickListener.onItemClick(PlaybackState.VIDEO)
        }
    }

    private fun notifyVideoEnded(item: VideoDetailsPlayerItem) {
        clickListener.onVideoEnded(item.isVideoAutoPlay)
    }

    private fun onAutoPlayChanged(status: Boolean) {
        // Stored so startAutoPlay knows whether the last reported status allowed autoplay.
        autoPlay = status
        clickListener.onAutoPlayChanged(status)
    }

    fun getCurrentPosition() = player.getPlaybackPosition(videoId)

    fun isStarted(): Boolean = started

    fun isPlayerReady(): Boolean = player.isPlaying(videoId)

    fun startAutoPlay() {
        // Does nothing until onAutoPlayChanged has reported true.
        if (autoPlay) {
            player.playExclusively(videoId)
        }
    }

    fun releasePlayer() {
        player.removePlayer(videoId)
    }

    fun stopPlayer() {
        player.removePlayer(videoId)
    }

    fun updateProgress(
        position: Long,
        isEnded: Boolean,
    ) {
        // Example: position 0 and not ended leaves the thumbnail and started untouched; position
        // 1500 hides the thumbnail, marks started and plays this video exclusively.
        if (position > 0 || isEnded) {
            binding.thumbnail.isVisible = false
            started = true
        }
        if (isEnded || position > 0) {
            player.playExclusively(videoId)
        }
    }

    override fun onPause() {
        player.resumePlayer(videoId)
    }

    override fun onResume() {
        player.playExclusively(videoId)
    }

    companion object {
        val layoutId = LayoutIds.item_video_details_player

        fun create(
            parent: ViewGroup,
            itemClickListener: OnVideoDetailClick,
        ): PlayerViewHolder {
            val binding =
                VideoDetailsPlayerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return PlayerViewHolder(
                binding,
                itemClickListener,
            )
        }
    }
}
