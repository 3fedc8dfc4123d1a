/*
 * Binds the featured story card on a landing page, with an image or a video, up to two key points
 * and time info, and splits the item's other stories between a top list and a thumbnail list. A
 * video plays either in a new embed web view or in a native player taken from the shared
 * PlayerViewCache under the item's componentId. bind fills in the story, video and itemId state,
 * and onShown, onPause, trackStopped and the play, pause and destroy methods read it later. Until
 * bind has run, those methods do nothing or use an empty id. Taps, share actions and player events
 * all go to the one landing listener.
 */
package com.obveren.ui.main.tab

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obveren.R
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.KeyPoint
import com.obveren.content.model.Story
import com.obveren.util.ArticleEmbedWebView

import app.landing.item.PrimaryFeaturedStory

import app.ui.UiUtils
import app.ui.WebViewHelper
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.isTablet
import app.ui.loadImage
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols

import app.ui.binding.PrimarySectionBinding

import app.ui.FullscreenListener
import com.obveren.ui.main.details.article.CustomWebChromeClient

import playback.PlayerViewCache

import app.feed.StoryAdapter
import app.feed.StoryPrimaryAdapter

import app.landing.holders.DividerItem

import app.ui.widgets.KeyPointView

class PrimaryStoryViewHolder(
    private val binding: PrimarySectionBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener,
) : BaseItemVH(
    itemView = binding.root,
    itemClickListener = itemClickListener,
) {

    /**
     * The player cache is looked up once per holder, and its players are keyed by componentId
     * through itemId.
     */
    private val videoViewProvider: PlayerViewCache =
        PlayerViewCache.getInstance(itemView.context)

    /**
     * Set from componentId in bind; until then it is empty and would be the key passed to
     * focusPlayer, pausePlayer and stopPlayer.
     */
    private var itemId: String = ""
    /**
     * Holds the story's video after bind; while it is null, onPause and trackStopped return at
     * once and the play, pause and destroy methods skip their work.
     */
    private var video: Story.Video? = null

    private var embedWebView: ArticleEmbedWebView? = null
    /**
     * Stops playEmbeddedVideo from starting playback twice; pauseEmbeddedVideo and
     * destroyEmbeddedVideo set it back to false.
     */
    private var videoPlaying = false
    /**
     * Updated only by the player's ad-event callback; onShown focuses the player only while it is
     * true.
     */
    private var visible = false

    /**
     * One chrome client is made per holder and attached to each embed web view that bind creates.
     */
    private val webChromeClient: CustomWebChromeClient =
        CustomWebChromeClient(
            itemView.context,
            UiUtils.getActivity(itemView.context),
        )

    /**
     * Both adapters send an item tap to onDataLoaded and a share tap to onItemClick with the
     * tapped view and true.
     */
    private val storyAdapter: StoryAdapter =
        StoryAdapter(object : StoryAdapter.StoryClickListener {
            override fun onItemClick(story: Story) {
                itemClickListener.onDataLoaded(story)
            }

            override fun onShareClick(view: View, story: Story) {
                itemClickListener.onItemClick(view, story, true)
            }
        })

    private val secondaryAdapter: StoryPrimaryAdapter =
        StoryPrimaryAdapter(object : StoryPrimaryAdapter.StoryPrimaryClickListener {
            override fun onItemClick(story: Story) {
                itemClickListener.onDataLoaded(story)
            }

            override fun onShareClick(view: View, story: Story) {
                itemClickListener.onItemClick(view, story, true)
            }
        })

    init {
        // Tablets use a one-column grid for the top list, and phones use a vertical linear list.
        val topStoriesLayoutManager =
            if (itemView.context.isTablet()) {
                GridLayoutManager(itemView.context, 1)
            } else {
                LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            }

        // The thumbnail list has three grid columns on a tablet and a vertical list on a phone.
        val thumbnailStoriesLayoutManager =
            if (itemView.context.isTablet()) {
                GridLayoutManager(itemView.context, 3)
            } else {
                LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            }

        binding.rvTopStories.apply {
            adapter = storyAdapter
            layoutManager = topStoriesLayoutManager
        }

        binding.rvThumbnailStories.apply {
            adapter = secondaryAdapter
            layoutManager = thumbnailStoriesLayoutManager
        }

        webChromeClient.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                // The fullscreen change reaches the listener 1000 ms later, through a delayed post
                // on the card view.
                itemView.postDelayed({
                    itemClickListener.onToggleChanged(isFullscreen)
                }, 1000L)
            }
        })

        // The card, the image and the content area each have a click handler; only the content
        // area opens a video story.
        itemView.setOnClickListener { onRootClick() }
        binding.ivImage.setOnClickListener { onImageClick() }
        binding.clContent.setOnClickListener { onActionClick() }
    }

    private fun onRootClick() {
        val story = story ?: return

        // Stories with a video are not opened by tapping the card.
        if (story.video != null) {
            return
        }

        itemClickListener.onDataLoaded(story)
    }

    private fun onImageClick() {
        val story = story ?: return

        if (story.video != null) {
            return
        }

        itemClickListener.onDataLoaded(story)
    }

    private fun onActionClick() {
        // Unlike the card and image taps, this one opens the story even when it has a video.
        val story = story ?: return
        itemClickListener.onDataLoaded(story)
    }

    override fun getImageViews(): List<ImageView>? =
        listOf(binding.ivImage)

    /**
     * A recycled holder is rebound here, so every view that some branch hides or fills is set
     * again on each call.
     */
    override fun bind(item: PrimaryFeaturedStory) {
        val story = item.story

        this.story = story

        video = item.story.video
        itemId = item.componentId

        // The current text size is applied to the title, brief, category and time views before the
        // text is filled in.
        super.bindTextSize(
            textSize = textSize,
            binding.tvTitle,
            binding.tvBrief,
            binding.tvCategory,
            binding.timeInfoView,
        )

        // The image is shown first so that a holder which hid it for an earlier video story shows
        // it again; the video branch below hides it once more.
        binding.ivImage.isVisible = true

        binding.ivImage.loadImage(story.imageUrl)
        binding.tvTitle.setHtmlTextWithSymbols(story.title)
        binding.tvCategory.setHtmlTextOrHide(story.category)
        binding.tvIndicator.setFlag(story)

        val video = story.video

        if (video != null) {
            binding.ivImage.isGone = true
            binding.videoContainer.isVisible = true

            // In embedded mode the image box is set to a 16:9 ratio, and a new web view replaces
            // any one from an earlier bind.
            if (video.embededVideoStatus == true) {
                binding.ivImage.isGone = true

                (binding.llImage.layoutParams
                        as? ConstraintLayout.LayoutParams)
                    ?.dimensionRatio = "16:9"

                // The previous web view is taken out of the container and destroyed before its
                // reference is overwritten.
                embedWebView?.let {
                    binding.videoContainer.removeView(it)
                    it.destroy()
                }
                val cachedEmbedWebView =
                    ArticleEmbedWebView(itemView.context).apply {
                        setWebChromeClient(this@PrimaryStoryViewHolder.webChromeClient)
                    }

                embedWebView = cachedEmbedWebView

                embedWebView?.let { webView ->
                    WebViewHelper.configureBasicWebSettings(webView)
                }

                // The page can reach the player-state bridge under the JavaScript name "Android".
                embedWebView?.addJavascriptInterface(
                    ArticleEmbedWebView.PlayerStateBridge(),
                    "Android",
                )

                // Posted, so the video loads only after this bind has added the new web view to
                // videoContainer below.
                embedWebView?.post {
                    loadVideo(video)
                }

                binding.videoContainer.removeAllViews()
                binding.videoContainer.addView(embedWebView)
            } else {
                // The cache returns the player view for this componentId, which may still be
                // attached to another container.
                val parent =
                    videoViewProvider.getStoryPlayer(
                        context = itemView.context,
                        id = item.componentId,
                        story = story,
                        landingType = item.landingType,
                    )

                // A view can have only one parent, so the player is detached from its old parent
                // before being added here. If it already sits in videoContainer, nothing is moved.
                val oldParent = parent?.parent as? ViewGroup

                if (oldParent != binding.videoContainer) {
                    oldParent?.removeView(parent)

                    binding.videoContainer.removeAllViews()
                    binding.videoContainer.addView(parent)
                }

                // Entering fullscreen goes to onEmbedPlayRequested, exiting does nothing, and ad
                // events update visible through onVisibilityChanged.
                videoViewProvider.showPlayer(
                    id = item.componentId,
                    container = itemView,
                    publisherAdViewContainer = binding.videoContainer,
                    onEnterFullscreen = ::onEmbedPlayRequested,
                    onExitFullscreen = ::onNoOp,
                    onAdEvent = ::onVisibilityChanged,
                )
            }
        } else {
            binding.videoContainer.isGone = true
            binding.ivImage.isVisible = true
        }

        // Old key-point views are cleared when there are none, so a recycled card does not show
        // the previous story's points.
        if (story.keyPoints.isNotEmpty()) {
            setKeyPoints(story.keyPoints)
        } else {
            binding.llKeyPoints.removeAllViews()
        }

        binding.timeInfoView.bindTimeInfo(
            time = story.timeDistance,
            duration = story.duration,
            iconRes = story.programIcon,
            author = story.author?.name,
            profileImageUrl = story.author?.mediaImage,
            hideTime = story.fieldHideTimestamp,
            date = story.releaseDate,
        )

        // Top-list size: in portrait it is 2 when the first entry of item.stories has key points
        // and 1 otherwise; in landscape it is 4. For example, with 7 stories in portrait and no
        // key points, 1 goes to the top list and 6 to the thumbnails. take and drop clamp to the
        // list size, so 3 stories in landscape put all 3 on top and leave the thumbnails empty.
        val orientation =
            itemView.resources.configuration.orientation
        val isPortrait =
            orientation == Configuration.ORIENTATION_PORTRAIT

        val firstStory = item.stories.firstOrNull()
        val hasKeyPoint =
            !firstStory?.keyPoints.isNullOrEmpty()

        // Number of stories shown in the top list; the rest go to the thumbnail list.
        val count =
            when {
                isPortrait && hasKeyPoint -> 2
                isPortrait -> 1
                else -> 4
            }

        val storyAdapterItems =
            item.stories.take(count).toMutableList()

        val primaryAdapterItems =
            item.stories.drop(count).toMutableList()

        // The text size is set on each adapter before its list is submitted.
        storyAdapter.textSize = textSize
        storyAdapter.submitList(storyAdapterItems)

        secondaryAdapter.textSize = textSize
        secondaryAdapter.submitList(primaryAdapterItems)
    }

    /**
     * Shows at most two key points and flags only the second as last, so a single point gets no
     * last flag. A tap anywhere on the container is sent as a KeyPointEventClick.
     */
    fun setKeyPoints(keyPoints: List<KeyPoint>) {
        binding.llKeyPoints.removeAllViews()

        keyPoints.take(2).forEachIndexed { i, point ->
            val keyPointView = KeyPointView(itemView.context)
            val positionLast = i == 1

            keyPointView.setTextSize(textSize)
            keyPointView.bind(point, positionLast)

            binding.llKeyPoints.addView(keyPointView)
        }

        binding.llKeyPoints.setOnClickListener {
            onKeyPointsClick()
        }
    }

    private fun onKeyPointsClick() {
        val story = story ?: return
        itemClickListener.onDataLoaded(KeyPointEventClick(story))
    }

    /**
     * The base URL falls back to the base_url string resource when the video has no absolute URL,
     * and null embed data becomes an empty string after normalizing.
     */
    private fun loadVideo(video: Story.Video) {
        embedWebView?.apply {
            val baseUrl =
                video.absoluteUrl
                    ?: itemView.context.getString(R.string.base_url)

            val embedData =
                video.embedData
                    ?.fixYoutubeEmbed()
                    ?: ""

            loadYouTubeContentFitScreenSize(baseUrl, embedData)
        }
    }

    /**
     * Only a true value sends DividerItem to onDataLoaded; false is ignored.
     */
    private fun onEmbedPlayRequested(visible: Boolean) {
        if (visible) {
            itemClickListener.onDataLoaded(DividerItem)
        }
    }

    private fun onNoOp() {
        // No-op
    }

    /**
     * Stores the ad-event flag that onShown checks and forwards it to onToggleChanged.
     */
    private fun onVisibilityChanged(visible: Boolean) {
        this.visible = visible
        itemClickListener.onToggleChanged(visible)
    }

    /**
     * Acts only on embedded videos; native players are left to the cache.
     */
    fun destroyEmbeddedVideo() {
        val videoStatus = video?.embededVideoStatus
        if (videoStatus == true) {
            embedWebView?.destroy()
            videoPlaying = false
        }
    }

    fun pauseEmbeddedVideo() {
        val videoStatus = video?.embededVideoStatus
        if (videoStatus == true) {
            embedWebView?.pauseVideo()
            videoPlaying = false
        }
    }

    /**
     * Focuses the cached player only after the last ad event reported true.
     */
    fun onShown() {
        if (visible) {
            videoViewProvider.focusPlayer(itemId)
        }
    }

    /**
     * An embedded video only has its image hidden here; a native player is paused in the cache
     * under itemId.
     */
    fun onPause() {
        val currentVideo = video ?: return

        when (currentVideo.embededVideoStatus) {
            true -> {
                binding.ivImage.isGone = true
            }

            else -> {
                videoViewProvider.pausePlayer(itemId)
            }
        }
    }

    /**
     * Does nothing while videoPlaying is already true or the video is not embedded.
     */
    fun playEmbeddedVideo() {
        if (videoPlaying) return

        val videoStatus = video?.embededVideoStatus
        if (videoStatus == true) {
            embedWebView?.playVideo()
            videoPlaying = true
        }
    }

    /**
     * Works like onPause, except that the native player is stopped instead of paused.
     */
    fun trackStopped() {
        val currentVideo = video ?: return

        when (currentVideo.embededVideoStatus) {
            true -> {
                binding.ivImage.isGone = true
            }

            else -> {
                videoViewProvider.stopPlayer(itemId)
            }
        }
    }

    /**
     * Wraps the story so the listener can tell a key-point tap apart from a plain story passed to
     * onDataLoaded.
     */
    data class KeyPointEventClick(
        val story: Story,
    )

    companion object {
        private val LAYOUT_ID = R.layout.layout_primary_section

        /**
         * The view is inflated without attaching it to the parent, since the RecyclerView attaches
         * item views itself.
         */
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH {
            val binding =
                PrimarySectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )

            return PrimaryStoryViewHolder(
                binding = binding,
                itemClickListener = itemClickListener,
            )
        }

        fun getLayoutId(): Int =
            LAYOUT_ID
    }
}
