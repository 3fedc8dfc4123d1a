/*
 * Shows a story's video inside a list row by borrowing a player view from the shared
 * PlayerViewCache, and falls back to the thumbnail when the story has no usable video. bind stores
 * the item's componentId, which every later cache call passes as the player id, so the lifecycle
 * methods reach this row's player only after bind has run. Player events come back through the
 * callbacks given to showPlayer and go on to the landing click listener.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.item.ProgramLandingVideoItem
import app.res.LayoutIds
import app.ui.binding.VideoDetailsPlayerBinding
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH
import playback.PlayerViewCache

class VideoDetailsVH2(
    private val binding: VideoDetailsPlayerBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener

) : ViewHolderBase(binding.root) {

    private val listener             = itemClickListener
    private var item                 : ProgramLandingVideoItem?  = null
    private var video                : Story.Video?              = null
    private var lastBinding          : ProgramLandingVideoItem?  = null
    private val embedHelper     = PlayerViewCache.getInstance(itemView.context)
    private var isVideoPlaying        = false
    private var currentItemId:String = ""

    init {
        // The listener does nothing, but registering it makes the row clickable, so taps on it are
        // consumed here.
        itemView.setOnClickListener(::ignoreClick)
    }

    private fun ignoreClick(view: View) = Unit

    private fun videoAction(visible:Boolean) {
        // Only a true visibility report triggers onDataLoaded with DividerItem; a false report is
        // ignored.
        if (visible) listener.onDataLoaded(DividerItem)
    }

    private fun noOpAction() {}
    private fun onPlayingChanged(visible: Boolean) {
        isVideoPlaying= visible;
        listener.onToggleChanged(visible)
    }


    fun resumeEmbed() {
        if(isVideoPlaying)
            embedHelper.pausePlayer(currentItemId)
    }

    fun startEmbed() {
        if(video!= null) embedHelper.removePlayer(currentItemId)
    }

    fun onPause() {
        if(video!=null)   embedHelper.resumePlayer(currentItemId)
    }

    fun onResume() {
        // Does nothing until bind has stored a video. After that, it asks the cache to play this
        // row's player exclusively.
        if(video!=null)embedHelper.playExclusively(currentItemId)
    }

    override fun bind(item: ProgramLandingVideoItem) {

        video = item.story.video
        lastBinding = item
        this.item = item
        currentItemId = item.componentId
        // Show thumbnail by default

        binding.thumbnail.visibility = View.VISIBLE
        // A video that lacks either a videoId or an accountId returns early, with only the
        // thumbnail made visible.
        item.story.video?.let { youtube ->
            if (youtube.videoId.orEmpty().isEmpty() || youtube.accountId
                    .orEmpty().isEmpty()
            ) {
                return
            }
            binding.videoContainer.visibility = View.VISIBLE

            // The cache may return a player that is still attached to another row. A view can have
            // only one parent, so the player is detached and moved here, replacing whatever the
            // container held. If it already sits in this container, nothing is re-added.
            val player = embedHelper.getStoryPlayer(itemView.context, item.componentId, item.story, item.landingType)
            val parent = player?.parent as? ViewGroup

            if (binding.videoContainer != parent) {
                parent?.removeView(player)
                binding.videoContainer.removeAllViews()
                binding.videoContainer.addView(player)
            }


            embedHelper.showPlayer(
                item.componentId,
                false,
                itemView,
                binding.videoContainer,
                ::videoAction,
                ::noOpAction,
                ::onPlayingChanged
            )
            return
        }

        // Reached only when the story has no video at all.
        binding.videoContainer.visibility = View.GONE

        binding.thumbnail.visibility = View.VISIBLE
    }

    companion object {
        private val LAYOUT_ID = LayoutIds.item_video_details_player

        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            return VideoDetailsVH2(
                VideoDetailsPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickListener
            )
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }

    }
}
