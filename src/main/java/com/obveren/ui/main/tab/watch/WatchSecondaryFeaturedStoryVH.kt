/*
 * A list view holder for one featured watch story that shows an image, category, title and time
 * info, plus either an embedded web video or a shared player view. bind stores the story, its
 * video and the item id, and every later control call reads that state. Embedded videos are driven
 * through the holder's own web view. Other videos are driven through imageLoader, keyed by item
 * id. Fullscreen changes from the web chrome client reach the click listener one second late.
 */
package com.obveren.ui.main.tab.watch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obveren.content.model.Story
import com.obveren.ui.main.details.article.CustomWebChromeClient
import com.obveren.ui.main.tab.LandingVH
import com.obveren.util.ArticleEmbedWebView
import com.obveren.util.loadUrlImage
import com.obveren.util.normalizeYouTubeEmbed
import player.ImageLoader
import ext.WebViewUtil
import ext.activity
import ext.setTextOrGone
import app.ui.FullscreenListener
import com.obveren.R
import landing.BaseLandingVH
import landing.StoryReadAction
import databinding.ItemWatchSecondaryFeaturedStoryBinding
import model.WatchStoryItem

class WatchSecondaryFeaturedStoryVH(view: View, itemClickListener: LandingVH.OnLandingItemClickListener) : BaseLandingVH(view, itemClickListener) {

    private val binding = ItemWatchSecondaryFeaturedStoryBinding.bind(view)
    /**
     * Set by bind. While it is null, destroyVideo, pauseVideo, playVideo, onResume and onPause do
     * nothing.
     */
    private var video: Story.Video? = null;
    /**
     * Lets playVideo skip a second play call. pauseVideo and destroyVideo set it back to false.
     */
    private var isVideoPlaying = false;
    private var webView: ArticleEmbedWebView? = null;
    private val webChromeClient : CustomWebChromeClient
    /**
     * Updated by the player's onAudioStateChanged callback. stopAudio acts only while this is
     * true.
     */
    private var  isAudioActive = false
    private  var imageLoader: ImageLoader

    /**
     * Empty until bind runs. It is the key passed to imageLoader for stop, pause and resume.
     */
    private var itemId :String = ""
    companion object {

        private val layoutResId = R.layout.item_watch_secondary_featured_story

        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            // attachToRoot is false because the list adds the view itself.
            val view = LayoutInflater.from(parent.context)
                    .inflate(layoutId(), parent, false)

            return (WatchSecondaryFeaturedStoryVH(
                    view, itemClickListener
            )
            )
        }

        fun layoutId(): Int = layoutResId
    }

    init {
        imageLoader = ImageLoader.getInstance(itemView.context)
        webChromeClient = CustomWebChromeClient(itemView.context, itemView.context.activity())
        webChromeClient.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                // Notify the listener a second after the fullscreen change
                itemView.postDelayed({
                    itemClickListener.onPlayerStateChanged(isFullscreen)
                }, 1000)
            }
        })
        itemView.setOnClickListener {
        }
        binding.playButton.setOnClickListener {
                // currentStory is null before the first bind, so a tap then is ignored.
                currentStory?.let {
                    itemClickListener.onItemClick(it)
                }
        }
    }

    override fun bind(item: WatchStoryItem) {
        val story = item.story

        currentStory = story
        video = story.video;
        itemId = item.id
        // Holders are reused, so the image is shown again before this story decides whether to
        // hide it.
        binding.ivImage.isVisible = true
         super.applyTextSize(
                 textSize,
                 binding.tvCategory,
                 binding.tvTitle,
                 binding.tvBrief,
                 binding.timeInfo
         )
        binding.ivImage.loadUrlImage(story.imageUrl, true)
        story.video?.let {
            binding.ivImage.isVisible = false
            binding.container.isVisible = true;
            // The flag is nullable, so a null value takes the player branch, the same as false.
            if( it.embededVideoStatus == true ) {
                binding.ivImage.setVisibility(8)
                // A new web view is made on every bind of an embedded video; the previous one
                // is removed from the container and destroyed first.
                binding.container.removeAllViews()
                webView?.destroy()
                webView = ArticleEmbedWebView(itemView.context);
                webView?.setWebChromeClient(webChromeClient)
                webView?.let { embedView -> WebViewUtil.setupSettings(embedView) }
                webView?.addJavascriptInterface(ArticleEmbedWebView.JsBridge(), "Android")

                // The lambda reads the webView property when it runs, so it loads into whichever
                // web view is current at that moment. If absoluteUrl is null, the base_url string
                // is used instead. If embedData is null, an empty string is loaded.
                webView?.post {
                    webView?.let { embedView ->
                        val absoluteUrl = it.absoluteUrl ?: itemView.context.getString(R.string.base_url)
                        val contentWithIframeWidth = it.embedData?.normalizeYouTubeEmbed() ?: ""
                        embedView.loadYouTubeContentFitScreenSize(absoluteUrl, contentWithIframeWidth)
                    }
                }
                binding.container.removeAllViews()
                binding.container.addView(webView)
            }else {
                // The player view for this id may still sit in another holder's container. It is
                // removed from that parent first, because a view can have only one parent. If it
                // already sits in this container, nothing is moved.
                val view = imageLoader.getPlayerView(item.id, story, item.mediaConfig)
                val parent = view?.parent as? ViewGroup
                if (parent != binding.container) {
                    parent?.removeView(view)
                    binding.container.removeAllViews()
                    binding.container.addView(view)
                }
                // Starting playback reports StoryReadAction. Audio state changes are both stored
                // and forwarded to the listener.
                this.imageLoader.attachPlayer(
                    item.id,
                    itemView = itemView,
                    container = binding.container,
                    onPlayStateChanged = {
                        if (it)  this.listener.onAction(StoryReadAction)
                    },
                    onCompleted = {
                    },
                    onAudioStateChanged = {
                        this.isAudioActive =it
                        this.listener.onPlayerStateChanged(it)
                    }
                )
            }

        }
                ?: run {
                    // This runs only when story.video is null. The let block ends in an if/else
                    // that yields Unit, never null.
                    binding.container.isVisible = false
                    binding.ivImage.isVisible = true
                }
        binding.tvCategory.setTextOrGone(story.category)

        binding.tvTitle.setTextOrGone(story.title)

            // Visibility here follows whatever text the brief view already holds, since bind never
            // sets that text from the story.
            binding.tvBrief.isVisible = binding.tvBrief.text.toString().isNotEmpty()

        binding.timeInfo.bind(
            story.timeDistance,
            story.duration,
            story.programIcon,
            story.author?.name,
                story.type,
                story.author?.mediaImage,
            fieldHideTimestamp = story.fieldHideTimestamp,
            releaseDate = story.releaseDate

        )
    }


     /**
      * Only embedded videos are released here. Player-backed videos are left to imageLoader.
      */
     fun destroyVideo() {
        if (video != null) {
            if (video!!.embededVideoStatus == true) {
                webView?.destroy()
                isVideoPlaying = false;

            }
        }

    }
     /**
      * Non-embedded videos are not paused here. onPause handles those through imageLoader.
      */
     fun pauseVideo() {
        if (video != null) {
            if (video!!.embededVideoStatus == true) {
                webView?.pauseVideo()
                isVideoPlaying = false;
            }
        }
    }
    fun stopAudio() {

        if (isAudioActive) {
            imageLoader.stop(itemId)
        }
    }
     fun playVideo() {
        // If isVideoPlaying is already true, the web view gets no second play call.
        if (isVideoPlaying) {
            return
        }
        if (video != null) {
            if (video!!.embededVideoStatus == true) {
                webView?.playVideo()
                isVideoPlaying = true;
            }
        }

    }

    /**
     * For embedded videos this only keeps the image hidden, and playback is not restarted. For
     * other videos the player keyed by itemId is resumed.
     */
    fun onResume() {
        if (video != null) {
            if (video!!.embededVideoStatus == true) {
                binding.ivImage.setVisibility(8)
            } else{
                imageLoader.resume(itemId)
            }
        }
    }

    /**
     * Mirrors onResume: the image stays hidden for embedded videos, and other videos are paused by
     * itemId.
     */
    fun onPause() {
        if (video != null) {
            if (video!!.embededVideoStatus == true) {
                binding.ivImage.setVisibility(8)
            }else {
                imageLoader.pause(itemId)
            }
        }
    }

}
