/*
 * Shows the first story of a feed item as a hero banner: image, title, source label and flag, with
 * either a static image, an embedded YouTube web view or a stream view from videoManager. bind
 * chooses one of these three modes and records it in videoStory, and playback later updates
 * embedPlaying and liveStreamActive. The public play, pause, resume and release methods read that
 * state so the host can drive playback from outside. Taps go to the shared click listener, and
 * playback and fullscreen changes are reported back through onLiveStateChanged.
 */
package com.obveren.ui.main.tab

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.obveren.content.mapper.setFlag
import com.obveren.content.model.Story
import com.obveren.ui.main.details.article.CustomWebChromeClient
import com.obveren.util.ArticleEmbedWebView
import com.obveren.util.loadImageFromUrl
import com.obveren.util.normalizeYouTubeEmbed

import databinding.HeroBannerGEBinding

import events.StoryReadAction

import extensions.activity
import extensions.bindText
import extensions.configure
import extensions.hasValue
import app.ui.isLandscape
import app.ui.isTablet

import feed.FeedItem

import app.ui.FullscreenListener

import player.ImageLoader

import app.res.LayoutIds
import app.res.StringIds

class HeroBannerGEVH(
    view: View,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : StoryViewHolder(view, itemClickListener) {

    companion object {
        private val layoutRes = LayoutIds.item_hero_banner_ge

        /**
         * Inflates without attaching to parent, because the adapter attaches the returned holder's
         * view itself.
         */
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH = HeroBannerGEVH(
            HeroBannerGEBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
            itemClickListener,
        )

        fun getLayoutRes() = layoutRes
    }

    /**
     * The constructor parameter is kept as a property so the chrome client callback and the click
     * lambdas can reach it.
     */
    val clickListener = itemClickListener
    private val binding = HeroBannerGEBinding.bind(view)

    /**
     * Non-null means the bound story has a video. The click handlers and playback methods test it,
     * and bind resets it to null for stories without video.
     */
    private var videoStory: Story.Video? = null
    /**
     * Stops playEmbeddedVideo from calling playVideo twice. Only releaseWebView clears it.
     */
    private var embedPlaying: Boolean = false
    private var webView: ArticleEmbedWebView? = null
    /**
     * Holds the last value from doOnPlayerStateChanged. pauseLiveStream stops the stream only
     * while it is true.
     */
    private var liveStreamActive: Boolean = false

    private var videoManager = ImageLoader[itemView.context]
    /**
     * Keys every videoManager stream call. bind updates it even when it returns early for an item
     * with no stories.
     */
    private var itemId = ""
    private var feedItem: FeedItem? = null

    /**
     * Built once per holder and given to each web view bind creates. Fullscreen changes reach the
     * listener 1000 ms later through itemView.postDelayed.
     */
    private val webChromeClient = CustomWebChromeClient(
        itemView.context,
        itemView.context.activity
    ).apply {
        setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(enabled: Boolean) {
                itemView.postDelayed({
                    clickListener.onLiveStateChanged(enabled)
                }, 1000)
            }
        })
    }

    init {
        // While a video story is bound, taps on the card or image do not open the story. Taps on
        // the content layout always do.
        itemView.setOnClickListener { _ ->
            videoStory ?: run { currentStory?.let { clickListener.onStoryClick(it) } }
        }

        binding.ivImage.setOnClickListener { _ ->
            videoStory ?: run { currentStory?.let { clickListener.onStoryClick(it) } }
        }

        binding.contentLayout.setOnClickListener { _ ->
            currentStory?.let { clickListener.onStoryClick(it) }
        }

        // The tapped button is passed as the anchor view, together with the story and true.
        binding.btnOptions.setOnClickListener { hostedBy ->
            currentStory?.let { story ->
                clickListener.onStoryOptionsClick(hostedBy, story, true)
            }
        }
    }

    override fun bind(item: FeedItem) {
        itemId = item.id

        // With no stories, the previous story, views and video state stay as they were.
        if (item.stories.isEmpty()) {
            return
        }

        feedItem = item
        clickListener.onPositionBound(absoluteAdapterPosition)

        val story = item.stories[0]

        currentStory = story

        val binding = binding
        adjustImageWidth()
        with(binding) {
            // Scales the title, info and source label text through the superclass.
            super.applyTextSize(textSize, tvTitle, tvInfo, tvSelriTia)
            ivImage.isVisible = true
            ivImage.loadImageFromUrl(story.imageUrl)

            story.video?.let { video ->
                videoStory = video
                ivImage.isVisible = false
                videoContainer.isVisible = true

                // The flag is nullable, so null and false both take the stream branch.
                if (video.embededVideoStatus == true) {
                    ivImage.isVisible = false
                    // Each bind creates a new web view. Loading is posted so it runs after the
                    // view is added to videoContainer below.
                    webView = ArticleEmbedWebView(itemView.context).also { v ->
                        v.webChromeClient = webChromeClient
                        v.configure()
                        v.addJavascriptInterface(ArticleEmbedWebView.JsBridge(), "Android")
                        v.post {
                            loadVideoEmbed(video)
                        }
                    }
                    binding.videoContainer.removeAllViews()
                    binding.videoContainer.addView(webView)
                } else {
                    // Marks the shared story object as live before the stream view is created for
                    // it.
                    story.liveVideo = true
                    val newVideoView =
                        videoManager.createVideoView(id = item.id, story, item.section)
                    // The stream view may still sit in another container. It is detached and moved
                    // here only when its parent is a different container, so a view already in
                    // place is not removed and re-added.
                    val oldVideoView = newVideoView?.parent as? ViewGroup
                    if (oldVideoView != binding.videoContainer) {
                        oldVideoView?.removeView(newVideoView)
                        binding.videoContainer.removeAllViews()
                        binding.videoContainer.addView(newVideoView)
                    }
                    videoManager.bindVideo(
                        itemId = item.id,
                        itemView = itemView,
                        container = binding.videoContainer,
                        doOnPlayerVisibilityChanged = { isPlayerVisible ->
                            if (isPlayerVisible) {
                                // Reports the story as read each time the player becomes visible.
                                clickListener.onAction(StoryReadAction)
                            }
                        },
                        doOnFullScreenToggleListener = {
                        },
                        doOnPlayerStateChanged = { isPlaying ->
                            liveStreamActive = isPlaying
                            clickListener.onLiveStateChanged(isPlaying)
                        }
                    )
                }
            } ?: run {
                // Clearing this lets taps on the card and image open the story again.
                videoStory = null
                videoContainer.isVisible = false
                ivImage.isVisible = true
            }

            tvCategory.isVisible = false
            tvTitle.bindText(story.title)
            item.textColor?.let { color -> tvTitle.setTextColor(color) }

            tvSelriTia.isVisible = story.selritiaSource.hasValue()
            setFlag(tvIndicator, story)
        }
    }

    fun adjustImageWidth() {
        val binding = binding
        val context = itemView.context
        if (context.isTablet && context.isLandscape) {
            // Uses the full display width rather than the parent's width. With a width of 2000,
            // 400 is taken from each side, leaving 1200.
            val width = Resources.getSystem().displayMetrics.widthPixels
            val params = binding.bannerContainer.layoutParams
            params.width = width - (((width * 0.2).toInt()) * 2)
            binding.bannerContainer.layoutParams = params
            binding.bannerContainer.requestLayout()
        }
    }

    private fun loadVideoEmbed(video: Story.Video) {
        // Falls back to the base_url string resource when the video has no absolute URL.
        val baseUrl = video.absoluteUrl ?: itemView.context.getString(StringIds.base_url)
        // A missing embed loads as an empty string.
        val embedData = video.embedData?.let { normalizeYouTubeEmbed(it) } ?: ""
        webView?.loadYouTubeContentFitScreenSize(baseUrl, youtubeUrl = embedData)
    }

    fun releaseWebView() {
        // Resetting embedPlaying lets a later playEmbeddedVideo call play again.
        if (videoStory?.embededVideoStatus == true) {
            webView?.destroy()
            embedPlaying = false
        }
    }

    fun pauseEmbed() {
        if (videoStory?.embededVideoStatus == true) {
            webView?.pauseVideo()
        }
    }

    fun pauseLiveStream() {
        if (liveStreamActive) {
            videoManager.stopStream(itemId)
        }
    }

    fun playEmbeddedVideo() {
        if (embedPlaying) return
        if (videoStory?.embededVideoStatus == true) {
            webView?.playVideo()
            embedPlaying = true
        }
    }

    /**
     * startPlayback, onPause and onResume share one shape. For an embed they only hide the image,
     * for a stream they forward to videoManager with itemId, and without video they do nothing.
     */
    fun startPlayback() {
        val binding = binding
        when {
            videoStory?.embededVideoStatus == true -> {
                binding.ivImage.isVisible = false
            }
            videoStory != null -> {
                videoManager.playStream(itemId)
            }
        }
    }

    fun onPause() {
        val binding = binding
        when {
            videoStory?.embededVideoStatus == true -> {
                binding.ivImage.isVisible = false
            }
            videoStory != null -> {
                videoManager.pauseStream(itemId)
            }
        }
    }

    fun onResume() {
        val binding = binding
        when {
            videoStory?.embededVideoStatus == true -> {
                binding.ivImage.isVisible = false
            }
            videoStory != null -> {
                videoManager.resumeStream(itemId)
            }
        }
    }
}
