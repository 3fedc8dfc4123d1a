/*
 * Renders one featured feed block in a list: the first story fills the header with its title,
 * brief, time info and either an image or a video, the second story goes into a bottom list and
 * any others into a top list. For the video, an embed flag picks between a WebView that loads
 * embed markup and a player view supplied by ImageLoader. bind stores story, video and
 * trackingKey, and the pause, resume, destroy and tracking methods read them later; video starts
 * null, so before the first bind those methods do nothing. Taps and player events are all passed
 * on to the item click listener.
 */
package com.obveren.ui.main.tab

import action.StoryReadAction
import adapter.StoryAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.mapper.setFlag
import com.obveren.content.model.HomeStory
import com.obveren.content.model.Story
import com.obveren.ui.main.details.article.CustomWebChromeClient
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener as ItemClickListener
import com.obveren.util.ArticleEmbedWebView
import com.obveren.util.loadImageFromUrl
import com.obveren.util.normalizeYouTubeEmbed
import app.ui.binding.HomeFeaturedStoryBinding
import extensions.bindText
import extensions.configure
import app.ui.findActivity
import app.ui.isTablet
import feed.FeedItem
import app.ui.FullscreenListener
import player.ImageLoader
import com.obveren.R

class HomeFeaturedStoryVH(
    view: View,
    private val itemClickListener: ItemClickListener,
) : StoryViewHolder(view, itemClickListener) {

  companion object {
    val layoutId: Int = R.layout.item_home_featured_story

    /**
     * Inflates without attaching to the parent because the RecyclerView attaches the view itself;
     * the holder is returned under its LandingVH type.
     */
    fun create(parent: ViewGroup, itemClickListener: ItemClickListener): LandingVH =
        HomeFeaturedStoryVH(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false),
            itemClickListener,
        )
  }

  private var video: Story.Video? = null
  private val binding: HomeFeaturedStoryBinding = HomeFeaturedStoryBinding.bind(view)
  private var isVideoPlaying = false
  private var imageLoader: ImageLoader = ImageLoader.create(itemView.context)
  private var trackingKey: String = ""
  private var embedWebView: ArticleEmbedWebView? = null
  private var isVisibleToUser: Boolean = false
  /**
   * One client per holder, reused for every WebView built in bind, so the fullscreen listener set
   * in init stays in effect after rebinding.
   */
  private val chromeClient = CustomWebChromeClient(itemView.context, itemView.context.findActivity())

  init {
    binding.clickArea.setOnClickListener { clickedView ->
      story?.let { itemClickListener.onStoryAction(clickedView, it, true) }
    }

    chromeClient.setFullscreenListener(
        object : FullscreenListener {
          override fun onFullscreenChanged(isFullscreen: Boolean) {
            // The listener learns of the fullscreen change 1000 ms after the client reports it,
            // not at once.
            itemView.postDelayed(
                {
                  itemClickListener.onFullscreenToggled(isFullscreen)
                },
                1000,
            )
          }
        },
    )
  }

  init {
    itemView.setOnClickListener {
      // While the bound story has a video, taps on the item or the image open nothing, so the
      // video area can take them; the action button below still opens the story.
      if (video == null) {
        story?.let {
          itemClickListener.onStoryClick(it)
        }
      }
    }

    binding.ivImage.setOnClickListener {
      if (video == null) {
        story?.let {
          itemClickListener.onStoryClick(it)
        }
      }
    }

    binding.btnAction.setOnClickListener {
      story?.let {
        itemClickListener.onStoryClick(it)
      }
    }
  }

  override fun bind(item: FeedItem) {
    val stories = item.stories
    trackingKey = item.trackingKey
    var shouldShowImage = true
    // Holders are recycled, so the image is made visible again here because an earlier bind with a
    // video may have hidden it.
    binding.ivImage.visibility = View.VISIBLE

    super.setupViews(
        position = itemPosition,
        category = binding.category,
        title = binding.title,
        description = binding.brief,
        timeInfo = binding.timeInfo,
    )
    val isTablet = itemView.context.isTablet()
    val bottomStories = ArrayList<HomeStory>()
    val topStories = ArrayList<HomeStory>()

    val rvBottom = binding.rvBottom
    val rvTop = binding.topContainer
    var rvBottomLayoutManager: RecyclerView.LayoutManager
    var rvTopLayoutManager: RecyclerView.LayoutManager
    // ====== Featured story top row
    if (stories.isNotEmpty()) {
      val story = stories[0]
      this.story = story
      // An element of stories may be null; then story and video both end up null and only the
      // image path and the lists are set up.
      video = story?.video

      if (story != null) {

        video = story.video

        binding.category.visibility = View.GONE
        binding.indicator.setFlag(story)
        // Image
        binding.ivImage.loadImageFromUrl(story.imageUrl)
        binding.ivImage.bringToFront()

        // Featured story title & Body text
        binding.title.bindText(story.title)
        binding.brief.bindText(story.description)
        item.textColor?.toInt()?.let { binding.title.setTextColor(it) }
        binding.timeInfo.setInfo(
            timeDistance = story.timeDistance,
            duration = story.duration,
            programIcon = story.programIcon,
            name = story.author?.name,
            type = story.type,
            mediaImage = story.author?.mediaImage,
            fieldHideTimestamp = story.fieldHideTimestamp,
            sortDate = story.releaseDate,
        )

        video?.let { video ->

          binding.videoContainer.visibility = View.VISIBLE
          binding.ivImage.visibility = View.GONE
          // The flag is compared with true because it is nullable; null and false both take the
          // player branch.
          if (video.embededVideoStatus == true) {
            binding.ivImage.visibility = View.GONE
            binding.videoContainer.removeAllViews()
            // Any WebView from an earlier bind is destroyed before a new one is built, so each
            // bind starts from a fresh WebView.
            embedWebView?.destroy()
            embedWebView =
                ArticleEmbedWebView(context = itemView.context).apply {
                  webChromeClient = chromeClient
                }
            embedWebView?.configure()
            embedWebView?.addJavascriptInterface(ArticleEmbedWebView.JsBridge(), "Android")
            // post queues the load on the WebView's message queue instead of running it inside
            // bind; loadEmbedVideo returns early if the WebView reference is gone by then.
            embedWebView?.post { loadEmbedVideo(video) }
            binding.videoContainer.removeAllViews()

            binding.videoContainer.addView(embedWebView)
          } else {
            // The player view may still sit in another container from an earlier bind, which is
            // why its parent is checked next.
            var coil = imageLoader.createView(item.trackingKey, story, item.sectionKey)

            val parent = coil?.parent as? ViewGroup
            // Move the player view into this container unless it is already there
            if (parent != binding.videoContainer) {
              parent?.removeView(coil)
              binding.videoContainer.removeAllViews()
              binding.videoContainer.addView(coil)
            }

            imageLoader.showStory(
                trackingKey = item.trackingKey,
                frameLayoutView = itemView,
                videoContainer = binding.videoContainer,
                onImpression = { isReady ->
                  if (isReady) {
                    // A READ action is sent only when the impression callback reports ready.
                    itemClickListener.onAction(StoryReadAction.READ)
                  }
                },
                onMinimize = {},
                isFullScreen = { isFullscreen ->
                  isVisibleToUser = isFullscreen
                  itemClickListener.onFullscreenToggled(isFullscreen)
                },
            )
          }

          shouldShowImage = false
        }
      }

      // Show the image when there is no video
      if (shouldShowImage) {
        binding.videoContainer.visibility = View.GONE
        binding.ivImage.visibility = View.VISIBLE
      }

      // Remaining stories
      if (stories.size > 1) {
        // Example: with 5 stories, index 1 goes to the bottom list and indexes 2 to 4 (three
        // stories) go to the top list; with exactly 2, subList(2, 2) is empty. With 1 story, both
        // lists stay empty and are still submitted, clearing rows left by an earlier bind.
        bottomStories.add(HomeStory(story = stories[1], 0))
        val storiesLeft = stories.subList(2, stories.size)
        topStories.addAll(storiesLeft.map { HomeStory(it, 0) })
      }

      // Tablets get a one-column grid at the bottom and a three-column grid at the top; phones get
      // plain vertical lists for both.
      rvBottomLayoutManager = if (isTablet) {
        GridLayoutManager(itemView.context, 1)
      } else {
        LinearLayoutManager(itemView.context)
      }

      rvTopLayoutManager = if (isTablet) {
        GridLayoutManager(itemView.context, 3)
      } else {
        LinearLayoutManager(itemView.context)
      }
      // New adapters are built on every bind; both forward clicks and actions to the holder's
      // listener, with true as the third argument.
      val rvBottomAdapter = StoryAdapter(
          object : StoryAdapter.OnStoryClickListener {
            override fun onStoryClick(story: Story) {
              itemClickListener.onStoryClick(story)
            }

            override fun onStoryAction(view: View, story: Story) {
              itemClickListener.onStoryAction(view, story, true)
            }
          },
      ).also {
        it.setFeatured(true)
      }
      rvBottom.adapter = rvBottomAdapter
      rvBottom.layoutManager = rvBottomLayoutManager
      rvBottomAdapter.setPosition(itemPosition)
      rvBottomAdapter.submitList(bottomStories)

      val rvTopAdapter = StoryAdapter(
          object : StoryAdapter.OnStoryClickListener {
            override fun onStoryClick(story: Story) {
              itemClickListener.onStoryClick(story)
            }

            override fun onStoryAction(view: View, story: Story) {
              itemClickListener.onStoryAction(view, story, true)
            }
          },
      ).also {
        it.setFeatured(bottomStories.isEmpty())
      }
      rvTop.adapter = rvTopAdapter
      rvTop.layoutManager = rvTopLayoutManager
      rvTopAdapter.setPosition(itemPosition)
      rvTopAdapter.submitList(topStories)
    }
  }

  override val sharedViews: List<View>
    get() = listOf(binding.ivImage)

  /**
   * Acts only on the embed path; a player view from ImageLoader is left as it is.
   */
  fun destroyVideo() {
    val embedVideo = video

    if (embedVideo?.embededVideoStatus == true) {
      embedWebView?.destroy()
      isVideoPlaying = false
    }

  }

  fun pauseVideo() {
    val embedVideo = video

    if (embedVideo?.embededVideoStatus == true) {
      isVideoPlaying = false
      embedWebView?.pauseVideo()
    }

  }

  /**
   * Records a view for the stored key only while isVisibleToUser is true.
   */
  fun onVisibilityChanged() {
    if (isVisibleToUser) {
      imageLoader.trackView(trackingKey)
    }
  }
  private fun loadEmbedVideo(video: Story.Video) {
    if (embedWebView == null) return
    // Falls back to the base_url string resource when the video has no absolute URL; missing embed
    // data becomes an empty string.
    val baseUrl = video.absoluteUrl ?: itemView.context.getString(R.string.base_url)
    val embedData =  video.embedData?.normalizeYouTubeEmbed().orEmpty()
    embedWebView?.loadYouTubeContentFitScreenSize(baseUrl, embedData)
  }


  fun resumeVideo() {
    // isVideoPlaying stops repeated play calls; pauseVideo and destroyVideo clear it so a later
    // resume plays again.
    if (isVideoPlaying) return
    val embedVideo = video
    if (embedVideo?.embededVideoStatus == true) {
      isVideoPlaying = true
      embedWebView?.playVideo()
    }

  }
  /**
   * The embed path keeps the image hidden; the player path records an impression for the stored
   * tracking key.
   */
  fun onResume() {
    video?.let {
      if (it.embededVideoStatus == true) {
        binding.ivImage.visibility = View.GONE
      } else {
        imageLoader.trackImpression(trackingKey)
      }
    }
  }

  /**
   * Mirrors onResume: the player path reports the block hidden under the same tracking key.
   */
  fun onPause() {
    video?.let {
      if (it.embededVideoStatus == true) {
        binding.ivImage.visibility = View.GONE
      } else {
        imageLoader.trackHidden(trackingKey)
      }
    }
  }
}
