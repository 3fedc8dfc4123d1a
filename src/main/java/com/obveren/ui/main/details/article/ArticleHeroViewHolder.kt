/*
 * Binds the top section of an article details list: title, brief, read time, category, hero image
 * or video, a flag label, a live-start countdown and the author and sponsor list. bindItem stores
 * the hero media and the component id, and the later playback and lifecycle calls read those
 * fields; the heroMedia-based ones return early until a bind has happened. Embedded media goes
 * into a new ArticleEmbedWebView on each bind, while native video views come from the shared
 * PlayerViewCache, keyed by the component id. The countdown runs updateCountdown, then
 * scheduleCountdown, then startCountdown, and when it finishes it falls back to
 * updateHeroVisibility.
 */
package com.obveren.ui.main.details.article

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.FullscreenListener
import com.obveren.ui.main.details.article.CustomWebChromeClient as FullscreenWebChromeClient
import app.landing.holders.DividerItem as PlayVideoAction
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringIds
import app.res.TimeConstants
import app.ui.ImageLoader
import app.ui.UiUtils
import app.ui.WebViewHelper
import app.ui.currentTimeSeconds
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.hasText
import app.ui.setHtmlTextOrHide
import app.ui.startBlinking
import app.ui.binding.DetailsTopContentBinding
import app.ui.binding.ItemDetailsAuthorAndSponsorListBinding
import com.obveren.content.mapper.GalleryEvent
import com.obveren.content.mapper.toGalleryList
import com.obveren.content.model.Article
import com.obveren.content.model.Author
import com.obveren.ui.custom_view.AuthorAndSponsorView
import com.obveren.util.ArticleEmbedWebView
import com.obveren.util.getLiveInText
import playback.PlayerViewCache

/**
 * ViewHolder for the top content section of an article detail page.
 * Handles both embedded (YouTube) and native video hero media.
 */
class ArticleHeroViewHolder(
    private val binding: DetailsTopContentBinding,
    private val listener: ArticleDetailsAdapter.Listener?
) : ArticleDetailsVH(binding.root) {

    /** View binding for the author section. */
    private val authorBinding: ItemDetailsAuthorAndSponsorListBinding =
        binding.authorContent

    /**
     * Built in bindItem and null before the first bind, so both click handlers return early until
     * then.
     */
    private var galleryEvent: GalleryEvent? = null
    /**
     * Holds the current live-start timer; updateCountdown cancels and clears it before any
     * replacement is created.
     */
    private var countdownTimer: CountDownTimer? = null
    private var heroMedia: Article.HeroMedia? = null
    private var item: ArticleDetailItem.TopContentItem? = null

    private var isViewActive: Boolean = false
    private var webView: ArticleEmbedWebView? = null


    /** Cached manager for article video playback (player reuse). */
    private var videoPlayerCache: PlayerViewCache = PlayerViewCache.getInstance(itemView.context)

    /**
     * Component id of the bound item, used as the key for every PlayerViewCache call in this
     * holder.
     */
    private var uniquePostId: String = ""
    /**
     * Holds the last sound state passed to onAudioChanged from the player's ad events.
     */
    private var isSoundOn: Boolean = false
    private val fullscreenHelper: FullscreenWebChromeClient

    /**
     * Click listeners are attached once per holder, not per bind, so they read the fields current
     * at click time.
     */
    init {
        binding.tvGallery.setOnClickListener { onGalleryClicked(it) }
        binding.ivThumbnail.setOnClickListener {
            onThumbnailClicked(it)
        }

        // Created once and reused as the webChromeClient of every WebView that bindItem builds.
        fullscreenHelper = FullscreenWebChromeClient(
            context = itemView.context,
            activity = UiUtils.getActivity(itemView.context)
        )
        fullscreenHelper.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                // Reports the fullscreen flag to the listener 1000 ms later, posted on the item
                // view's message queue.
                itemView.postDelayed({
                    listener?.onMuteChanged(isFullscreen)
                }, 1000)
            }
        })
    }

    /**
     * The position passed is the adapter position minus one, so a holder at adapter position 1
     * opens the gallery at index 0.
     */
    private fun onGalleryClicked(view: View) {
        val galleryEvent = this.galleryEvent ?: return
        listener?.onImageClick(
            images = galleryEvent.galleryItems,
            position = absoluteAdapterPosition - 1,
            caption = heroMedia?.heroEmbedVideo?.mediaVideoEmbedField
        )
    }

    /**
     * Same as a gallery tap, except taps are ignored when the hero media has type 2.
     */
    private fun onThumbnailClicked(v: View?) {
        if (heroMedia?.type == 2) {
            return
        }
        val galleryEvent = this.galleryEvent ?: return
        listener?.onImageClick(
            images = galleryEvent.galleryItems,
            position = absoluteAdapterPosition - 1,
            caption = heroMedia?.heroEmbedVideo?.mediaVideoEmbedField
        )
    }

    /** Load the embedded YouTube video into the WebView. */
    private fun loadEmbedVideo(content: Article.HeroMedia) {
        // Returns silently when there is no embed HTML or no WebView yet.
        val html = content.heroEmbedVideo?.mediaVideoEmbedField ?: return
        val wv = webView ?: return

        // Uses the embed's own base URL, or the app's base_url string when the embed has none; the
        // HTML passes through normalizeYouTubeEmbed first.
        val baseUrl = content.heroEmbedVideo?.baseUrl ?: itemView.context.getString(StringIds.base_url)
        wv.loadYouTubeContentFitScreenSize(baseUrl, html.fixYoutubeEmbed())
    }

    /**
     * Only a fullscreen entry the user started reaches the listener; others are dropped.
     */
    private fun notifyPlayRequest(byUser: Boolean) {
        if (byUser) {
            listener?.onVideoPlayAction(PlayVideoAction)
        }
    }

    private fun notifyItemChange(item: ArticleDetailItem.TopContentItem) {
        listener?.onCollapseChanged(item.isVideoAutoPlay)
    }

    private fun onAudioChanged(isOn: Boolean) {
        isSoundOn = isOn
        listener?.onMuteChanged(isOn)
    }

    /**
     * Duration is (endTime - now) seconds converted to milliseconds: endTime 1000 and now 940 give
     * 60,000 ms. Each tick turns the remaining milliseconds into seconds for getLiveInText and
     * hides the label when the text is empty.
     */
    private fun scheduleCountdown(content: Article.HeroMedia, endTime: Long, now: Long) {
        countdownTimer = object : CountDownTimer((endTime - now) * 1000, TimeConstants.countdownInterval()) {
            override fun onTick(millisUntilFinished: Long) {
                val liveText = getLiveInText(millisUntilFinished / 1000)
                binding.tvLiveStart.visibility =
                    if (liveText.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvLiveStart.text = liveText
            }

            override fun onFinish() = updateHeroVisibility(content)
        }

        // The timer is not started here; it is handed to the listener, and the caller must call
        // startCountdown.
        countdownTimer?.let { listener?.onAdTimerStart(this, it) }

    }

    fun isActive(): Boolean = isViewActive

    fun isVideoReady() = videoPlayerCache.isPlaying(uniquePostId)

    /**
     * Inclusive check: now equal to endTime already counts as started.
     */
    fun hasStarted(endTime: Long, now: Long): Boolean = now >= endTime

    /**
     * Destroys the WebView only for type 2 media with an embed; the webView field keeps its
     * reference.
     */
    fun releaseWebView() {
        if (heroMedia?.type == 2 && heroMedia?.heroEmbedVideo != null) {
            webView?.destroy()
        }

    }

    /**
     * Pauses the embedded player and keeps the thumbnail hidden so it does not cover the paused
     * WebView.
     */
    fun stopEmbedVideo() {
        if (heroMedia?.type == 2 && heroMedia?.heroEmbedVideo != null) {
            webView?.pauseVideo()
            binding.ivThumbnail.visibility = View.GONE
        }
    }

    fun startPlayback() {
        videoPlayerCache.playExclusively(uniquePostId)
    }

    fun playEmbedVideo() {
        if (heroMedia?.type == 2 && heroMedia?.heroEmbedVideo != null) {
            webView?.playVideo()
            binding.ivThumbnail.visibility = View.GONE
        }
    }

    /**
     * Removes this item's player from the cache, but only for type 2 media with a native video
     * URL.
     */
    fun startVideo() {
        val media = heroMedia ?: return
        if (media.type == 2 && media.videoUrl.hasText()) {
            videoPlayerCache.removePlayer(uniquePostId)
        }
    }

    fun cancelCountdown() {
        countdownTimer?.cancel()
    }

    /**
     * Re-runs updateCountdown with the media stored by the last bind; before any bind it does
     * nothing.
     */
    fun refreshCountdown() {

        heroMedia?.let { updateCountdown(it) }

    }

    /**
     * Always cancels and clears the old timer first, so a rebind never leaves a previous timer
     * ticking into the new content.
     */
    fun updateCountdown(content: Article.HeroMedia) {
        cancelCountdown()
        countdownTimer = null
        // Returns when countdown display is off or either time is missing; only startTime is
        // compared with now.
        if (content.showCountdown != true) return

        val now = currentTimeSeconds()
        val endTime = content.endTime ?: return
        val startTime = content.startTime ?: return

        // Example: startTime 1000 and now 940 give a label from getLiveInText(60) and a 60-second
        // timer; once now reaches startTime the listener is asked to scroll to top and the hero
        // visibility is reset instead.
        if (!hasStarted(startTime, now)) {
            binding.tvGallery
                .visibility = View.GONE
            val liveText = getLiveInText(startTime - now)
            binding.tvLiveStart.visibility =
                if (liveText.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvLiveStart.text = liveText

            cancelCountdown()
            scheduleCountdown(content, startTime, now)
            startCountdown()
        } else {
            listener?.onScrollToTop()    //alreadyStarted
            updateHeroVisibility(content)
        }
    }

    /**
     * Updates gallery and hero visibility based on live status and media type.
     */
    fun updateHeroVisibility(content: Article.HeroMedia) {
        // The type 2 check runs after the gallery check, so it hides the gallery button even when
        // an image and a gallery are present.
        binding.tvLiveStart.visibility = View.GONE
        if (!content.heroImageUrl.isNullOrBlank()) {
            val hasGallery = content.gallery?.isNotEmpty() == true
            binding.tvGallery.visibility = if (hasGallery) View.VISIBLE else View.GONE
        }
        if (content.type == 2) {
            binding.tvGallery.visibility = View.GONE
        }
    }

    fun startCountdown() {
        countdownTimer?.start()
    }

    /**
     * Only type 2 media with a native URL reacts; either progress or readiness hides the
     * thumbnail, but playback is requested only when both hold.
     */
    fun onVideoProgress(position: Long, canPlay: Boolean) {
        val content = heroMedia ?: return
        if (content.type != 2 || !content.videoUrl.hasText()) return

        if (position > 0 || canPlay) {
            binding.ivThumbnail.visibility = View.GONE
        }
        if (canPlay && position > 0) {
            videoPlayerCache.playExclusively(uniquePostId)
        }
    }

    /**
     * The embed check comes first, so media with both an embed and a URL only hides the thumbnail
     * and never stops the native player here.
     */
    fun onPause() {
        val content = heroMedia ?: return
        if (content.type == 2 && content.heroEmbedVideo != null) {
            binding.ivThumbnail.visibility = View.GONE
            return
        }
        if (content.type == 2 && content.videoUrl.hasText()) {
            videoPlayerCache.stopPlayer(uniquePostId)
        }
    }

    /**
     * Asks the cache to play this item's player exclusively; only native-URL type 2 media is
     * resumed.
     */
    fun onResume() {
        val content = heroMedia ?: return
        if (content.type == 2 && content.videoUrl.hasText()) {
            videoPlayerCache.playExclusively(uniquePostId)
        }
    }

    fun getPlaybackPosition(): Long {
        return videoPlayerCache.getPlaybackPosition(uniquePostId)
    }

    /**
     * Resets every view this bind may change, because holders are recycled and keep the previous
     * item's state.
     */
    override fun bindItem(item: ArticleDetailItem.TopContentItem) {
        uniquePostId = item.componentId
        binding.ivThumbnail.visibility = View.VISIBLE
        super.bindTextSize(
            textSize,
            binding.tvTitle,
            binding.tvCategory,
            binding.tvBrief
        )
        binding.tvTitle.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvBrief.visibility = if (item.brief.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTitle.setHtmlText(item.title)

        binding.tvBrief.setHtmlText(item.brief)

        // Shown only when readTime parses to an integer of at least 1: "3" is visible, while "0",
        // non-numeric text or null hides it; the text is set either way.
        binding.tvReadTime.visibility =
            if ((item.readTime?.toIntOrNull() ?: 0) >= 1) View.VISIBLE else View.GONE
        binding.tvReadTime.text =
            binding.root.context.getString(StringIds.read_time, item.readTime)

        binding.tvCategory.setHtmlTextOrHide(item.category)

        heroMedia = item.heroMedia

        // Gallery image
        val media = item.heroMedia

        this.item = item

        val caption = media.caption
        // Prefers the media's own gallery list and builds one from the media only when it is null.
        val galleryList = item.heroMedia.gallery ?: media.toGalleryList()

        galleryEvent = GalleryEvent(
            caption = caption,
            galleryItems = galleryList
        )

        val noImage = media.heroImageUrl.isNullOrBlank()
        binding.llThumbnail.visibility = if (!noImage) View.VISIBLE else View.GONE
        binding.tvGallery.visibility = if (!noImage) View.VISIBLE else View.GONE
        if (!noImage && media.caption.hasText()) {
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.setHtmlText(media.caption)
        }

        // Three cases follow: no image, no embed HTML and no URL shows the thumbnail alone;
        // otherwise an embed, a native player or a static image is chosen.
        if (noImage && !media.heroEmbedVideo?.mediaVideoEmbedField.hasText() &&
            (media.videoUrl == null || !media.videoUrl.hasText())
        ) {
            binding.ivThumbnail.visibility = View.VISIBLE
            binding.videoContainer.visibility = View.GONE
        } else {
            binding.llThumbnail.visibility = View.VISIBLE
            binding.tvDescription.setHtmlText(media.caption)
            if (!noImage) {
                ImageLoader.loadUrlImage(
                    view = binding.ivThumbnail,
                    url = media.heroImageUrl
                )
            }

            // The gallery button needs a non-empty gallery and a type other than 2; its text is
            // the gallery size.
            binding.tvGallery.visibility = if (media.gallery?.isNotEmpty() == true && media.type != 2) View.VISIBLE else View.GONE
            binding.tvGallery.text = media.gallery?.size.toString()

            if (media.type == 2 && media.heroEmbedVideo != null) {
                // Embedded video
                binding.ivThumbnail.visibility = View.GONE
                binding.videoContainer.visibility = View.VISIBLE

                val context = itemView.context
                // Detaches and destroys the WebView from the previous bind so the container never
                // holds two WebViews.
                webView?.let { binding.videoContainer.removeView(it); it.destroy() }
                val embedVideo = ArticleEmbedWebView(context).apply {
                    // The field is set inside apply, so the posted loadEmbedVideo finds this
                    // WebView when it runs on a later frame.
                    webView = this
                    webChromeClient = fullscreenHelper
                    WebViewHelper.configureBasicWebSettings(this)
                    // Exposes the player state bridge to page scripts under the name Android.
                    addJavascriptInterface(ArticleEmbedWebView.PlayerStateBridge(), "Android")
                    post { loadEmbedVideo(media) }
                }

                binding.videoContainer.removeAllViews()
                binding.videoContainer.addView(embedVideo)
            } else if (media.type == 2 && media.videoUrl.hasText()) {
                // Native video player
                binding.ivThumbnail.visibility = View.GONE
                binding.videoContainer.visibility = View.VISIBLE

                val context = itemView.context

                // The cached player view may still be attached to another container from an
                // earlier bind.
                val articleVideo = videoPlayerCache.getArticlePlayer(
                    context = context,
                    id = item.componentId,
                    article = item.article,
                    adUrl = item.adUrl
                )

                val bindingContainer = binding.videoContainer
                // Reparenting only when the parent differs avoids Android's "child already has a
                // parent" error and keeps a view that is already in place.
                val parent = articleVideo.parent as? ViewGroup
                if (parent != bindingContainer) {
                    parent?.removeView(articleVideo)
                    bindingContainer.removeAllViews()
                    bindingContainer.addView(articleVideo)
                }

                videoPlayerCache.showPlayer(
                    id = item.componentId,
                    container = itemView,
                    publisherAdViewContainer = bindingContainer,
                    onEnterFullscreen = { byUser -> notifyPlayRequest(byUser) },
                    onExitFullscreen = { notifyItemChange(item) },
                    onAdEvent = { isOn ->
                        onAudioChanged(isOn)
                    }
                )
            } else {
                // Static image
                binding.videoContainer.visibility = View.GONE
                binding.ivThumbnail.visibility = View.VISIBLE
            }
        }

        val flagItem = item.flagItem
        // flagType -1 hides the label; 6 uses the flag's own text; any other type uses a string
        // resource, adds the live icon for types 0 and 8, and blinks.
        binding.ivIndicator.visibility = if (flagItem.flagType == -1)
            View.GONE else View.VISIBLE
        if (flagItem.flagType == 6) {
            binding.ivIndicator.text = flagItem.flagText
            binding.ivIndicator.background =
                ContextCompat.getDrawable(itemView.context, flagItem.flagBgResId)
            binding.ivIndicator.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    flagItem.textColorResId
                )
            )
        } else {
            binding.ivIndicator.setText(flagItem.flagTextResId)
            binding.ivIndicator.setCompoundDrawablesWithIntrinsicBounds(
                if (flagItem.flagType == 0 ||
                    flagItem.flagType == 8
                ) DrawableRes.ic_live_video else 0,
                0, 0, 0
            )
            binding.ivIndicator.background =
                ContextCompat.getDrawable(itemView.context, flagItem.flagBgResId)
            binding.ivIndicator.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    flagItem.textColorResId
                )
            )
            binding.ivIndicator.startBlinking()
        }

        // Runs after the visibility setup above, so an active countdown can hide the gallery
        // button set there.
        updateCountdown(media)

        authorBinding.viewAuthorList.bindContent(
            sponsors = item.sponsors,
            sponsorHeader = item.sponsorText,
            authors = item.authors,
            time = item.time
        )

        // A new click listener replaces the previous one on each bind, forwarding sponsor and
        // author taps to the adapter listener.
        authorBinding.viewAuthorList.setItemClickListener(object : AuthorAndSponsorView.ItemClickListener {
            override fun onSponsorClick(sponsor: Article.Sponsor) {
                listener?.onSponsorClick(sponsor)
            }

            override fun onAuthorClick(author: Author) {
                listener?.onAuthorClick(author)
            }
        })
    }

    companion object {
        val layoutId: Int = LayoutIds.item_details_top_content

        fun create(
            parent: ViewGroup,
            listener: ArticleDetailsAdapter.Listener?
        ): ArticleDetailsVH {
            val inflater = LayoutInflater.from(parent.context)
            // Inflated with attachToParent false because the RecyclerView attaches the holder's
            // root itself.
            val binding = DetailsTopContentBinding.inflate(inflater, parent, false)
            return ArticleHeroViewHolder(binding, listener)
        }
    }
}
