/*
 * Binds a featured watch story (image, title, description, time info) and then picks one of three
 * video forms: an HTML embed loaded into a new ArticleEmbedWebView when embededVideoStatus is
 * true, a thumbnail with a play icon for single-embed items on tablets, or otherwise the view from
 * player.createView attached to videoContainer. bind stores itemId, video and webView, which the
 * later calls read; each later call branches on the same embededVideoStatus flag, so web embeds
 * and player videos are driven separately. playing tracks only the web embed, and videoVisible
 * tracks only the player's visibility callback. One chromeClient serves every WebView this holder
 * creates.
 */
package com.obveren.ui.main.tab.watch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.content.model.Story
import com.obveren.ui.main.details.article.CustomWebChromeClient
import com.obveren.ui.main.tab.LandingVH
import com.obveren.util.ArticleEmbedWebView
import com.obveren.util.loadImageOrPlaceholder
import com.obveren.util.normalizeYouTubeEmbed
import videoplayer.ImageLoader
import extensions.ActivityUtil
import extensions.DeviceUtil
import extensions.TextViewBinder
import extensions.WebViewUtil
import app.ui.FullscreenListener
import app.res.LayoutIds
import app.res.StringIds
import landing.BaseFeaturedVH
import landing.StoryReadAction
import databinding.WatchPrimaryFeaturedStoryBinding
import items.WatchFeaturedItem

class WatchPrimaryFeaturedStoryVH(
    view: View,
    itemClickListener: LandingVH.OnLandingItemClickListener,
) : BaseFeaturedVH(view, itemClickListener) {

    companion object {
        private val layoutRes = LayoutIds.item_watch_featured_top_story

        fun getLayoutRes() = layoutRes

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH = WatchPrimaryFeaturedStoryVH(
            view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false),
            itemClickListener = itemClickListener
        )
    }

    private val binding = WatchPrimaryFeaturedStoryBinding.bind(view)
    private val player = ImageLoader.from(itemView.context)
    /**
     * Created once per holder and reused by each WebView that bind creates, so fullscreen reports
     * keep going to the same listener.
     */
    private val chromeClient = CustomWebChromeClient(
        itemView.context,
        ActivityUtil.findActivity(itemView.context)
    ).apply {
        setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                // The report reaches the listener 1000 ms after the fullscreen change.
                itemView.postDelayed({itemClickListener.onPlayingChanged(isFullscreen)} , 1000L)
            }
        })
    }

    private var itemId = ""
    private var video: Story.Video? = null
    /**
     * Only the latest embed WebView is kept; bind destroys the previous one before replacing it.
     */
    private var webView: ArticleEmbedWebView? = null

    /**
     * Set only by playEmbeddedVideo and cleared by destroyWebView or releaseWebView, so a second
     * playEmbeddedVideo call does nothing until one of those runs.
     */
    private var playing = false
    private var videoVisible = false

    /**
     * Does nothing while webView is null. A null absoluteUrl falls back to the base_url string
     * resource, and a null embedData becomes an empty string instead of skipping the load.
     */
    private fun loadEmbeddedVideo(video: Story.Video) {
        webView?.let { wv ->
            val baseUrl = video.absoluteUrl
                ?: itemView.context.getString(StringIds.base_url)
            val html = video.embedData
                ?.normalizeYouTubeEmbed()
                .orEmpty()
            wv.loadYouTubeContentFitScreenSize(
                baseUrl = baseUrl,
                html = html
            )
        }
    }

    override fun bind(item: WatchFeaturedItem) {
        val story = item.story
        bindStory(story)
        video = story.video
        itemId = item.id

        with(binding) {
            // These defaults are set on every bind because the holder is reused; the branches
            // below override them.
            playIcon.visibility = View.GONE
            ivImage.visibility = View.VISIBLE

            cardLayout().bindCards(
                thumbView = ivAuthor,
                titleView = tvTitle,
                descriptionView = tvDescription,
                timestampView = timeInfo
            )

            ivImage.loadImageOrPlaceholder(
                url = story.imageUrl,
                fullSize = true
            )

            TextViewBinder.bindTitle(tvTitle, story.title)
            TextViewBinder.bindDescription(tvDescription, story.description)
            timeInfo.bind(
                timeDistance = story.timeDistance,
                duration = story.duration,
                programIcon = story.programIcon,
                sectionName = story.author?.name,
                programType = story.type,
                authorImage = story.author?.mediaImage,
                timestamp = story.fieldHideTimestamp,
                releaseTimestamp = story.releaseDate
            )

            // Use video if available
            val video = story.video
            if (video != null) {
                ivImage.visibility = View.GONE
                binding.videoContainer.visibility = View.VISIBLE

                // A null status counts as false and falls through to the player branch.
                if (video.embededVideoStatus == true) {
                    binding.videoContainer.removeAllViews()
                    // Each embed bind builds a fresh WebView, so the old one is destroyed first to
                    // free its resources.
                    webView?.destroy()
                    webView = ArticleEmbedWebView(itemView.context).apply {
                        webChromeClient = chromeClient
                        WebViewUtil.configure(this)
                        // Page scripts reach the bridge under the name "Android".
                        addJavascriptInterface(ArticleEmbedWebView.JsBridge(), "Android")
                        // The load is deferred to the UI queue, so it runs after the WebView has
                        // been added to videoContainer below.
                        post{
                            loadEmbeddedVideo(video)
                        }
                    }
                    binding.videoContainer.removeAllViews()
                    binding.videoContainer.addView(webView)
                } else {
                    // Single-embed items on tablets get no player; the thumbnail and play icon
                    // stand in for the video.
                    if (item.isSingleEmbed && DeviceUtil.isTablet()){
                        videoContainer.visibility = View.GONE
                        ivImage.visibility = View.VISIBLE
                        playIcon.visibility = View.VISIBLE
                    } else {
                        val newPlayerView: View? = player.createView(
                            id = item.id,
                            story = item.story,
                            placement = item.placement,
                        )
                        val existingParent = newPlayerView?.parent as? ViewGroup
                        // As in the program holder: a view already in videoContainer stays, any
                        // other is detached from its old parent before being added.
                        if (existingParent != videoContainer) {
                            existingParent?.removeView(newPlayerView)
                            videoContainer.removeAllViews()
                            videoContainer.addView(newPlayerView)
                        }
                        // The visibility callback sets videoVisible, which resumeIfVisible reads
                        // later.
                        player.attach(
                            id = item.id,
                            parent = itemView,
                            container = videoContainer,
                            onProgress = {},
                            onVolumeChanged = { isMuted ->
                                if (isMuted) {itemClickListener.onAction(StoryReadAction)}
                            },
                            onVisibilityChanged = { visible ->
                                videoVisible = visible
                                itemClickListener.onPlayingChanged(visible)
                            }
                        )
                    }

                }
            } else {
                binding.videoContainer.visibility = View.GONE
                ivImage.visibility = View.VISIBLE
            }
        }
    }

    fun destroyWebView(){
        // Acts only on web embeds; player-based videos are not touched here.
        if (video != null && video?.embededVideoStatus == true) {
            webView?.destroy()
            playing = false
        }
    }

    fun releaseWebView(){
        if (video != null && video?.embededVideoStatus == true) {
            webView?.release()
            playing = false
        }
    }

    fun resumeIfVisible() {
        // Plays only if the player's last visibility report was true.
        if (videoVisible) {
            player.play(itemId)
        }
    }

    fun playEmbeddedVideo() {
        // Stops a repeated playVideo call while the embed is already marked as playing.
        if (playing) return
        if (video != null && video?.embededVideoStatus == true) {
            webView?.playVideo()
            playing = true
        }
    }

    /**
     * For a web embed this only hides the thumbnail; for a player video it stops playback by
     * itemId; with no video it does nothing.
     */
    fun hideEmbed() {
        with(binding) {
            video?.let { v ->
                if (v.embededVideoStatus == true) {
                    ivImage.visibility = View.GONE
                } else {
                    player.stop(itemId)
                }
            }
        }
    }

    /**
     * Uses the same split as hideEmbed, but pauses the player instead of stopping it.
     */
    fun onPause() {
        with(binding) {
            video?.let { v ->
                if (v.embededVideoStatus == true) {
                    ivImage.visibility = View.GONE
                } else {
                    player.pause(itemId)
                }
            }
        }
    }
}
