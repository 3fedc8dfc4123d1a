/*
 * Binds a row of stories in one of two ways, chosen by device type. On phones, every story goes to
 * a reused ContentCarouselView placed in flContent. On tablets, the first story becomes a large
 * hero with image, text, time info and one of three video modes: an embedded web player, a
 * thumbnail with a play icon, or a player taken from the shared PlayerViewCache. The second story
 * goes to a one-column list and the rest to a three-column grid. bind stores video, itemId and
 * webView, and the later play, pause, release and state calls read them, so they expect bind to
 * have run. All of those calls except resumeAd act only on tablets.
 */
package app.landing.holders

import app.ui.FullscreenListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.article.BooleanCallback
import com.obveren.ui.main.details.article.CustomWebChromeClient
import app.landing.carousel.StoryCarouselAdapter
import app.landing.carousel.WatchDirectionCarouselAdapter
import app.landing.item.DirectionCarouselItem
import app.res.LayoutIds
import app.res.StringIds
import app.ui.AppUtils
import app.ui.ImageLoader
import app.ui.WebViewHelper
import app.ui.binding.WatchDirectionCarouselStoryBinding
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.findActivity as getActivity
import app.ui.setHtmlTextWithSymbols
import app.ui.widgets.ContentCarouselView
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH
import com.obveren.util.ArticleEmbedWebView
import playback.PlayerViewCache

class StoryCarouselViewHolder(
    private val binding: WatchDirectionCarouselStoryBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener,
) : BaseStoryViewHolder(binding.root, itemClickListener) {

    /**
     * Created once in init and reused. The phone path moves it back into flContent on every bind.
     */
    private val headerView: ContentCarouselView
    private val leftAdapter: StoryCarouselAdapter
    private val rightAdapter: StoryCarouselAdapter
    private val carouselAdapter: WatchDirectionCarouselAdapter
    private val singleColumnLayout: GridLayoutManager
    private val tripleColumnLayout: GridLayoutManager
    /**
     * Set from ad events through onPlaybackChanged. resumeAd pauses the cached player only while
     * this is true.
     */
    private var isEmbedVisible = false
    private var webView: ArticleEmbedWebView? = null
    private var video: Story.Video? = null
    private var mediaHelper: PlayerViewCache
    /**
     * Key for the player in PlayerViewCache. It stays empty until a tablet bind sets the component
     * id.
     */
    private var itemId = ""
    private val chromeClient: CustomWebChromeClient
    /**
     * Keeps playVideo from starting the embedded player again. pauseVideo and releaseVideo clear
     * it.
     */
    private var isVideoPlaying = false

    init {
        headerView = ContentCarouselView(rootView.context)
        leftAdapter = StoryCarouselAdapter(itemClickListener)
        rightAdapter = StoryCarouselAdapter(itemClickListener)
        carouselAdapter = WatchDirectionCarouselAdapter(itemClickListener)
        singleColumnLayout = GridLayoutManager(itemView.context, 1)
        tripleColumnLayout = GridLayoutManager(itemView.context, 3)
        mediaHelper = PlayerViewCache.getInstance(itemView.context)
        chromeClient = CustomWebChromeClient(
            itemView.context,
            itemView.context.getActivity()
        )
        with(binding) {
            // View binding gives these lists as nullable, so each one is wired only if the
            // inflated layout contains it.
            rvCarouselSecondary?.let {
                it.layoutManager = singleColumnLayout
                it.adapter = leftAdapter
            }
            rvCarousel?.let {
                it.layoutManager = tripleColumnLayout
                it.adapter = rightAdapter
            }
        }
        chromeClient.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                // The fullscreen change reaches the listener after a 1000 ms delay, not at once.
                itemView.postDelayed({
                    itemClickListener.onToggleChanged(
                        isFullscreen
                    )
                }, 1000)
            }
        })
        // Full width and wrap-content height, so the carousel fills flContent when it is added.
        headerView.layoutParams =
            FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
    }

    /**
     * Only entering fullscreen (true) posts DividerItem; false is ignored.
     */
    private fun notifyPlayed(value: Boolean) {
        if (value) {
            itemClickListener.onDataLoaded(DividerItem)
        }
    }

    private fun onPlaybackChanged(value: Boolean) {
        isEmbedVisible = value
        itemClickListener.onToggleChanged(value)
    }

    private fun doNothing() {
    }

    /**
     * Does nothing without a webView. The URL falls back to the base_url string, and a missing
     * embed becomes an empty string.
     */
    private fun loadVideo(video: Story.Video) {
        if (webView != null) {
            webView?.loadYouTubeContentFitScreenSize(
                video.absoluteUrl ?: itemView.context.getString(StringIds.base_url),
                video.embedData?.fixYoutubeEmbed() ?: ""
            )
        }
    }

    override fun bind(item: DirectionCarouselItem) {
        // With no stories, only the image is cleared. The other views keep what they showed
        // before.
        if (item.stories.isEmpty()) {
            binding.ivImage?.let {
                ImageLoader.clearImage(it, null, false)
            }
            return
        }
        // Phone path: the whole list goes to the header carousel, and the hero and side lists are
        // skipped.
        if (!(AppUtils.isTablet(itemView.context))) {
            val headerView = binding
            carouselAdapter.textSize = textSize
            headerView.let {
                this@StoryCarouselViewHolder.headerView.setAdapter(carouselAdapter)
                // The container is cleared first because the reused header view can have only one
                // parent.
                it.flContent?.removeAllViews()
                it.flContent?.addView(this@StoryCarouselViewHolder.headerView)
                this@StoryCarouselViewHolder.headerView.bindData(item.stories)
            }
            return
        }
        // Tablet path: the first story fills the hero views.
        val story = item.stories.first()
        setStory(story)
        video = story.video
        this.itemId = item.componentId
        with(binding) {
            ivImage?.visibility = View.VISIBLE
            icPlay?.visibility = View.GONE
            bindTextSize(textSize, tvCategory, tvTitle, tvDescription, timeInfoView)
            ivImage?.let {
                ImageLoader.loadImageAdaptive(
                    view = it,
                    url = story.imageUrl,
                    frame = true
                )
            }
            tvTitle?.setHtmlTextWithSymbols(story.title)
            if (item.showCategory) {
                tvCategory?.visibility = View.VISIBLE
                tvCategory?.setHtmlTextWithSymbols(story.category)
            } else {
                tvCategory?.visibility = View.GONE
            }
            tvDescription?.visibility =
                if (story.description.isNullOrBlank()) View.GONE else View.VISIBLE
            tvDescription?.setHtmlTextWithSymbols(story.description)
            timeInfoView?.bindTimeInfo(
                time = story.timeDistance,
                duration = story.duration,
                iconRes = story.programIcon,
                author = story.author?.name,
                profileImageUrl = story.author?.imageUrl,
                date = story.releaseDate
            )
            val embedData: Story.Video? = story.video
            var isVideoShown = false
            // A story with video hides the thumbnail first. The branches below then decide whether
            // a player takes its place.
            if (embedData != null) {
                if (ivImage != null) {
                    ivImage.visibility = View.GONE
                }
                videoContainer?.visibility = View.VISIBLE
                // Embedded mode. Any earlier web view is detached and destroyed before a new one
                // is built, so only one stays in the container.
                if (embedData.embededVideoStatus == true) {
                    ivImage?.visibility = View.GONE
                    webView?.let {
                        videoContainer?.removeView(it)
                        it.destroy()
                    }
                    webView = ArticleEmbedWebView(itemView.context)
                    webView?.setWebChromeClient(chromeClient)
                    WebViewHelper.configureBasicWebSettings(webView!!)
                    webView?.addJavascriptInterface(
                        ArticleEmbedWebView.PlayerStateBridge(),
                        "Android"
                    )
                    // post delays loading until the queued message runs, which comes after the web
                    // view has been added to videoContainer below.
                    webView!!.post {
                        loadVideo(embedData)
                    }
                    videoContainer?.removeAllViews()
                    videoContainer?.run {
                        addView(webView)
                        isVideoShown = true
                    }
                } else if (item.isLive && AppUtils.isAtMostTiramisu()) {
                    videoContainer?.visibility = View.GONE
                    ivImage?.visibility = View.VISIBLE
                    icPlay?.visibility = View.VISIBLE

                } else {
                    val playerView = mediaHelper.getStoryPlayer(
                        itemView.context,
                        item.componentId,
                        story,
                        item.landingType
                    )
                    // The cached player may still sit in another row's container. It is moved only
                    // when that parent is not this videoContainer, which avoids a needless remove
                    // and add.
                    val exoPlayerView = playerView?.parent as? ViewGroup
                    videoContainer?.let { container ->
                        if (exoPlayerView != container) {
                            exoPlayerView?.removeView(playerView)
                            container.removeAllViews()

                            container.addView(playerView)

                        }
                    }
                    // The ad callback tracks isEmbedVisible, entering fullscreen posts
                    // DividerItem, and exiting fullscreen does nothing.
                    videoContainer?.run {
                        mediaHelper.showPlayer(
                            item.componentId,
                            container = itemView,
                            publisherAdViewContainer = this,
                            onEnterFullscreen = { notifyPlayed(it) },
                            onExitFullscreen = { doNothing() },
                            onAdEvent = { onPlaybackChanged(it) })
                        isVideoShown = true
                    }
                }
            }
            // Without an attached player, show the thumbnail instead
            if (!isVideoShown) {
                // Also covers a missing videoContainer, in which case isVideoShown stays false.
                videoContainer?.visibility = View.GONE
                ivImage?.visibility = View.VISIBLE
            }


        }

        // For example, five stories split into the hero (index 0), one item for the left list
        // (index 1) and three for the grid (indices 2 to 4). With a single story, both lists are
        // hidden.
        val itemBodies = item.stories.getOrNull(1)
        val middleSubList = itemBodies?.let { listOf(it) }
            ?: emptyList()
        val endSubList = item.stories.drop(2)

        with(binding) {
            rvCarousel?.visibility = if ((endSubList.isNotEmpty())) View.VISIBLE else View.GONE
            rvCarouselSecondary?.visibility =
                if ((middleSubList.isEmpty())) View.GONE else View.VISIBLE
        }

        leftAdapter.textSize = textSize
        leftAdapter.submitList(middleSubList)
        rightAdapter.textSize = textSize
        rightAdapter.submitList(endSubList)
    }

    /**
     * Only the embedded web player is destroyed here. Players from the cache are not touched.
     */
    fun releaseVideo() {
        if (AppUtils.isTablet(itemView.context)) {
            if (video?.embededVideoStatus == true) {
                webView?.destroy()
                isVideoPlaying = false
            }

        }
    }

    fun pauseVideo() {
        if (AppUtils.isTablet(itemView.context)) {

            if (video?.embededVideoStatus == true) {
                webView?.pauseVideo()
                isVideoPlaying = false
            }

        }
    }

    /**
     * Runs on any device type, unlike the other playback calls.
     */
    fun resumeAd() {
        if (isEmbedVisible) {
            mediaHelper.pausePlayer(itemId)
        }
    }

    /**
     * Starts the embedded player once. Calls after that are skipped until a pause or release
     * clears isVideoPlaying.
     */
    fun playVideo() {
        if (AppUtils.isTablet(itemView.context)) {
            if (!isVideoPlaying) {
                if (video?.embededVideoStatus == true) {
                    webView?.playVideo()
                    isVideoPlaying = true

                }
            }
        }
    }

    /**
     * Embedded video keeps the thumbnail hidden. Any other video has its cached player removed by
     * itemId.
     */
    fun showVideoState() {
        if (AppUtils.isTablet(itemView.context)) {
            if (video != null) {
                if (video?.embededVideoStatus == true) {
                    binding.ivImage?.let {
                        it.visibility = View.GONE
                    }
                } else {
                    mediaHelper.removePlayer(itemId)
                }
            }
        }
    }

    /**
     * Embedded video keeps the thumbnail hidden. Any other video gets resumePlayer on its cached
     * player by itemId.
     */
    fun onPause() {
        if (AppUtils.isTablet(itemView.context)) {
            if (video != null) {
                if (video?.embededVideoStatus == true) {
                    binding.ivImage?.let {
                        it.visibility = View.GONE
                    }
                } else {
                    mediaHelper.resumePlayer(itemId)
                }
            }
        }
    }

    companion object {
        val LAYOUT_ID = LayoutIds.item_watch_direction_carousel_story_container

        /**
         * Inflates without attaching to the parent, which leaves attaching to the RecyclerView.
         */
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = WatchDirectionCarouselStoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return StoryCarouselViewHolder(binding, itemClickListener)
        }
    }
}
