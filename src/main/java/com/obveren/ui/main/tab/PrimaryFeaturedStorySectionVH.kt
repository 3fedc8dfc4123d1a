/*
 * Binds a featured story section: the first story fills the header with its text and either its
 * image, an embedded web video or a media view from mediaHelper. If there is a second story, it is
 * shown in a nested list. The embedded path builds a new ArticleEmbedWebView on each bind and
 * loads the video once the view is posted. The other path moves the helper's view into flMedia and
 * attaches callbacks. The host drives playback through the public play, pause, resume, release and
 * restore methods, which all branch on the video stored by the last bind.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bb.StoryAdapter
import c9.ImageLoader
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.Story
import com.obveren.ui.main.details.article.CustomWebChromeClient
import com.obveren.util.ArticleEmbedWebView
import com.obveren.util.loadImage
import com.obveren.util.normalizeYouTubeEmbed
import ec.WebViewUtil
import ec.bindText
import app.ui.findActivity
import app.ui.isTablet
import app.ui.FullscreenListener
import com.obveren.R
import rb.StoryReadAction
import app.ui.binding.FeaturedTopStoryBinding as ItemFeaturedTopStorySectionBinding
import za.StorySection

class PrimaryFeaturedStorySectionVH(
    view: View,
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) :
    StoryViewHolder(view, itemClickListener) {
    /**
     * Replaced on each bind of an embedded video, and the previous instance is destroyed first, so
     * this holder keeps at most one live web view.
     */
    private var embedWebView: ArticleEmbedWebView? = null
    private val orientation = itemView.context.resources.configuration.orientation

    private val binding = ItemFeaturedTopStorySectionBinding.bind(view)

    private var mediaHelper = ImageLoader.create(itemView.context)
    /**
     * Key of the last bound section; resume, pause and restore pass it to mediaHelper, so they act
     * on whatever was bound most recently.
     */
    private var itemKey: String = ""
    private val webChromeClient = CustomWebChromeClient(itemView.context, itemView.context.findActivity())

    /**
     * Video of the last bound story; while it is null, every playback method below does nothing.
     */
    private var video: Story.Video? = null

    /**
     * Written only by the media helper's fullscreen callback in bind and read by
     * restoreFullscreen.
     */
    private var fullscreen = false
    /**
     * Stops repeated playVideo calls; only releaseEmbedWebView sets it back to false.
     */
    private var videoPlaying = false

    init {
        webChromeClient.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                // The listener hears about a change from the chrome client 1000 ms after it
                // happens.
                itemView.postDelayed({
                    itemClickListener.onFullscreenChange(isFullscreen)
                }, 1000)
            }
        })
        // Tapping the image opens the story only when it has no video, so taps on a video card do
        // not navigate away.
        binding.ivImage.setOnClickListener {
            currentStory?.let { story ->
                if (story.video == null) {
                    itemClickListener.onStoryClick(story)
                }
            }
        }
        // The action button opens the story whether or not it has a video.
        binding.btnAction.setOnClickListener {
            currentStory?.let { story ->
                itemClickListener.onStoryClick(story)
            }
        }
        itemView.setOnClickListener {
            currentStory?.let { story ->
                if (story.video == null) {
                    itemClickListener.onStoryClick(story)
                }
            }
        }
    }

    override fun getClickableViews(): List<View> {
        return listOf(binding.ivImage)
    }

    override fun bind(item: StorySection) {
        val stories = item.stories
        // Needs at least one story; an empty list throws IndexOutOfBoundsException here.
        val story = stories[0]
        currentStory = story
        itemKey = item.itemKey
        video = story.video
        binding.ivImage.isVisible = true
        bindStoryMeta(lifecycleOwner, binding.tvTitle, binding.tvCategory, binding.tvDescription, binding.tvMeta)
        binding.tvIndicator.setFlag(story)
        binding.ivImage.loadImage(story.imageUrl)
        binding.tvTitle.bindText(story.title)
        // Hides the category even though bindStoryMeta was given that view.
        binding.tvCategory.isVisible = false
        binding.tvTitle.bindText(story.title)
        binding.tvDescription.setHtmlText(story.description)
        // For a video story the image is hidden and the media frame shown; embededVideoStatus true
        // picks the web view path, while false or null picks the media helper path.
        story.video?.run {
            binding.ivImage.isGone = true
            binding.flMedia.isVisible = true
            if (embededVideoStatus == true) {
                binding.ivImage.isGone = true
                embedWebView?.destroy()
                embedWebView = ArticleEmbedWebView(itemView.context)
                embedWebView?.webChromeClient = webChromeClient
                embedWebView?.let { WebViewUtil.setup(it) }
                embedWebView?.addJavascriptInterface(ArticleEmbedWebView.JsBridge(), "Android")
                // Loading waits for a post to the view's queue; inside run, this is the
                // Story.Video that loadEmbedVideo receives.
                embedWebView?.post {
                    loadEmbedVideo(this)
                }
                binding.flMedia.removeAllViews()
                binding.flMedia.addView(embedWebView)
            } else {
                val mediaView = mediaHelper.createView(item.itemKey, story, item.source)
                // Move the shared media view into this item's container if it is attached elsewhere
                when (mediaView?.parent) {
                    is ViewGroup -> (mediaView?.parent as ViewGroup?)?.also {
                        if (it != binding.flMedia) {
                            it.removeView(mediaView)
                        }
                    }
                }
                // The frame is rebuilt only when the view is not already its child, so rebinding
                // the same item skips the remove and add.
                if (mediaView?.parent != binding.flMedia) {
                    binding.flMedia.removeAllViews()
                    binding.flMedia.addView(mediaView)
                }
                // The first callback reports a Read action only when its flag is true, and the
                // third records fullscreen and forwards it.
                mediaHelper.attach(
                    item.itemKey,
                    itemView,
                    binding.flMedia,
                    {
                        if (it) {
                            itemClickListener.onStoryReadAction(StoryReadAction.Read)
                        }
                    },
                    {

                    },
                    {
                        fullscreen = it
                        itemClickListener.onFullscreenChange(it)
                    }
                )
            }
        }
        // Resets visibility for a story without a video, since a recycled holder may still show
        // the frame from an earlier video bind.
        if (this.video == null) {
            binding.flMedia.isGone = true
            binding.ivImage.isVisible = true
        }
        val featuredStories = mutableListOf<Story>()
        val rvStories = binding.rvStories
        // Only stories[1] is listed; with three stories, the list holds just the second and the
        // third is not shown.
        if (stories.size > 1) {
            featuredStories.add(stories[1])
            // Tablets get a one-column grid and phones a vertical linear list.
            val layoutManager = if (itemView.context.isTablet) {
                GridLayoutManager(itemView.context, 1)
            } else {
                LinearLayoutManager(
                    itemView.context,
                    RecyclerView.VERTICAL,
                    false
                )
            }
            val adapter = StoryAdapter(object : StoryAdapter.Listener {
                override fun onStoryClick(story: Story) {
                    itemClickListener.onStoryClick(story)
                }

                override fun onStoryViewClick(view: View, story: Story) {
                    itemClickListener.onStoryViewClick(view, story, true)
                }

            })
            rvStories.adapter = adapter
            rvStories.layoutManager = layoutManager
            adapter.setLifecycleOwner(lifecycleOwner)
            adapter.submitList(featuredStories)
        } else {
            // With a single story, removing the adapter keeps a recycled holder from showing an
            // old second story.
            rvStories.adapter = null
        }
    }

    /**
     * Destroys the view but keeps the reference, and clears videoPlaying so a later
     * playEmbeddedVideo can call playVideo again.
     */
    fun releaseEmbedWebView() {
        video?.apply {
            if (embededVideoStatus == true) {
                embedWebView?.destroy()
                videoPlaying = false
            }
        }
    }

    fun pauseEmbeddedVideo() {
        video?.apply {
            if (embededVideoStatus == true) {
                embedWebView?.pause()
            }
        }
    }

    /**
     * Calls mediaHelper.restore only when the media callback last reported fullscreen as true.
     */
    fun restoreFullscreen() {
        if(fullscreen) {
            mediaHelper.restore(itemKey)
        }
    }

    fun playEmbeddedVideo() {
        if (videoPlaying) return
        video?.apply {
            if (embededVideoStatus == true) {
                embedWebView?.playVideo()
                videoPlaying = true
            }
        }
    }

    /**
     * For embedded videos this only hides the image again; other videos are resumed through
     * mediaHelper by itemKey.
     */
    fun resumeMedia() {
        video?.apply {
            if (embededVideoStatus == true) {
                binding.ivImage.isGone = true
            } else {
                mediaHelper.resume(itemKey)
            }
        }
    }

    fun onPause() {
        video?.apply {
            if (embededVideoStatus == true) {
                binding.ivImage.isGone = true
            } else {
                mediaHelper.pause(itemKey)
            }
        }
    }


    /**
     * Uses the base_url string resource when absoluteUrl is null and an empty string when
     * embedData is null.
     */
    private fun loadEmbedVideo(story: Story.Video) {
        embedWebView?.apply {
            loadYouTubeContentFitScreenSize(
                story.absoluteUrl ?: itemView.context.getString(R.string.base_url),
                story.embedData?.normalizeYouTubeEmbed() ?: ""
            )
        }
    }

    companion object Factory {
        @LayoutRes
        private val layoutRes: Int = R.layout.item_featured_top_story_section

        /**
         * Inflates without attaching to the parent, because the RecyclerView attaches item views
         * itself.
         */
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            return PrimaryFeaturedStorySectionVH(
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false),
                itemClickListener
            )
        }

        /**
         * Returns the same layout resource that create inflates.
         */
        val layoutId: Int
            get() = layoutRes

    }
}
