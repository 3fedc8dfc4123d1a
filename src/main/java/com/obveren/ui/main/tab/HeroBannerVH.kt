/*
 * Shows the first story of a hero banner item in a landing list, as an image with a title or as
 * video, and forwards taps and playback events to the landing click listener. bind picks one of
 * two video paths. The first is an embedded web view, rebuilt on every bind and driven by
 * playVideo, pauseVideo and destroyWebView. The second is a player from PlayerViewCache, keyed by
 * the component id, which is moved into this holder's container. The host's lifecycle calls
 * (onViewAttached, onPause, onResume, refreshVideo) use the same component id, so they only reach
 * that player after bind has stored it.
 */
package com.obveren.ui.main.tab

import app.ui.FullscreenListener

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import com.obveren.ui.main.details.article.CustomWebChromeClient
import app.landing.holders.DividerItem
import app.landing.item.HeroBannerGEItem
import app.res.LayoutIds
import app.res.StringIds
import app.ui.configureBasicWebSettings
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.findActivity as getActivity
import app.ui.hasText
import app.ui.isLandscape
import app.ui.isTablet
import app.ui.ImageLoader
import app.ui.setHtmlTextWithSymbols
import app.ui.binding.HeroBannerGeBinding
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.Story
import com.obveren.util.ArticleEmbedWebView
import playback.PlayerViewCache

class HeroBannerVH(
    private val binding: HeroBannerGeBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) : BaseItemVH(binding.root, itemClickListener) {
    companion object {
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = HeroBannerGeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeroBannerVH(binding, itemClickListener)
        }

        private val LAYOUT_ID = LayoutIds.item_hero_banner_ge
        fun getLayoutId() = LAYOUT_ID
    }

    /**
     * Player cache taken from the context; every call on it is keyed by componentId instead of
     * holding a player per holder.
     */
    private lateinit var videoPlayer: PlayerViewCache
    private lateinit var chromeClient: CustomWebChromeClient
    private var video: Story.Video? = null
    /**
     * Stops playVideo from restarting an embedded video that is already playing; only
     * destroyWebView sets it back to false.
     */
    private var isPlaying = false
    private var webView: ArticleEmbedWebView? = null
    private var isSelected = false
    private var componentId: String = ""
    private var currentItem: HeroBannerGEItem? = null
    /**
     * Title colors read from the layout at construction; bind restores them when an item has no
     * textColor, so a recycled view does not keep the previous item's color.
     */
    private val defaultTitleColors = binding.tvTitle.textColors

    init {
        videoPlayer = PlayerViewCache.getInstance(itemView.context)
        chromeClient = CustomWebChromeClient(itemView.context, itemView.context.getActivity())
        // Fullscreen changes from the web view reach the listener 1000 ms later, posted on the
        // item view.
        chromeClient.setFullscreenListener {
            itemView.postDelayed({
                itemClickListener.onToggleChanged(it)
            }, 1000)
        }

        // Taps on the whole item and on the image open the story only when no video is bound. A
        // tap on the content area always opens it, and the options icon asks the listener to play
        // it.
        itemView.setOnClickListener { onItemClick(it) }
        binding.ivImage.setOnClickListener { onImageClick(it) }
        binding.clContent.setOnClickListener { onReadClick(it) }
        binding.ivOptions.setOnClickListener { onPlayClick(it) }
    }

    private fun onPlayClick(view: View) {
        story?.let {
            itemClickListener.onItemClick(view, it, true)
        }
    }

    private fun onImageClick(view: View) {

        if (video == null) {
            story?.let {
                itemClickListener.onDataLoaded(it)
            }
        }
    }

    private fun onReadClick(view: View) {
        story?.let {
            itemClickListener.onDataLoaded(it)
        }
    }
    private fun onItemClick(view: View) {
        if (video == null) {
            story?.let {
                itemClickListener.onDataLoaded(it)
            }
        }
    }

    /**
     * Loads the embed into the current web view and does nothing if there is none. It falls back
     * to the base_url string when the video has no absolute URL, and to an empty embed when
     * embedData is null.
     */
    private fun loadEmbeddedVideo(video: Story.Video) {
        webView?.let { wb ->
            wb.loadYouTubeContentFitScreenSize(video.absoluteUrl ?: itemView.context.getString(StringIds.base_url),
                video.embedData?.fixYoutubeEmbed() ?: "")
        }
    }

    /**
     * Forwards DividerItem to the listener only when the player reports that the video has ended.
     */
    private fun onVideoEnded(isVideoEnded: Boolean) {
        if (isVideoEnded) {
            itemClickListener.onDataLoaded(DividerItem)
        }
    }

    private fun onDismissed() {
        // Nothing to do when the player is dismissed
    }

    private fun onSelectionChanged(isSelected: Boolean) {
        this.isSelected = isSelected
        if(isSelected) {
            itemClickListener.onToggleChanged(isSelected)
        }
        else
        {
            itemClickListener.onToggleChanged(isSelected)
        }

    }


    /**
     * Only the first story is bound. An item with no stories returns right after componentId is
     * stored, so the views and currentItem keep the previous bind's state.
     */
    override fun bind(item: HeroBannerGEItem) {
        this.componentId = item.componentId
        if (item.stories.isEmpty()) {
            return
        }
        currentItem = item

        // Reports this holder's adapter position to the listener on every bind that has stories.
        itemClickListener.onIndexChanged(absoluteAdapterPosition)
        item.stories[0].let { story ->
            this.story = story
            updateCardWidth()
            super.bindTextSize(
                textSize,
                *arrayOf(
                    binding.tvTitle,
                    binding.timeInfoView,
                    binding.tvSelriTia
                )
            )

            // reset states
            binding.ivImage.visibility = View.VISIBLE

            ImageLoader.loadImageWithPlaceholder(binding.ivImage, story.imageUrl)

            // Video path: the image is hidden and the container shown. embededVideoStatus == true
            // selects the web view, while false or null selects the cached player.
            if ((story.video) != null) {
                story.video?.let { video ->
                    this.video = video
                    binding.ivImage.visibility = View.GONE
                    binding.videoContainer.visibility = View.VISIBLE
                    if (video.embededVideoStatus == true) {
                        binding.ivImage.visibility = View.GONE

                        // Each bind of an embedded video creates a new web view; the previous
                        // one is removed and destroyed first.
                        webView?.let {
                            binding.videoContainer.removeView(it)
                            it.destroy()
                        }
                        webView = ArticleEmbedWebView(itemView.context)
                        webView?.webChromeClient = chromeClient
                        webView?.configureBasicWebSettings()
                        webView?.addJavascriptInterface(ArticleEmbedWebView.PlayerStateBridge(), "Android")

                        // Posted so that loading runs after the new web view has been added to the
                        // container below.
                        webView?.post { loadEmbeddedVideo(video) }

                        // Clearing the container first drops any player view left from an earlier
                        // bind before the web view goes in.
                        binding.videoContainer.removeAllViews()
                        binding.videoContainer.addView(webView)
                    }
                    else
                    {
                        // Marks the story as live, then asks the cache for a player keyed by
                        // component id, story and landing type.
                        story.isLiveVideo = true
                        val player = videoPlayer.getStoryPlayer(
                            itemView.context,
                            item.componentId,
                            story,
                            item.landingType
                        )
                        val parent = player?.parent as? ViewGroup
                        // Move the shared player into this container unless it is already here
                        if (parent != binding.videoContainer) {
                            parent?.removeView(player)
                            binding.videoContainer.removeAllViews()
                            binding.videoContainer.addView(player)
                        }

                        // Wires the player callbacks. An ended video forwards DividerItem,
                        // dismissal does nothing, and a selection change stores isSelected, which
                        // refreshVideo reads, and passes the new state to the listener's toggle.
                        videoPlayer.showPlayer(
                            item.componentId,
                            container = itemView,
                            publisherAdViewContainer = binding.videoContainer,
                            onEnterFullscreen = { isVideoEnded: Boolean ->
                                onVideoEnded(isVideoEnded)
                            },
                            onExitFullscreen = {
                                onDismissed()
                            },
                            onAdEvent = { isSelected: Boolean ->
                                onSelectionChanged(isSelected)
                            }
                        )
                    }


                }
            } else {
                // No video: hide the container and show the image again, because a recycled holder
                // may have hidden it.
                binding.videoContainer.visibility = View.GONE
                binding.ivImage.visibility = View.VISIBLE
            }
            binding.tvCategory.visibility = View.GONE


            binding.tvTitle.setHtmlTextWithSymbols(story.title)
            item.textColor?.let{
                binding.tvTitle.setTextColor(it)
            } ?: binding.tvTitle.setTextColor(defaultTitleColors)
            binding.tvSelriTia.visibility = if (!story.selritiaSource.hasText()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            binding.tvIndicator.setFlag(story)
        }
    }

    /**
     * On a landscape tablet only, the content is narrowed to 60% of the screen width. For a
     * display 2000 px wide each margin is 400 px, 800 px in total, leaving 1200 px. The width
     * comes from the system display metrics, not from this view.
     */
    fun updateCardWidth() {
        if (itemView.context.isTablet() &&
            itemView.context.isLandscape()) {
            val displayMetrics = Resources.getSystem().displayMetrics
            val width = displayMetrics.widthPixels
            val leftRightMargin = (0.2 * width).toInt() * 2
            binding.clContentContainer.apply {
                layoutParams = layoutParams
                    .apply {
                        this.width = width - leftRightMargin
                    }
                requestLayout()
            }
        }
    }

    fun getItemClickListener(): LandingVH.OnLandingItemClickListener = itemClickListener

    /**
     * Only acts when the bound video is embedded; it destroys the web view and resets isPlaying so
     * a later playVideo can start playback again.
     */
    fun destroyWebView() {
        video?.apply {
            if (embededVideoStatus == true) {
                webView?.destroy()
                isPlaying = false
            }
        }
    }

    fun pauseVideo() {
        video?.apply {
            if (embededVideoStatus == true) {
                webView?.pauseVideo()
            }
        }
    }

    /**
     * Pauses the cached player only if the last selection callback reported this holder as
     * selected.
     */
    fun refreshVideo() {
        if (isSelected) {
            videoPlayer.pausePlayer(componentId)
        }
    }

    fun playVideo() {
        if (!isPlaying) {
            video?.also {
                if (it.embededVideoStatus == true) {
                    webView?.playVideo()
                    isPlaying = true
                }
            }
        }
    }

    /**
     * For embedded video these three hooks only keep the image hidden. Otherwise each one makes a
     * single call on the cached player for componentId.
     */
    fun onViewAttached() {
        video?.apply {
            if (embededVideoStatus == true) {
                binding.ivImage.visibility = View.GONE
                return
            }
            videoPlayer.removePlayer(componentId)
        }
    }

    fun onPause() {
        video?.apply {
            if (embededVideoStatus == true) {
                binding.ivImage.visibility = View.GONE
                return
            }
            videoPlayer.resumePlayer(componentId)
        }
    }

    fun onResume() {
        video?.apply {
            if (embededVideoStatus == true) {
                binding.ivImage.visibility = View.GONE
                return
            }
            videoPlayer.playExclusively(componentId)
        }
    }

}
