/*
 * Renders a carousel of stories in one of two layouts, chosen by device type. On tablets, the
 * first story becomes a hero with image, text and either an embedded web player or a player view
 * borrowed from PlayerViewCache, and two grids below show stories. On other devices, every story
 * goes into a ContentCarouselView placed in flContent. bind records the hero's video and
 * componentId, which the public embed methods read, so those methods act only after a tablet bind
 * and return at once on other devices. Player and fullscreen events reach the landing click
 * listener through callbacks given to the web client and to the cache.
 */
package app.landing.holders

import app.ui.FullscreenListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.GridLayoutManager
import com.obveren.ui.main.details.article.CustomWebChromeClient
import app.landing.carousel.StoryCarouselAdapter
import app.landing.carousel.WatchDirectionCarouselAdapter
import app.landing.item.DirectionCarouselItemWithFeaturedStory
import app.res.LayoutIds
import app.res.StringIds
import app.ui.AppUtils
import app.ui.ImageLoader
import app.ui.UiUtils
import app.ui.WebViewHelper
import app.ui.binding.WatchDirectionCarouselBinding
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.setHtmlTextWithSymbols
import app.ui.widgets.ContentCarouselView
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH
import com.obveren.util.ArticleEmbedWebView
import playback.PlayerViewCache

class WatchDirectionCarouselVH(
    private val binding:  WatchDirectionCarouselBinding,
    itemListener: LandingVH.OnLandingItemClickListener,
) : BaseStoryViewHolder(binding.root, itemListener) {

    /**
     * Holds the componentId of the last tablet bind, which onStartEmbed and onPause pass to
     * PlayerViewCache.
     */
    private var currentItemId: String = ""
    private var isFullScreen = false

    private val fullScreenHelper = CustomWebChromeClient(
        itemView.context,
        UiUtils.getActivity(itemView.context)
    )

    private var currentVideo: Story.Video? = null
    /**
     * Tracks only the play and pause calls this holder makes and is never updated from the page's
     * own player state. While it stays true, resumeEmbed skips playVideo.
     */
    private var youtubeIsPlaying = false
    /**
     * At most one web view is kept. A rebind with an embedded video destroys the previous one
     * before building the next, and destroyEmbed clears it.
     */
    private var youtubeWebView: ArticleEmbedWebView? = null


    private val carouselView =  ContentCarouselView(itemView.context)

    private val fsBannerAdapter = WatchDirectionCarouselAdapter(itemListener)
    private val topCarouselAdapter = StoryCarouselAdapter(itemListener)
    private val bottomCarouselAdapter = StoryCarouselAdapter(itemListener)

    /**
     * The top grid has one column and holds the second story. The bottom grid has three columns
     * and holds the first two stories.
     */
    private val topCarouselLayout = GridLayoutManager(itemView.context, 1)
    private val bottomCarouselLayout = GridLayoutManager(itemView.context, 3)

    init {

        with(binding) {

            rvCarouselSecondary?.apply {
                layoutManager = topCarouselLayout
                adapter = topCarouselAdapter
            }

            rvCarousel?.apply {
                layoutManager = bottomCarouselLayout
                adapter = bottomCarouselAdapter
            }

            // Fullscreen changes from the web player reach onToggleChanged only after a 1000 ms
            // delay posted on itemView, not at the moment they happen.
            fullScreenHelper.setFullscreenListener {
                itemView.postDelayed({
                    itemListener.onToggleChanged(it)
                }, 1000)
            }

            // Fills the width and wraps the height, so the carousel takes the height of its
            // content inside flContent.
            carouselView.layoutParams =
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }
    }


    private val videoHelper = PlayerViewCache.getInstance(itemView.context)

    private fun loadVideoIntoWebView(videoData: Story.Video) {
        // Reads the field rather than a captured view. A posted call that runs after destroyEmbed
        // has cleared the field does nothing, and one that runs after a rebind loads into the
        // newest view.
        val webView = youtubeWebView ?: return

        // The page URL falls back to the base_url string when absoluteUrl is null. The embed
        // markup goes through normalizeYouTubeEmbed when embedData is present and is replaced by a
        // fallback otherwise.
        val videoId = videoData.absoluteUrl ?: itemView.context.getString(StringIds.base_url)
        val embedUrl = videoData.embedData?.fixYoutubeEmbed()?:""
        webView.loadYouTubeContentFitScreenSize(videoId, embedUrl)
    }

    override fun bind(item: DirectionCarouselItemWithFeaturedStory) {

        // With no stories, the holder only loads the default image and returns; the text,
        // carousels and any player keep what an earlier bind left.
        if (item.stories.isEmpty()) {
            binding.ivImage?.let { ImageLoader.loadDefaultImage(it, null, false) }
            return
        }

        if (AppUtils.isTablet(itemView.context)) {

            val heroStory = item.stories.first()
            setStory(heroStory)

            currentVideo = heroStory.video
            currentItemId = item.componentId

            binding.ivImage?.visibility = View.VISIBLE

            bindTextSize(
                textSize,
                binding.tvCategory,
                binding.tvTitle,
                binding.tvBrief,
                binding.timeInfoView
            )

            binding.ivImage?.let { ImageLoader.loadImageAdaptive(it, heroStory.imageUrl, true) }

            binding.tvCategory?.setHtmlTextWithSymbols(heroStory.category)
            binding.tvBrief?.setHtmlTextWithSymbols(heroStory.description)
            binding.tvTitle?.setHtmlTextWithSymbols(heroStory.title)

            binding.timeInfoView?.bindTimeInfo(
                heroStory.timeDistance,
                heroStory.duration,
                heroStory.programIcon,
                heroStory.author?.name,
                null,
                heroStory.author?.imageUrl,
                null,
                heroStory.releaseDate
            )

            // Runs after the description is set, so an empty or null description hides the brief
            // line.
            binding.tvBrief?.let {
                it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }


            heroStory.video?.let { youtube ->
                binding.ivImage?.visibility = View.GONE
                binding.videoContainer?.visibility = View.VISIBLE

                // A true embededVideoStatus selects the web view path; false or null selects the
                // cached native player.
                if (youtube.embededVideoStatus == true) {
                    binding.ivImage?.visibility = View.GONE
                    // The previous web view is detached and destroyed before a new one is built,
                    // so a rebound holder never keeps two pages alive.
                    this.youtubeWebView?.let { oldWebView ->
                        binding.videoContainer?.removeView(oldWebView)
                        oldWebView.destroy()
                    }
                    val youtubeWebView = ArticleEmbedWebView(itemView.context)
                    youtubeWebView.setWebChromeClient(fullScreenHelper)
                    this.youtubeWebView = youtubeWebView

                    WebViewHelper.configureBasicWebSettings(youtubeWebView)
                    youtubeWebView.addJavascriptInterface(
                        ArticleEmbedWebView.PlayerStateBridge(),
                        "Android"
                    )

                    // Loading is posted to the web view's queue rather than run inline, so it
                    // happens after the view is added to the container below.
                    youtubeWebView.post {
                        loadVideoIntoWebView(youtube)
                    }

                    binding.videoContainer?.removeAllViews()
                    binding.videoContainer?.addView(youtubeWebView)

                } else {

                    // The same componentId is passed later, through currentItemId, to removePlayer
                    // and resumePlayer.
                    val player = videoHelper.getStoryPlayer(
                        itemView.context,
                        item.componentId,
                        heroStory,
                        item.landingType
                    )

                    val parent = player?.parent as? ViewGroup

                    val container = binding.videoContainer
                    // A view can have only one parent, so a player still attached elsewhere is
                    // detached first. If the player already sits in this container, nothing is
                    // re-added.
                    if (container != null && container != parent) {
                        parent?.removeView(player)
                        container.removeAllViews()
                        container.addView(player)
                    }

                    // Visibility reports of true post DividerItem through onDataLoaded. The third
                    // callback stores isFullScreen and forwards the value to onToggleChanged.
                    binding.videoContainer?.let { videoContainer ->
                        videoHelper.showPlayer(
                            item.componentId,
                            false,
                            itemView,
                            videoContainer,
                            { k -> onEmbedVisibilityChanged(k) },
                            { noOpAction() },
                            { onFullscreenChanged(it) }
                        )
                    }
                }
            }
                // No video, or no container to host it: fall back to the image
                ?: run {
                    binding.videoContainer?.visibility = View.GONE
                    binding.ivImage?.visibility = View.VISIBLE
                }

            // Example: with stories s0 to s4, the top grid gets [s1] and the bottom grid gets [s0,
            // s1]. With only s0, the top grid is hidden and the bottom grid shows [s0]. The bottom
            // list is never empty here, because stories is non-empty.
            val secondStory = item.stories.getOrNull(1)?.let {
                listOf(it)
            } ?: emptyList()

            val banner = item.stories.take(2)

            binding.rvCarousel?.isGone   = banner.isEmpty()
            binding.rvCarouselSecondary?.isGone = secondStory.isEmpty()

            // The text size is copied into both adapters before the lists are submitted, so rows
            // bound from these lists use the holder's current size.
            topCarouselAdapter.textSize = textSize
            bottomCarouselAdapter.textSize = textSize

            topCarouselAdapter.submitList(secondStory)
            bottomCarouselAdapter.submitList(banner)

        } else {

            // flContent is emptied before carouselView is re-added, since a view can have only
            // one parent.
            fsBannerAdapter.textSize = textSize
            carouselView.setAdapter(fsBannerAdapter)

            binding.flContent?.removeAllViews()
            binding.flContent?.addView(carouselView)

            // Every story, the first included, goes to the carousel. No hero or player is created
            // on this path, so the embed methods have nothing to act on.
            carouselView.bindData(item.stories)
        }

    }


    private fun onEmbedVisibilityChanged(visible: Boolean) {
        if(visible){
            itemClickListener.onDataLoaded(DividerItem)
        }
    }

    private fun noOpAction() {

    }

    private fun onFullscreenChanged(visible: Boolean) {
        isFullScreen = visible
        itemClickListener.onToggleChanged(visible)
    }

    fun destroyEmbed() {

        // Only tablet binds create a player, so each embed method returns at once on other
        // devices.
        if (!AppUtils.isTablet(itemView.context)) return

        currentVideo?.let {
            if (it.embededVideoStatus == true) {
                youtubeWebView?.destroy()
                youtubeWebView = null
                youtubeIsPlaying = false

            }
        }

    }

    fun stopEmbed() {
        if (!AppUtils.isTablet(itemView.context)) return
        currentVideo?.let {
            if (it.embededVideoStatus == true) {
                youtubeWebView?.pauseVideo()
                youtubeIsPlaying = false
            }
        }
    }

    fun resumeEmbed() {

        if (!AppUtils.isTablet(itemView.context)) return

        // The flag keeps resumeEmbed from calling playVideo again while this holder believes
        // playback is running.
        if (!youtubeIsPlaying) {
            currentVideo?.let {
                if (it.embededVideoStatus == true) {
                    youtubeWebView?.playVideo()
                    youtubeIsPlaying = true
                }
            }
        }

    }

    fun onStartEmbed() {
        if (!AppUtils.isTablet(itemView.context)) return
        currentVideo?.let { video ->

            if (video.embededVideoStatus == true) {
                binding.ivImage?.visibility = View.GONE
            } else {
                videoHelper.removePlayer(currentItemId)
            }
        }


    }

    fun onPause() {
        if (!AppUtils.isTablet(itemView.context)) return
        currentVideo?.let { video ->
            if (video.embededVideoStatus == true) {
                binding.ivImage?.visibility = View.GONE
            } else {
                videoHelper.resumePlayer(currentItemId)
            }
        }


    }

    companion object {

        private val LAYOUT_ID = LayoutIds.item_watch_direction_carousel_with_fs_container

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {

            val binding = WatchDirectionCarouselBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return WatchDirectionCarouselVH(binding, itemClickListener)
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
