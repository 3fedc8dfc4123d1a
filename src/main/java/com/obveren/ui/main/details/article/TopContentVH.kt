/*
 * Binds the top block of an article detail screen: title, brief, read time, category, hero media,
 * a status badge, a countdown to a live start and the author and sponsor list. bindTopContent
 * stores the hero media and article in fields and chooses one of three media paths: an embedded
 * video in a newly made web view, a player view from the ImageLoader instance for type 2 with a
 * video URL, or the thumbnail image. The stored heroMedia and videoId drive the later lifecycle
 * and playback calls, so those do nothing useful before a bind. Countdown state lives in a single
 * CountDownTimer field that updateCountdown cancels, recreates and starts, and it is also passed
 * to the listener. Gallery and thumbnail clicks, author and sponsor clicks and fullscreen changes
 * are forwarded to the listener.
 */
package com.obveren.ui.main.details.article

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.AppConfig
import app.DrawableIds
import app.LayoutIds
import app.StringIds
import callbacks.FullscreenListener
import com.obveren.content.mapper.GalleryEvent
import com.obveren.content.mapper.toGalleryList
import com.obveren.content.model.Article
import com.obveren.content.model.Author
import com.obveren.ui.custom_view.AuthorAndSponsorView
import com.obveren.util.ArticleEmbedWebView
import com.obveren.util.formatCountdown
import com.obveren.util.loadImage
import com.obveren.util.normalizeYouTubeEmbed
import databinding.AuthorListBinding
import app.ui.binding.DetailsTopContentBinding
import events.StoryReadAction
import extensions.applyDefaultSettings
import extensions.currentTimeSeconds
import app.ui.findActivity
import app.ui.hasText
import extensions.showCategory
import extensions.startLiveBlink
import player.ImageLoader

/**
 * Every use of the listener is null-safe, so the holder binds and plays media without one; clicks
 * and playback events are then dropped.
 */
class TopContentVH(
    itemView: View,
    private val listener: ArticleDetailsAdapter.ArticleClickListener?
) : ArticleDetailsVH(itemView) {

    private val binding = DetailsTopContentBinding.bind(itemView)
    /**
     * Both bindings wrap the same item view, so the author list is part of the top-content layout
     * and not a separate view.
     */
    private val authorBinding = AuthorListBinding.bind(itemView)

    /**
     * Every player call on this object is keyed by videoId, so the holder only reaches the player
     * entry of the article it last bound.
     */
    private val videoManager = ImageLoader.getInstance(itemView.context)
    /**
     * Empty until the first bind sets it to the article id; resume, pause, stop, release and
     * position calls made before then pass the empty id.
     */
    private var videoId: String = ""

    /**
     * Built once per holder and shared by every web view this holder creates across rebinds.
     */
    private val webChromeClient = CustomWebChromeClient(itemView.context, itemView.context.findActivity())

    private var gallery: GalleryEvent? = null
    private var countDownTimer: CountDownTimer? = null
    private var heroMedia: Article.HeroMedia? = null
    private var item: DetailsItem.ArticleItem? = null
    /**
     * Written only by onPlaybackProgress and read only through isResumed.
     */
    private var resumed: Boolean = false
    private var embedWebView: ArticleEmbedWebView? = null

    /**
     * Set by the player's onPlaying callback; stopVideo only stops the player while this is true.
     */
    private var playbackActive = false

    init {
        binding.tvGallery.setOnClickListener { galleryClicked() }
        binding.ivThumbnail.setOnClickListener { imageClicked() }
        webChromeClient.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(fullscreen: Boolean) {
                // Fullscreen changes from the web page reach the listener one second later, while
                // player changes in bindTopContent are forwarded at once.
                itemView.postDelayed({
                    listener?.onFullscreenChanged(fullscreen)
                }, 1_000)
            }
        })
    }

    private fun setupWebView(articleEmbedWebView: ArticleEmbedWebView) {
        articleEmbedWebView.setWebChromeClient(webChromeClient)
        articleEmbedWebView.applyDefaultSettings()
        // Page scripts reach the bridge under the name Android, for example window.Android in
        // JavaScript.
        articleEmbedWebView.addJavascriptInterface(ArticleEmbedWebView.JsBridge(), "Android")
    }

    private fun galleryClicked() {
        gallery?.let {
            // Does nothing before a bind because gallery is still null. The index passed is the
            // adapter position minus one, so a holder at position 3 passes 2.
            listener?.onGalleryClick(it.galleryItems, absoluteAdapterPosition - 1, heroMedia?.heroEmbedVideo?.mediaVideoEmbedField)
        }
    }

    // The thumbnail of an inline video does not open the gallery
    private fun imageClicked() {
        // With no bound media the type check passes, but galleryClicked then finds no gallery and
        // does nothing.
        if (heroMedia?.type != 2) {
            galleryClicked()
        }
    }

    fun createTimer(
        media: Article.HeroMedia,
        startTime: Long,
        now: Long
    ) {
        val interval = AppConfig.countdownInterval()

        // The duration is the gap in seconds turned into milliseconds: a start of 1,000 s and a
        // now of 940 s give 60,000 ms.
        val timer = object : CountDownTimer(
            (startTime - now) * 1000,
            interval
        ) {

            // Remaining milliseconds are divided down to whole seconds, so 59,400 ms shows as 59
            // s; the label hides whenever the formatted text is empty.
            override fun onTick(millisUntilFinished: Long) {
                val countDownTime =
                    (millisUntilFinished / 1000)
                        .formatCountdown()

                binding.tvLiveStart.isVisible =
                    countDownTime.isNotEmpty()

                binding.tvLiveStart.text =
                    countDownTime
            }

            // On finish only the views switch to live; unlike the live branch of updateCountdown,
            // onLiveStarted is not called here.
            override fun onFinish() {
                showLiveContent(media)
            }
        }
        // createTimer only builds and stores the timer; it does not start it, so callers must
        // follow it with startTimer.
        countDownTimer = timer

        listener?.registerTimer(this, timer)
    }

    /**
     * Resets thumbnail visibility first because a recycled holder may have hidden it for a video
     * on an earlier bind.
     */
    override fun bindTopContent(article: DetailsItem.ArticleItem) {
        videoId = article.articleId
        binding.ivThumbnail.isVisible = true
        applyTextSize(currentTextSize(), binding.tvTitle, binding.tvCategory, binding.tvBrief)

        val showTitle =
            !article.title.isNullOrEmpty()

        binding.tvTitle.isVisible =
            showTitle

        val showBrief =
            !article.brief.isNullOrEmpty()

        binding.tvBrief.isVisible =
            showBrief

        binding.tvTitle.setHtmlText(article.title)
        binding.tvBrief.setHtmlText(article.brief)
        // The label shows only for a whole number of at least 1: "5" shows, while "0", "abc" or
        // null hide it. The text is still set from the raw string even when hidden.
        val readTime =
            article.readTime?.toIntOrNull()

        val showReadTime =
            readTime != null && readTime >= 1

        binding.tvReadTime.isVisible =
            showReadTime

        binding.tvReadTime.text =
            binding.root.context.getString(
                StringIds.read_time,
                article.readTime
            )
        binding.tvCategory.showCategory(article.category)
        article.heroMedia.let { media ->
            heroMedia = media
            item = article
            // Uses the media's own gallery list when present and otherwise builds one from the
            // media.
            gallery = GalleryEvent(media.caption, media.gallery ?: media.toGalleryList())
            val hasImage = !media.heroImageUrl.isNullOrBlank()
            // These two visibilities are provisional; the when block below and updateCountdown may
            // overwrite them.
            binding.llThumbnail.isVisible = hasImage
            binding.tvGallery.isVisible = hasImage

            if (hasImage) {
                val isCaptionAvailable =
                    media.caption.hasText()

                // The description is only made visible here and nothing in this method hides it.
                if (isCaptionAvailable) {
                    binding.tvDescription.isVisible = true
                    binding.tvDescription.setHtmlText(media.caption)
                }
            }

            when {
                // Any image, embed field or video URL takes this branch; type then decides between
                // web view, player and thumbnail.
                hasImage ||
                        media.heroEmbedVideo?.mediaVideoEmbedField.hasText() ||
                        media.videoUrl?.hasText() == true -> {
                    // The thumbnail container is shown for video media even when there is no image
                    // to load into it.
                    binding.llThumbnail.isVisible = true
                    binding.tvDescription.setHtmlText(media.caption)
                    if (hasImage) {
                        binding.ivThumbnail.loadImage(media.heroImageUrl)
                    }
                    // With a null gallery the text below becomes the string "null", but this
                    // condition has already hidden the label in that case.
                    binding.tvGallery.isVisible = !media.gallery.isNullOrEmpty() && media.type != 2
                    binding.tvGallery.text = media.gallery?.size.toString()
                    if (media.type == 2 && media.heroEmbedVideo != null) {
                        binding.ivThumbnail.isVisible = false
                        binding.videoContainer.isVisible = true
                        // A new web view is made on each bind; any previous one is removed from
                        // the container and destroyed first.
                        embedWebView?.let {
                            binding.videoContainer.removeView(it)
                            it.destroy()
                        }
                        embedWebView = ArticleEmbedWebView(itemView.context).apply {
                            setupWebView(this)
                        }
                        // Posting delays the load to a later main-thread pass, after the web view
                        // has been added to the container below.
                        embedWebView?.post { loadEmbedVideo(media) }

                        // Clears any other child, such as a player view left from an earlier bind,
                        // before adding the new web view.
                        binding.videoContainer.removeAllViews()
                        binding.videoContainer.addView(embedWebView)
                    } else {
                        if (media.type == 2 && media.videoUrl.hasText()) {
                            binding.ivThumbnail.isVisible = false
                            binding.videoContainer.isVisible = true
                            val v = videoManager.getPlayerView(article.articleId, article.videoUrl, article.imageUrl)
                            val parent = v.parent as? ViewGroup
                            // Move the shared player view into this container only if it is not already here
                            if (parent != binding.videoContainer) {
                                parent?.removeView(v)
                                binding.videoContainer.removeAllViews()
                                binding.videoContainer.addView(v)
                            }
                            // onStart reports a story read only when its flag is true; onPlaying
                            // records playbackActive and forwards the same value as a fullscreen
                            // change.
                            videoManager.attach(
                                articleId = article.articleId,
                                view = itemView,
                                videoContainer = binding.videoContainer,
                                onStart = {
                                    if (it) {
                                        listener?.onStoryAction(StoryReadAction)
                                    }
                                },
                                onBuffering = {
                                    listener?.onVideoInteraction(article.videoInfo)
                                },
                                onPlaying = {
                                    playbackActive = it
                                    listener?.onFullscreenChanged(it)
                                }
                            )
                        } else {
                            // Type 2 without an embed or URL, and every other type, falls back to
                            // the still image.
                            binding.videoContainer.isVisible = false
                            binding.ivThumbnail.isVisible = true
                        }
                    }
                }

                else -> {
                    binding.ivThumbnail.isVisible = true
                    binding.videoContainer.isVisible = false
                }
            }
        }

        // A flag type of -1 hides the badge; its text, colours and blink are still applied below.
        val flag = article.flag
        binding.ivIndicator.isVisible =
            flag.flagType != -1

        // Type 6 takes its text from the flag itself and gets no icon or blink; all other types
        // use a text resource.
        if (flag.flagType == 6) {
            binding.ivIndicator.text = flag.flagText
            binding.ivIndicator.background = ContextCompat.getDrawable(itemView.context, flag.flagBgResId)
            binding.ivIndicator.setTextColor(ContextCompat.getColor(itemView.context, flag.textColorResId))
        } else {
            binding.ivIndicator.setText(flag.flagTextResId)

            // A drawable id of 0 sets no drawable, so only types 0 and 8 show the live video icon.
            binding.ivIndicator.setCompoundDrawablesWithIntrinsicBounds(
                if (flag.flagType == 0 || flag.flagType == 8) DrawableIds.ic_live_video else 0,
                0, 0, 0
            )

            binding.ivIndicator.background = ContextCompat.getDrawable(itemView.context, flag.flagBgResId)

            binding.ivIndicator.setTextColor(
                ContextCompat.getColor(itemView.context, flag.textColorResId)
            )

            binding.ivIndicator.startLiveBlink()
        }

        // Runs after the media branch so a pending live start can hide the gallery label the
        // branch just showed.
        updateCountdown(article.heroMedia)

        // The click listener is replaced on every bind, so clicks always report to the current
        // listener.
        with(authorBinding.viewAuthorList) {
            setAuthorsAndSponsors(
                article.authors,
                article.sponsors,
                article.publishedDate,
                article.updatedDate
            )

            setItemClickListener(object : AuthorAndSponsorView.ItemClickListener {
                override fun onAuthorClick(author: Author) {
                    listener?.onAuthorClick(author)
                }

                override fun onSponsorClick(sponsor: Article.Sponsor) {
                    listener?.onSponsorClick(sponsor)
                }
            })
        }
    }

    /**
     * Does nothing when the embed field is null; the base URL falls back to a string resource when
     * the media has none.
     */
    private fun loadEmbedVideo(media: Article.HeroMedia) {
        media.heroEmbedVideo?.mediaVideoEmbedField?.let {
            embedWebView?.loadYouTubeContentFitScreenSize(
                media.heroEmbedVideo?.baseUrl ?: itemView.context.getString(StringIds.base_url),
                it.normalizeYouTubeEmbed()
            )
        }
    }

    /**
     * Acts only when showCountdown is true and both times are present; endTime is checked for null
     * but not otherwise used. With a start of 1,000 and a now of 940 the label shows the formatted
     * 60 s and a 60,000 ms timer starts; with a now of 1,000 the media counts as live.
     */
    fun updateCountdown(media: Article.HeroMedia) {
        if (media.showCountdown == true) {
            val now =
                currentTimeSeconds()

            val endTime =
                media.endTime

            val startTime =
                media.startTime

            if (endTime != null && startTime != null) {
                val isLive =
                    isLive(
                        startTime = startTime,
                        now = now
                    )

                if (!isLive) {
                    binding.tvGallery.isVisible = false
                    val countDownTime =
                        (startTime - now)
                            .formatCountdown()

                    binding.tvLiveStart.isVisible =
                        countDownTime.isNotEmpty()

                    binding.tvLiveStart.text =
                        countDownTime
                    // The old timer is cancelled first so a rebind or refresh never leaves two
                    // timers writing the same label.
                    cancelTimer()
                    createTimer(
                        media = media,
                        startTime = startTime,
                        now = now
                    )
                    startTimer()
                } else {
                    listener?.onLiveStarted()
                    showLiveContent(media)
                }
            }
        }
    }

    /**
     * An image with a gallery brings the gallery label back, but type 2 media always ends with it
     * hidden.
     */
    private fun showLiveContent(media: Article.HeroMedia) {
        binding.tvLiveStart.isVisible = false
        if (!media.heroImageUrl.isNullOrBlank()) {
            binding.tvGallery.isVisible = !media.gallery.isNullOrEmpty()
        }
        if (media.type == 2) {
            binding.tvGallery.isVisible = false
        }
    }

    /**
     * The bound is inclusive, so media is live from the exact start second.
     */
    fun isLive(
        startTime: Long,
        now: Long
    ): Boolean =
        now >= startTime

    fun startTimer() {
        countDownTimer?.start()
    }

    /**
     * Only URL-based type 2 media has a player entry to resume; embedded videos are left alone.
     */
    fun onResume() {
        if (heroMedia?.type == 2 && heroMedia?.videoUrl.hasText()) {
            videoManager.resume(videoId)
        }
    }

    /**
     * An embedded video only has its thumbnail hidden here; only URL-based video is paused through
     * the player.
     */
    fun onPause() {
        heroMedia?.let { media ->
            if (media.type == 2 && media.heroEmbedVideo != null) {
                binding.ivThumbnail.isVisible = false
            } else if (media.type == 2 && media.videoUrl.hasText()) {
                videoManager.pause(videoId)
            }
        }
    }

    /**
     * Either a position past zero or a resume flag hides the thumbnail, but the player resumes
     * only when both hold: position 0 with resumed true hides the thumbnail without resuming.
     */
    fun onPlaybackProgress(
        position: Long,
        resumed: Boolean
    ) {
        this.resumed = resumed
        heroMedia?.let { media ->
            if (media.type == 2 && media.videoUrl.hasText()) {
                if (position > 0 || resumed) {
                    binding.ivThumbnail.isVisible = false
                }
                if (resumed && position > 0) {
                    videoManager.resume(videoId)
                }
            }
        }
    }

    fun isVideoPlaying(): Boolean {
        val playing =
            videoManager.isPlaying(videoId)

        return playing
    }

    /**
     * Calls before any playing callback, or after one reported false, do not stop the player.
     */
    fun stopVideo() {
        if (playbackActive) {
            videoManager.stop(videoId)
        }
    }

    /**
     * Uses the media stored at bind, so it does nothing before the first bind.
     */
    fun refreshCountdown() {
        heroMedia?.let { updateCountdown(it) }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    fun getVideoPosition(): Long {
        return videoManager.getPosition(videoId)
    }

    /**
     * The thumbnail stays hidden on pause so the paused web view remains visible.
     */
    fun pauseEmbedVideo() {
        if (heroMedia?.type == 2 &&
            heroMedia?.heroEmbedVideo != null) {

            embedWebView?.pauseVideo()
            binding.ivThumbnail.isVisible = false
        }
    }

    /**
     * Destroys the web view from the last bind; the next bind removes it from the container,
     * destroys it and replaces it.
     */
    fun destroyEmbedVideo() {
        if (heroMedia?.type == 2 &&
            heroMedia?.heroEmbedVideo != null) {

            embedWebView?.destroy()
        }
    }

    fun playEmbedVideo() {
        if (heroMedia?.type == 2 &&
            heroMedia?.heroEmbedVideo != null) {
            embedWebView?.playVideo()
            binding.ivThumbnail.isVisible = false
        }
    }

    fun isResumed(): Boolean = resumed

    /**
     * Like onResume, this only reaches the player for URL-based type 2 media.
     */
    fun releaseVideo() {
        if (heroMedia?.type == 2 && heroMedia?.videoUrl.hasText()) {
            videoManager.release(videoId)
        }
    }

    companion object {
        private val LAYOUT_ID =
            LayoutIds.item_details_top_content

        /**
         * Inflating with attachToRoot false lets the RecyclerView attach the item view itself.
         */
        fun createViewHolder(
            parent: ViewGroup,
            listener: ArticleDetailsAdapter.ArticleClickListener?
        ): ArticleDetailsVH =
            TopContentVH(
                itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        getLayoutId(),
                        parent,
                        false
                    ),
                listener = listener
            )

        fun getLayoutId(): Int =
            LAYOUT_ID
    }
}
