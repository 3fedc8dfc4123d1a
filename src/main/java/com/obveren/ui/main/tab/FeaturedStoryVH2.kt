/*
 * Displays a featured landing section: the first story becomes a headline card with an image or a
 * video, and the second story, if there is one, goes into a nested list. When a story's video has
 * embededVideoStatus set to true, bind builds a fresh ArticleEmbedWebView in videoContainer. Any
 * other video borrows a player from the shared PlayerViewCache, keyed by the section's
 * componentId. The lifecycle methods (destroyVideo, releaseEmbed, playVideo, onStart, onPause,
 * onResume) branch on the same flag and read video and itemKey, which only bind sets, so bind must
 * run first. Clicks, fullscreen changes and ad events all leave through itemClickListener.
 */
package com.obveren.ui.main.tab

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.Story
import com.obveren.util.ArticleEmbedWebView
import app.ui.binding.FeaturedTopStoryBinding
import app.feed.StoryAdapter
import app.landing.item.PrimaryFeaturedStorySection
import app.landing.holders.DividerItem
import playback.PlayerViewCache
import app.res.LayoutIds
import app.res.StringIds
import app.ui.findActivity
import app.ui.FullscreenListener
import app.ui.configureBasicWebSettings
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.isTablet
import app.ui.loadImage
import app.ui.setHtmlTextWithSymbols
import app.article.BooleanCallback
import com.obveren.ui.main.details.article.CustomWebChromeClient

class FeaturedStoryVH2(
    private val binding: FeaturedTopStoryBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener,
) : StoryVH(
    binding.root,
    itemClickListener,
    false,
) {
    /**
     * Video of the story from the last bind; while it is null, onStart and onPause return at once
     * and the embed-only methods do nothing.
     */
    private var video: Story.Video? = null
    /**
     * Guards playVideo against asking for play twice; only destroyVideo clears it.
     */
    private var videoPlaying: Boolean = false
    /**
     * Embed view built by bind; each embed bind destroys the previous one before making a new one.
     */
    private var webView: ArticleEmbedWebView? = null
    /**
     * Set only by ad events through setFocusState and read by onResume.
     */
    private var inFocus: Boolean = false
    private val playerManager = PlayerViewCache.getInstance(itemView.context)
    /**
     * Empty until the first bind; after that it is the componentId the player cache is addressed
     * by.
     */
    private var itemKey: String = ""
    private val orientation = itemView.context.resources.configuration.orientation
    /**
     * One chrome client serves every web view this holder creates, so the fullscreen listener set
     * in init covers each of them.
     */
    private val chromeClient = CustomWebChromeClient(
        itemView.context,
        itemView.context.findActivity()
    )
    /**
     * Row taps in the nested list open the story, and share taps reach onItemClick with the flag
     * set to true.
     */
    private val storyAdapter = StoryAdapter(object : StoryAdapter.StoryClickListener {
        override fun onItemClick(story: Story) {
            itemClickListener.onDataLoaded(story)
        }

        override fun onShareClick(view: View, story: Story) {
            itemClickListener.onItemClick(view, story, true)
        }
    }
    )

    init {
        // Tablets get a one-column GridLayoutManager and other devices a vertical
        // LinearLayoutManager, so both lay out a single column.
        val layoutManager =
            if (isTablet(itemView.context)) GridLayoutManager(
                itemView.context,
                1,
            )
            else LinearLayoutManager(
                itemView.context,
                RecyclerView.VERTICAL,
                false,
            )

        binding.rvTopStories.adapter = storyAdapter
        binding.rvTopStories.layoutManager = layoutManager

        chromeClient.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                // forward the toggle to the listener after a short delay
                itemView.postDelayed({ itemClickListener.onToggleChanged(isFullscreen) }, 1000L)
            }
        })

        // The thumbnail and the whole item open only stories without a video, while the content
        // block opens any story.
        binding.ivImage.setOnClickListener(::onThumbnailClick)
        binding.clContent.setOnClickListener(::onBodyClick)
        itemView.setOnClickListener(::onItemClick)
    }

    override fun getImageViews(): List<ImageView> {
        return listOf(binding.ivImage)
    }

    override fun bind(item: PrimaryFeaturedStorySection) {
        with(binding) {
            // An empty stories list leaves the story null; the story block below is then skipped
            // and ivImage stays visible.
            story = item.stories.firstOrNull()
            itemKey = item.componentId
            video = story?.video

            val views = arrayOf(
                tvTitle,
                tvCategory,
                tvBrief,
                timeInfoView,
            )
            // Reset on every bind so a recycled holder starts with the thumbnail showing; the
            // video branch hides it again.
            ivImage.visibility = View.VISIBLE

            with(views) {
                // Applies the inherited textSize to the four text views in one call.
                bindTextSize(textSize, *this@with)
            }

            story?.let {
                tvIndicator.setFlag(it)
                ivImage.loadImage(it.imageUrl)

                tvTitle.setHtmlTextWithSymbols(it.title)

                // The category is hidden on this card whatever the story holds.
                tvCategory.visibility = View.GONE

                tvTitle.setHtmlTextWithSymbols(it.title)
                tvBrief.setHtmlText(it.description)

                //check video is null or not
                val video = it.video
                if (video != null) {

                    ivImage.visibility = View.GONE
                    videoContainer.visibility = View.VISIBLE

                    // Only an explicit true selects the web embed; false or null falls through to
                    // the cached native player.
                    if(video.embededVideoStatus==true){
                        ivImage.visibility = View.GONE
                        // Removes and destroys the old web view first, so the container never
                        // holds two embeds.
                        webView?.let {
                            videoContainer.removeView(it)
                            it.destroy()
                        }
                        webView=ArticleEmbedWebView(itemView.context)
                        webView?.setWebChromeClient(chromeClient)
                        webView?.let { embedView -> embedView.configureBasicWebSettings() }
                        webView?.addJavascriptInterface(
                            ArticleEmbedWebView.PlayerStateBridge(),
                            "Android"
                        )
                        // Posted, so the load runs after the view has been added to videoContainer
                        // a few lines below.
                        webView?.post {
                            loadYouTubeEmbed(video)
                        }
                        videoContainer.removeAllViews()
                        videoContainer.addView(webView)
                    }
                    else{
                        val playerView=playerManager.getStoryPlayer(
                            itemView.context,
                            item.componentId,
                            it,
                            item.landingType,
                        )
                        // A View can have only one parent, so a player still attached elsewhere is
                        // detached before it is added here. A player already in this container is
                        // left alone.
                        if(playerView?.parent!=videoContainer){
                            (playerView?.parent as? ViewGroup)?.removeView(playerView)
                            videoContainer.removeAllViews()
                            videoContainer.addView(playerView)
                        }

                        // Entering fullscreen goes to onFocusChanged, exiting does nothing, and ad
                        // events update inFocus and tell the listener.
                        playerManager.showPlayer(
                            item.componentId,
                            container = itemView,
                            publisherAdViewContainer = videoContainer,
                            onEnterFullscreen = {
                                onFocusChanged(it)
                            },
                            onExitFullscreen = {
                                onNoop()
                            },
                            onAdEvent = {
                                setFocusState(it)
                            }
                        )
                    }
                } else {
                    videoContainer.visibility = View.GONE
                    ivImage.visibility = View.VISIBLE
                }

            }

            // Sends only the second story to the nested list. With 3 stories the list is
            // [stories[1]]; with 1 story it is empty, which clears rows left from an earlier bind.
            with(item.stories.getOrNull(1)?.let { listOf(it) } ?: emptyList()) {
                storyAdapter.textSize = textSize
                storyAdapter.submitList(this)
            }
        }
    }

    /**
     * Acts only on embeds; clearing videoPlaying lets a later playVideo issue play again.
     */
    fun destroyVideo() {
        if (video?.embededVideoStatus == true) {
            webView?.destroy()
            videoPlaying = false
        }
    }

    /**
     * Pauses embed playback but keeps the web view for reuse.
     */
    fun releaseEmbed() {
        if (video?.embededVideoStatus == true) {
            webView?.pauseVideo()
        }
    }

    /**
     * Pauses the cached player only while the last ad event reported focus.
     */
    fun onResume() {
        if(inFocus){
            playerManager.pausePlayer(itemKey)
        }
    }

    fun playVideo() {
        if (videoPlaying.not() && video?.embededVideoStatus == true) {
            webView?.playVideo()
            videoPlaying = true
        }
    }

    /**
     * For an embed this only hides the thumbnail; for a native video it removes this section's
     * player from the cache.
     */
    fun onStart() {
        val video = video ?: return
        with(binding) {
            if (video.embededVideoStatus == true) {
                ivImage.visibility = View.GONE
            }
            else {
                playerManager.removePlayer(itemKey)
            }
        }
    }

    /**
     * For an embed this only hides the thumbnail; for a native video it asks the cache to resume
     * the player for itemKey.
     */
    fun onPause() {
        val video = video ?: return
        with(binding) {
            if (video.embededVideoStatus == true) {
                ivImage.visibility = View.GONE
            }
            else {
                playerManager.resumePlayer(itemKey)
            }
        }
    }

    /**
     * A tap on a video story's thumbnail does nothing here.
     */
    private fun onThumbnailClick(it: View) {
        val story = this.story
        // stories without a video open directly
        if (story?.video == null) {
            story?.let {
                itemClickListener.onDataLoaded(story)
            }
        }
    }

    private fun onBodyClick(view: View) {
        story?.let{ itemClickListener.onDataLoaded(it) }
    }

    private fun onItemClick(view: View) {
        val story = this.story
        if (story?.video == null) {
            story?.let { itemClickListener.onDataLoaded(story) }

        }
    }

    /**
     * Only entering fullscreen sends DividerItem through onDataLoaded; false is ignored.
     */
    private fun onFocusChanged(focused: Boolean) {
        if (focused) {
            itemClickListener.onDataLoaded(
                DividerItem
            )
        }
    }

    private fun onNoop() { }

    private fun setFocusState(focused: Boolean) {
        inFocus = focused
        itemClickListener.onToggleChanged(inFocus)
    }

    /**
     * Does nothing without a web view. A null absoluteUrl falls back to the base_url string
     * resource, and null embedData becomes an empty script after the YouTube normalizer runs on
     * non-null data.
     */
    private fun loadYouTubeEmbed(video: Story.Video) {
        webView?.let { wv ->
            val embedUrl = video.absoluteUrl ?: itemView.context.getString(StringIds.base_url)
            val embedJavaScript = video.embedData?.let { it.fixYoutubeEmbed() } ?: ""
            wv.loadYouTubeContentFitScreenSize(embedUrl, embedJavaScript)
        }
    }

    companion object {
        @JvmStatic
        val FACTORY = FeaturedStoryFactory()

        val LAYOUT_ID = LayoutIds.item_featured_top_story_section
    }

    class FeaturedStoryFactory {
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener,
        ): LandingVH {
            // Inflates without attaching to parent, because the RecyclerView adds the item view
            // itself.
            return FeaturedStoryVH2(
                FeaturedTopStoryBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickListener,
            )
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
