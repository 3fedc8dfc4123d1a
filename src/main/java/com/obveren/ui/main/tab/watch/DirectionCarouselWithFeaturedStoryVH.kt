/*
 * Binds one landing row whose layout depends on the device: on tablets the first story of a
 * DirectionItem becomes a lead card showing either an embedded web video or a player view from
 * playerManager, and the remaining stories fill up to two carousels; on other devices all stories
 * go into a single FeaturedView. bind records the lead video and the item key, and the later play,
 * pause, refresh and destroy calls read them, so those calls act on whichever item was bound last.
 * Embedded videos (embededVideoStatus true) are driven through embedWebView and videoPlaying,
 * while other videos are driven through playerManager by itemKey. Every public playback method
 * does nothing on non-tablets.
 */
package com.obveren.ui.main.tab.watch

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import c9.ImageLoader
import com.obveren.content.model.Story
import com.obveren.ui.main.details.article.CustomWebChromeClient
import com.obveren.ui.main.tab.LandingVH
import com.obveren.util.ArticleEmbedWebView
import com.obveren.util.loadImageOrPlaceholder
import com.obveren.util.normalizeYouTubeEmbed
import ec.bindText
import app.ui.findActivity as getActivity
import ec.inflate
import app.ui.isTablet
import ec.setDefaults
import app.ui.FullscreenListener
import app.res.LayoutIds
import app.res.StringIds
import rb.BaseLandingVH
import rb.StoryReadAction
import sb.FeaturedAdapter
import sb.StoryCarouselAdapter
import app.ui.binding.LandingDirectionCarouselBinding as DirectionCarouselBinding
import u9.FeaturedView
import za.DirectionItem

class DirectionCarouselWithFeaturedStoryVH(
    view: View,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : BaseLandingVH(view, itemClickListener) {

    private val binding = DirectionCarouselBinding.bind(view)
    /**
     * Created once per holder and reused across binds; on non-tablets each bind moves it into
     * featuredContainer after clearing that container.
     */
    private val featuredView = FeaturedView(view.context).apply {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }
    private val featuredAdapter = FeaturedAdapter(itemClickListener)
    /**
     * Each tablet bind with more than one story replaces both adapters with fresh ones, so nothing
     * from a previously bound item is carried over.
     */
    private var firstAdapter = StoryCarouselAdapter(itemClickListener)
    private var secondAdapter = StoryCarouselAdapter(itemClickListener)

    private val playerManager = ImageLoader.create(itemView.context)
    private var video: Story.Video? = null

    /**
     * Every embed web view this holder creates shares this client. When fullscreen toggles, the
     * listener is told 1000 ms later through postDelayed, not at once.
     */
    private val webChromeClient: CustomWebChromeClient = CustomWebChromeClient(
        itemView.context, itemView.context.getActivity()
    ).apply {
        fullscreenListener = object : FullscreenListener {
            override fun onFullscreenChanged(isFullScreen: Boolean) {
                itemView.postDelayed({
                    itemClickListener.onPlaybackChanged(isFullScreen)
                }, 1000)
            }
        }
    }
    /**
     * Stops playEmbedVideo from calling playVideo twice; play sets it, and pause and destroy clear
     * it.
     */
    private var videoPlaying = false
    private var embedWebView: ArticleEmbedWebView? = null
    /**
     * The base URL is the video's absoluteUrl, or the base_url string resource when that is null;
     * the embed markup is normalized first, and a null embedData loads an empty document.
     */
    private fun loadEmbedVideo(video: Story.Video) {
        embedWebView?.loadYouTubeContentFitScreenSize(
            baseUrl = video.absoluteUrl ?: itemView.context.getString(
                StringIds.base_url
            ), data = video.embedData?.normalizeYouTubeEmbed() ?: ""
        )
    }

    /**
     * Only an embedded video has a web view here, so a non-embedded or missing video is left
     * untouched.
     */
    fun destroyEmbedVideo() {
        if (itemView.context.isTablet()) {
            video?.let { video ->
                if (video.embededVideoStatus == true) {
                    embedWebView?.destroy()
                    videoPlaying = false
                }
            }
        }
    }

    fun pauseEmbedVideo() {
        if (itemView.context.isTablet()) {
            video?.let { video ->
                if (video.embededVideoStatus == true) {
                    embedWebView?.pauseVideo()
                    videoPlaying = false
                }
            }
        }
    }

    /**
     * Returns early while videoPlaying is true, so repeated calls issue playVideo once until pause
     * or destroy clears the flag.
     */
    fun playEmbedVideo() {
        if (itemView.context.isTablet()) {
            if(videoPlaying)
                return
            video?.let { video ->
                if (video.embededVideoStatus == true) {
                    embedWebView?.playVideo()
                    videoPlaying = true
                }
            }
        }
    }

    /**
     * Key of the last bound item, used to address its player in playerManager; it stays empty
     * until the first tablet bind.
     */
    private var itemKey = ""
    /**
     * For an embedded video only the thumbnail is hidden; any other video is played by key through
     * playerManager. Nothing happens when the bound story has no video.
     */
    fun refreshPlayback() {
        if (itemView.context.isTablet()) {
            val binding = binding
            video?.let {
                if (it.embededVideoStatus == true) {
                    binding.thumbnail?.visibility = View.GONE
                } else {
                    playerManager.play(itemKey)
                }
            }
        }
    }

    override fun bind(item: DirectionItem) {
        if (itemView.context.isTablet()) {
            // first() throws on an empty list, so on tablets every DirectionItem must carry at
            // least one story.
            val story = item.stories.first()
            bindStory(story)

            video = story.video
            itemKey = item.key

            val binding = binding
            // Shown by default; the video branch below hides it again when the story has a video.
            binding.thumbnail?.visibility = View.VISIBLE

            bindCommon(adapterPosition, binding.tvCategory, binding.tvTitle, binding.badge, binding.timeInfoView)

            binding.thumbnail?.loadImageOrPlaceholder(url = story.imageUrl, imageFit = true)

            binding.tvCategory?.bindText(story.category)
            binding.tvTitle?.bindText(story.title)

            binding.timeInfoView?.update(
                timeDistanceStr = story.timeDistance,
                databaseVideoDuration = story.duration,
                programIcon = story.programIcon,
                authorName = story.author?.name,
                authorImageUrl = story.author?.imageUrl,
                date = story.releaseDate
            )

            // Visibility follows whatever text the badge holds after bindCommon, so an empty badge
            // is hidden.
            binding.badge?.let { badge ->
                badge.visibility =
                    if (badge.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

            val video = story.video
            // Records whether something was placed in videoContainer. It stays null when there is
            // no video, or when the container is absent because the safe-call addView then yields
            // null; any non-null value skips the thumbnail fallback.
            var output: Any? = null
            if (video != null) {
                binding.thumbnail?.visibility = View.GONE
                binding.videoContainer?.visibility = View.VISIBLE
                if (video.embededVideoStatus == true) {
                    binding.thumbnail?.visibility = View.GONE
                    // Every bind of an embedded video builds a new web view that replaces earlier
                    // content in the container; loading is posted, so it runs on a later
                    // main-thread pass rather than during bind.
                    embedWebView = ArticleEmbedWebView(itemView.context).apply {
                        webChromeClient = this@DirectionCarouselWithFeaturedStoryVH.webChromeClient
                    }
                    embedWebView?.setDefaults()
                    // Exposes the JsBridge to the page's scripts under the global name Android.
                    embedWebView?.addJavascriptInterface(ArticleEmbedWebView.JsBridge(), "Android")
                    embedWebView?.post {
                        loadEmbedVideo(video)
                    }
                    binding.videoContainer?.removeAllViews()
                    output = binding.videoContainer?.addView(embedWebView)
                } else {
                    val createdPlayer = playerManager.createPlayerView(
                        key = item.key, model = story, tag = item.tag
                    )
                    // playerManager may return a view that already has a parent. If that parent is
                    // not videoContainer, the view is detached first, because Android rejects
                    // adding a view that already has a parent; if it is already in videoContainer,
                    // nothing is moved.
                    val playerParent = createdPlayer?.parent
                    if (playerParent is ViewGroup) output = playerParent
                    if (binding.videoContainer != null && output != binding.videoContainer) {
                        output?.let {
                            (playerParent as? ViewGroup)?.removeView(createdPlayer)
                        }
                        binding.videoContainer?.removeAllViews()
                        binding.videoContainer?.addView(createdPlayer)
                    }

                    // The !! requires videoContainer to exist in this layout whenever a
                    // non-embedded video is bound. Completion triggers StoryReadAction only when
                    // the callback passes true, and visibility changes are forwarded as playback
                    // changes.
                    playerManager.load(item.key,
                        itemView = itemView,
                        container = binding.videoContainer!!,
                        onVideoCompleted = {
                            if (it) itemClickListener.onAction(StoryReadAction)
                        },
                        onStateChanged = {},
                        onVisibilityChanged = {
                            inlinePlaying = it
                            itemClickListener.onPlaybackChanged(it)
                        })
                    // Marks the player path as having filled the container, so the thumbnail
                    // fallback below is skipped.
                    output = Unit
                }
            }

            // Nothing was placed in the video container, so show the thumbnail instead
            output ?: run {
                binding.videoContainer?.visibility = View.GONE
                binding.thumbnail?.visibility = View.VISIBLE
            }


            // Stories after the first go into the carousels. With exactly two, story 2 alone fills
            // firstRecycler in one column; with three or more, story 2 goes to firstRecycler and
            // stories 3 onward go to secondRecycler in three columns. For example, five stories
            // give 1 lead, 1 in the first carousel and 3 in the second.
            if (item.stories.isNotEmpty() && item.stories.size > 1) {
                binding.firstRecycler?.visibility = View.VISIBLE
                binding.secondRecycler?.visibility = View.VISIBLE
                firstAdapter = StoryCarouselAdapter(itemClickListener)
                secondAdapter = StoryCarouselAdapter(itemClickListener)
                firstAdapter.setPosition(adapterPosition)
                secondAdapter.setPosition(adapterPosition)
                binding.firstRecycler?.adapter = firstAdapter
                binding.secondRecycler?.adapter = secondAdapter

                if (item.stories.size == 2) {
                    binding.firstRecycler?.layoutManager =
                        GridLayoutManager(itemView.context, 1)
                    val second = listOf(item.stories[1])
                    firstAdapter.submit(second)
                } else {
                    binding.firstRecycler?.layoutManager =
                        GridLayoutManager(itemView.context, 1)
                    binding.secondRecycler?.layoutManager =
                        GridLayoutManager(itemView.context, 3)

                    val second = listOf(item.stories[1])
                    val third = item.stories.subList(2, item.stories.size)

                    firstAdapter.submit(second)
                    secondAdapter.submit(third)
                }
            } else {
                binding.firstRecycler?.visibility = View.GONE
                binding.secondRecycler?.visibility = View.GONE
            }
        } else {
            // Non-tablet path: the shared FeaturedView is re-attached to featuredContainer and
            // given every story, including the first.
            val binding = binding
            featuredAdapter.setPosition(adapterPosition)
            featuredView.adapter = featuredAdapter
            binding.featuredContainer?.removeAllViews()
            binding.featuredContainer?.addView(featuredView)

            featuredView.setStories(item.stories)
        }
    }
    /**
     * Mirrors refreshPlayback: an embedded video only has its thumbnail hidden, and any other
     * video is paused by key; the embed web view itself is paused by pauseEmbedVideo, not here.
     */
    fun onPause(){
        if (itemView.context.isTablet()) {
            val binding = binding
            video?.let {
                if (it.embededVideoStatus == true) {
                    binding.thumbnail?.visibility = View.GONE
                } else {
                    playerManager.pause(itemKey)
                }
            }
        }
    }

    private var inlinePlaying = false

    /**
     * Inflates layoutId into parent and wraps the view in a holder that reports to clickListener.
     */
    companion object Factory {
        val layoutId = LayoutIds.item_watch_direction_carousel_with_fs_container
        fun createViewHolder(parent: ViewGroup, clickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            val view = parent.inflate(layoutId)
            return DirectionCarouselWithFeaturedStoryVH(view = view, itemClickListener = clickListener)
        }
    }
}
