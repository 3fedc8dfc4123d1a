/*
 * Renders the lead story of a landing section in a RecyclerView row, with its title, category,
 * flag, time info, up to two key points, and one of three media forms: the cover image, an
 * embedded web video or a player view from `videoManager`. The story's related stories are split
 * into two nested lists, each with its own adapter and with a layout manager chosen by orientation
 * and device type. `bind` stores `video`, `itemId` and `embedWebView`. The lifecycle methods
 * (`onStart`, `onPause`, `playVideo`, `pauseVideo`, `releaseVideo`, `resumeTracking`) act on those
 * stored values, so they only do anything after a bind. Every tap is forwarded to
 * `itemClickListener`.
 */
package com.obveren.ui.main.tab

import android.widget.ImageView
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.KeyPoint
import com.obveren.content.model.Story
import com.obveren.ui.custom_view.TimeInfoView
import com.obveren.ui.main.details.article.CustomWebChromeClient
import com.obveren.util.ArticleEmbedWebView
import com.obveren.util.loadImage
import com.obveren.util.normalizeYouTubeEmbed
import ext.ActivityUtil
import ext.DeviceUtil
import ext.TextViewBinder
import ext.WebViewUtil
import app.ui.FullscreenListener
import com.obveren.R
import action.StoryReadAction
import app.ui.binding.FeaturedStoryBinding
import app.ui.widgets.KeyPointView
import adapter.SecondaryStoryAdapter
import adapter.StoryAdapter
import app.landing.item.LandingItem
import player.ImageLoader

class PrimaryFeaturedStoryVH(
    view: View,
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) : StoryViewHolder(view, itemClickListener) {
    companion object {
        private val LAYOUT = R.layout.layout_primary_section

        val layoutId: Int
            get() = LAYOUT

        /**
         * Inflates with `attachToRoot` false because the RecyclerView attaches the row itself.
         */
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)

            return PrimaryFeaturedStoryVH(view, itemClickListener)
        }
    }

    private val binding: FeaturedStoryBinding = FeaturedStoryBinding.bind(view)
    /**
     * One instance per holder. Every call on it is keyed by `itemId`, so it stays empty until
     * `bind` runs.
     */
    private var videoManager: ImageLoader = ImageLoader.create(itemView.context)
    private var itemId: String = ""
    /**
     * Null when the bound story has no video. Each lifecycle method then does nothing.
     */
    private var video: Story.Video? = null
    private var embedWebView: ArticleEmbedWebView? = null
    /**
     * Stops `playVideo` from starting the same embed twice. It is cleared on pause, on release and
     * whenever a new embed view is built.
     */
    private var playing = false
    /**
     * Set only by the player's `onVisibility` callback. It is never set on the embedded-video
     * path, so `resumeTracking` depends on the last report from the player.
     */
    private var visible = false
    /**
     * Built once and reused by every embed web view this holder creates. The fullscreen listener
     * is therefore registered a single time.
     */
    private val webChromeClient = CustomWebChromeClient(
        context = view.context,
        activity = ActivityUtil.findActivity(view.context)
    ).also {
        it.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                // Posted on `itemView` with a 1000 ms delay, so the listener hears about the
                // fullscreen change one second after it happens.
                itemView.postDelayed({ itemClickListener.onFullScreenChange(isFullscreen) }, 1000)
            }
        })
    }

    init {
        // Row and image taps open the story only when it has no video, so taps on a video story do
        // nothing. The button opens every story.
        itemView.setOnClickListener { onItemClicked(it) }
        binding.ivImage.setOnClickListener { onImageClicked(it) }
        binding.button.setOnClickListener { onButtonClicked(it) }
    }

    private fun onItemClicked(v: View) {
        story?.takeIf { it.video == null }?.let { itemClickListener.onItemClick(it) }
    }

    private fun onImageClicked(v: View) {
        story?.takeIf { it.video == null }?.let { itemClickListener.onItemClick(it) }
    }

    private fun onButtonClicked(v: View) {
        story?.let { itemClickListener.onItemClick(it) }
    }

    /**
     * Holders are recycled, so every branch below resets what an earlier item may have changed:
     * image visibility, the video container, key points and both lists.
     */
    override fun bind(item: LandingItem) {
        val story = item.story
        val stories = item.stories
        // Stores the story the click handlers read through `story`.
        bindStory(story)
        video = story.video
        itemId = item.itemId
        with(binding) {
            ivImage.isVisible = true
            super.bindTextViews(
                textSize,
                tvTitle,
                tvSubtitle,
                tvCategory,
                timeInfoView
            )
            ivImage.loadImage(story.imageUrl)
            TextViewBinder.bindText(tvTitle, story.title)
            TextViewBinder.bindCategory(tvCategory, story.category)
            tvIndicator.setFlag(story)
            // A video story hides the image and shows the container. Without a video, the `run`
            // block reverses both.
            story.video?.let { video ->
                ivImage.isVisible = false
                videoContainer.isVisible = true

                // The flag is nullable, so both null and false take the player branch below.
                if (video.embededVideoStatus == true) {
                    ivImage.isVisible = false
                    (videoFrame.layoutParams as? ConstraintLayout.LayoutParams)
                        ?.dimensionRatio = "16:9"
                    // The old embed is removed and destroyed before a new one is built, so a
                    // rebind never leaves a live web view behind.
                    embedWebView?.let {
                        videoContainer.removeView(it)
                        it.destroy()
                    }
                    playing = false
                    embedWebView = ArticleEmbedWebView(itemView.context).apply {
                        setWebChromeClient(webChromeClient)
                        WebViewUtil.configure(this)
                        // Exposes `JsBridge` to the page's scripts under the name "Android".
                        addJavascriptInterface(ArticleEmbedWebView.JsBridge(), "Android")
                        // `post` runs after `apply` returns and the view is assigned, so
                        // `loadVideoEmbed` finds `embedWebView` set.
                        post { loadVideoEmbed(video) }
                    }
                    // Also clears any player view left from an earlier non-embed item.
                    videoContainer.removeAllViews()
                    videoContainer.addView(embedWebView)
                } else {
                    // A view can have only one parent, so it is detached from any other container
                    // first. It is moved only when it is not already inside `videoContainer`.
                    val playerView = videoManager.createView(item.itemId, story, item.position)
                    val parent = playerView?.parent as? ViewGroup
                    if (parent != videoContainer) {
                        parent?.removeView(playerView)
                        videoContainer.removeAllViews()
                        videoContainer.addView(playerView)
                    }
                    // A replay request with `true` is sent to the listener as `StoryReadAction`.
                    // Visibility reports update `visible`.
                    videoManager.attachPlayer(
                        itemId = item.itemId,
                        view = itemView,
                        parent = videoContainer,
                        onReplay = { shouldPlay ->
                            if (shouldPlay) itemClickListener.onItemClick(StoryReadAction)
                        },
                        onVideoState = {
                            // do nothing
                        },
                        onVisibility = {
                            visible = it
                        }
                    )
                }
            } ?: run {
                videoContainer.isVisible = false
                ivImage.isVisible = true
            }
            if (story.keyPoints.isNotEmpty()) {
                bindKeyPoints(story.keyPoints)
            } else {
                // The click listener is cleared too, so a recycled row cannot open the key points
                // of a previous story.
                keyPointsContainer.removeAllViews()
                keyPointsContainer.setOnClickListener(null)
            }
            timeInfoView.bind(
                timeDistance = story.timeDistance,
                duration = story.duration,
                programIcon = story.programIcon,
                author = story.author?.name,
                mediaImage = story.author?.mediaImage,
                fieldHideTimestamp = story.fieldHideTimestamp,
                releaseDate = story.releaseDate,
            )

            // `story2` feeds the top list and `story3` feeds the secondary list.
            val story2: MutableList<Story> = ArrayList()
            val story3: MutableList<Story> = ArrayList()
            // Read at bind time, so a rotation changes the split only on the next bind.
            val currentOrientation = itemView.context.resources.configuration.orientation

            // Portrait moves one lead related story to the top list, or two when key points show,
            // and the rest go below. For example, 6 stories with key points give 2 on top and 4
            // below. Landscape always moves four to the top. With fewer stories the top list gets
            // them all and the list below none.
            if(stories.isNotEmpty()){
                // Any orientation other than portrait, including undefined, takes the four-item
                // branch.
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    story2.addAll(if(story.keyPoints.isNotEmpty()) stories.take(2) else stories.take(1))
                    story3.addAll(if(story.keyPoints.isNotEmpty()) stories.drop(2) else stories.drop(1))
                } else {
                    story2.addAll(stories.take(4))
                    story3.addAll(stories.drop(4))
                }
            }

            // Tablets use a one-column grid for the top list and a three-column grid for the lower
            // list. Phones use vertical linear lists for both.
            val layoutManager = when {
                DeviceUtil.isTablet(itemView.context) -> GridLayoutManager(itemView.context, 1)
                else -> LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            }
            val layoutManager2 = when {
                DeviceUtil.isTablet(itemView.context) -> GridLayoutManager(itemView.context, 3)
                else -> LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            }
            // New adapters are built on every bind. Both forward story and view clicks to the same
            // listener and pass `true` with view clicks.
            val adapter = StoryAdapter(clickListener = object : StoryAdapter.StoryClickListener {
                override fun onStoryClick(story: Story) {
                    itemClickListener.onItemClick(story)
                }

                override fun onStoryViewClick(
                    v: View,
                    story: Story
                ) {
                    itemClickListener.onStoryViewClick(v, story, true)
                }
            })
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
            // The text size is set before the list is submitted, and the same happens for the
            // second adapter below.
            adapter.textSize = textSize
            adapter.submitList(story2)

            val adapter2 = SecondaryStoryAdapter(clickListener = object : SecondaryStoryAdapter.SecondaryClickListener {
                override fun onStoryClick(story: Story) {
                    itemClickListener.onItemClick(story)
                }

                override fun onStoryViewClick(
                    v: View,
                    story: Story
                ) {
                    itemClickListener.onStoryViewClick(v, story, true)
                }
            })
            recyclerViewSecondary.adapter = adapter2
            recyclerViewSecondary.layoutManager = layoutManager2
            adapter2.textSize = textSize
            adapter2.submitList(story3)
        }
    }

    /**
     * Does nothing when no embed view exists. The URL falls back to the `base_url` string, and
     * missing embed data is passed as an empty string.
     */
    private fun loadVideoEmbed(video: Story.Video) {
        embedWebView?.let { webView ->
            webView.loadYouTubeContentFitScreenSize(
                video.absoluteUrl ?: itemView.context.getString(R.string.base_url),
                video.embedData?.let { normalizeYouTubeEmbed(it) } ?: ""
            )
        }
    }

    override fun getImageViews(): List<ImageView> {
        return listOf(
            binding.ivImage
        )
    }

    /**
     * Shows at most two key points and passes `true` only for the second. For example, three
     * points give views for points 0 and 1, flagged false and true.
     */
    private fun bindKeyPoints(keyPoints: List<KeyPoint>) {
        with(binding.keyPointsContainer) {
            removeAllViews()
            keyPoints.take(2).forEachIndexed { index, keyPoint ->
                addView(KeyPointView(itemView.context).apply {
                    setTextSize(textSize)
                    bind(keyPoint, index == 1)
                })
            }
            setOnClickListener { onKeyPointsClicked(it) }
        }
    }

    private fun onKeyPointsClicked(view: View) {
        // This listener is set only from `bindKeyPoints` during `bind`, after `story` was stored.
        itemClickListener.onItemClick(KeyPointEventClick(story!!))
    }

    /**
     * Acts only on embedded videos. Player-path videos are left to `videoManager`.
     */
    fun releaseVideo() {
        if (video?.embededVideoStatus == true) {
            embedWebView?.destroy()
            playing = false
        }
    }

    fun pauseVideo() {
        if (video?.embededVideoStatus == true) {
            embedWebView?.pause()
            playing = false
        }
    }

    /**
     * Resumes only when the player last reported itself visible.
     */
    fun resumeTracking() {
        if (visible) videoManager.resume(itemId)
    }

    /**
     * Repeated calls while `playing` is set are ignored. Only embedded videos are started here.
     */
    fun playVideo() {
        if (playing) return
        if (video?.embededVideoStatus == true) {
            embedWebView?.playVideo()
            playing = true
        }
    }

    /**
     * On the embedded path the image stays hidden. On the player path this video is started by
     * `itemId`.
     */
    fun onStart() {
        with(binding) {
            video?.let {
                if (it.embededVideoStatus == true) {
                    ivImage.isVisible = false
                } else {
                    videoManager.start(itemId)
                }
            }
        }
    }

    /**
     * Mirrors `onStart`, except that the player path is paused rather than started.
     */
    fun onPause() {
        with(binding) {
            video?.let {
                if (it.embededVideoStatus == true) {
                    ivImage.isVisible = false
                } else {
                    videoManager.pause(itemId)
                }
            }
        }
    }

    /**
     * Wraps the story in its own type, so the listener receives key-point taps as a separate type
     * from plain story taps.
     */
    data class KeyPointEventClick(val story: Story)
}
