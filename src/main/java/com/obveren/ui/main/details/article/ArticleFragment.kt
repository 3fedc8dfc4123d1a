/*
 * Shows one article either as rows of ArticleDetailItem in RecyclerViews or as a micro site in a
 * WebView, and pauses or resumes embedded video, live and embed players as the user scrolls.
 * onCreate asks ArticleViewModel to fetch the story named by the navigation arguments.
 * onViewCreated wires up to three adapters from createAdapter and observes the view model. Each
 * article emission passes through buildContentLists, which maps contents to rows, adds ads through
 * insertAdsIntoContent and placementAdPair, and on tablets splits rows into main, side and header
 * lists. Scroll listeners, lifecycle callbacks and the find*Holder helpers share flags such as
 * isVisibleToUser and isVideoPausedByScroll, and adapter callbacks lead to the open navigation
 * methods.
 */
package com.obveren.ui.main.details.article

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.AppDirections
import com.obveren.R
import com.obveren.content.model.Advertisement
import com.obveren.content.model.AllAdType
import com.obveren.content.model.Article
import com.obveren.content.model.AttachmentContent
import com.obveren.content.model.Author
import com.obveren.content.model.ContextSnippetContent
import com.obveren.content.model.Cta
import com.obveren.content.model.EmbedContent
import com.obveren.content.model.FullscreenMedia
import com.obveren.content.model.GalleryContent
import com.obveren.content.model.ImageContent
import com.obveren.content.model.LiteStory
import com.obveren.content.model.SelriTiaContent
import com.obveren.content.model.Media
import com.obveren.content.model.Newsletter
import com.obveren.content.model.NewsletterSubscriptionContent
import com.obveren.content.model.ParagraphContent
import com.obveren.content.model.PodCastContent
import com.obveren.content.model.QuoteContent
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.RelatedStoryContent
import com.obveren.content.model.SectionMenu
import com.obveren.content.model.SpotlightContent
import com.obveren.content.model.StoryType
import com.obveren.content.model.Topic
import com.obveren.content.model.VideoContent
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.short_forms.models.ShortForm
import com.obveren.ui.DeepLinkType
import com.obveren.ui.FullscreenVideoActivity
import com.obveren.ui.MainActivity
import com.obveren.ui.dialog.GalleryDialog
import com.obveren.ui.main.Page
import com.obveren.ui.main.details.BaseDetailsFragment
import com.obveren.ui.main.short_forms.ShortFormIntent
import com.obveren.ui.main.subscribe.SubscribeViewModel
import com.obveren.ui.main.tab.menu.listen.listing.program.Station
import com.obveren.ui.main.video_details.ViewState
import com.obveren.util.updateScrollVisibility
import com.obveren.util.addDividerDecoration
import com.obveren.util.wrapInAlignedParagraph
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ArticleToolbarBinding
import app.ui.binding.ArticleToolsBinding
import app.ui.binding.StoryDetailsBinding
import app.navigation.NavigationCallbacks
import app.ui.buildArticleAdUrl
import app.ui.AdUtils
import app.ui.AppUtils
import app.ui.parseDateTimeMillis
import app.ui.HtmlUtils
import app.ui.getPauseResumeListeners
import com.obveren.content.model.isLiveVideo
import app.ui.toRelativeUrl
import app.ui.hasText
import app.ui.UiUtils
import app.ui.WebViewHelper
import app.landing.holders.DividerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import outbrain.OutbrainSdkHelper
import app.article.ArticleFragmentArgs
import app.article.ArticleNavDirections
import com.obveren.ui.main.details.article.CustomWebChromeClient as FullscreenWebChromeClient
import app.article.GraphicalArticle

/**
 * Hilt-injected fragment on a generated base class typed with StoryDetailsBinding. Members used
 * here but not declared here, such as viewBinding, videoViewModel, playerPosition, isPlaying,
 * isLiveMode and the openDeepLink helpers, come from that superclass chain, so their behaviour is
 * set there.
 */
@AndroidEntryPoint
open class ArticleFragment : Hilt_ArticleFragment<StoryDetailsBinding>() {
    @get:JvmName("storyArgsValue") private val storyArgs: ArticleFragmentArgs by navArgs()
    /**
     * Renamed getter for the same reason, because getArticleViewModel() is declared explicitly.
     * The fragment-scoped view model survives view recreation, so fetched data is replayed to new
     * view observers.
     */
    @get:JvmName("articleViewModelValue") private val articleViewModel: ArticleViewModel by viewModels()
    /**
     * Renamed getter to avoid a clash with getSubscribeViewModel(). Newsletter submissions from
     * the adapters go here, and their results come back through the results observer in
     * onViewCreated.
     */
    @get:JvmName("subscribeViewModelValue") private val subscribeViewModel: SubscribeViewModel by viewModels()
    /**
     * Main-thread scope for the analytics calls in onPause, onResume and triggerAnalytics.
     * SupervisorJob keeps one failing launch from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Used both to clear the matching pending deep link on success and to filter navigation deep
     * link events down to those for articles.
     */
    private val deepLinkType = DeepLinkType.ARTICLE
    /**
     * Last article handed to the lists, set in the article observer. It stays null until the first
     * emission, so the gallery, fullscreen video and analytics paths fall back to null fields
     * before then.
     */
    private var article: Article? = null
    /**
     * Read only when buildContentLists creates newsletter items, so a change affects lists built
     * afterwards, not rows already shown.
     */
    private var isNewsletterSubscribed: Boolean = false
    /**
     * Becomes true in the first onResume and is never reset in this class. It is copied into every
     * ad item as showAds, so ads built before the first resume carry false.
     */
    private var hasResumed: Boolean = false
    /**
     * Outcome of the latest newsletter submission, handed to the adapter so it can update that
     * row.
     */
    private var isSubscribeSuccess: Boolean = false
    /**
     * Guards triggerAnalytics so the article is tracked once per resumed period. onPause clears it
     * so the next resume tracks again.
     */
    private var isAnalyticsTriggered: Boolean = false
    /**
     * Set by openFullscreenVideo so that, on return, triggerAnalytics tracks again even though
     * isAnalyticsTriggered is still true. triggerAnalytics clears it.
     */
    private var isFullscreenOpened = false
    /**
     * True between onPause and onResume. triggerAnalytics checks it alongside isLiveMode.
     */
    private var isPaused: Boolean = false
    /**
     * Set when the error observer shows the error view, cleared by its retry action.
     */
    private var hasError: Boolean = false
    /**
     * Passed into each SelriTiaItem when rows are built, and reset to false after every handled
     * article emission.
     */
    private var isSelriTiaRefresh = false
    /**
     * Assigned in the binding block of onViewCreated. Reading it earlier, for example through
     * cancelCountDownTimers, throws UninitializedPropertyAccessException.
     */
    private lateinit var countDownTimerMap: HashMap<ArticleHeroViewHolder, CountDownTimer>
    /**
     * Direction of the latest scroll event from either scroll listener. It picks between
     * pauseVideoIfActive and resumeAll.
     */
    private var isScrollingDown = false
    /**
     * True from onResume until onPause or onDestroyView. It gates resumeVideoIfVisible and
     * restoreVideoPosition so hidden fragments do not restart video.
     */
    private var isVisibleToUser = false
    /**
     * Set once pauseVideoIfActive has paused a hero video and saved its position. While true,
     * later downward scrolls skip that pause, and resumeAll restores and resumes only then.
     */
    private var isVideoPausedByScroll = false
    /**
     * Read and cleared by resetScroll, which only scrolls when it is true.
     */
    private var needsScrollReset = false
    /**
     * Mirrors the flag reported by the adapter's onMuteChanged callback. While true, article
     * emissions are ignored and resumeAdapters also starts hero and live playback.
     */
    private var isSubscribing = false

    /**
     * Shows the micro site and hides its progress bar once loading ends or fails.
     */
    private inner class MicroSiteWebViewClient(
        private val binding: StoryDetailsBinding,
        private val fragment: ArticleFragment
    ) : WebViewClient() {

        /**
         * Runs for each page start, including navigations inside the micro site, so the progress
         * bar reappears for every load.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding.webViewProgressBar.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Removes the skeleton placeholder once the first page finishes, the same as the error
            // path does.
            fragment.hideLoadingState()
            super.onPageFinished(view, url)

            // The footer is hidden through WebViewHelper on the finished page, and
            // clearCache(true) then drops cached resources, disk files included.
            view?.let { WebViewHelper.hideFooter(it) }
            view?.clearCache(true)

            // The web view stays GONE from onViewCreated until a load finishes or fails, so the
            // progress bar is all the user sees while loading.
            binding.wvMicroSite.visibility = View.VISIBLE
            binding.webViewProgressBar.visibility = View.GONE
        }

        /**
         * WebView reports errors for any failing resource, not only the main page, so a single
         * failed subresource also reveals the web view and hides the progress bar.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            fragment.hideLoadingState()
            super.onReceivedError(view, request, error)

            view?.clearCache(true)

            binding.wvMicroSite.visibility = View.VISIBLE
            binding.webViewProgressBar.visibility = View.GONE
        }

        /**
         * Hands the request to the default WebViewClient handling, which cancels the
         * authentication request.
         */
        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    /**
     * Binds to the view already inflated by onCreateView rather than inflating a new one.
     */
    override fun createViewBinding(view: View): StoryDetailsBinding {
        return StoryDetailsBinding.bind(view)
    }

    /**
     * The toolbar tools binding acts as the primary control set. It is null whenever the view
     * binding is absent.
     */
    override fun createPrimaryViews(): ArticleToolsBinding? {
        return viewBinding?.toolbar
    }

    /**
     * This screen has no secondary toolbar views.
     */
    override fun createSecondaryViews(): ArticleToolbarBinding? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model observes the fragment lifecycle, not the view lifecycle, so it gets
        // events across view recreations.
        lifecycle.addObserver(articleViewModel)
        // When true, buildContentLists leaves out the short-form fast button, since the story was
        // opened from short forms.
        showPlatform = storyArgs.isFromShortForms
        articleViewModel.setPremium(UiUtils.isTablet(requireContext()))
        // Fetching happens once per fragment creation. Recreated views receive the cached result
        // through the article observer instead of a new request.
        articleViewModel.fetchDetails(storyArgs.id)
        // dismiss() raises dismissEvent, which onViewCreated handles by registering
        // ArticleAdapterDataObserver on the primary adapter.
        if (storyArgs.isScrollToSelriTia) {
            articleViewModel.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_article_details, container, false)
    }

    override fun onDestroyView() {
        // The micro-site web view is released while the binding still exists, before super tears
        // the view down.
        viewBinding?.wvMicroSite?.let { WebViewHelper.release(it) }
        isVisibleToUser = false
        // releasePlayer goes to pauseAdapters, which releases the hero web view, the live video
        // and the embed web view.
        releasePlayer()
        super.onDestroyView()
    }

    /**
     * Switches the screen into micro-site mode: the article container and text-resize button are
     * hidden and the micro-site container is shown with its progress bar. It is called by the
     * micro-site observer and by article deep link events.
     */
    private fun showMicroSite(url: String?) {
        viewBinding?.let { binding ->
            binding.toolbar.ivTextResize.visibility = View.GONE
            binding.articleDetailsContainer.visibility = View.GONE
            binding.articleDetailsContainerMicroSite.visibility = View.VISIBLE
            binding.webViewProgressBar.visibility = View.VISIBLE
            bindPrimaryLink(url)
            // With a null URL the containers still switch and the loading state is still cleared,
            // but nothing is loaded.
            if (url != null) {
                val microSiteUrl = UiUtils.buildMicroSiteUrl(requireContext(), url)
                // WebView.url is null before the first load. Comparing with the built URL keeps
                // repeated calls for the same site from reloading the page.
                if (binding.wvMicroSite.url == null || binding.wvMicroSite.url != microSiteUrl) {
                    binding.wvMicroSite.loadUrl(microSiteUrl)
                }
            }
        }
        hideLoadingState()
    }

    /**
     * Called on each downward scroll. Wide layouts look for the hero holder in the side list by
     * visibility. Other layouts use findVideoHolderByClass, which only matches when the first
     * visible row of the primary list is at least half scrolled out of view.
     */
    private fun pauseVideoIfActive() {
        if (AppUtils.isWideLayout(requireContext())) {
            val videoHolder = findFullyVisibleVideoHolder()
            if (videoHolder != null && !isVideoPausedByScroll) {
                // The ready state is read before pausing, because after onPause the holder would
                // no longer report it. It is stored with the position in PauseMainPlayer for the
                // later resume.
                val isPlaying = videoHolder.isVideoReady()
                videoHolder.onPause()
                videoViewModel.setViewState(ViewState.PauseMainPlayer(videoHolder.getPlaybackPosition(), isPlaying))
                // Setting the flag means only the first downward event pauses and records a
                // position. Later events skip this block until resumeAll clears it.
                isVideoPausedByScroll = true
                videoHolder.onPause()
            }
            // Live and embed holders get onPause on every downward event, whatever the flag says.
            findFullyVisibleLiveHolder()?.onPause()
            findFullyVisibleContextHolder()?.onPause()
        } else {
            val videoHolder = findVideoHolderByClass()
            if (videoHolder != null && !isVideoPausedByScroll) {
                val isPlaying = videoHolder.isVideoReady()
                videoHolder.onPause()
                videoViewModel.setViewState(ViewState.PauseMainPlayer(videoHolder.getPlaybackPosition(), isPlaying))
                isVideoPausedByScroll = true
                videoHolder.onPause()
            }
            findLiveHolderByClass()?.onPause()
        }
    }

    /**
     * Releases the in-article ads of the primary list that are not yet released.
     */
    private fun releaseAds() {
        // Does nothing when the primary list has no ArticleDetailsAdapter. Ads already marked as
        // refreshed are skipped.
        getPrimaryAdapter()?.currentList
            ?.filterIsInstance<ArticleDetailItem.AdArticleItem>()
            ?.forEach { item ->
                val ad = item.ads
                if (!ad.isRefreshed) {
                    AdUtils.destroyAd(ad)
                }
            }
    }

    /**
     * With false, the holder is returned when more than 40 % of it is visible, including when it
     * is fully visible.
     */
    fun findVisibleLiveHolderLoose(): VideoDetailsVH? {
        return findVisibleLiveHolder(false)
    }

    fun openGallery(images: List<Article.HeroMedia.GalleryItem>, startPosition: Int, heroImageUrl: String?) {
        // Every field is read from the last shown article, so before the first emission they are
        // all null.
        val title = article?.title
        val articleId = article?.id
        val publishDate = article?.stringPublishDate
        // Joins the widget ids with commas, so ids "a" and "b" give "a,b". No widgets give an
        // empty string, and no article gives null.
        val ciaWidgetIds = article?.ciaWidgets?.map { it.id }?.joinToString(",")
        val pagePath = toRelativeUrl(article?.url, "berita")
        val media = Media(
            null, title, articleId, publishDate, ciaWidgetIds, "0", null, null, null, null, null,
            null, null, null, null, null, null, heroImageUrl, null, null, null, pagePath
        )
        // The trailing lambda runs when a video item in the gallery is chosen. Playback elsewhere
        // is paused first, then the video opens fullscreen with a missing duration passed as an
        // empty string.
        GalleryDialog(
            requireContext(),
            images,
            startPosition,
            analyticsManager,
            media,
            article?.url
        ) { url, duration, mediaTitle, accountId, playerId ->
            mediaPlaybackViewModel.pausePlayback()
            openFullscreenVideo(
                Media(
                    url, "Gallery", null, null, null, duration ?: "", null, null, null, null, null,
                    null, mediaTitle, null, null, null, null, heroImageUrl, null, accountId, playerId,
                    toRelativeUrl(url, "berita")
                )
            )
        }.show()
    }

    override fun showPlayer() {
        // Pushes the shared playerPosition and isPlaying into the current hero holder.
        // restoreVideoPosition does nothing while the fragment is not visible.
        findCurrentVideoHolder()?.let { restoreVideoPosition(it) }
    }

    fun findActiveVideoHolder(): ArticleHeroViewHolder? {
        // Treats scrollY as an adapter position in the rvStoryDetails0 list. The result is null
        // when that position is not laid out or does not hold an ArticleHeroViewHolder.
        return viewBinding?.rvStoryDetails0
            ?.findViewHolderForAdapterPosition(scrollY) as? ArticleHeroViewHolder
    }

    fun findContextHolder(): EmbedViewHolder? {
        // Goes through findHolderByClass, so an embed holder is returned only when it is the first
        // visible row of the primary list and at least half scrolled off.
        return findHolderByClass(EmbedViewHolder::class.java)
    }

    fun findFullyVisibleContextHolder(): EmbedViewHolder? {
        // With true, findVisibleContextHolder returns the embed holder only while it is partly
        // visible, and null once it is fully on screen.
        return findVisibleContextHolder(true)
    }

    /**
     * Splits paragraphs into blocks and places up to four in-article ads between them.
     */
    fun insertAdsIntoContent(
        listNoAd: List<ArticleDetailItem>,
        article: Article,
    ): List<ArticleDetailItem> {
        // The result list is rebuilt from scratch. Non-paragraph items and full_html paragraphs
        // are copied as they are, in their original order.
        val items = ArrayList<ArticleDetailItem>()
        // pIndex counts paragraph blocks seen so far across all paragraph items, not within one
        // item.
        var pIndex = 0
        // The first ad may follow paragraph 2 or 3. After each placed ad the window moves to five
        // paragraphs later.
        var nextAdPIndex = 2
        var adIndex = 0
        for (n in listNoAd) {
            // full_html paragraphs are never split and never host an ad; they fall through to the
            // plain add below.
            if (n is ArticleDetailItem.ParagraphItem && n.textFormat != "full_html") {
                val allBlocks = HtmlUtils.htmlToBlocks(n.body)
                for (b in allBlocks) {
                    // Rows are added only for displayable blocks with HTML, but counting uses
                    // isParagraph on its own, so a hidden paragraph block still advances pIndex.
                    if (b.isDisplayable && b.html.isNotEmpty()) {
                        items.add(ArticleDetailItem.ParagraphItem(b.html, n.textSize, n.textFormat))
                    }
                    if (b.isParagraph) {
                        val paragraphNumber = pIndex + 1
                        // Allowing nextAdPIndex and the number after it gives a second chance when
                        // the first block cannot host an ad. Example: an ad placed after paragraph
                        // 2 (pIndex 1) sets nextAdPIndex to 1 + 6 = 7, so the next ad may follow
                        // paragraph 7 or 8. At most four ads are placed.
                        if (adIndex < 4 && (paragraphNumber == nextAdPIndex || paragraphNumber == nextAdPIndex + 1)) {
                            // Compares the number of paragraph blocks in this item alone with the
                            // running number across items. For a first item of five paragraphs,
                            // paragraph 5 gives 5 > 5, which is false, so no ad follows the last
                            // paragraph of that item.
                            val paragraphWithNextItem = allBlocks.filter { it.isParagraph }.size > paragraphNumber
                            if (paragraphWithNextItem && b.canPlaceAdAfter) {
                                // Maps adIndex 0 to 3 to a placement name and ad type, so ads
                                // alternate between outstream and IMU types.
                                val pair = placementAdPair(adIndex)
                                if (pair != null) {
                                    val (placement, adType) = pair
                                    createAdForType(placement, adType, article)?.let { items.add(it) }
                                }
                                // The slot is used up even when createAdForType returns null, so a
                                // missing ad does not shift later placements.
                                adIndex++
                                nextAdPIndex = pIndex + 6
                            }
                        }
                        // pIndex is updated only after the ad check, so the check above still sees
                        // the count before this block.
                        pIndex = paragraphNumber
                    }
                }
                // Skips the plain add below, so the merged paragraph is replaced by its split
                // blocks.
                continue
            }
            items.add(n)
        }
        return items
    }

    /**
     * Returns the last [EmbedViewHolder] of the primary list when it is visible enough:
     * with [fullVisible] a fully visible holder is skipped, otherwise at most 40 % visible is skipped.
     */
    fun findVisibleContextHolder(fullVisible: Boolean): EmbedViewHolder? {
        // Scans each adapter position of the primary list and keeps the last one laid out as an
        // EmbedViewHolder. Positions that are not bound yield null and are passed over.
        val listSize = getPrimaryAdapter()?.currentList?.size ?: 0
        var item: EmbedViewHolder? = null
        for (position in 0..listSize) {
            val viewHolder = viewBinding?.rvStoryDetails?.findViewHolderForAdapterPosition(position)
            if (viewHolder is EmbedViewHolder) {
                item = viewHolder
            }
        }
        if (item == null) return null
        val visibleRect = Rect()
        // getLocalVisibleRect returns false when the view is fully off screen, which gives null.
        if (item.itemView.getLocalVisibleRect(visibleRect)) {
            // Visible height as a share of full height. Example: a 500 px holder with 200 px
            // showing gives 40 %, which the loose mode rejects, while 201 px gives 40.2 % and is
            // returned.
            val visiblePercentage = (visibleRect.bottom - visibleRect.top).toFloat() / item.itemView.height * 100
            if (visiblePercentage == 100f) {
                if (fullVisible) return null
            } else if (visiblePercentage <= 40f && !fullVisible) {
                return null
            }
            return item
        }
        return null
    }

    fun resumeVideoIfVisible(holder: ArticleHeroViewHolder) {
        // && binds tighter than ||, so the CTA and visibility checks apply to all three cases.
        // Resume happens when the player has not started (position 0, not playing, holder
        // inactive), when it was playing past 0, or when the holder's video is ready. Example:
        // position 12000 with isPlaying false and a holder that is not ready stays paused.
        if (isCtaVisible && isVisibleToUser &&
            (playerPosition == 0L && !isPlaying && !holder.isActive() ||
                playerPosition > 0L && isPlaying ||
                holder.isVideoReady())
        ) {
            holder.onResume()
        }
    }

    fun findVideoHolderByClass(): ArticleHeroViewHolder? {
        // Matches only when the first visible row of the primary list is a hero holder at least
        // half scrolled out of view.
        return findHolderByClass(ArticleHeroViewHolder::class.java)
    }

    fun buildContentLists(
        graphicalArticle: GraphicalArticle,
        autoPlay: VideoAutoPlay,
    ): Triple<List<ArticleDetailItem>, List<ArticleDetailItem>, List<ArticleDetailItem>> {
        // Whether any ads are built is decided once here from the schedule date and the noad flag,
        // through AdUtils.isOutsideTimeWindow.
        val adsVisible = AdUtils.isOutsideTimeWindow(
            graphicalArticle.article.scheduleDate,
            graphicalArticle.article.noad
        )
        // A null prgads counts as false. When true, in-content ads are not inserted, though the
        // leaderboard and side ads still depend only on adsVisible and the URL.
        val isMicroSite = graphicalArticle.article.prgads == true
        val listItems = ArrayList<ArticleDetailItem>()
        val trendingItems = ArrayList<ArticleDetailItem>()
        val advertisementItems = ArrayList<ArticleDetailItem>()

        // The autoplay decision is pushed to videoViewModel before any video row is built, so
        // holders bound later read the same setting.
        val playImmediately = shouldAutoPlay(autoPlay)
        videoViewModel.setAutoPlay(playImmediately)

        // The leaderboard is the first row and needs both a URL and adsVisible. showAds takes
        // hasResumed, so a list built before the first onResume marks it false.
        if (graphicalArticle.article.url != null && adsVisible) {
            val leaderboardAd = AdUtils.buildLeaderboardAdWithKeywords(
                graphicalArticle.article.categories,
                graphicalArticle.article.id,
                graphicalArticle.article.title,
                graphicalArticle.article.cmsKeyWord,
                true,
                AllAdType.LEADERBOARD_AD,
                UiUtils.isTablet(requireContext())
            )
            listItems.add(
                ArticleDetailItem.AdArticleItem(
                    ads = leaderboardAd,
                    label = getString(R.string.msg_advertisement),
                    labelDisplay = true,
                    showTopBorder = false,
                    showBottomBorder = false,
                    isLb1Ad = true,
                    showAds = hasResumed
                )
            )
        }

        // The when is used as a value, so it must cover every content type. Adding a content
        // subtype means adding a branch here, or this stops compiling.
        val contentItems = graphicalArticle.article.contents.map { content ->
            when (content) {
                is ParagraphContent -> ArticleDetailItem.ParagraphItem(
                    content.body,
                    graphicalArticle.textSize,
                    content.textFormat
                )

                is ImageContent -> ArticleDetailItem.ImageNoCropItem(content)
                is GalleryContent -> ArticleDetailItem.GalleryItem(content.images)
                is RelatedStoryContent -> ArticleDetailItem.RelatedStoryListItem(
                    content.sectionName,
                    content.stories
                )

                is QuoteContent -> ArticleDetailItem.QuoteItem(content.body, content.source)
                is EmbedContent -> ArticleDetailItem.EmbedItem(content.script, content.baseUrl)
                is ContextSnippetContent -> ArticleDetailItem.ContextSnippetItem(
                    content.id, content.title,
                    content.fullText, graphicalArticle.textSize, articleViewModel.isExpanded(content.id)
                )

                is AttachmentContent -> ArticleDetailItem.AttachmentItem(content)
                is SpotlightContent -> ArticleDetailItem.SpotlightItem(content)
                is PodCastContent -> ArticleDetailItem.PodCastItem(
                    content.name,
                    content.thumbnailUrl,
                    articleViewModel.getPlayer(content.media),
                    content.title
                )

                is VideoContent -> {
                    // The key joins the article id, the hero media's brightcoveId and mediaid, and
                    // this content's index. Example: "42", "b7", "m3" and index 5 give "42b7m35".
                    // The hero ids are used, not this video's own media ids.
                    val postKey =
                        "${graphicalArticle.article.id}${graphicalArticle.article.heroMedia.brightcoveId}${graphicalArticle.article.heroMedia.mediaid}${
                            graphicalArticle.article.contents.indexOf(content)
                        }"
                    // The ad URL title falls back from videoTitle to the media title when
                    // videoTitle is null.
                    ArticleDetailItem.VideoItem(
                        id = graphicalArticle.article.id,
                        description = content.description,
                        thumbnailUrl = content.thumbnailUrl,
                        duration = content.duration,
                        media = content.media,
                        startTime = content.startTime,
                        endTime = content.endTime,
                        adUrl = requireContext().buildArticleAdUrl(
                            graphicalArticle.article,
                            content.media.videoUrl,
                            content.media.mediaId,
                            content.media.videoTitle ?: content.media.title,
                            content.media.cmsKeywords
                        ),
                        componentId = postKey,
                        showCountDown = content.showCountdown,
                        articleUrl = graphicalArticle.article.url,
                    )
                }

                is SelriTiaContent -> ArticleDetailItem.SelriTiaItem(
                    content.title,
                    graphicalArticle.article.liveEventsWithKeyPoints.lastUpdated,
                    graphicalArticle.article.liveEventsWithKeyPoints.keyPoints,
                    graphicalArticle.article.liveEventsWithKeyPoints.liveEvents,
                    isSelriTiaRefresh
                )

                is NewsletterSubscriptionContent -> ArticleDetailItem.NewsletterSubscriptionItem(
                    body = content.body,
                    label = content.label, newsletterImage = content.newsletterImage,
                    placeHolder = content.placeHolder, subDescription = content.subDescription,
                    subscriptionType = content.subscriptionType,
                    title = content.title, isNewsletterSubscribed, null
                )
            }
        }.toMutableList()

        // The first newsletter item is moved towards the end of the list
        val newsletterItem = contentItems
            .filterIsInstance<ArticleDetailItem.NewsletterSubscriptionItem>()
            .firstOrNull()
        // Only the first newsletter item is taken out and later appended after topics. Any further
        // newsletter items stay where they were.
        if (newsletterItem != null) {
            contentItems.remove(newsletterItem)
        }

        // Falls back to the name of the first categoryString entry, and is null when both are
        // absent.
        val category = graphicalArticle.article.category
            ?: graphicalArticle.article.categoryString.firstOrNull()?.name

        // A hero ad URL is built only for hero media type 2 with a video URL that has text. Any
        // other hero gets null.
        val heroVideoAdUrl = if (graphicalArticle.article.heroMedia.type == 2 &&
            graphicalArticle.article.heroMedia.videoUrl.hasText()
        ) {
            requireContext().buildArticleAdUrl(
                graphicalArticle.article,
                graphicalArticle.article.heroMedia.videoUrl,
                graphicalArticle.article.heroMedia.mediaid,
                graphicalArticle.article.heroMedia.caption,
                graphicalArticle.article.cmsKeyWord
            )
        } else null

        // Any SelriTiaContent switches the header to the live blog form, with no authors and an
        // empty time.
        if (graphicalArticle.article.contents.filterIsInstance<SelriTiaContent>().isEmpty()) {
            // The regular header keeps authors and time. componentId joins the article id and hero
            // ids the same way as the video postKey, without an index.
            listItems += ArticleDetailItem.TopContentItem(
                title = graphicalArticle.article.title,
                category = category,
                brief = graphicalArticle.article.brief,
                heroMedia = graphicalArticle.article.heroMedia,
                authors = graphicalArticle.article.authors,
                time = graphicalArticle.article.time,
                sponsorText = graphicalArticle.article.sponsorText,
                sponsors = graphicalArticle.article.sponsors,
                flagItem = graphicalArticle.article.flag,
                readTime = graphicalArticle.article.readTime,
                isVideoAutoPlay = false,
                cmsKeywords = graphicalArticle.article.cmsKeyWord,
                adUrl = heroVideoAdUrl,
                article = graphicalArticle.article,
                componentId = "${graphicalArticle.article.id}${graphicalArticle.article.heroMedia.brightcoveId}${graphicalArticle.article.heroMedia.mediaid}",
                textSize = graphicalArticle.textSize
            )
        } else {
            // In the live form the category comes straight from article.category, without the
            // categoryString fallback used above.
            listItems += ArticleDetailItem.TopContentItem(
                title = graphicalArticle.article.title,
                category = graphicalArticle.article.category,
                brief = graphicalArticle.article.brief,
                heroMedia = graphicalArticle.article.heroMedia,
                authors = emptyList(),
                time = "",
                sponsorText = graphicalArticle.article.sponsorText,
                sponsors = graphicalArticle.article.sponsors,
                flagItem = graphicalArticle.article.flag,
                readTime = graphicalArticle.article.readTime,
                isVideoAutoPlay = false,
                cmsKeywords = graphicalArticle.article.cmsKeyWord,
                adUrl = heroVideoAdUrl,
                article = graphicalArticle.article,
                componentId = "${graphicalArticle.article.id}${graphicalArticle.article.heroMedia.brightcoveId}${graphicalArticle.article.heroMedia.mediaid}",
                textSize = graphicalArticle.textSize
            )
        }

        // The fast button is left out when the story came from short forms. Otherwise it needs a
        // short form that passes getIsSelritia and short forms turned on.
        if (!showPlatform) {
            val shortForm = graphicalArticle.article.shortForm
            if (shortForm != null && shortForm.getIsSelritia() && shortFormViewModel.isShortFormsEnabled()) {
                listItems += ArticleDetailItem.FastButtonItem(shortForm = graphicalArticle.article.shortForm)
            }
        }
        // The summary goes straight after the header and before the content, outside
        // insertAdsIntoContent, so it is never split and never counted for ad placement.
        if (!graphicalArticle.article.summary.isNullOrEmpty()) {
            listItems += ArticleDetailItem.ParagraphItem(
                graphicalArticle.article.summary,
                graphicalArticle.textSize
            )
        }

        // In-content ads need a URL, adsVisible, and prgads not true. Otherwise contents are
        // appended unchanged.
        if (graphicalArticle.article.url != null && adsVisible && !isMicroSite) {
            listItems.addAll(insertAdsIntoContent(contentItems, graphicalArticle.article))
        } else {
            listItems.addAll(contentItems)
        }

        val sources = graphicalArticle.article.source
        // A blank source adds no row.
        if (sources != null && !sources.isBlank()) {
            listItems += ArticleDetailItem.ArticleSourceItem(graphicalArticle.article.source)
        }

        // Related topics need both a URL and at least one topic.
        if (graphicalArticle.article.url != null && graphicalArticle.article.topics.isNotEmpty()) {
            listItems += ArticleDetailItem.RelatedTopicItem(graphicalArticle.article.topics)
        }

        // The first newsletter item lands after the source and topics, ahead of the category
        // block.
        newsletterItem?.let {
            listItems.add(it)
        }

        // The category row appears only when article.category matches the name of a categoryString
        // entry. The swipe hint and the side1 ad depend on that match.
        val articleCategory =
            graphicalArticle.article.categoryString.firstOrNull { it.name == graphicalArticle.article.category }

        articleCategory?.let { categoryItem ->
            listItems += ArticleDetailItem.CategoryItem(categoryItem)
            // The swipe hint is left out in single-article mode.
            if (!storyArgs.isSingleArticle) {
                listItems += ArticleDetailItem.ParagraphItem(
                    getString(R.string.swipe_for_more_article).wrapInAlignedParagraph(),
                    graphicalArticle.textSize
                )
            }
            if (adsVisible) {
                // The side1 ad has the fixed unit and placement used by the other article ads,
                // with its showAds taken from hasResumed.
                listItems += ArticleDetailItem.AdArticleItem(
                    ads = AdUtils.buildArticleAd(
                        "berita_android",
                        "side1",
                        graphicalArticle.article.categories,
                        graphicalArticle.article.id,
                        graphicalArticle.article.title,
                        AllAdType.SIDE_AD_1,
                        UiUtils.isTablet(requireContext())
                    ),
                    label = getString(R.string.msg_advertisement),
                    labelDisplay = true,
                    isLb1Ad = false,
                    showAds = hasResumed
                )
            }
        }
        // One row per widget, in the order of ciaWidgets.
        graphicalArticle.article.ciaWidgets.forEach { widget ->
            listItems += ArticleDetailItem.CiaWidgetListItem(widget.title, widget.relatedArticle)
        }

        // The outbrain block and the side2 ad that follows it need a URL and at least one outbrain
        // entry.
        if (graphicalArticle.article.url != null && graphicalArticle.article.outBrains.isNotEmpty()) {
            listItems += ArticleDetailItem.OutBrainListItem(
                graphicalArticle.article.url,
                graphicalArticle.article.outBrains,
                graphicalArticle.textSize
            )

            if (adsVisible) {
                listItems += ArticleDetailItem.AdArticleItem(
                    ads = AdUtils.buildArticleAd(
                        "berita_android",
                        "side2",
                        graphicalArticle.article.categories,
                        graphicalArticle.article.id,
                        graphicalArticle.article.title,
                        AllAdType.SIDE_AD_2,
                        UiUtils.isTablet(requireContext())
                    ),
                    label = getString(R.string.msg_advertisement),
                    labelDisplay = true,
                    isLb1Ad = false,
                    showAds = hasResumed
                )
            }
        }

        if (UiUtils.isTablet(requireContext())) {
            // Tablets show the first ad and the top content in their own list
            val headerItems = ArrayList<ArticleDetailItem>()
            // The header takes the first ad in the list: the leaderboard when one was built,
            // otherwise the first remaining ad.
            val adItem = listItems.filterIsInstance<ArticleDetailItem.AdArticleItem>().firstOrNull()
            adItem?.let {
                headerItems.add(it)
                listItems.remove(it)
            }

            // The header list ends with the top content, which is why findVisibleVideoHolder looks
            // at the last position of the rvStoryDetails0 list.
            val articleItem = listItems.filterIsInstance<ArticleDetailItem.TopContentItem>().firstOrNull()
            articleItem?.let {
                headerItems.add(it)
                listItems.remove(it)
            }

            // Side rows keep their relative order: related topics, then CIA widgets, then
            // outbrain.
            val sideItems = listItems.filter {
                it is ArticleDetailItem.RelatedTopicItem || it is ArticleDetailItem.CiaWidgetListItem || it is ArticleDetailItem.OutBrainListItem
            }.toMutableList()

            // Taken after the header ad was removed, so with only one ad in the article the side
            // list gets none.
            val latestAdArticle = listItems.lastOrNull { it is ArticleDetailItem.AdArticleItem }

            // This is -1 when there are no related topics, so the ad is then inserted at index 0.
            val relatedTopicIndex = sideItems.indexOfFirst { it is ArticleDetailItem.RelatedTopicItem }

            // The last ad goes right after the related topics
            if (latestAdArticle != null) {
                // Example: side rows [topics, widget, outbrain] with side2 as the last ad become
                // [topics, side2, widget, outbrain].
                sideItems.add(relatedTopicIndex + 1, latestAdArticle)
                listItems.remove(latestAdArticle)
            }

            // Everything not moved into the header or side list stays in the main list, in its
            // original order.
            val mainItems = listItems.filterNot {
                it is ArticleDetailItem.RelatedTopicItem || it is ArticleDetailItem.CiaWidgetListItem || it is ArticleDetailItem.OutBrainListItem
            }
            // On tablets the observer sends the second list to rvStoryDetails2 and the third to
            // rvStoryDetails0.
            return Triple(mainItems, sideItems, headerItems)
        }
        // On phones the second and third lists are always empty.
        return Triple(listItems, trendingItems, advertisementItems)
    }

    fun findFullyVisibleVideoHolder(): ArticleHeroViewHolder? {
        // With true, the hero holder is returned only while partly visible, and null when it is
        // fully visible.
        return findVisibleVideoHolder(true)
    }

    fun triggerAnalytics() {
        // Tracking runs in single-article mode, or in live mode while not paused.
        if (isLiveMode && !isPaused || storyArgs.isSingleArticle) {
            val currentArticle = article
            // Tracks when an article is known and it has not yet been tracked this period, or a
            // fullscreen video was just opened. Both flags are updated before the launch so a
            // second call does not track twice.
            if (currentArticle != null && (!isAnalyticsTriggered || isFullscreenOpened)) {
                isAnalyticsTriggered = true
                isFullscreenOpened = false
                scope.launch {
                    articleViewModel.trackArticle(currentArticle)
                }
            }
        }
    }

    /**
     * Returns the hero video holder at the end of the side list when it is visible enough:
     * with [isFullyVisible] a fully visible holder is skipped, otherwise at most 40 % visible is skipped.
     */
    fun findVisibleVideoHolder(isFullyVisible: Boolean): ArticleHeroViewHolder? {
        // An empty or missing header list makes the lookup use position 0.
        val listSize = getSecondaryAdapter()?.currentList?.size ?: 0
        val holder = viewBinding?.rvStoryDetails0
            ?.findViewHolderForAdapterPosition(if (listSize > 0) listSize - 1 else 0) as? ArticleHeroViewHolder
        val visibleRect = Rect()
        if (holder?.itemView?.getLocalVisibleRect(visibleRect) == true) {
            val visibleHeight = visibleRect.bottom - visibleRect.top
            val totalHeight = holder?.itemView?.height ?: 0
            // With no holder the visible rect is not read, so null is returned.
            val visiblePercentage = visibleHeight.toFloat() / totalHeight * 100
            // Example: a holder that is 100 % visible gives null in strict mode. At 30 % it is
            // rejected by loose mode but returned by strict mode.
            if (visiblePercentage == 100f) {
                if (isFullyVisible) return null
            } else if (visiblePercentage <= 40f && !isFullyVisible) {
                return null
            }
            return holder
        }
        return null
    }

    fun restoreVideoPosition(holder: ArticleHeroViewHolder) {
        // Pushes the shared position and playing state only while the fragment is visible to the
        // user.
        if (isVisibleToUser) {
            holder.onVideoProgress(playerPosition, isPlaying)
        }
    }

    override fun releasePlayer() {
        // Releasing the player here means releasing web views and live video through
        // pauseAdapters.
        pauseAdapters()
    }

    /**
     * Returns the first visible holder of the primary list when it is of [holderClass]
     * and at least half of it is scrolled out of view.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : RecyclerView.ViewHolder> findHolderByClass(holderClass: Class<T>): T? {
        // Without a LinearLayoutManager the first position defaults to 0. An empty list gives -1,
        // and the check below rejects it.
        val manager = viewBinding?.rvStoryDetails?.layoutManager as? LinearLayoutManager
        val firstVisiblePosition = manager?.findFirstVisibleItemPosition() ?: 0
        if (firstVisiblePosition != -1 && firstVisiblePosition >= 0) {
            val view = manager?.findViewByPosition(firstVisiblePosition)
            val height = view?.height ?: 0
            var top = 0
            if (view != null && manager != null) {
                // The decorated top includes the divider decoration, so it can be negative before
                // the item itself leaves the screen.
                top = manager.getDecoratedTop(view)
            }
            // Example: a 300 px row with top -160 passes because 160 >= 300 / 2 = 150. A top of
            // -100 fails, and so does any top of -300 or less. Integer division makes a 301 px row
            // need 150 px off screen.
            if (top < 0 && top > -height && -top >= height / 2) {
                val holder = viewBinding?.rvStoryDetails?.findViewHolderForAdapterPosition(firstVisiblePosition)
                if (holder != null && holderClass.isInstance(holder)) {
                    return holder as T
                }
            }
        }
        return null
    }

    fun findLiveHolderByClass(): VideoDetailsVH? {
        // Same half-scrolled-out rule as findHolderByClass, applied to live video holders.
        return findHolderByClass(VideoDetailsVH::class.java)
    }

    fun findFullyVisibleLiveHolder(): VideoDetailsVH? {
        // With true, the live holder is returned only while partly visible.
        return findVisibleLiveHolder(true)
    }

    /**
     * Returns the last [VideoDetailsVH] of the primary list when it is visible enough:
     * with [isFullyVisible] a fully visible holder is skipped, otherwise at most 40 % visible is skipped.
     */
    fun findVisibleLiveHolder(isFullyVisible: Boolean): VideoDetailsVH? {
        // Same scan and visibility rules as findVisibleContextHolder, applied to live video
        // holders in the primary list.
        val listSize = getPrimaryAdapter()?.currentList?.size ?: 0
        var item: VideoDetailsVH? = null
        for (position in 0..listSize) {
            val viewHolder = viewBinding?.rvStoryDetails?.findViewHolderForAdapterPosition(position)
            if (viewHolder is VideoDetailsVH) {
                item = viewHolder
            }
        }
        if (item == null) return null
        val visibleRect = Rect()
        if (item.itemView.getLocalVisibleRect(visibleRect)) {
            val visiblePercentage = (visibleRect.bottom - visibleRect.top).toFloat() / item.itemView.height * 100
            if (visiblePercentage == 100f) {
                if (isFullyVisible) return null
            } else if (visiblePercentage <= 40f && !isFullyVisible) {
                return null
            }
            return item
        }
        return null
    }

    fun getSubscribeViewModel(): SubscribeViewModel {
        // Public accessor, needed because the property getter is renamed for the JVM.
        return subscribeViewModel
    }

    fun findCurrentVideoHolder(): ArticleHeroViewHolder? {
        // Wide layouts take the hero holder from the side list at position scrollY.
        if (AppUtils.isWideLayout(requireContext())) {
            return findActiveVideoHolder()
        }
        // Other layouts find the first TopContentItem in the primary list. The result is null when
        // it is absent or not laid out.
        val index = getPrimaryAdapter()?.currentList
            ?.indexOfFirst { it is ArticleDetailItem.TopContentItem } ?: -1
        if (index != -1) {
            return viewBinding?.rvStoryDetails?.findViewHolderForAdapterPosition(index) as? ArticleHeroViewHolder
        }
        return null
    }

    override fun getRecyclerViews(): List<View>? {
        // Only the primary list is reported, even on tablets with three lists.
        return listOfNotNull(viewBinding?.rvStoryDetails)
    }

    fun findLiveHolderAtPosition(): VideoDetailsVH? {
        // Treats scrollY as an adapter position in the primary list, the same way
        // findActiveVideoHolder does in the side list.
        return viewBinding?.rvStoryDetails
            ?.findViewHolderForAdapterPosition(scrollY) as? VideoDetailsVH
    }

    override fun releaseViews() {
        // Ads are destroyed and the micro-site web view is destroyed before the base class
        // releases its views.
        releaseAds()
        viewBinding?.wvMicroSite?.destroy()
        super.releaseViews()
    }

    fun getArticleViewModel(): ArticleViewModel {
        // Public accessor, needed because the property getter is renamed for the JVM.
        return articleViewModel
    }

    fun openShortForms() {
        viewBinding?.let { binding ->
            val directions = ArticleNavDirections.openShortForms()
                .setShownWelcome(shortFormViewModel.hasNextPage())
            val shortForm = articleViewModel.article.value?.first?.article?.shortForm
            val action = directions.setShortFormIntent(ShortFormIntent(shortForm, null))
            // On phones without a next page, navigation runs as a shared element transition from
            // ivWelcomeTransition. The view is shown first, then hidden after the integer resource
            // delay.
            if (!shortFormViewModel.hasNextPage() && !UiUtils.isTablet(requireContext())) {
                binding.ivWelcomeTransition.visibility = View.VISIBLE
                binding.ivWelcomeTransition.transitionName = "iv_welcome_transition"
                val extras = FragmentNavigatorExtras(binding.ivWelcomeTransition to "iv_welcome_transition")
                val delay = requireContext().resources.getInteger(R.integer.sf_welcome_transition).toLong()
                binding.ivWelcomeTransition.postDelayed({
                    binding.ivWelcomeTransition.visibility = View.GONE
                }, delay)
                findNavController().navigate(action, extras)
                // Returning here keeps the plain navigate below from running a second time.
                return
            }
            findNavController().navigate(action)
        }
    }

    open fun openCta(cta: Cta) {
        // Each NavigationCallbacks method is answered by one navigation method of this class.
        // Because openCta and those methods are open, subclasses can change the targets.
        dispatchCta(cta, object : NavigationCallbacks {
            override fun openScreen(id: String) {
                openProgramDetails(id)
            }

            override fun goBack() {
                openVodListing()
            }

            override fun onRetry() {
                openAllPrograms()
            }

            override fun openUrl(id: String) {
                openLandingPage(id)
            }

            override fun onRefresh() {
                resetMainNavigation()
            }

            override fun showMessage(url: String?) {
                openDeepLink(url)
            }

            override fun selectTab(id: String) {
                findNavController().navigate(AppDirections.watchLanding(id))
            }

            override fun openArticle(id: String) {
                openAuthorPage(id, "news.example")
            }

            override fun openVideo(id: String) {
                // Nothing to open for this link type
            }

            override fun openSection(id: String) {
                openAudioDetails(id)
            }

            override fun onClose() {
                openVodAllVideo()
            }

            override fun openProfile(id: String) {
                openTopicLanding(id, false)
            }

            override fun openSearch(id: String) {
                openArticleDetails(id)
            }

            override fun openSettings(id: String) {
                openVideoDetails(id)
            }

            override fun onLogout() {
                openPodCastListing()
            }

            override fun onCancel() {
                openObviVo()
            }
        })
    }

    fun pauseAll() {
        // Pauses the current hero, the live holder at scrollY and a half-scrolled embed holder,
        // then stops the hero's embedded video. hideControls and onPause lead here.
        findCurrentVideoHolder()?.onPause()
        findLiveHolderAtPosition()?.onPause()
        findContextHolder()?.onPause()
        findCurrentVideoHolder()?.stopEmbedVideo()
    }

    fun resumeAll() {
        // Only a hero video paused by scrolling is restored: its saved position goes in first, the
        // flag is cleared, then it resumes.
        if (isVideoPausedByScroll) {
            if (AppUtils.isWideLayout(requireContext())) {
                findVisibleVideoHolderLoose()?.let {
                    it.onVideoProgress(playerPosition, isPlaying)
                    isVideoPausedByScroll = false
                    it.onResume()
                }
            } else {
                findVideoHolderAtFirst()?.let {
                    it.onVideoProgress(playerPosition, isPlaying)
                    isVideoPausedByScroll = false
                    it.onResume()
                }
            }
        }
        // Live and embed holders over 40 % visible are resumed on every call.
        findVisibleLiveHolderLoose()?.onResume()
        findVisibleContextHolderLoose()?.onResume()
    }

    fun resumeAdapters() {
        // Called at the end of onResume. Embedded hero video plays and the embed holders resume
        // before the per-list listeners are told.
        findCurrentVideoHolder()?.playEmbedVideo()
        findContextHolder()?.onResume()
        findFullyVisibleContextHolder()?.onResume()

        // While the adapter has reported the flag as true, hero playback is started and live video
        // plays when autoplay allows.
        if (isSubscribing) {
            if (AppUtils.isWideLayout(requireContext())) {
                findVisibleVideoHolderLoose()?.startPlayback()
            } else {
                findVideoHolderAtFirst()?.startPlayback()
            }
            findLiveHolderAtFirst()?.playIfAutoPlay()
        }

        // The pause/resume listeners of all three lists are resumed. The tablet-only lists are
        // nullable bindings.
        for (listener in getPauseResumeListeners(viewBinding?.rvStoryDetails)) {
            listener.onResume()
        }
        for (listener in getPauseResumeListeners(viewBinding?.rvStoryDetails0)) {
            listener.onResume()
        }
        for (listener in getPauseResumeListeners(viewBinding?.rvStoryDetails2)) {
            listener.onResume()
        }
    }

    fun pauseAdapters() {
        // Used as releasePlayer. After the hero call, live video and both web views are released.
        findCurrentVideoHolder()?.startVideo()
        findLiveHolderAtPosition()?.releaseVideo()
        findCurrentVideoHolder()?.releaseWebView()
        findContextHolder()?.destroyWebView()
    }

    override fun getInitialCtaVisibility(): Pair<Boolean, Boolean> {
        // Initial CTA visibility for the base class: first true, second false.
        return Pair(true, false)
    }

    override fun getScrollContainer(): ViewGroup? {
        // Expanding the app bar is a side effect of every call, animated.
        viewBinding?.appBar?.setExpanded(true, true)
        // Tablets scroll the whole layout through the NestedScrollView, and phones scroll the
        // primary list.
        if (UiUtils.isTablet(requireContext())) {
            return viewBinding?.nestedScrollView
        }
        return viewBinding?.rvStoryDetails
    }

    open fun openObviVo() {
        // Same target as openAllPrograms; both are open so subclasses can redirect.
        findNavController().navigate(AppDirections.obviVo(Station.ALL))
    }

    open fun openPodCastListing() {
        // Open navigation target that subclasses can override.
        findNavController().navigate(AppDirections.podCastListing())
    }

    open fun openAllPrograms() {
        findNavController().navigate(AppDirections.obviVo(Station.ALL))
    }

    open fun openVodAllVideo() {
        // Open navigation target that subclasses can override.
        findNavController().navigate(AppDirections.vodAllVideo())
    }

    open fun openVodListing() {
        findNavController().navigate(AppDirections.vodListing())
    }

    open fun openArticleDetails(id: String) {
        findNavController().navigate(AppDirections.articleDetails(id))
    }

    fun cancelCountDownTimers() {
        // Cancels every stored timer. Entries stay in the map, and calling this before
        // onViewCreated throws because the map is lateinit.
        for ((_, timer) in countDownTimerMap) {
            timer.cancel()
        }
    }

    open fun openAudioDetails(id: String) {
        findNavController().navigate(AppDirections.audioDetails(id))
    }

    fun createAdForType(
        adPlacement: String,
        adType: AllAdType,
        article: Article,
    ): ArticleDetailItem.AdArticleItem? {
        // Outstream types build video ads and IMU types build display ads, all on the fixed
        // "berita_android" unit with the given placement. Example: adIndex 1 maps to "imu1" and
        // IMU_AD_1, which goes to buildArticleAd.
        val ad: Advertisement? = when (adType) {
            AllAdType.OUTSTREAM_AD_1, AllAdType.OUTSTREAM_AD_2 -> AdUtils.buildVideoArticleAd(
                "berita_android",
                adPlacement,
                article.categories,
                article.id,
                article.title,
                adType,
                UiUtils.isTablet(requireContext())
            )

            AllAdType.IMU_AD_1, AllAdType.IMU_AD_2 -> AdUtils.buildArticleAd(
                "berita_android",
                adPlacement,
                article.categories,
                article.id,
                article.title,
                adType,
                UiUtils.isTablet(requireContext())
            )

            else -> null
        }

        // A null ad gives no row. insertAdsIntoContent still counts that slot as used.
        if (ad != null) {
            return ArticleDetailItem.AdArticleItem(
                ads = ad,
                label = getString(R.string.msg_advertisement),
                labelDisplay = true,
                isLb1Ad = false,
                showAds = hasResumed
            )
        }
        return null
    }

    fun openStory(story: LiteStory) {
        val id = story.id
        // MINUTE stories open their URL in the app and skip navigation.
        if (story.type == StoryType.MINUTE) {
            openUrlInApp(story.url)
            return
        }
        val action: NavDirections = when (story.type) {
            StoryType.ARTICLE -> ArticleNavDirections.openArticleDetails(id)
            StoryType.AUDIO -> ArticleNavDirections.openAudioDetails(id)
            StoryType.PROGRAM -> ArticleNavDirections.openProgramDetails(id)
            StoryType.VIDEO -> ArticleNavDirections.openVideoDetails(id)
            // Watch programs go to their landing page when one is set, and otherwise to a topic
            // landing flagged as a watch program.
            StoryType.WATCH_PROGRAM -> {
                if (!story.landingPage.isNullOrEmpty()) {
                    ArticleNavDirections.openWatchLanding(story.landingPage)
                } else {
                    ArticleNavDirections.openTopicLanding(id, true, false)
                }
            }

            StoryType.TOPIC_LANDING -> ArticleNavDirections.openTopicLanding(id, false, false)
            StoryType.CATEGORY -> ArticleNavDirections.openTopicLanding(id, false, true)
            else -> ArticleNavDirections.openArticleDetails(id)
        }
        // Any type without its own branch falls back to article details.
        findNavController().navigate(action)
    }

    override fun onPause() {
        super.onPause()
        // The scroll reset and the visibility flag come first, so players paused below cannot be
        // resumed by visibility checks.
        resetScroll()
        isVisibleToUser = false
        // Each of the three lists pauses its pause/resume listeners. The tablet-only lists may be
        // null.
        for (listener in getPauseResumeListeners(viewBinding?.rvStoryDetails)) {
            listener.onPause()
        }
        for (listener in getPauseResumeListeners(viewBinding?.rvStoryDetails0)) {
            listener.onPause()
        }
        for (listener in getPauseResumeListeners(viewBinding?.rvStoryDetails2)) {
            listener.onPause()
        }
        findCurrentVideoHolder()?.cancelCountdown()

        // The leave event is sent on the fragment's own scope and does not block onPause.
        scope.launch {
            analyticsManager.userLeftView()
        }
        // Clearing the flag lets the next resume track again. With isLiveMode false,
        // triggerAnalytics only tracks single-article stories until isLiveMode is set again.
        isAnalyticsTriggered = false
        isLiveMode = false
        isPaused = true
        findCurrentVideoHolder()?.stopEmbedVideo()
        // hideControls calls pauseAll, which pauses every player holder found.
        hideControls()
    }

    override fun onResume() {
        // Set before super.onResume so anything that runs during it sees the fragment as visible.
        isVisibleToUser = true
        super.onResume()
        // Lists built from now on mark their ads with showAds true.
        hasResumed = true
        findCurrentVideoHolder()?.refreshCountdown()

        scope.launch {
            analyticsManager.trackUserInteraction()
        }
        isPaused = false
        // Tracking is launched only when this period has not been tracked yet, for example when
        // the article arrived while paused.
        if (!isAnalyticsTriggered) {
            scope.launch {
                triggerAnalytics()
            }
        }
        // Players and list listeners resume last, after visibility and analytics state are in
        // place.
        resumeAdapters()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The primary list's layout state is kept in mainUiViewModel and restored in
        // onViewStateRestored, rather than in the Bundle.
        mainUiViewModel.savedState = viewBinding?.rvStoryDetails?.layoutManager?.onSaveInstanceState()
    }

    /**
     * Sets up the three lists, the scroll listeners and the micro-site web view, then observes
     * the article content, micro-site, status, errors, newsletter results and deep links.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Three adapters share one listener setup. adapter feeds rvStoryDetails, adapter3 feeds
        // rvStoryDetails0 (header) and adapter2 feeds rvStoryDetails2 (side).
        val adapter = createAdapter()
        val adapter2 = createAdapter()
        val adapter3 = createAdapter()
        viewBinding?.let { binding ->
            viewBinding?.toolbar?.ivTextResize?.visibility = View.VISIBLE
            // The timer map is created only when the binding exists, which every later timer call
            // relies on.
            countDownTimerMap = HashMap()
            binding.rvStoryDetails.run {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(requireContext())
                addDividerDecoration(R.drawable.transparent_divider_vertical, 1)
            }
            if (UiUtils.isTablet(requireContext())) {
                binding.rvStoryDetails0?.run {
                    this.adapter = adapter3
                    layoutManager = LinearLayoutManager(requireContext())
                    addDividerDecoration(R.drawable.transparent_divider_vertical, 1)
                    // Nested scrolling is off so these lists scroll with the surrounding
                    // NestedScrollView instead of on their own.
                    isNestedScrollingEnabled = false
                }
                binding.rvStoryDetails2?.run {
                    this.adapter = adapter2
                    layoutManager = LinearLayoutManager(requireContext())
                    addDividerDecoration(R.drawable.transparent_divider_vertical, 1)
                    isNestedScrollingEnabled = false
                }
            }
            binding.rvStoryDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // RecyclerView also calls onScrolled with dy 0 after layout changes, and that
                    // case resumes players just as an upward scroll does.
                    isScrollingDown = dy > 0
                    super.onScrolled(recyclerView, dx, dy)
                    if (isScrollingDown) {
                        pauseVideoIfActive()
                        return
                    }
                    resumeAll()
                }
            })
            // Wide layouts track direction on the NestedScrollView, and updateScrollVisibility
            // also updates the mitaVik view on each change.
            if (AppUtils.isWideLayout(requireContext())) {
                binding.nestedScrollView?.setOnScrollChangeListener(
                    NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                        isScrollingDown = scrollY > oldScrollY
                        binding.nestedScrollView.updateScrollVisibility(
                            viewBinding?.mitaVik?.root,
                            binding.nestedScrollView,
                            scrollY,
                            oldScrollY
                        )
                        if (isScrollingDown) {
                            pauseVideoIfActive()
                            return@OnScrollChangeListener
                        }
                        resumeAll()
                    }
                )
            }
            // The web view is set up and its clients installed before any URL can be loaded by
            // showMicroSite.
            WebViewHelper.configure(binding.wvMicroSite)
            WebViewHelper.applySettings(binding.wvMicroSite)
            binding.wvMicroSite.visibility = View.GONE
            binding.wvMicroSite.webViewClient = MicroSiteWebViewClient(binding, this)
            binding.wvMicroSite.webChromeClient = FullscreenWebChromeClient(requireContext(), requireActivity())
        }

        // The skeleton goes into whichever container is visible, the article container or the
        // micro-site one.
        var containerView: FrameLayout? = viewBinding?.articleDetailsContainer
        if (viewBinding?.articleDetailsContainer?.visibility != View.VISIBLE) {
            containerView = viewBinding?.articleDetailsContainerMicroSite
        }
        showSkeletonLoading(containerView, R.layout.loading_skeleton_details_view)

        // Fires once after dismiss(), which onCreate calls for isScrollToSelriTia; the data
        // observer goes on the primary adapter only.
        articleViewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            adapter.registerAdapterDataObserver(ArticleAdapterDataObserver(adapter, this))
        })

        articleViewModel.article.distinctUntilChanged().observe(viewLifecycleOwner) { pair ->
            val (graphicalArticle, autoPlay) = pair
            // While the flag is true the emission is dropped. distinctUntilChanged has already
            // recorded it, so an equal value later is not delivered again.
            if (isSubscribing) return@observe
            adapter.textSize = graphicalArticle.textSize
            adapter2.textSize = graphicalArticle.textSize
            adapter3.textSize = graphicalArticle.textSize
            bindPrimaryShare(graphicalArticle.article.uuid, graphicalArticle.article.title)
            viewBinding?.articleDetailsContainerMicroSite?.visibility = View.GONE
            viewBinding?.articleDetailsContainer?.visibility = View.VISIBLE
            val (listItems, trendingItems, advertisementItems) =
                buildContentLists(graphicalArticle, autoPlay)
            // The view cache is sized to the row count, so offscreen rows such as video and
            // web-view holders are kept instead of rebound.
            viewBinding?.rvStoryDetails?.setItemViewCacheSize(listItems.size)
            // Lists are submitted and the skeleton is removed only when cmsKeyWord is not null.
            if (graphicalArticle.article.cmsKeyWord != null) {
                adapter.submitList(listItems)
                if (UiUtils.isTablet(requireContext())) {
                    adapter2.submitList(trendingItems)
                    adapter3.submitList(advertisementItems)
                }
                hideLoadingState()
            }

            bindPrimaryLink(graphicalArticle.article.url)
            // The article is stored before triggerAnalytics, which reads it.
            article = graphicalArticle.article
            triggerAnalytics()
            setPrimaryControlsEnabled(true)
            isSelriTiaRefresh = false
            viewLifecycleOwner.lifecycleScope.launch {
                resumeAll()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                resumeAll()
            }
        }

        // Every micro-site emission switches the screen to the web view.
        articleViewModel.microSiteLiveData.observe(viewLifecycleOwner) { microSite ->
            showMicroSite(microSite.url)
        }

        // On success the pending deep link for this article id is cleared, but only when hosted in
        // MainActivity.
        articleViewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            if (status == Status.SUCCESS && activity is MainActivity) {
                (activity as MainActivity).clearPendingDeepLink(deepLinkType, storyArgs.id)
            }
        }

        articleViewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver<Throwable> { error ->
            hideLoadingState()
            hasError = true
            // Errors are shown in the article container, or in the micro-site container when the
            // article container is hidden.
            var errorContainer: FrameLayout? = viewBinding?.articleDetailsContainer
            val detailsContainer = viewBinding?.articleDetailsContainer
            if (detailsContainer != null && detailsContainer.visibility != View.VISIBLE) {
                errorContainer = viewBinding?.articleDetailsContainerMicroSite
            }
            setPrimaryControlsEnabled(false)
            // Retry clears the error flag, turns the controls back on and fetches the same id
            // again with a null second argument.
            showError(error, false, errorContainer, onRetry = {
                hasError = false
                setPrimaryControlsEnabled(true)
                articleViewModel.fetchDetails(storyArgs.id, null)
            })
        })

        subscribeViewModel.results.observe(viewLifecycleOwner, EventObserver { result ->
            val stringResId = if (result.first) {
                if (result.second.isNotEmpty() && result.second == getString(R.string.user_already_subscribed)) {
                    isSubscribeSuccess = false
                    R.string.subscribe_newsletter_duplicate
                } else {
                    isSubscribeSuccess = true
                    R.string.subscribe_newsletter_success
                }
            } else {
                isSubscribeSuccess = false
                R.string.subscribe_newsletter_error
            }
            // The row is updated only if it is laid out at that position as a
            // NewsletterViewHolder. Otherwise the result is not shown.
            val holder = viewBinding?.rvStoryDetails
                ?.findViewHolderForAdapterPosition(result.third) as? NewsletterViewHolder
            if (holder != null) {
                adapter.updateNewsletterSubscription(result.third, stringResId, holder, isSubscribeSuccess)
            }
        })

        // Only article deep links are handled, and they open the micro site with the link's
        // original URL.
        navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner) { info ->
            if (info != null && info.deepLinkType == deepLinkType) {
                showMicroSite(info.originalUrl)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Restored before super, from state saved in onSaveInstanceState. It is null if nothing
        // was saved.
        viewBinding?.rvStoryDetails?.layoutManager?.onRestoreInstanceState(mainUiViewModel.savedState)
        super.onViewStateRestored(savedInstanceState)
    }

    fun createAdapter(): ArticleDetailsAdapter {
        // Each call builds a new adapter with its own listener object. All three route events to
        // this fragment.
        return ArticleDetailsAdapter(object : ArticleDetailsAdapter.Listener {
            override fun onNewsletterClick(newsletter: Newsletter) {
                subscribeViewModel.submitNewsletter(newsletter)
            }

            override fun onSponsorClick(sponsor: Article.Sponsor) {
                if (sponsor.url != null) {
                    openDeepLink(sponsor.url)
                }
            }

            override fun onMuteChanged(isSubscribing: Boolean) {
                // The adapter's flag controls both the ignore-emissions guard and the fullscreen
                // state.
                this@ArticleFragment.isSubscribing = isSubscribing
                isFullscreen = isSubscribing
            }

            override fun onLinkClick(url: String, openExternally: Boolean) {
                // External links open outside the app, and any other link is sent as an Intent for
                // deep link handling.
                if (openExternally) {
                    UiUtils.openExternalUrl(requireContext(), url)
                    return
                }
                navigationViewModel.handleDeepLinkIntent(Intent().apply {
                    data = if (url != null) Uri.parse(url) else null
                })
            }

            override fun onRetryClick() {
                // Opens the URL returned by OutbrainSdkHelper.getTrackingId externally.
                UiUtils.openExternalUrl(requireContext(), OutbrainSdkHelper.getTrackingId())
            }

            override fun onViewVisibilityChanged(isReady: Boolean) {
                // Only a ready view resumes the hero through showControls and
                // resumeVideoIfVisible.
                if (isReady) {
                    showControls()
                }
            }

            override fun onAdTimerStart(holder: ArticleHeroViewHolder, timer: CountDownTimer) {
                // All earlier timers are cancelled before the new one is stored, so only the
                // latest runs.
                cancelCountDownTimers()
                countDownTimerMap[holder] = timer
            }

            override fun onTopicFollowChanged(topic: Topic, isCategory: Boolean) {
                // A landing page wins. Without one, a category opens a category topic landing, and
                // anything else opens a plain topic landing.
                if (!topic.landingPage.isNullOrEmpty()) {
                    openSectionLanding(topic.landingPage)
                    return
                }
                if (isCategory) {
                    openTopicLanding(topic.id, false, true)
                    return
                }
                openTopicLanding(topic.id, false)
            }

            override fun onAuthorClick(author: Author) {
                openSoldaVia(author.id)
            }

            override fun onVideoPlayAction(play: DividerItem) {
                // Any other media playback is paused when a video starts in the list.
                mediaPlaybackViewModel.pausePlayback()
            }

            override fun onShortFormClick(shortForm: ShortForm, ivWelcomeTransition: View) {
                openShortForms()
            }

            override fun onRelatedArticleClick(relatedArticle: RelatedArticle) {
                openRelatedArticle(relatedArticle)
            }

            override fun onAttachmentClick(fileUrl: String) {
                openDeepLink(fileUrl)
            }

            override fun onCollapseChanged(isVideoAutoPlay: Boolean) {
                // Restarts the main player view state on collapse changes.
                videoViewModel.setViewState(ViewState.StartMainPlayer)
            }

            override fun onItemAttached(position: Int) {
                // The attached row position is passed to videoViewModel.
                videoViewModel.setIndex(position)
            }

            override fun onViewportChanged(position: Int, offset: Int) {
                (viewBinding?.rvStoryDetails?.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(position, offset)
            }

            override fun onRefresh() {
                // Resets the flag, which only affects lists built afterwards.
                setNewsletterSubscribed(false)
            }

            override fun onSectionToggled(contextSnippet: ArticleDetailItem.ContextSnippetItem, isExpanded: Boolean) {
                // The expanded state is kept in the view model so rebuilt lists restore it through
                // isExpanded.
                articleViewModel.setExpanded(contextSnippet.id, isExpanded)
            }

            override fun onScrollToTop() {
                // Cancelling timers here stops countdowns when the list returns to the top.
                cancelCountDownTimers()
            }

            override fun onImageClick(images: List<Article.HeroMedia.GalleryItem>, startPosition: Int, heroImageUrl: String?) {
                openGallery(images, startPosition, heroImageUrl)
            }

            override fun onCtaClick(cta: Cta) {
                openCta(cta)
            }

            override fun onLiteStoryClick(story: LiteStory) {
                openStory(story)
            }
        })
    }

    fun openLandingPage(landingId: String) {
        // Reads the current app info once from the flow, on the view lifecycle scope, then
        // compares the id with each landing id in order. The first match wins, and unknown ids
        // open a section landing.
        viewLifecycleOwner.lifecycleScope.launch {
            val appInfo = appConfig.appInfoFlow.first()
            when (landingId) {
                appInfo.discoverLandingId -> mainUiViewModel.navigate(Page.DISCOVER)
                appInfo.watchLandingId -> mainUiViewModel.navigate(Page.WATCH)
                appInfo.homeLandingId -> mainUiViewModel.navigate(Page.HOME)
                appInfo.listenLandingId -> openListenLanding()
                else -> openSectionLanding(landingId)
            }
        }
    }

    open fun openListenLanding() {
        findNavController().navigate(AppDirections.listenLanding(null))
    }

    fun placementAdPair(adIndex: Int): Pair<String, AllAdType>? {
        // Example: indexes 0 to 3 give outstream1, imu1, outstream2 and imu2. Index 4 or above
        // gives null.
        return when (adIndex) {
            0 -> "outstream1" to AllAdType.OUTSTREAM_AD_1
            1 -> "imu1" to AllAdType.IMU_AD_1
            2 -> "outstream2" to AllAdType.OUTSTREAM_AD_2
            3 -> "imu2" to AllAdType.IMU_AD_2
            else -> null
        }
    }

    open fun openProgramDetails(id: String) {
        findNavController().navigate(AppDirections.programDetails(id))
    }

    open fun openSoldaVia(id: String) {
        findNavController().navigate(AppDirections.soldaVia(id))
    }

    fun getStoryArgs(): ArticleFragmentArgs {
        // Public accessor, needed because the property getter is renamed for the JVM.
        return storyArgs
    }

    open fun openSectionLanding(id: String) {
        // Opens the section landing with an empty section name.
        findNavController().navigate(AppDirections.sectionLanding(SectionMenu(id, "")))
    }

    fun getPrimaryAdapter(): ArticleDetailsAdapter? {
        // Null when there is no binding or the adapter is not an ArticleDetailsAdapter.
        return viewBinding?.rvStoryDetails?.adapter as? ArticleDetailsAdapter
    }

    open fun openTopicLanding(id: String, isWatchProgram: Boolean = false, isCategory: Boolean = false) {
        // Default flags open a plain topic landing.
        findNavController().navigate(AppDirections.topicLanding(id, isWatchProgram, isCategory))
    }

    fun getSecondaryAdapter(): ArticleDetailsAdapter? {
        // Adapter of rvStoryDetails0, which on tablets receives the header list.
        return viewBinding?.rvStoryDetails0?.adapter as? ArticleDetailsAdapter
    }

    override fun showControls() {
        // Resuming still passes through the visibility and playback checks in
        // resumeVideoIfVisible.
        findCurrentVideoHolder()?.let { resumeVideoIfVisible(it) }
    }

    fun findVisibleContextHolderLoose(): EmbedViewHolder? {
        // With false, the embed holder is returned when more than 40 % is visible, including when
        // fully visible.
        return findVisibleContextHolder(false)
    }

    fun openFullscreenVideo(media: Media) {
        // The publish date is parsed from the article string and stays null without an article.
        val publishDate = article?.stringPublishDate?.let { parseDateTimeMillis(it) }
        val heroMedia = article?.heroMedia
        val isHeroUnavailable = isLiveVideo(heroMedia?.videoDuration, "")
        val sponsorNames = StringBuilder()
        // Sponsor names are joined with commas and no trailing comma: sponsors A and B give "A,B".
        // No sponsors give an empty string, since 0..-1 is an empty range.
        article?.sponsors?.let { sponsors ->
            for (index in 0..sponsors.size - 1) {
                sponsorNames.append(sponsors[index].name)
                if (index != sponsors.size - 1) {
                    sponsorNames.append(",")
                }
            }
        }
        // A missing or non-numeric media id becomes 0, and a missing duration is parsed as "0".
        val mediaId = media.mediaId?.toLongOrNull() ?: 0L
        val duration = AppUtils.parseDurationSeconds(media.duration ?: "0")
        val fullscreenMedia = FullscreenMedia(
            media.sourceUrl, mediaId, media.brightcoveAccount, media.brightcoveId,
            media.brightcovePlayer, media.videoTitle, publishDate, duration, 0L, true, article?.url,
            isHeroUnavailable, article?.id, media.videoTitle, article?.categories, article?.noad,
            sponsorNames.toString(), article?.scheduleDate, media.heroEmbedScript, article?.cmsKeyWord,
            null, false, 0, AdUtils.generateCorrelator(), null, media.houseId, media.masRefKey, "articlepage",
            heroMedia?.heroImageUrl, null, null, toRelativeUrl(article?.url, "berita")
        )
        // The flag makes the next triggerAnalytics track again after returning, and other playback
        // is paused before the activity starts.
        isFullscreenOpened = true
        mediaPlaybackViewModel.pausePlayback()
        startActivity(FullscreenVideoActivity.createIntent(requireContext(), fullscreenMedia))
    }

    override fun hideControls() {
        // Hiding controls pauses every player holder found through pauseAll.
        pauseAll()
    }

    fun findVideoHolderAtFirst(): ArticleHeroViewHolder? {
        // Matches the first visible primary row without the half-scrolled rule of
        // findHolderByClass.
        return findHolderByClassAtFirst(ArticleHeroViewHolder::class.java)
    }

    open fun openVideoDetails(id: String) {
        findNavController().navigate(AppDirections.videoDetails(id))
    }

    fun findVisibleVideoHolderLoose(): ArticleHeroViewHolder? {
        // With false, the hero holder is returned when more than 40 % is visible, including when
        // fully visible.
        return findVisibleVideoHolder(false)
    }

    /**
     * Returns the first visible holder of the primary list when it is of [holderClass].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : RecyclerView.ViewHolder> findHolderByClassAtFirst(holderClass: Class<T>): T? {
        val manager = viewBinding?.rvStoryDetails?.layoutManager as? LinearLayoutManager
        // Unlike findHolderByClass, any amount of visibility counts, as long as the row is the
        // first visible one.
        val position = manager?.findFirstVisibleItemPosition() ?: 0
        val holder = viewBinding?.rvStoryDetails?.findViewHolderForAdapterPosition(position)
        if (holder != null && holderClass.isInstance(holder)) {
            return holder as T
        }
        return null
    }

    fun resetScroll() {
        // Only tablets scroll back to the top, but the flag is cleared on every layout.
        if (needsScrollReset) {
            if (UiUtils.isTablet(requireContext())) {
                viewBinding?.nestedScrollView?.smoothScrollTo(0, 0)
            }
            needsScrollReset = false
        }
    }

    fun findLiveHolderAtFirst(): VideoDetailsVH? {
        // First visible primary row when it is a live video holder. resumeAdapters uses it to
        // start autoplay.
        return findHolderByClassAtFirst(VideoDetailsVH::class.java)
    }

    fun setNewsletterSubscribed(isSubscribed: Boolean) {
        // Changes only the value read by buildContentLists and leaves existing newsletter rows as
        // they are.
        isNewsletterSubscribed = isSubscribed
    }

    companion object {

        /**
         * Builds the fragment outside navigation, with the same argument keys that navArgs reads
         * into ArticleFragmentArgs.
         */
        fun newInstance(
            storyId: String,
            isSingleArticle: Boolean,
            isFromShortForms: Boolean,
        ): ArticleFragment {
            val fragment = ArticleFragment()
            val bundle = bundleOf("id" to storyId)
            bundle.putBoolean("isSingleArticle", isSingleArticle)
            bundle.putBoolean("isFromShortForms", isFromShortForms)
            fragment.arguments = bundle
            return fragment
        }
    }
}
