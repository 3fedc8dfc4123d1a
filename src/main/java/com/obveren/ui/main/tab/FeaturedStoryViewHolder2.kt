/*
 * Binds a featured landing card from a list of stories. The first story fills the card's title,
 * brief, time info and either an image or a video, the second goes to the top list, and the rest
 * go to the thumbnail list. Videos flagged as embedded play in a web view that each bind creates
 * anew, while other videos come from the shared player cache keyed by the item id. The start,
 * stop, pause, resume and release methods act on the video stored by the last bind, so they do
 * nothing before bind has run. Click, fullscreen and ad callbacks all end up on the landing
 * listener.
 */
package com.obveren.ui.main.tab

import app.ui.FullscreenListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.BooleanCallback
import com.obveren.ui.main.details.article.CustomWebChromeClient
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.HomeStory
import com.obveren.content.model.Story
import com.obveren.util.ArticleEmbedWebView
import app.ui.binding.FeaturedTopStoryBinding
import app.ui.configureWebSettings
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.findActivity as getActivity
import app.ui.isTablet
import app.ui.loadImage
import app.ui.setHtmlTextWithSymbols
import app.feed.HomeStoryAdapter
import app.landing.holders.DividerItem
import app.landing.item.HomeFeaturedStory as HomeFeaturedStoryItem
import playback.PlayerViewCache
import app.res.LayoutIds
import app.res.StringIds

class FeaturedStoryViewHolder2(
    private val binding: FeaturedTopStoryBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) : BaseItemVH(binding.root, itemClickListener) {

    /**
     * First story of the last bind, or null after a bind with no stories; the click handlers read
     * it.
     */
    private var currentStory: Story? = null
    private var webView: ArticleEmbedWebView? = null
    /**
     * Video of the current story. While it is non-null, taps on the root and on the image are
     * ignored, and the lifecycle methods below act on it.
     */
    private var currentVideo: Story.Video? = null
    /**
     * Set only by the cached player's ad event callback; resumeTracking does nothing while it is
     * false.
     */
    private var isVisible = false
    /**
     * Key under which the player cache stores this card's player; empty when the item has no id.
     */
    private var currentItemId: String = ""
    /**
     * Captured at construction, so a bind whose item has no text color can undo a color set by an
     * earlier bind on this recycled holder.
     */
    private val defaultTitleColors = binding.tvTitle.textColors
    override fun getImageViews() = listOf(binding.ivImage)
    private val playerCache = PlayerViewCache.getInstance(itemView.context)
    private val webChromeClient =
        CustomWebChromeClient(itemView.context, itemView.context.getActivity())

    /**
     * Tracks only embedded playback: startVideo returns early while it is true, and stopVideo and
     * releaseVideo clear it.
     */
    private var isPlaying = false

    /**
     * Shows the second story with images. A tap opens the story, and a menu tap is forwarded with
     * the view and true.
     */
    private val primaryAdapter = HomeStoryAdapter(object : HomeStoryAdapter.OnStoryClickListener {
        override fun onStoryClick(story: Story) {
            itemClickListener.onDataLoaded(story)
        }

        override fun onStoryMenuClick(v: View, story: Story) {
            itemClickListener.onItemClick(v, story, true)
        }
    })
    /**
     * Shows the third and later stories. Its image flag is set on each bind, depending on whether
     * a second story exists.
     */
    private val secondaryAdapter =
        HomeStoryAdapter(object : HomeStoryAdapter.OnStoryClickListener {
            override fun onStoryClick(story: Story) {
                itemClickListener.onDataLoaded(story)
            }

            override fun onStoryMenuClick(v: View, story: Story) {
                itemClickListener.onItemClick(v, story, true)
            }
        })

    init {
        // Tablets get a one-column grid and phones a vertical list.
        val gridLayoutManager = if (itemView.context.isTablet()) {
            GridLayoutManager(itemView.context, 1)
        } else {
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
        primaryAdapter.setShowImages(true)
        binding.rvTopStories.adapter = primaryAdapter
        binding.rvTopStories.layoutManager = gridLayoutManager

        // Thumbnails use a three-column grid on tablets.
        val gridLayoutManager2 = if (itemView.context.isTablet()) {
            GridLayoutManager(itemView.context, 3)
        } else {
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
        binding.rvThumbnailStories.adapter = secondaryAdapter
        binding.rvThumbnailStories.layoutManager = gridLayoutManager2

        binding.ivOptions.setOnClickListener { onCardClick(it) }

        // Fullscreen changes from the web view reach the listener after a 1000 ms delay.
        webChromeClient.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                itemView.postDelayed(
                    {
                        itemClickListener.onToggleChanged(isFullscreen)
                    },
                    1_000
                )
            }
        })
        // The root and the image open the story only when it has no video. The content area below
        // opens it in every case.
        itemView.setOnClickListener {
            if (currentVideo == null) {
                currentStory?.let { item ->
                    itemClickListener.onDataLoaded(item)
                }
            }
        }
        binding.ivImage.setOnClickListener {
            if (currentVideo == null) {
                currentStory?.let { item ->
                    itemClickListener.onDataLoaded(item)
                }
            }
        }
        binding.clContent.setOnClickListener {
            currentStory?.let { item ->
                itemClickListener.onDataLoaded(item)
            }
        }
    }

    /**
     * Text size is applied and the image is made visible before the empty check, so an empty item
     * still shows a cleared image. The video container's visibility is left as the previous bind
     * set it.
     */
    override fun bind(item: HomeFeaturedStoryItem) = with(binding) {
        currentItemId = item.id.orEmpty()
        bindTextSize(textSize, tvCategory, tvTitle, tvBrief, timeInfoView)
        with(ivImage) {
            visibility = View.VISIBLE
        }
        if (item.stories.isEmpty()) {
            currentStory = null
            currentVideo = null
            with(ivImage) {
                loadImage(null)
            }
            videoContainer.removeAllViews()
            primaryAdapter.submitList(emptyList())
            secondaryAdapter.submitList(emptyList())
            return@with
        }
        currentStory = item.stories.firstOrNull()
        // The local val shadows the mutable property, so the null check below can smart-cast it.
        val currentStory = currentStory
        if (currentStory != null) {
            currentVideo = currentStory.video
            tvCategory.visibility = View.GONE
            tvIndicator.setFlag(currentStory)
            ivImage.loadImage(currentStory.imageUrl)
            tvTitle.setHtmlTextWithSymbols(currentStory.title)
            tvBrief.setHtmlTextWithSymbols(currentStory.description)
            item.textColor?.let { tvTitle.setTextColor(it) } ?: tvTitle.setTextColor(defaultTitleColors)
            timeInfoView.bindTimeInfo(
                time = currentStory.timeDistance,
                duration = currentStory.duration,
                iconRes = currentStory.programIcon,
                author = currentStory.author?.name,
                storyType = currentStory.type,
                profileImageUrl = currentStory.author?.mediaImage,
                hideTime = currentStory.fieldHideTimestamp,
                date = currentStory.releaseDate
            )
            // Set once the video branch runs. If it stays false, the image is shown in place of
            // the video container.
            var hasRenderedVideo = false
            currentVideo?.let { video ->
                videoContainer.visibility = View.VISIBLE
                ivImage.visibility = View.GONE
                hasRenderedVideo = true
                // Embedded videos play in a web view, other videos in the shared player.
                if (video.embededVideoStatus == true) {
                    ivImage.visibility = View.GONE
                    // Each bind with an embedded video builds a new web view; the one from the
                    // previous bind is removed and destroyed first.
                    webView?.let {
                        videoContainer.removeView(it)
                        it.destroy()
                    }
                    webView = ArticleEmbedWebView(itemView.context).also {
                        it.setWebChromeClient(webChromeClient)
                        it.configureWebSettings()
                        // Exposes the bridge to page scripts under the name "Android".
                        it.addJavascriptInterface(ArticleEmbedWebView.PlayerStateBridge(), "Android")
                    }
                    // Loading is posted, so it runs after the web view has been added to the
                    // container a few lines below.
                    webView?.post {
                        loadVideoEmbed(video)
                    }
                    // Also clears any player view left in the container by an earlier non-embedded
                    // bind.
                    videoContainer
                        .removeAllViews()
                    videoContainer.addView(webView)
                } else {
                    // The cache returns the player for this item id, so rebinding the same item
                    // reuses one player view.
                    val player = playerCache.getStoryPlayer(
                        itemView.context,
                        currentItemId,
                        currentStory,
                        landingType = item.landingType
                    )
                    val parent = player?.parent as? ViewGroup
                    // The player is moved only when it sits in another container, so rebinding
                    // into the same container does not remove and re-add it.
                    if (parent != videoContainer) {
                        parent?.removeView(player)
                        videoContainer.removeAllViews()
                        videoContainer.addView(player)
                    }
                    // Entering fullscreen with true leads to onVideoPlayRequest, and ad events
                    // update the visibility flag; exiting fullscreen does nothing.
                    playerCache.showPlayer(
                        currentItemId,
                        container = itemView,
                        publisherAdViewContainer = videoContainer,
                        onEnterFullscreen = { onVideoPlayRequest(it == true) },
                        onExitFullscreen = {},
                        onAdEvent = { onVisibilityChanged(it == true) }
                    )
                }
            }
            if (!hasRenderedVideo) {
                videoContainer.visibility = View.GONE
                ivImage.visibility = View.VISIBLE
            }
        } else {
            videoContainer.visibility = View.GONE
            ivImage.visibility = View.VISIBLE
        }
        // With five stories, the top list gets story 2, and the thumbnail list gets stories 3 to 5
        // without images. With one story, both lists are empty, and thumbnail images are turned
        // on.
        val secondary = item.stories.getOrNull(1)
        val items = secondary?.let { listOf(HomeStory(it, 0)) } ?: emptyList()
        primaryAdapter.textSize = textSize
        primaryAdapter.submitList(items)

        secondaryAdapter.setShowImages(items.isEmpty())
        secondaryAdapter.textSize = textSize
        secondaryAdapter.submitList(item.stories.drop(2).map { HomeStory(it, 0) })
    }

    /**
     * Destroys the web view only for an embedded video and clears the play flag; a cached player
     * is left alone.
     */
    fun releaseVideo() {
        currentVideo?.let { video ->
            if (video.embededVideoStatus == true) {
                webView?.destroy()
                isPlaying = false
            }
        }
    }

    /**
     * Pauses only an embedded video; clearing the flag lets a later startVideo play it again.
     */
    fun stopVideo() {
        currentVideo?.let { video ->
            if (video.embededVideoStatus == true) {
                isPlaying = false
                webView?.pauseVideo()
            }
        }
    }

    /**
     * Resumes the cached player only after the last ad event reported true.
     */
    fun resumeTracking() {
        if (isVisible) {

            playerCache.resumePlayer(currentItemId)
        }
    }

    /**
     * The flag stops repeated calls from sending play to a web view that is already playing.
     */
    fun startVideo() {
        if (isPlaying) return
        currentVideo?.let { video ->
            if (video.embededVideoStatus == true) {
                isPlaying = true
                webView?.playVideo()
            }
        }
    }

    /**
     * An embedded video only keeps the image hidden, while a cached player is paused by item id.
     */
    fun onPause() {
        with(binding) {
            currentVideo?.let { video ->
                if (video.embededVideoStatus == true) {
                    ivImage.visibility = View.GONE
                } else {
                    playerCache.pausePlayer(currentItemId)
                }
            }
        }
    }

    /**
     * Mirrors onPause: a cached player is focused by item id.
     */
    fun onResume() {
        with(binding) {
            currentVideo?.let { video ->
                if (video.embededVideoStatus == true) {
                    ivImage.visibility = View.GONE
                } else {
                    playerCache.focusPlayer(currentItemId)
                }
            }
        }
    }

    /**
     * The base URL falls back to a string resource when the video has none. Missing embed data
     * becomes an empty string after normalisation is skipped.
     */
    private fun loadVideoEmbed(video: Story.Video) {
        if (webView == null) return
        val baseUrl: String = video.absoluteUrl ?: itemView.context.getString(StringIds.base_url)
        val data: String = video.embedData?.fixYoutubeEmbed() ?: ""
        webView?.loadYouTubeContentFitScreenSize(baseUrl, data)
    }

    /**
     * The options icon passes the current story with true, as the adapters' menu clicks do.
     */
    private fun onCardClick(v: View) {
        currentStory?.run { itemClickListener.onItemClick(v, this, true) }

    }

    private fun onVisibilityChanged(value: Boolean) {
        isVisible = value
        itemClickListener.onToggleChanged(value)
    }

    /**
     * Only a true request is forwarded, and it is passed as DividerItem to onDataLoaded.
     */
    private fun onVideoPlayRequest(value: Boolean) {
        if (value) {
            itemClickListener.onDataLoaded(DividerItem)
        }
    }

    /**
     * The view type is the layout id. create inflates that layout without attaching it to the
     * parent.
     */
    companion object Factory {
        private val layoutId = LayoutIds.item_home_featured_story

        fun getViewType() = layoutId

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = FeaturedTopStoryBinding.bind(
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            )
            return FeaturedStoryViewHolder2(binding, itemClickListener)
        }
    }
}
