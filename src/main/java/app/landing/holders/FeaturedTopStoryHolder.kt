/*
 * Shows the lead featured story in the landing list. Its video comes either from embedded web
 * content in a WebView built on each bind, or from a player view shared through PlayerViewCache,
 * with the still image as the fallback. bind chooses the path from the story's video and its embed
 * flag, and stores the video and component id that the later control methods rely on. The embed
 * methods touch only the WebView, while startMedia, onPause and resumeMedia call the cache under
 * the stored id. Fullscreen changes and ad events are forwarded to the click listener.
 */
package app.landing.holders

import app.ui.FullscreenListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.article.BooleanCallback
import com.obveren.ui.main.details.article.CustomWebChromeClient
import app.landing.item.WatchPrimaryFeaturedStory as WatchPrimaryFeaturedStoryItem
import app.res.LayoutIds
import app.res.StringIds
import app.ui.AppUtils
import app.ui.ImageLoader
import app.ui.UiUtils
import app.ui.binding.WatchFeaturedTopStoryBinding
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols
import app.ui.WebViewHelper
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH
import com.obveren.util.ArticleEmbedWebView
import playback.PlayerViewCache

class FeaturedTopStoryHolder(
    private val binding: WatchFeaturedTopStoryBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener,
) : BaseStoryViewHolder(binding.root, itemClickListener) {

    /**
     * Video of the last bound story. When it is null, or is not an embed, the embed control
     * methods do nothing.
     */
    private var video: Story.Video? = null
    /**
     * Tracks embed playback only. playEmbed uses it to skip repeat play calls, and pauseEmbed and
     * destroyEmbed reset it.
     */
    private var isPlaying = false
    private var embedWebView: ArticleEmbedWebView? = null
    /**
     * Set from the player's ad-event callback; resumeMedia acts only while this is true.
     */
    private var isVisibleToUser= false
    private val playerCache = PlayerViewCache.getInstance(itemView.context)
    /**
     * Component id of the last bound item, used as the key for every playerCache call. It stays
     * empty until the first bind.
     */
    private var itemId = ""

    /**
     * Created once per holder and set as the chrome client of every embed WebView that bind
     * builds.
     */
    private val chromeClient = CustomWebChromeClient(
        itemView.context, UiUtils.getActivity(itemView.context)
    )

    init {
        chromeClient.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullScreen: Boolean) {
                // The listener hears about the fullscreen change 1000 ms after it happens.
                itemView.postDelayed({
                    itemClickListener.onToggleChanged(isFullScreen)
                }, 1000)
            }
        })
    }

    override fun bind(item: WatchPrimaryFeaturedStoryItem) {
        val story = item.story
        setStory(story)
        video = story.video
        itemId = item.componentId

        bindTextSize(
            textSize,
            binding.tvCategory,
            binding.tvTitle,
            binding.tvDescription,
            binding.timeInfoView
        )
        // A recycled holder may still show the previous item's layout, so the default image-only
        // state is restored first.
        binding.icPlay.visibility = View.GONE
        binding.ivImage.visibility = View.VISIBLE
        ImageLoader.loadImageAdaptive(binding.ivImage, story.imageUrl, true)
        binding.tvTitle.setHtmlTextWithSymbols(story.title)
        binding.tvDescription.setHtmlTextOrHide(story.description)
        binding.timeInfoView.bindTimeInfo(
            story.timeDistance,
            story.duration,
            story.programIcon,
            story.author?.name,
            story.type,
            profileImageUrl = story.author?.mediaImage,
            hideTime = story.fieldHideTimestamp,
            date = story.releaseDate

        )

        // Four outcomes: no video shows the image; an embed builds a WebView; a live item where
        // isAtMostTiramisu holds shows the image with a play icon; any other case shows the cached
        // player.
        story.video?.let { video ->
            binding.ivImage.visibility = View.GONE
            binding.videoContainer.visibility = View.VISIBLE
            // The flag is nullable, and only true selects the embed path; false and null take the
            // player path.
            if (video.embededVideoStatus == true) {
                // Every bind builds a new WebView; the one from the previous bind is removed and
                // destroyed first.
                embedWebView?.let {
                    binding.videoContainer.removeView(it)
                    it.destroy()
                }
                embedWebView = ArticleEmbedWebView(itemView.context).apply {
                    this.webChromeClient = chromeClient
                }

                // Settings and the script bridge, exposed to the page as "Android", are set up
                // before any content loads.
                embedWebView?.let { embedWebView ->
                    WebViewHelper.configureBasicWebSettings(embedWebView)
                    embedWebView.addJavascriptInterface(ArticleEmbedWebView.PlayerStateBridge(), "Android")
                }

                // The load is posted, so it runs after the addView below has placed the WebView in
                // the container.
                embedWebView?.post {
                    embedWebView?.apply {
                        val baseUrl = video.absoluteUrl ?: itemView.context.getString(StringIds.base_url)
                        val contentToLoad = video.embedData?.fixYoutubeEmbed() ?: ""

                        loadYouTubeContentFitScreenSize(baseUrl,contentToLoad )
                    }
                }

                // Clears anything left in the container, such as a cached player view from an
                // earlier bind, before the new WebView goes in.
                binding.videoContainer.removeAllViews()
                binding.videoContainer.addView(embedWebView)
            } else {
                if(item.isLive && AppUtils.isAtMostTiramisu()) {
                    binding.videoContainer.isVisible = false
                    binding.ivImage.isVisible = true
                    binding.icPlay.isVisible = true
                }else {

                    // The player view is looked up by component id, so the same view can move
                    // between holders as they are recycled.
                    val storyPlayer = playerCache.getStoryPlayer(
                        itemView.context,
                        item.componentId,
                        story,
                        item.landingType
                    )
                    val videoPlayerContainer = storyPlayer?.parent as? ViewGroup
                    // A view can have only one parent. It is detached from another container
                    // before being added here, and left alone if it already sits in this one.
                    if (videoPlayerContainer != binding.videoContainer) {
                        videoPlayerContainer?.removeView(storyPlayer)
                        binding.videoContainer.removeAllViews()
                        binding.videoContainer.addView(storyPlayer)
                    }
                    // onEnterFullscreen reports DividerItem only when isPlaying is true. onAdEvent
                    // stores its flag for resumeMedia and forwards it to the listener.
                    playerCache.showPlayer(item.componentId, container = itemView, publisherAdViewContainer = binding.videoContainer,
                        onEnterFullscreen = { isPlaying ->
                            if (isPlaying) {
                                itemClickListener.onDataLoaded(DividerItem)
                            }
                        },
                        onExitFullscreen = {},
                        onAdEvent = {
                            isVisibleToUser = it
                            itemClickListener.onToggleChanged(it)
                        }
                    )
                }
            }

        } ?: run {
            binding.videoContainer.visibility = View.GONE
            binding.ivImage.visibility = View.VISIBLE
        }
    }

    fun destroyEmbed() {
        video?.let { video ->
            if (video.embededVideoStatus == true) {
                // The WebView reference is kept. The next bind removes it from the container and
                // destroys it again before building a new one.
                embedWebView?.destroy()
                isPlaying = false
            }
        }
    }

    fun pauseEmbed() {
        video?.let { video ->
            if (video.embededVideoStatus == true) {
                embedWebView?.pauseVideo()
                isPlaying = false
            }
        }
    }
    /**
     * Calls pausePlayer for the stored id, but only after the last ad event reported true.
     */
    fun resumeMedia() {
        if (isVisibleToUser) {
            playerCache.pausePlayer(itemId)
        }
    }
    /**
     * Does nothing when playback is already marked as started or the video is not an embed.
     */
    fun playEmbed() {
        if (!isPlaying) {
            video?.let { video ->
                if (video.embededVideoStatus == true) {
                    embedWebView?.playVideo()
                    isPlaying = true
                }
            }
        }
    }

    /**
     * For an embed this only hides the image; otherwise it removes the cached player for the
     * stored id.
     */
    fun startMedia() {
        video?.let { video ->
            if (video.embededVideoStatus == true) {
                binding.ivImage.visibility = View.GONE
            } else {
                playerCache.removePlayer(itemId)

            }
        }
    }
    /**
     * For an embed this hides the image; otherwise it calls resumePlayer for the stored id.
     */
    fun onPause(){
        video?.let { video ->
            if (video.embededVideoStatus == true) {
                binding.ivImage.visibility = View.GONE
            }else {
                playerCache.resumePlayer(itemId)
            }

        }
    }

    companion object Factory {

        private val layoutId = LayoutIds.item_watch_featured_top_story

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH {
            // Inflated without attaching, because RecyclerView adds holder views itself.
            val v = WatchFeaturedTopStoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return FeaturedTopStoryHolder(v, itemClickListener)
        }

        fun getLayoutId() = layoutId
    }
}
