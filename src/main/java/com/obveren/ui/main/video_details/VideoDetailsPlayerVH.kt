/*
 * Binds a video details row that shows a hero thumbnail and, when the hero media has both a
 * brightcove id and account, a player view taken from the ImageLoader instance.
 * displayVideoDetailsPlayerItem must run first, because it stores the videoId that every later
 * playback call passes to that manager: play, stop, pause, resume, release, duration and prepared.
 * onProgress receives playback state from outside, records it, hides the thumbnail once playback
 * has begun and resumes the player. Callbacks given to setupPlayer report story reads, play clicks
 * and auto play changes to the listener, and keep the local autoPlay flag in step.
 */
package com.obveren.ui.main.video_details

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obveren.analytics.AnalyticsManager
import com.obveren.content.model.Article
import com.obveren.util.loadUrlImage
import actions.StoryReadAction
import app.ui.binding.VideoDetailsPlayerBinding as ItemVideoDetailsPlayerBinding
import extensions.inflate
import media.ImageLoader
import app.res.LayoutIds
import app.content.VideoDetailsPlayerItem

class VideoDetailsPlayerVH(
    view: View,
    private val itemClickListener: VideoDetailsVH.ItemClickListener
) : VideoDetailsVH(view) {

    private val binding = ItemVideoDetailsPlayerBinding.bind(view)
    /**
     * The holder keeps no player of its own, and every playback call goes through this object
     * keyed by videoId.
     */
    private val playerManager = ImageLoader.getInstance(itemView.context)
    /**
     * This mirrors the last isPlaying value passed to onProgress. It is not changed by stop, pause
     * or onResume.
     */
    private var playing = false
    /**
     * This is replaced on each bind, so later calls address the video of the most recent item.
     */
    private var videoId: String = ""
    private var article: Article? = null
    private var durationSeconds: Int? = null
    /**
     * This is changed only through the onAutoPlay callback given to setupPlayer, and
     * resumeIfAutoPlay reads it.
     */
    private var autoPlay = false
    private fun setAutoPlay(value: Boolean) {
        autoPlay = value
    }

    fun getDuration(): Long {
        return playerManager.getDuration(videoId)
    }

    fun isPlaying(): Boolean{
        return playing
    }

    fun isPrepared(): Boolean {
        return playerManager.isPrepared(videoId)
    }

    fun resumeIfAutoPlay() {
        if (autoPlay) playerManager.play(videoId)
    }

    fun stop() {
        playerManager.stop(videoId)
    }

    fun release() {
        playerManager.release(videoId)
    }

    fun onProgress(progress: Long, isPlaying: Boolean) {
        playing = isPlaying
        // Example: progress 0 with isPlaying false keeps the thumbnail and skips resume. Progress
        // 1500, or isPlaying true, hides the thumbnail and calls resume.
        if (progress > 0 || isPlaying) binding.ivThumbnail.isVisible = false

        if (isPlaying || progress > 0) {
            playerManager.resume(videoId)
        }
    }

    fun onPause(){
        playerManager.pause(videoId)
    }

    fun onResume(){
        playerManager.resume(videoId)
    }

    override fun displayVideoDetailsPlayerItem(item: VideoDetailsPlayerItem, analyticsManager: AnalyticsManager) {
        article = item.article
        durationSeconds = item.duration
        videoId = item.videoId
        binding.ivThumbnail.isVisible = true
        val heroMedia = item.article.heroMedia

        binding.ivThumbnail.loadUrlImage(heroMedia.heroImageUrl)
        binding.ivThumbnail.isVisible = true
        binding.playerContainer.isVisible = true

        // Without both an id and an account there is nothing to play, so the container is hidden,
        // the thumbnail stays and player setup is skipped.
        if(heroMedia.brightcoveId.isNullOrEmpty() || heroMedia.brightcoveAccount.isNullOrEmpty()) {
            binding.playerContainer.isVisible = false
            binding.ivThumbnail.isVisible = true
            return
        }

        val playerView = playerManager.createPlayerView(item.videoId, item.article, item.playerConfig)
        // The view may still sit in another row's container. The safe cast yields null when it has
        // no parent.
        val currentParent = playerView.parent as? ViewGroup
        // move the shared player view into this item's container
        if (currentParent != binding.playerContainer) {
            // A view can have only one parent, so it must be detached first or addView throws.
            currentParent?.removeView(playerView)
            // This clears anything left in this container from an earlier bind.
            binding.playerContainer.removeAllViews()
            binding.playerContainer.addView(playerView)
        }

         // onStoryRead forwards an AUTOPLAY read only when its flag is true. onAutoPlay updates
         // the local flag before notifying the listener, so resumeIfAutoPlay sees the new value.
         playerManager.setupPlayer(
            videoId = item.videoId
            , isAutoPlay = item.isAutoPlay
            , itemView = itemView
            , container = binding.playerContainer
            , onStoryRead = { autoPlay -> if (autoPlay) itemClickListener.onStoryRead(StoryReadAction.AUTOPLAY) }
            , onPlay = { itemClickListener.onPlayClicked( item.isAutoPlay )}
            , onAutoPlay = { enabled -> setAutoPlay(enabled); itemClickListener.onAutoPlayChanged(enabled)}
        )
    }

    companion object Factory {

        val layoutRes = LayoutIds.item_video_details_player

        fun create(parent: ViewGroup, itemClickListener: VideoDetailsVH.ItemClickListener): VideoDetailsPlayerVH {
            val view = parent.inflate(layoutRes)
            return VideoDetailsPlayerVH(
                view,
                itemClickListener
            )
        }

    }

}
