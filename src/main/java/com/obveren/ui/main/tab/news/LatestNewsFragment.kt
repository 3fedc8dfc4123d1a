/*
 * Shows a section landing page built from components that SectionLandingViewModel fetches. If a
 * WebViewComponent is present, the page becomes a micro site in a WebView. Otherwise components
 * become LandingItems in a ConcatAdapter, followed by a load-more status adapter when an
 * InfinityComponent exists. Along the way it inserts and tags leaderboard ads, tracks the page
 * once, and saves swipe story lists under the shared sessionPrefix for article navigation. A hero
 * video is driven through Brightcove event listeners, and per-story play flags are kept in the
 * view model, keyed by story hashCode. Lifecycle callbacks and the fullscreen result (request code
 * 1000) clear, restore and read those flags.
 */
package com.obveren.ui.main.tab.news

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obveren.ui.main.details.article.CustomWebChromeClient as FullscreenWebChromeClient
import app.feed.LandingAdapter
import app.feed.LoadMoreAdapter
import app.landing.holders.StoryVH
import app.landing.item.AdItem
import app.landing.item.FeaturedStoryItem
import app.landing.item.Header as HeaderItem
import app.landing.item.HeroVideoDescriptionItem
import app.landing.item.HeroVideoPlayerItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.NormalStoryItem
import app.landing.item.PrimaryFeaturedStory
import app.landing.item.PrimaryFeaturedStorySection
import app.landing.item.ThumbnailStory
import app.landing.item.WatchFeatureThumbnailStory as WatchFeatureThumbnailStoryItem
import app.landing.item.WatchThumbnailStory as WatchThumbnailStoryItem
import app.res.AppDirections
import app.ui.buildNumberedLeaderboardAd
import app.ui.restoreLoadedAds
import app.ui.toRelativeUrl
import com.obveren.ui.PendingAction
import com.obveren.R
import app.story.mapping.toSwipeStories
import app.story.mapping.toSwipeStory
import app.ui.AdUtils
import app.ui.AppUtils
import app.ui.LandingWebViewClient
import app.ui.UiUtils
import app.ui.WebViewHelper
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.MicroSiteBinding
import com.obveren.content.model.Component
import com.obveren.content.model.FullscreenMedia
import com.obveren.content.model.HeroVideoComponent
import com.obveren.content.model.InfinityComponent
import com.obveren.content.model.LandingType
import com.obveren.content.model.PrimaryTopStories
import com.obveren.content.model.PrimaryTopStoriesSection
import com.obveren.content.model.SecondaryTopStories
import com.obveren.content.model.Story
import com.obveren.content.model.TitleComponent
import com.obveren.content.model.UrlComponent
import com.obveren.content.model.WebViewComponent
import com.obveren.model.Status
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.ui.BaseFragment
import com.obveren.ui.MainActivity
import com.obveren.ui.main.details.model.SwipeArticleStory
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.home.section_landing.SectionLandingViewModel
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventType
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LatestNewsFragment : Hilt_LatestNewsFragment<MicroSiteBinding>() {

    /**
     * Holds the component and status streams plus the per-story autoplay flags keyed by story
     * hashCode; created with viewModels, so it is scoped to this fragment.
     */
    private val sectionViewModel: SectionLandingViewModel by viewModels()
    /**
     * The infinity-scroll listener currently attached to rvComponent, kept so attachInfinityScroll
     * can remove it before adding a new one.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Set by swipe-to-refresh on either the list or the WebView. It makes the status observer
     * drive the list spinner and destroy ads, and makes loadMicroSiteUrl reload an unchanged URL.
     * Cleared on SUCCESS or once a forced load starts.
     */
    private var forceReload = false
    /**
     * Ensures the skeleton is shown only on the first setupViews of this fragment instance, not
     * again when the view is recreated.
     */
    private var progressShown = false
    /**
     * Lets the components observer track the page at most once; onResume and onRefreshSection
     * write it.
     */
    private var pageTracked = false
    /**
     * Becomes true once a WebViewComponent arrives. It then suppresses page tracking in onResume
     * and onViewCreated and the SUCCESS hiding of the loading container.
     */
    private var webViewShown = false
    /**
     * Adapter position of the hero holder last passed to startHeroPlayer.
     */
    private var heroPosition = -1
    /**
     * Becomes true after the first DID_SET_VIDEO event; from then on startHeroPlayer seeks
     * immediately instead of waiting for that event.
     */
    private var heroPlaying = false
    /**
     * When true, the next onResume skips restarting the hero and resets it, so it applies once.
     */
    private var skipResume = false
    /**
     * Set by onPause; while true, buildHeroItems forces autoplay off. startHeroPlayer recomputes
     * it from the story's flag.
     */
    private var videoPaused = false
    private var isTransitioning = false
    /**
     * Emitter and tokens of the registered hero listeners; -1 means that listener is not
     * registered.
     */
    private var heroEmitter: EventEmitter? = null
    private var setVideoToken = -1
    private var playToken = -1

    /**
     * Turns components into adapter items. The first TitleComponent becomes a header only when its
     * label is displayed and non-empty, and every TitleComponent is then dropped. Hero videos
     * expand via buildHeroItems; all others use toLandingItems with LandingType.SECTION. For
     * example, [Title "X", Hero, Stories] yields [Header X, player, description, story items…].
     */
    private fun buildLandingItems(
        list: List<Component>,
        videoAutoPlay: VideoAutoPlay,
    ): List<LandingItem> {
        val titleComponent = list.firstOrNull { it is TitleComponent }
        var header: HeaderItem? = null
        if (titleComponent != null && titleComponent.labelDisplay && !titleComponent.label.isNullOrEmpty()) {
            header = HeaderItem(titleComponent.label, R.color.transparent)
        }
        val items = list
            .filterNot { it is TitleComponent }
            .map { component ->
                if (component is HeroVideoComponent) {
                    buildHeroItems(component, videoAutoPlay)
                } else {
                    component.toLandingItems(
                        component.id,
                        component.backgroundColor,
                        0,
                        LandingType.SECTION,
                    )
                }
            }
            .flatten()
        // filterNotNull removes the header slot when no header was built, so no empty row is
        // added.
        return (listOf(header) + items).filterNotNull()
    }

    /**
     * Uses only the first story of the component, and an empty story list yields no items.
     * Autoplay is off after a pause; otherwise it follows the user setting through shouldAutoPlay.
     */
    private fun buildHeroItems(
        component: HeroVideoComponent,
        videoAutoPlay: VideoAutoPlay,
    ): List<LandingItem> {
        val items = mutableListOf<LandingItem>()
        val hero = component.stories.firstOrNull() ?: return items
        val autoPlay = if (videoPaused) false else shouldAutoPlay(videoAutoPlay)
        items.add(
            HeroVideoPlayerItem(
                component.id,
                hero,
                landingType = LandingType.SECTION,
                backgroundColor = component.backgroundColor,
                isVideoAutoPlay = autoPlay,
            ),
        )
        items.add(HeroVideoDescriptionItem(hero, backgroundColor = component.backgroundColor))
        return items
    }

    // Returns the last hero video holder among the visible positions.
    private fun findHeroViewHolder(): StoryVH? {
        val lm = viewBinding?.rvComponent?.layoutManager as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        if (first > last) return null
        var heroHolder: StoryVH? = null
        // Keeps overwriting while scanning, so with StoryVH holders at positions 2 and 5 both
        // visible, the one at 5 is returned.
        for (i in first..last) {
            val holder = viewBinding?.rvComponent?.findViewHolderForAdapterPosition(i)
            if (holder is StoryVH) heroHolder = holder
        }
        return heroHolder
    }

    /**
     * Stores each hero player's autoplay decision as the view model flag for its story.
     * startHeroPlayer and seekHeroPlayer later read this flag to decide whether playback starts.
     */
    private fun updateVideoTracking(items: List<LandingItem>) {
        items.forEachIndexed { _, item ->
            if (item is HeroVideoPlayerItem) {
                sectionViewModel.setFlag(item.story.hashCode(), item.isVideoAutoPlay)
            }
        }
    }

    private fun findConcatAdapter(): ConcatAdapter? {
        return viewBinding?.rvComponent?.adapter as ConcatAdapter?
    }

    /**
     * Recovers the LandingAdapter from the ConcatAdapter built in setupViews; null before that or
     * once the binding is gone.
     */
    private fun findLandingAdapter(): LandingAdapter? {
        val concatAdapter = findConcatAdapter() ?: return null
        val adapter = concatAdapter.adapters.firstOrNull { it is LandingAdapter }
        return adapter as? LandingAdapter
    }

    /**
     * Removes any earlier listener so repeated component emissions do not stack listeners. The new
     * listener requests more stories when scrolling stops with the last adapter row visible.
     * itemCount is the ConcatAdapter total, so rows of the status adapter count too.
     */
    private fun attachInfinityScroll(infinityComponent: InfinityComponent) {
        scrollListener?.let { listener ->
            viewBinding?.rvComponent?.removeOnScrollListener(listener)
        }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Checking only on the idle state means a fling ends with one check rather than
                // one per scrolled frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val adapter = recyclerView.adapter ?: return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    sectionViewModel.loadMoreStory(infinityComponent)
                }
            }
        }.also { listener ->
            viewBinding?.rvComponent?.addOnScrollListener(listener)
        }
    }

    /**
     * True only when the first primary component found is a PrimaryTopStoriesSection with more
     * than two stories. If a PrimaryTopStories is found first, the result is false. Decides
     * whether a leaderboard ad is inserted after the primary block.
     */
    private fun hasLongPrimarySection(list: List<Component>): Boolean {
        val primarySection = list.find { component ->
            component is PrimaryTopStories || component is PrimaryTopStoriesSection
        } ?: return false

        if (primarySection is PrimaryTopStories) {
            primarySection.stories.size
        }
        return primarySection is PrimaryTopStoriesSection && primarySection.stories.size > 2
    }

    override fun createViewBinding(view: View): MicroSiteBinding {
        return MicroSiteBinding.bind(view)
    }

    /**
     * Scroll container, container and recycler list all point at rvComponent, so the base
     * fragment's hooks act on the landing list; each yields null once the binding is gone.
     */
    override fun getScrollContainer(): ViewGroup? {
        return viewBinding?.rvComponent
    }

    override val container: ViewGroup?
        get() = viewBinding?.rvComponent

    override fun getRecyclerViews(): List<RecyclerView>? {
        return viewBinding?.let { listOf(it.rvComponent) }
    }

    /**
     * Destroys the ads held in the current list before the base class releases its views.
     */
    override fun releaseViews() {
        refreshAds()
        super.releaseViews()
    }

    override fun onToggleChanged(isVisible: Boolean) {
    }

    override fun onDividerClick() {
        mediaPlaybackViewModel.stopPlayback()
    }

    /**
     * Does nothing without a Story. The mapper view model returns a pair for the story, looked up
     * with sessionPrefix, the key under which updateStoryList saved the section's lists. Both
     * parts, plus the highlight flag, go into SwipeArticleStory.
     */
    override fun openArticle(storyId: String, contentOrigin: String?, contentOriginId: String?, highlight: Boolean, story: Story?) {
        story?.let {
            val swipeData = componentMapperViewModel.getComponentId(story.toSwipeStory(), sessionPrefix)
            val directions = AppDirections.articleSwipe(
                SwipeArticleStory(
                    story.toSwipeStory(),
                    swipeData.first,
                    swipeData.second,
                    highlight,
                ),
            )

            findNavController().navigate(directions)
        }
    }

    /**
     * Reads FullscreenMedia from the result and stores its isPlaying as the visible hero story's
     * flag. It then seeks to the returned position; seekHeroPlayer restarts playback only when
     * that flag is true. Returns quietly without the extra or a visible hero holder.
     */
    fun onFullscreenResult(data: Intent?) {
        val media = data?.getParcelableExtra<FullscreenMedia>("DATA_FROM_FULL_SCREEN") ?: return
        val holder = findHeroViewHolder() ?: return
        val brightcoveVideoView: BrightcoveExoPlayerVideoView? =
            holder.itemView.findViewById(R.id.brightcove_video_view)
        sectionViewModel.setFlag(holder.heroVideoItem.story.hashCode(), media.isPlaying)
        seekHeroPlayer(holder, brightcoveVideoView!!, media.currentPosition, seekToOldPosition = true)
    }

    override fun openAudio(storyId: String) {
        val directions = AppDirections.audioDetails(storyId)
        findNavController().navigate(directions)
    }

    override fun openProgram(storyId: String) {
        val directions = AppDirections.programDetails(storyId)
        findNavController().navigate(directions)
    }

    /**
     * Navigation happens only when the story has a landing page.
     */
    override fun openLandingPageFromStory(story: Story) {
        story.landingPage?.let {
            val directions = AppDirections.watchProgramLanding(it)
            findNavController().navigate(directions)
        }
    }

    override fun openTopicLanding3(id: String, isVideoProgram: Boolean) {
        val directions = AppDirections.topicLanding(id, isVideoProgram, false)
        findNavController().navigate(directions)
    }

    /**
     * Opens the video's absolute URL through an intent from UiUtils; a null or empty URL is
     * ignored.
     */
    override fun onVideoClick(video: Story.Video) {
        val absoluteUrl = video.absoluteUrl
        if (!absoluteUrl.isNullOrEmpty()) {
            requireContext().startActivity(UiUtils.openUrlIntent(requireContext(), absoluteUrl))
        }
    }

    override fun openVideo(storyId: String) {
        val directions = AppDirections.videoDetails(storyId)
        findNavController().navigate(directions)
    }

    /**
     * Only RESULT_OK results with request code 1000 reach onFullscreenResult; everything else
     * stops after the base handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) return
        if (requestCode == 1000) {
            onFullscreenResult(data)
        }
    }

    /**
     * Fetching starts once per fragment instance rather than per view. A recreated view observes
     * the LiveData the view model already holds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            sectionViewModel.fetchData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_section_landing, container, false)
    }

    /**
     * The WebView is destroyed and the hero listeners are removed before the base class tears down
     * the view, because both belong to this view hierarchy.
     */
    override fun onDestroyView() {
        viewBinding?.let { viewBinding ->
            viewBinding.wvMicroSite?.let { web ->
                WebViewHelper.destroyWebView(web)
            }
        }
        removeHeroListeners()
        super.onDestroyView()
    }

    /**
     * Clears the visible hero's flag and sets videoPaused before pausing. A later seekHeroPlayer
     * then will not auto-start it, and rebuilt hero items get autoplay off.
     */
    override fun onPause() {
        super.onPause()
        findHeroViewHolder()?.let { holder ->
            val brightcoveVideoView: BrightcoveExoPlayerVideoView? =
                holder.itemView.findViewById(R.id.brightcove_video_view)
            videoPaused = true
            sectionViewModel.setFlag(holder.heroVideoItem.story.hashCode(), false)
            brightcoveVideoView?.pause()
        }
    }

    /**
     * Restarts the visible hero unless skipResume consumes this call. Tracking runs whenever a
     * category is known and no web view is shown. It then sets pageTracked, so the components
     * observer does not track again.
     */
    override fun onResume() {
        super.onResume()

        if (!skipResume) {
            findHeroViewHolder()?.let { holder ->
                heroPosition = holder.absoluteAdapterPosition
                startHeroPlayer(holder)
            }
        } else {
            skipResume = false
        }

        if (super.contentCategory != null && !webViewShown) {
            super.contentCategory?.let { category ->
                toRelativeUrl(category, "berita")?.let { pageName ->
                    analyticsManager.trackPage(pageName, "berita", contentTitle)
                }
            }
            pageTracked = true
        }
    }

    /**
     * isTransitioning is true only after an earlier view rendered the list. Returning to a
     * recreated view therefore tracks the page from the stored category.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        if (isTransitioning && !webViewShown) {
            super.contentCategory?.let { category ->
                toRelativeUrl(category, "berita")?.let { pageName ->
                    analyticsManager.trackPage(pageName, "berita", contentTitle)
                }
            }
        }
    }

    /**
     * Any attaching StoryVH is treated as the hero: its position is stored and its player wiring
     * started.
     */
    override fun onHolderAttached(holder: LandingVH, swipeOnly: Boolean) {
        if (holder is StoryVH) {
            heroPosition = holder.absoluteAdapterPosition
            startHeroPlayer(holder)
        }
    }

    /**
     * No toolbar or alternate header binding is supplied; the top bar inside MicroSiteBinding is
     * configured in setupViews instead.
     */
    override fun createBinding(): ToolbarBinding? = null

    override fun createAlternateBinding(): HeaderIconsBinding? {
        return null
    }

    /**
     * Pull-to-refresh on the micro site sets forceReload so the unchanged URL reloads. The client
     * shows the spinner on page start and reveals the WebView on finish or error, since
     * loadMicroSiteUrl hides it until then. onReload goes back through loadMicroSiteUrl.
     * onReloadDetails opens the in-app web view with dark mode off.
     */
    private fun setupWebView() {
        val viewBinding = viewBinding ?: return

        viewBinding.swipeRefreshLayoutMicroSite.setOnRefreshListener {
            forceReload = true
            viewBinding.wvMicroSite.reload()
        }

        WebViewHelper.initWebView(viewBinding.wvMicroSite)

        viewBinding.wvMicroSite.webViewClient = LandingWebViewClient(
            onPageStarted = { viewBinding.swipeRefreshLayoutMicroSite.isRefreshing = true },
            onPageFinished = {
                viewBinding.wvMicroSite.isVisible = true
                viewBinding.swipeRefreshLayoutMicroSite.isRefreshing = false
            },
            onError = {
                viewBinding.wvMicroSite.isVisible = true
                viewBinding.swipeRefreshLayoutMicroSite.isRefreshing = false
            },
            onReload = { url ->
                viewBinding.swipeRefreshLayoutMicroSite.isRefreshing = true
                loadMicroSiteUrl(url)
            },
            onReloadDetails = { url ->
                val directions = AppDirections.inAppWebView(url).setDarkModeEnabled(false)
                findNavController().navigate(directions)
            },
        )

        viewBinding.wvMicroSite.webChromeClient = FullscreenWebChromeClient(
            requireContext(),
            requireActivity(),
        )
    }

    /**
     * Swaps the list container for the micro-site container and hides the WebView until the client
     * reports the page finished. The URL loads only when the WebView has none, has a different
     * one, or forceReload is set. A repeated emission with the same label keeps the loaded page.
     */
    private fun loadMicroSiteUrl(url: String?) {
        val viewBinding = viewBinding
        if (viewBinding != null && url != null) {
            viewBinding.swipeRefreshLayout.isVisible = false
            viewBinding.swipeRefreshLayoutMicroSite.isVisible = true
            viewBinding.swipeRefreshLayoutMicroSite.isRefreshing = true
            viewBinding.wvMicroSite.isVisible = false

            val myUrl = UiUtils.buildWebUrl(requireContext(), url)

            showSkeletonLoading(viewBinding?.sectionLoadingContainer)

            if (viewBinding.wvMicroSite.url == null || viewBinding.wvMicroSite.url != myUrl || forceReload) {
                forceReload = false
                viewBinding.wvMicroSite.loadUrl(myUrl)
            }
        }
        // Runs in every case, including a null binding or URL.
        hideLoadingState()
    }

    /**
     * Appends the first title label to the shared sessionPrefix unless the prefix already contains
     * it. It clears the mapper list for that prefix, then saves primary-section stories followed
     * by secondary ones. For example, "123_" with label "News" becomes "123_News", and 3 primary
     * plus 5 secondary stories save a list of 8 in that order; a missing section adds nothing.
     */
    private fun updateStoryList(list: List<Component>) {
        list.filterIsInstance<TitleComponent>().firstOrNull()?.let { component ->
            if (!sessionPrefix.contains(component.label.toString())) {
                sessionPrefix = "$sessionPrefix${component.label}"
            }
        }

        componentMapperViewModel.clearComponentList2(sessionPrefix)

        val primaryStories = list
            .filterIsInstance<PrimaryTopStoriesSection>()
            .firstOrNull()
            ?.stories
            ?.toSwipeStories()

        val secondaryStories = list
            .filterIsInstance<SecondaryTopStories>()
            .firstOrNull()
            ?.stories
            ?.toSwipeStories()

        val combined = primaryStories.orEmpty() + secondaryStories.orEmpty()

        componentMapperViewModel.saveComponentStoryList2(sessionPrefix, combined)
        componentMapperViewModel.filterDisplayingStoryId(list, sessionPrefix)
    }

    /**
     * Destroys every ad held by AdItems in the landing adapter's current list. Does nothing when
     * the adapter cannot be found.
     */
    private fun refreshAds() {
        findLandingAdapter()
            ?.currentList
            ?.filterIsInstance<AdItem>()
            ?.forEach { adItem ->
                adItem.ads?.forEach { ad ->
                    AdUtils.destroyAd(ad)
                }
            }
    }

    /**
     * Runs for each created view. It builds a ConcatAdapter with the landing adapter first and
     * sets a 3-column grid on tablets or a linear list on phones. It then registers three
     * observers on viewLifecycleOwner, so they end with the view.
     */
    private fun setupViews() {
        if (!progressShown) {
            viewBinding?.sectionLoadingContainer?.isVisible = true
            showSkeletonLoading(viewBinding?.sectionLoadingContainer)
            progressShown = true
        }

        val statusAdapter = LoadMoreAdapter()
        val concatAdapter = ConcatAdapter()
        val landingAdapter = createLandingAdapter()
        concatAdapter.addAdapter(landingAdapter)

        viewBinding?.let { viewBinding ->
            viewBinding.topBar.backIcon.isVisible = false
            viewBinding.topBar.logoIcon.isVisible = true
            viewBinding.topBar.settingIcon.setOnClickListener(::onToolbarBackClick)
            viewBinding.topBar.rootField.setOnClickListener(::onToolbarLogoClick)
            viewBinding.topBar.contentLayout.isVisible = true
            viewBinding.swipeRefreshLayout.setOnRefreshListener(::onRefreshSection)

            if (AppUtils.isTablet(requireContext())) {
                // Shared mutable flag between span lookups: a label row writes it and the featured
                // rows measured after it read it.
                val isLongList = Ref.BooleanRef()
                // Span arguments are full 3, single 1, double 2.
                val gridLayoutManager = GridLayoutManager(requireContext(), 3)
                gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup(landingAdapter, isLongList, 3, 1, 2)
                viewBinding.rvComponent.layoutManager = gridLayoutManager
            } else {
                viewBinding.rvComponent.layoutManager = LinearLayoutManager(requireContext())
            }
            viewBinding.rvComponent.adapter = concatAdapter
        }
        setupWebView()

        // During a forced reload, each status destroys ads and sets the list spinner to LOADING,
        // and SUCCESS ends the forced reload. ERROR and TIMEOUT show an inline error in the
        // section container whose retry refetches.
        sectionViewModel.status.observe(viewLifecycleOwner) { status ->
            if (forceReload) {
                refreshAds()
                viewBinding?.swipeRefreshLayout?.isRefreshing = status == Status.LOADING
                if (status == Status.SUCCESS) {
                    forceReload = false
                }
            }
            if (status == Status.ERROR || status == Status.TIMEOUT) {
                hideLoadingState()
                viewBinding?.sectionLoadingContainer?.isVisible = false
                showError(
                    sectionViewModel.errorEventLiveData.value?.peekContent(),
                    fullScreen = false,
                    root = viewBinding?.sectionLandingSrContainer,
                ) { retryLoad() }
            }
            // On a micro-site page the loading state is left to the WebView flow.
            if (status == Status.SUCCESS && !webViewShown) {
                hideLoadingState()
                viewBinding?.sectionLoadingContainer?.isVisible = false
            }
        }

        // distinctUntilChanged skips a triple equal to the previous one, so the list is not
        // rebuilt for an identical emission.
        sectionViewModel.components.distinctUntilChanged()
            .observe(viewLifecycleOwner) { triple ->
                val (list, videoAutoPlay, textSize) = triple
                landingAdapter.textSize = textSize

                val webViewComponent = list
                    .filterIsInstance<WebViewComponent>()
                    .firstOrNull()

                // A WebViewComponent takes precedence over all other components: the page becomes
                // a micro site and no list items are built.
                if (webViewComponent != null) {
                    webViewShown = true
                    loadMicroSiteUrl(webViewComponent.label)
                } else {
                    viewBinding?.swipeRefreshLayout?.isVisible = true

                    val items = buildLandingItems(list, videoAutoPlay) as MutableList<LandingItem>

                    val url = list.filterIsInstance<UrlComponent>().firstOrNull()

                    // The first UrlComponent's label becomes contentCategory and its uuid
                    // contentTitle; onResume and onViewCreated later track with these.
                    if (url != null) {
                        url.label?.let { label ->
                            contentCategory = label
                            contentTitle = url.uuid

                            if (!pageTracked && !webViewShown) {
                                toRelativeUrl(label, "berita")?.let { pageName ->
                                    analyticsManager.trackPage(pageName, "berita", url.uuid)
                                }
                                pageTracked = true
                            }
                        }
                    }

                    // Ad handling needs a URL label, since the ad unit comes from catName or,
                    // failing that, a path segment of the label.
                    if (url != null && url.label != null) {
                        if (hasLongPrimarySection(list)) {
                            // The leaderboard goes right after the first primary featured item;
                            // for example, [Header, PrimaryFeaturedStorySection, …] gets the ad at
                            // index 2.
                            val outer = items.firstOrNull {
                                it is PrimaryFeaturedStorySection || it is PrimaryFeaturedStory
                            }
                            if (outer != null) {
                                items.add(
                                    items.indexOf(outer) + 1,
                                    AdItem(
                                        getString(R.string.msg_advertisement),
                                        listOf(buildNumberedLeaderboardAd(url.catName ?: AdUtils.extractPathSegment(url.label))),
                                        true,
                                        R.color.transparent,
                                        true,
                                        false,
                                    ),
                                )
                            }
                        }

                        // Every new ad gets the same unit 3 to 5 values. For each new AdItem, the
                        // ads of every AdItem currently shown are passed to restoreLoadedAds with
                        // its ads, so 2 new and 3 current items make 6 calls.
                        val allAds = items.filterIsInstance<AdItem>()

                        allAds.forEach { ads ->
                            ads.ads!!.forEach { ad ->
                                ad.adUnit3 = url.catName ?: AdUtils.extractPathSegment(url.label)
                                ad.adUnit4 = "landingpage"
                                ad.adUnit5 = "na"
                            }

                            landingAdapter.currentList.filterIsInstance<AdItem>().forEach {
                                restoreLoadedAds(it.ads, ads.ads)
                            }
                        }
                    }

                    // The callback runs after the diff is applied, so the flags, infinity scroll
                    // and skeleton use the committed list. The status adapter is added at most
                    // once across emissions.
                    landingAdapter.submitList(items) {
                        updateVideoTracking(items)

                        val infinityComponent = list
                            .filterIsInstance<InfinityComponent>()
                            .firstOrNull()
                        if (infinityComponent != null) {
                            if (!concatAdapter.adapters.contains(statusAdapter)) {
                                concatAdapter.addAdapter(statusAdapter)
                            }
                            attachInfinityScroll(infinityComponent)
                        }

                        // The skeleton is hidden here only once rows exist; an empty list leaves
                        // that to the status observer's SUCCESS branch.
                        if (landingAdapter.itemCount > 0) {
                            hideLoadingState()
                            viewBinding?.sectionLoadingContainer?.isVisible = false
                        }
                    }

                    // Story lists are saved on every list emission. isTransitioning records that a
                    // list has been shown at least once.
                    updateStoryList(list)
                    isTransitioning = true
                }
            }

        // Feeds the load-more row with the paging status.
        sectionViewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            statusAdapter.setStatus(status)
        }
    }

    /**
     * The settings icon posts PendingAction(6) to the navigation view model; the logo area
     * requests the menu instead.
     */
    private fun onToolbarBackClick(view: View) {
        navigationViewModel.postAction(PendingAction(6))
    }

    private fun onToolbarLogoClick(view: View) {
        navigationViewModel.requestMenuAction()
    }

    /**
     * Destroys ads first. forceReload lets the status observer drive the spinner, and resetting
     * pageTracked lets the next list emission track the page again.
     */
    private fun onRefreshSection() {
        refreshAds()
        forceReload = true
        pageTracked = false
        sectionViewModel.fetchData()
    }

    /**
     * Unlike a refresh, leaves forceReload and pageTracked unchanged, so the list spinner is not
     * driven.
     */
    private fun retryLoad() {
        sectionViewModel.fetchData()
    }

    /**
     * Unregisters only tokens that were set, then forgets the emitter and tokens, so calling it
     * again does nothing.
     */
    private fun removeHeroListeners() {
        heroEmitter?.let { emitter ->
            if (setVideoToken != -1) emitter.off(EventType.DID_SET_VIDEO, setVideoToken)
            if (playToken != -1) emitter.off(EventType.PLAY, playToken)
        }
        heroEmitter = null
        setVideoToken = -1
        playToken = -1
    }

    /**
     * Runs inside lifecycleScope and first removes the previous hero's listeners, then recomputes
     * videoPaused from the story's flag. Before the first DID_SET_VIDEO event, seeking waits for
     * that event; after it, later calls seek at once. The PLAY listener stops other media playback
     * whenever the hero starts.
     */
    fun startHeroPlayer(holder: StoryVH) {
        lifecycleScope.launch {
            val brightcoveView =
                holder.itemView.findViewById<BrightcoveExoPlayerVideoView>(R.id.brightcove_video_view)
            val eventEmitter = brightcoveView?.eventEmitter
            removeHeroListeners()
            heroEmitter = eventEmitter
            videoPaused = !sectionViewModel.isFlagSet(holder.heroVideoItem.story.hashCode())
            if (heroPlaying) {
                brightcoveView?.seekToLive()
                seekHeroPlayer(holder, brightcoveView!!, brightcoveView.currentPositionLong)
            } else if (eventEmitter != null) {
                setVideoToken = eventEmitter.on(EventType.DID_SET_VIDEO) {
                    heroPlaying = true
                    seekHeroPlayer(holder, brightcoveView, brightcoveView.currentPositionLong)
                }
            }
            if (eventEmitter != null) {
                playToken = eventEmitter.on(EventType.PLAY) {
                    mediaPlaybackViewModel.stopPlayback()
                }
            }
        }
    }

    /**
     * Seeks to the given position only for a fullscreen return, otherwise to live, ignoring
     * currentPosition. Playback starts only if the story's flag is set and the player is idle, so
     * a story paused in onPause stays paused after seeking.
     */
    fun seekHeroPlayer(
        holder: StoryVH,
        brightcoveView: BrightcoveExoPlayerVideoView,
        currentPosition: Long,
        seekToOldPosition: Boolean = false,
    ) {
        if (seekToOldPosition) {
            brightcoveView.seekTo(currentPosition)
        } else {
            brightcoveView.seekToLive()
        }
        if (sectionViewModel.isFlagSet(holder.heroVideoItem.story.hashCode()) &&
            !brightcoveView.isPlaying
        ) {
            brightcoveView.start()
        }
    }

    // Tablet grid: labels take the full row; "more stories" sections switch featured items to single spans.
    private class HeaderSpanSizeLookup(
        private val landingAdapter: LandingAdapter,
        private val isLongList: Ref.BooleanRef,
        private val fullSpan: Int,
        private val singleSpan: Int,
        private val doubleSpan: Int,
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Because isLongList is written while a label is measured, a featured row's span depends
         * on the label measured before it. After "More stories", a FeaturedStoryItem takes 1 of 3
         * columns instead of 2. The position equal to the list size is the first row beyond the
         * landing items and spans the full width.
         */
        override fun getSpanSize(position: Int): Int {
            if (position == landingAdapter.currentList.size) {
                return fullSpan
            }
            val item = landingAdapter.currentList[position]
            return if (item is HomeLabelItem) {
                // Both titles are matched ignoring case.
                isLongList.element = item.title.equals("more stories", true) ||
                    item.title.equals("Everything else", true)
                fullSpan
            } else if (item is ThumbnailStory) {
                singleSpan
            } else if (item is WatchThumbnailStoryItem) {
                singleSpan
            } else if (item is NormalStoryItem) {
                singleSpan
            } else if (item is FeaturedStoryItem) {
                if (isLongList.element) singleSpan else doubleSpan
            } else if (item is WatchFeatureThumbnailStoryItem) {
                if (isLongList.element) singleSpan else doubleSpan
            } else {
                fullSpan
            }
        }
    }

    companion object {
        /**
         * Shared by every instance for the life of the loaded class. It starts as the load time in
         * milliseconds plus "_" and grows with title labels in updateStoryList; the mapper view
         * model keys story lists by it.
         */
        var sessionPrefix: String = System.currentTimeMillis().toString() + "_"
    }
}
