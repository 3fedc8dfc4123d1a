/*
 * Hero video holder that gets its player view from PlayerViewCache, keyed by the item's
 * componentId. bind copies the item's story, programs and ids into fields. If the story has no
 * video, it clears and hides the video container. Otherwise it shows the container, takes the
 * cached player view for this component, moves it into the container and asks the cache to show it
 * with the item's autoplay setting. Ad events from the player update isPlaying and are forwarded
 * to onToggleChanged.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.item.HeroVideoPlayerItem
import app.res.LayoutIds
import app.ui.binding.WatchHeroVideoBinding
import com.obveren.content.model.Program
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import playback.PlayerViewCache

class StoryVH(
    private val binding: WatchHeroVideoBinding,
    private val clickListener: LandingVH.OnLandingItemClickListener
) : ViewHolderBase(binding.root) {

    companion object Factory {
        val layoutId = LayoutIds.item_watch_hero_video
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            val binding = WatchHeroVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StoryVH(binding, itemClickListener)
        }
    }

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val videoPlayer: PlayerViewCache =
        PlayerViewCache.getInstance(itemView.context)

    lateinit var heroVideoItem: HeroVideoPlayerItem
    private var video: Story.Video? = null
    private var story: Story? = null
    private var currentProgram: Program? = null
    private var nextProgram: Program? = null
    private var sectionId: String? = null
    /**
     * Player id used in the pause, resume and remove calls; it stays empty until the first bind.
     */
    private var itemId: String = ""
    private var isPlaying: Boolean = false

    init {
        itemView.setOnClickListener(::onItemClicked)
    }

    override fun bind(item: HeroVideoPlayerItem) {
        heroVideoItem = item
        video = item.story.video
        story =item.story
        currentProgram = item.landingScheduleFirstItem
        nextProgram = item.landingScheduleSecondItem
        sectionId = item.programFile
        itemId = item.componentId

        if (item.story.video == null) {
            binding.videoContainer.removeAllViews()
            binding.videoContainer.visibility = View.GONE
        }
        item.story.video?.let { video ->
            binding.videoContainer.visibility = View.VISIBLE
            // A video missing its account id or video id leaves the container visible but returns
            // before any player is attached.
            if (video.accountId.isNullOrEmpty() || video.videoId.isNullOrEmpty()) return

            // Get the player view from the cache and attach it to the container
            val playerView = videoPlayer.getStoryPlayer(itemView.context, item.componentId, item.story, item.landingType)
            // A view can have only one parent. When the cached player sits in another container,
            // it is detached first and this container is cleared before adding it. When it is
            // already here, the container is left as is.
            if (playerView?.parent != binding.videoContainer) {
                (playerView?.parent as? ViewGroup)?.removeView(playerView)
                binding.videoContainer.removeAllViews()
                binding.videoContainer.addView(playerView)
            }

            // Show the player and manage its state
            videoPlayer.showPlayer(
                id = item.componentId,
                autoplay = item.isVideoAutoPlay,
                container = itemView,
                publisherAdViewContainer = binding.videoContainer,
                onEnterFullscreen = { onAutoPlayChanged(it) },
                onExitFullscreen = { noOp() },
                onAdEvent = { onAutoPlayToggled(it) }
            )
        }
    }

    fun resumeVideo() {
        if (isPlaying){
            videoPlayer.pausePlayer(itemId)
        }
    }

    fun startVideo() {
        if (video!=null){
            videoPlayer.removePlayer(itemId)
        }
    }

    fun onPause() {
        if (video!=null){
            videoPlayer.resumePlayer(itemId)
        }
    }

    private fun onItemClicked(view: View) {

    }

    /**
     * Only a true value reports DividerItem to onDataLoaded; false is ignored.
     */
    private fun onAutoPlayChanged(v: Boolean) {
        if (v) {
            clickListener.onDataLoaded(DividerItem)
        }
    }

    private fun noOp() {}

    private fun onAutoPlayToggled(v: Boolean) {
        isPlaying = v
        clickListener.onToggleChanged(v)
    }

}
