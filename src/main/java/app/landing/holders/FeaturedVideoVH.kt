/*
 * Binds a featured video story row that plays its video in one of two ways: a freshly built web
 * view, or a shared cached player view. The video's embededVideoStatus flag picks the mode for
 * each story. bind resets the thumbnail, picks the mode, then fills the texts. The bound video and
 * componentId are kept in fields, so the host's later calls to onResume, onPause, playEmbed,
 * pauseEmbed, destroyWebView and syncSaved act on the right mode and player.
 */
package app.landing.holders

import app.ui.FullscreenListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import app.article.BooleanCallback
import com.obveren.ui.main.details.article.CustomWebChromeClient
import app.landing.item.WatchSecondaryFeaturedStoryItem
import app.res.LayoutIds
import app.res.StringIds
import app.ui.ImageLoader
import app.ui.UiUtils
import app.ui.WebViewHelper
import app.ui.binding.WatchSecondaryFeaturedStoryBinding
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import com.obveren.util.ArticleEmbedWebView
import playback.PlayerViewCache

class FeaturedVideoVH(
    private val binding: WatchSecondaryFeaturedStoryBinding,
    itemClickListener: OnLandingItemClickListener
) : BaseStoryViewHolder(binding.root, itemClickListener) {

    /**
     * Obtained through getInstance; the players inside it are requested, shown, paused and resumed
     * by the item's componentId, which is kept in storyId.
     */
    private val mediaHelper: PlayerViewCache = PlayerViewCache.getInstance(itemView.context)
    private val fullscreenHelper: CustomWebChromeClient =
        CustomWebChromeClient(itemView.context, UiUtils.getActivity(itemView.context))

    private var video: Story.Video? = null
    private var webView: ArticleEmbedWebView? = null
    /**
     * Guards playEmbed against repeated play calls; only playEmbed sets it, and pauseEmbed and
     * destroyWebView clear it.
     */
    private var isVideoPlaying = false
    /**
     * Last value reported by the player's ad event callback; syncSaved pauses the player only
     * while it is true.
     */
    private var isSaved = false
    private var storyId: String = ""

    init {
        fullscreenHelper.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                // The listener hears of the fullscreen change one second (1000 ms) after it
                // happens, through the item view's message queue.
                itemView.postDelayed({ itemClickListener.onToggleChanged(isFullscreen) }, 1000L)
            }
        })
        itemView.setOnClickListener { view -> onItemClick(view) }
        binding.clContent.setOnClickListener { view -> onButtonClick(itemClickListener, view) }
    }

    private fun onItemClick(view: View) {
    }

    private fun onButtonClick(listener: OnLandingItemClickListener, view: View) {
        val story = getStory()
        if (story != null) listener.onDataLoaded(story)
    }

    private fun loadEmbed(video: Story.Video) {
        val wv = webView ?: return
        // Falls back to the base_url string resource when the video has no absolute URL; a missing
        // embedData gives an empty tag.
        val baseUrl = video.absoluteUrl ?: itemView.context.getString(StringIds.base_url)
        val tag = video.embedData?.let { it.fixYoutubeEmbed() } ?: ""
        wv.loadYouTubeContentFitScreenSize(baseUrl, tag)
    }

    private fun onEmbedToggle(isPlaying: Boolean) {
        if (isPlaying) {
            // Only a true flag forwards DividerItem to the listener; a false one is dropped.
            itemClickListener.onDataLoaded(DividerItem)
        }
    }

    private fun noOp() {
    }

    private fun onSavedChanged(saved: Boolean) {
        isSaved = saved
        itemClickListener.onToggleChanged(saved)
    }

    override fun bind(item: WatchSecondaryFeaturedStoryItem) {
        val story = item.story
        setStory(story)
        video = story.video
        storyId = item.componentId

        // reset: thumbnail visible by default
        binding.ivImage.visibility = View.VISIBLE

        bindTextSize(textSize, binding.tvCategory, binding.tvTitle, binding.tvBrief, binding.timeInfoView)

        // Load thumbnail
        ImageLoader.loadUrlImage(binding.ivImage, story.imageUrl, true)

        // Video
        val video = story.video
        if (video != null) {
            binding.ivImage.visibility = View.GONE
            binding.videoContainer.visibility = View.VISIBLE

            // Only an explicit true selects the web view; false or null falls through to the
            // cached player.
            if (video.embededVideoStatus == true) {
                // Embedded iframe mode
                binding.ivImage.visibility = View.GONE
                // A new web view is built on every embed bind, so the previous one is detached and
                // destroyed first.
                webView?.let {
                    binding.videoContainer.removeView(it)
                    it.destroy()
                }
                webView = ArticleEmbedWebView(itemView.context).apply {
                    webChromeClient = fullscreenHelper
                    WebViewHelper.configureBasicWebSettings(this)
                    addJavascriptInterface(ArticleEmbedWebView.PlayerStateBridge(), "Android")
                    // Loading is posted to the web view's queue instead of running inline while
                    // the view is still being configured.
                    post { loadEmbed(video) }
                }
                binding.videoContainer.removeAllViews()
                binding.videoContainer.addView(webView)
            } else {
                // Cached player view mode
                val player = mediaHelper.getStoryPlayer(
                    itemView.context,
                    item.componentId,
                    story,
                    item.landingType
                )
                val parent: ViewParent? = player?.parent

                val viewParent = if (parent is ViewGroup) parent else null
                // A view may have only one parent. When the cached player already sits in this
                // container it is left alone; otherwise it is detached from its old parent before
                // the container is cleared and refilled.
                if (viewParent != binding.videoContainer) {
                    viewParent?.removeView(player)
                    binding.videoContainer.removeAllViews()
                    binding.videoContainer.addView(player)
                }
                mediaHelper.showPlayer(
                    item.componentId,
                    container = itemView,
                    publisherAdViewContainer = binding.videoContainer,
                    onEnterFullscreen = { isPlaying -> onEmbedToggle(isPlaying) },
                    onExitFullscreen = { noOp() },
                    onAdEvent = { saved -> onSavedChanged(saved) }
                )
            }
        } else {
            binding.ivImage.visibility = View.VISIBLE
            binding.videoContainer.visibility = View.GONE
            // No video → keep thumbnail, hide player
        }

        // Text fields
        binding.tvCategory.setHtmlTextWithSymbols(story.category)
        binding.tvTitle.setHtmlTextWithSymbols(story.title)
        binding.tvBrief.setHtmlTextWithSymbols(story.description)
        // Checked after the HTML is set, so the brief is hidden whenever the text the view ends up
        // holding is empty.
        binding.tvBrief.visibility =
            if (binding.tvBrief.text.toString().isEmpty()) View.GONE else View.VISIBLE

        val author = story.author
        binding.timeInfoView.bindTimeInfo(
            story.timeDistance,
            story.duration,
            story.programIcon,
            author?.name,
            story.type,
            author?.mediaImage,
            story.fieldHideTimestamp,
            story.releaseDate
        )
    }

    fun destroyWebView() {
        val video = video ?: return
        if (video.embededVideoStatus == true) {
            webView?.destroy()
            isVideoPlaying = false
        }
    }

    fun pauseEmbed() {
        val video = video ?: return
        if (video.embededVideoStatus == true) {
            webView?.pauseVideo()
            isVideoPlaying = false
        }
    }

    fun syncSaved() {
        // storyId comes from the last bind, so this pauses the player of the currently bound item.
        if (isSaved) mediaHelper.pausePlayer(storyId)
    }

    fun playEmbed() {
        // Returns early when play has already been issued, so repeated calls send only one
        // playVideo until a pause or destroy resets the flag.
        if (isVideoPlaying) return
        val video = video ?: return
        if (video.embededVideoStatus == true) {
            webView?.playVideo()
            isVideoPlaying = true
        }
    }

    fun onResume() {
        // Returns early when nothing is bound or the story has no video. Embed mode only keeps the
        // thumbnail hidden, while the cached player is resumed by componentId.
        val video = video ?: return
        if (video.embededVideoStatus == true) {
            binding.ivImage.visibility = View.GONE
        } else {
            mediaHelper.resumePlayer(storyId)
        }
    }

    fun onPause() {
        val video = video ?: return
        if (video.embededVideoStatus == true) {
            binding.ivImage.visibility = View.GONE
        } else {
            mediaHelper.pausePlayer(storyId)
        }
    }

    companion object {
        val layoutId: Int = LayoutIds.item_watch_secondary_featured_story

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = WatchSecondaryFeaturedStoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return FeaturedVideoVH(binding, itemClickListener)
        }
    }
}
