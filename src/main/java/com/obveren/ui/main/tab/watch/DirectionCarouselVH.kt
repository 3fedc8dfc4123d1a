/*
 * Binds a landing item in the watch section. Online, the first story is shown as a lead story with
 * a header and a video area, and the other stories go into a one-column top list and a
 * three-column bottom list. Offline, all stories are shown in a carousel instead. The video area
 * holds either a web view that embeds the video or a player view supplied by the shared image
 * loader, keyed by the item id. bind records the current video and id, and the pause, play, stop
 * and destroy methods use them to send each lifecycle call to the web view or to the loader.
 */
package com.obveren.ui.main.tab.watch

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.obveren.R
import com.obveren.content.model.Story
import com.obveren.ui.main.details.article.CustomWebChromeClient
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener as ItemClickListener
import com.obveren.util.ArticleEmbedWebView
import com.obveren.util.loadImageOrPlaceholder
import com.obveren.util.normalizeYouTubeEmbed
import extensions.activity
import extensions.applyDefaults
import extensions.bindText
import extensions.inflate
import extensions.isOnline
import app.ui.isTablet
import app.ui.FullscreenListener
import landing.BaseItemVH
import landing.StoryReadAction
import adapter.SingleStoryAdapter
import adapter.StoryAdapter
import app.ui.binding.WatchDirectionItemBinding as ItemWatchDirectionCarouselBinding
import media.ImageLoader
import carousel.CarouselView
import app.landing.item.LandingItem

class DirectionCarouselVH(
    view: View,
    itemClickListener: ItemClickListener,
) : BaseItemVH<LandingItem>(
    view,
    itemClickListener,
) {
    /**
     * Both adapters are replaced on each bind with more than one story, so these first instances
     * are only used until then.
     */
    private var topAdapter = StoryAdapter(itemClickListener)
    private var bottomAdapter = StoryAdapter(itemClickListener)
    /**
     * Used only by the offline bind; it is created once and attached to the carousel container
     * again on each offline bind.
     */
    private val carouselView = CarouselView(view.context)
    private val binding: ItemWatchDirectionCarouselBinding
    /**
     * Set from the lead story on each online bind; while it is null, the media methods below do
     * nothing.
     */
    private var currentVideo: Story.Video? = null
    private val mediaManager = ImageLoader.getInstance(itemView.context)
    /**
     * Stops playEmbed from starting the embed twice; only pauseEmbed and destroyEmbed clear it.
     */
    private var videoPlaying: Boolean = false
    /**
     * Updated by the player's audio callback in bind; resumeAudio restarts playback only while
     * this is true.
     */
    private var audioActive: Boolean = false
    /**
     * Item id that the loader uses to find this holder's player; it stays empty until the first
     * online bind.
     */
    private var currentId = ""
    /**
     * A new web view is built on each bind of an embedded video, and the previous one is destroyed
     * first.
     */
    private var embedWebView: ArticleEmbedWebView? = null
    private val singleAdapter = SingleStoryAdapter(itemClickListener)
    private val webChromeClient: CustomWebChromeClient

    init {
        binding = ItemWatchDirectionCarouselBinding.bind(view)
        webChromeClient =
            CustomWebChromeClient(itemView.context, itemView.context.activity())
        // Each fullscreen change is passed to the listener's audio state callback one second
        // later, posted on the item view.
        webChromeClient.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                itemView.postDelayed({
                    itemClickListener.onAudioStateChanged(isFullscreen)
                }, 1000)
            }
        })
        // Full width and content height inside the frame-based carousel container.
        carouselView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun destroyEmbed() {
        // Does nothing for non-embedded video; the destroyed web view is dropped so playEmbed
        // never reaches it.
        if (currentVideo?.embededVideoStatus == true) {
            embedWebView?.destroy()
            embedWebView = null
            videoPlaying = false
        }
    }

    fun pauseEmbed() {
        // Changes nothing unless the device is online and the current video is embedded.
        if (itemView.context.run { isOnline() }) if (currentVideo?.embededVideoStatus == true) {
            embedWebView?.pause()
            videoPlaying = false
        }
    }

    fun resumeAudio() {
        if (audioActive) {
            // Restarts the player stored under the id of the last online bind.
            mediaManager.play(currentId)
        }
    }

    fun playEmbed() {
        if (itemView.context.run { isOnline() }) {
            // A second call while playing returns here, so the embed is not told to play again.
            if (videoPlaying) return
            if (currentVideo?.embededVideoStatus == true) {
                embedWebView?.playVideo()
                videoPlaying = true
            }
        }
    }

    /**
     * For an embedded video this only hides the thumbnail; for any other video it asks the loader
     * to stop the player for currentId.
     */
    fun stopMedia() {
        if (itemView.context.run { isOnline() }) {
            val video = currentVideo
            if (video != null) {
                if (video.embededVideoStatus == true) {
                    binding.thumbnail?.visibility = View.GONE
                } else {
                    mediaManager.stop(currentId)
                }
            }
        }
    }

    override fun bind(item: LandingItem) {
        if (itemView.context.run { isOnline() }) {
            // Throws if items is empty or its first element is not a Story.
            val story = item.items.first() as Story
            super.bindStory(story)
            currentVideo = story.video
            currentId = item.id
            binding.thumbnail?.visibility = View.VISIBLE
            binding.icPlay?.visibility = View.GONE
            bindHeader(
                getAdapterCallbacks(),
                categoryView = binding.tvCategory,
                titleView = binding.tvTitle,
                descriptionView = binding.description,
                timeInfoView = binding.timeInfoView
            )
            binding.thumbnail?.loadImageOrPlaceholder(story.imageUrl, true)
            binding.tvTitle?.bindText(story.title)
            if (item.showCategory) {
                binding.tvCategory?.visibility = View.VISIBLE
                binding.tvCategory?.bindText(story.category)
            } else {
                binding.tvCategory?.visibility = View.GONE
            }

            val description = story.description
            binding.description?.visibility =
                if (description.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.description?.bindText(description)
            binding.timeInfoView?.bind(
                story.timeDistance,
                story.duration,
                story.programIcon,
                story.author?.name,
                authorImageUrl = story.author?.imageUrl,
                date = story.releaseDate
            )

            // There are three outcomes: an embedded video gets a fresh web view, a player video
            // gets the loader's view, and no video falls back to the thumbnail.
            story.video?.let { video ->
                binding.thumbnail?.visibility = View.GONE
                binding.videoContainer?.visibility = View.VISIBLE
                if (video.embededVideoStatus == true) {
                    binding.thumbnail?.visibility = View.GONE
                    embedWebView?.destroy()
                    embedWebView = ArticleEmbedWebView(itemView.context)
                    embedWebView?.webChromeClient = webChromeClient
                    embedWebView?.applyDefaults()
                    embedWebView?.addJavascriptInterface(ArticleEmbedWebView.JsBridge(), "Android")
                    // Posting defers the URL load onto the web view's message queue, so it runs
                    // after the web view is added to the container below.
                    embedWebView?.post {
                        video.loadEmbedVideo()
                    }
                    binding.videoContainer?.removeAllViews()
                    // Without a container this yields null, so the thumbnail is shown instead
                    binding.videoContainer?.addView(embedWebView)
                } else {
                    // When autoplay is on for a tablet, no player is created here; the thumbnail
                    // and play icon stand in for it.
                    if (item.autoPlay && isTablet()) {
                        binding.videoContainer?.visibility = View.GONE
                        binding.thumbnail?.visibility = View.VISIBLE
                        binding.icPlay?.visibility = View.VISIBLE
                    } else {
                        // The loader may give back a view that is still in another parent. It is
                        // moved here only when it is not already in this container, because a view
                        // with a parent cannot be added again.
                        val view = mediaManager.createView(item.id, story, item.sectionId)
                        val parent = view?.parent as? ViewGroup
                        val container = binding.videoContainer
                        if (container != null && parent != container) {
                            if (parent != null)
                                parent.removeView(view)
                            container.removeAllViews()
                            container.addView(view)

                        }
                        // Each change to a playing state reports VIDEO_PLAYED, and each audio
                        // change is stored and forwarded to the listener.
                        mediaManager.attachPlayer(item.id,
                            itemView = itemView,
                            container = binding.videoContainer!!,
                            onPlayStateChanged = {
                                if (it) {
                                    itemClickListener.onStoryAction(StoryReadAction.VIDEO_PLAYED)
                                }
                            },
                            onComplete = {},
                            onAudioStateChanged = {
                                audioActive = it
                                itemClickListener.onAudioStateChanged(it)
                            }
                        )
                    }
                    // Ends this branch with a non-null value, so the run fallback below runs only
                    // when the story has no video or the embed branch had no container.
                    Unit
                }
            } ?: run {
                binding.videoContainer?.visibility = View.GONE
                binding.thumbnail?.visibility = View.VISIBLE
            }

            // With 2 items, only items[1] goes to the top list, and the bottom list is shown with
            // an empty adapter. With 5 items, items[1] goes to the top list and items 2 to 4 go to
            // the three-column bottom list.
            if (item.items.isNotEmpty() && item.items.size > 1) {
                binding.bottomList?.visibility = View.VISIBLE
                binding.topList?.visibility = View.VISIBLE

                topAdapter = StoryAdapter(itemClickListener)
                bottomAdapter = StoryAdapter(itemClickListener)

                topAdapter.callbacks = getAdapterCallbacks()
                bottomAdapter.callbacks = getAdapterCallbacks()

                binding.topList?.adapter = topAdapter
                binding.bottomList?.adapter = bottomAdapter
                if (item.items.size == 2) {
                    binding.topList?.layoutManager = GridLayoutManager(itemView.context, 1)
                    topAdapter.submitList(listOf(item.items[1] as Story))
                } else {
                    binding.topList?.layoutManager = GridLayoutManager(itemView.context, 1)
                    binding.bottomList?.layoutManager = GridLayoutManager(itemView.context, 3)
                    topAdapter.submitList(listOf(item.items[1] as Story))
                    bottomAdapter.submitList(item.items.subList(2, item.items.size) as List<Story>)
                }
            } else {
                binding.topList?.visibility = View.GONE
                binding.bottomList?.visibility = View.GONE
            }
        } else {
            // Offline, every story, the first one included, goes into the carousel.
            singleAdapter.callbacks = getAdapterCallbacks()
            carouselView.setAdapter(singleAdapter)
            // Clearing the container first means the reused carousel has no parent when it is
            // added again.
            binding.carouselContainer?.removeAllViews()
            binding.carouselContainer?.addView(carouselView)
            carouselView.setStories(item.items as List<Story>)
        }
    }

    /**
     * Works the same way as stopMedia, but pauses the player instead of stopping it.
     */
    fun onPause() {
        if (itemView.context.run { isOnline() }) {
            val video = currentVideo
            if (video != null) {
                if (video.embededVideoStatus == true) {
                    binding.thumbnail?.visibility = View.GONE
                } else {
                    mediaManager.pause(currentId)
                }
            }
        }
    }

    private fun Story.Video.loadEmbedVideo() {
        // absoluteUrl is the base URL, or the base_url string resource when it is missing; the
        // embed markup is normalized, or empty when there is none.
        embedWebView?.loadYouTubeContentFitScreenSize(
            absoluteUrl ?: itemView.context.getString(R.string.base_url),
            this.embedData?.normalizeYouTubeEmbed() ?: ""
        )
    }

    companion object {
        fun create(parent: ViewGroup, itemClickListener: ItemClickListener): LandingVH {
            // Inflates layoutRes into parent and wraps the result in a new holder.
            val view = parent.inflate(layoutRes)
            return DirectionCarouselVH(
                view,
                itemClickListener,
            )
        }

        val layoutRes = R.layout.item_watch_direction_carousel_story_container
    }
}
