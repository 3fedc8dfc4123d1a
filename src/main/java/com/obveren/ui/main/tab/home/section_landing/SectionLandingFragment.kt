/*
 * Shows one news section either as a scrolling feed of landing items or, when the loaded
 * components include a WebViewComponent, as a web page inside a WebView. setupUi builds a
 * ConcatAdapter around a LandingAdapter and observes the view model's status, error, component and
 * deep-link streams. Each component update is turned into landing items by buildLandingItems, gets
 * ad units patched in, and is submitted to the adapter. A LoadMoreAdapter footer and a load-more
 * scroll listener are added once an InfinityComponent appears. The flags refreshRequested,
 * hasWebViewComponent, hidden and trackingPending are shared between the observers, the lifecycle
 * callbacks and back handling. Lifecycle callbacks pause, resume and release video-playing view
 * holders, which are found by scanning the visible rows.
 */
package com.obveren.ui.main.tab.home.section_landing

import app.feed.LandingAdapter
import app.feed.LoadMoreAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obveren.R
import com.obveren.content.model.BriefComponent
import com.obveren.content.model.Component
import com.obveren.content.model.HeroVideoComponent
import com.obveren.content.model.InfinityComponent
import com.obveren.content.model.JournalistNonCarouselListingComponent
import com.obveren.content.model.LandingType
import com.obveren.content.model.PrimaryTopStories
import com.obveren.content.model.PrimaryTopStoriesSection
import com.obveren.content.model.SectionMenu
import com.obveren.content.model.Story
import com.obveren.content.model.TitleComponent
import com.obveren.content.model.UrlComponent
import com.obveren.content.model.WebViewComponent
import com.obveren.content.network.response.SDKConfigType
import com.obveren.di.AppModule
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import com.obveren.ui.main.Page
import com.obveren.ui.main.details.model.SwipeArticleStory
import com.obveren.ui.PendingAction
import com.obveren.ui.main.tab.PrimaryStoryViewHolder as CarouselPlayerViewHolder
import com.obveren.ui.main.tab.FeaturedStoryViewHolder2 as GridPlayerViewHolder
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.FeaturedStoryVH2 as ListPlayerViewHolder
import com.obveren.ui.main.tab.NewsletterSubscriptionViewHolder
import com.obveren.ui.main.tab.home.HomeFragment
import com.obveren.util.getSdkConfigValue
import com.obveren.util.isSdkEnabled
import com.obveren.util.unescapeHtml
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.MicroSiteBinding
import app.ui.binding.ToolbarBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.landing.item.AdItem
import app.landing.item.Embed as EmbedItem
import app.landing.item.Header as HeaderItem
import app.landing.item.HeaderSection as HeaderSectionItem
import app.landing.item.HeroVideoDescriptionItem
import app.landing.item.HeroVideoPlayerItem
import app.landing.item.LandingItem
import app.landing.item.PrimaryFeaturedStory
import app.landing.item.PrimaryFeaturedStorySection
import app.story.mapping.toSwipeStory
import app.res.AppDirections
import navargs.SectionMenuArgs
import app.ui.LandingWebViewClient
import app.ui.configureWebSettings
import app.ui.configureBasicWebSettings
import app.ui.buildNumberedLeaderboardAd
import app.ui.extractPathSegment
import app.ui.restoreLoadedAds
import app.ui.destroyAd
import app.ui.toRelativeUrl
import timber.log.Timber
import app.ui.appendTrackingParams
import app.ui.UiUtils
import app.ui.destroyWebView
import app.ui.isDarkMode
import app.ui.isTablet
import app.landing.holders.StoryVH as VideoPlayerViewHolder
import com.obveren.ui.main.details.article.CustomWebChromeClient as FullscreenWebChromeClient

@AndroidEntryPoint
class SectionLandingFragment : Hilt_SectionLandingFragment<MicroSiteBinding>() {
    private val viewModel: SectionLandingViewModel by viewModels()
    /**
     * Set after the first skeleton is shown. setupUi runs on every view creation, so the
     * full-screen skeleton appears only the first time for this fragment instance.
     */
    private var contentLoaded = false
    private var statusLoaded = false
    /**
     * Keeps trackPage to one page-view per resume. onPause clears it, so the next onResume tracks
     * again.
     */
    private var trackingPending = false
    /**
     * Written by both scroll listeners from the sign of dy. Only a downward scroll (dy > 0) pauses
     * the partly scrolled-out video holders.
     */
    private var scrollingDown = false
    /**
     * Set to true once a component update contains a WebViewComponent. While it is true, a SUCCESS
     * status does not hide the loading state, trackPage does nothing, and back presses walk the
     * WebView history first.
     */
    private var hasWebViewComponent = false

    /**
     * Set by pull-to-refresh on either layout. The status observer uses it to drive the spinner
     * and release ads. loadMicroSite uses it to force a reload of an unchanged URL. It is cleared
     * on SUCCESS or when a micro-site load is posted.
     */
    private var refreshRequested = false
    /**
     * Mirrors onHiddenChanged. While it is true, component updates are dropped, and resumeChildren
     * also calls the extra show and resume hooks.
     */
    private var hidden: Boolean = false
    private var transitioning = false
    /**
     * Holds the current load-more listener so observeInfinityScroll can remove it before adding a
     * new one, which keeps at most one such listener on the list.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Deep-link events are matched on this type together with the section id, and a match triggers
     * a refresh.
     */
    private val deepLinkType = DeepLinkType.LANDING_PAGE
    private val args by navArgs<SectionMenuArgs>()
    private var lastClickedPosition = -1
    /**
     * Main-thread scope used only for page tracking. It is tied to the fragment rather than the
     * view, so a tracking call outlives the view and is cancelled in onDestroy. SupervisorJob
     * keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Created disabled. It is enabled only between onResume and onPause, so back presses reach it
     * only while this fragment is resumed.
     */
    private val backCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                handleBackNavigation()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading for the section id from the nav args before any view exists. Swipe
        // refresh, deep links and the error retry call it again with the same id.
        viewModel.setLandingId(args.section.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_section_landing, container, false)

    override fun onDestroyView() {
        // The overlay is hidden and the holders and WebView are released while the binding is
        // still reachable, before super.onDestroyView runs.
        setOverlayShowing(false)
        releaseChildren()
        viewBinding?.wvMicroSite?.let { it.destroyWebView() }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Ends any tracking coroutine still running in the fragment-wide scope.
        scope.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Every visible holder gets onPause first. pauseChildren then also stops embedded and
        // inline video on the specific player holder types.
        val views = collectVisibleViewHolders(viewBinding?.rvComponent)
        for (child in views) {
            child.onPause()
        }
        pauseChildren()
        // Cleared so that the next onResume sends a fresh page view.
        trackingPending = false
        backCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        val views = collectVisibleViewHolders(viewBinding?.rvComponent)
        for (child in views) {
            child.onResume()
        }
        trackPage()
        resumeChildren()
        // The callback is removed before being added again, so it is never registered twice. The
        // dispatcher calls the most recently added enabled callback first, so re-adding on each
        // resume puts this one on top. Binding it to viewLifecycleOwner drops it when the view is
        // destroyed.
        backCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback,
        )
        backCallback.isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        // Video holders are paused again on stop, in case onPause ran while they were not visible.
        pauseChildren()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    fun hideErrorView() {
        viewBinding?.sectionLandingSrContainer?.visibility = View.GONE
    }

    override fun onDividerClick() {
        // A divider tap stops any shared media playback.
        mediaPlaybackViewModel.stopPlayback()
    }

    fun onReselected() {
        // Ads are released when the tab is selected again.
        releaseAds()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        this.hidden = hidden
        // Hiding shows the overlay and unhiding removes it. The components observer reads the same
        // hidden flag to skip updates.
        setOverlayShowing(hidden)
    }

    override fun openArticle(
        storyId: String,
        contentOrigin: String?,
        contentOriginId: String?,
        highlight: Boolean,
        story: Story?,
    ) {
        // Without a story no navigation happens. The swipe data pairs the landing id with the
        // stories listed under it.
        story?.let {
            val swipeData =
                componentMapperViewModel.getComponentId(
                    it.toSwipeStory(),
                    sessionId,
                )
            val landingId = swipeData.first
            val stories = swipeData.second
            // The swipe screen receives the tapped story plus the landing id and story list that
            // getComponentId resolved for the current sessionId.
            val direction =
                AppDirections.articleSwipe(
                    SwipeArticleStory(
                        it.toSwipeStory(),
                        landingId,
                        stories,
                        highlight,
                    ),
                )
            findNavController().navigate(direction)
        }
    }

    override fun openLandingPageFromStory(story: Story) {
        // Navigates only when the story carries a landingPage; otherwise the tap does nothing.
        story.landingPage?.let {
            val direction =
                AppDirections.watchProgramLanding(it)
            findNavController().navigate(direction)
        }
    }

    override fun openVideo(storyId: String) {
        val direction = AppDirections.videoDetails(storyId)
        findNavController().navigate(direction)
    }

    override fun openAudio(storyId: String) {
        val direction = AppDirections.audioDetails(storyId)
        findNavController().navigate(direction)
    }

    override fun openProgram(storyId: String) {
        val direction = AppDirections.programDetails(storyId)
        findNavController().navigate(direction)
    }

    override fun openTopicLanding3(
        id: String,
        isVideoProgram: Boolean,
    ) {
        val direction = AppDirections.topicLanding(id, isVideoProgram, false)
        findNavController().navigate(direction)
    }

    override val container: ViewGroup?
        get() = viewBinding?.rvComponent

    override fun getScrollContainer(): ViewGroup? {
        // When this section has no toolbar of its own, the parent HomeFragment's app bar is
        // expanded each time the scroll container is requested.
        if (parentFragment is HomeFragment && !args.section.showToolBar) {
            (parentFragment as HomeFragment).expandAppBar()
        }
        return viewBinding?.rvComponent
    }

    override fun getRecyclerViews(): List<RecyclerView>? {
        // Returns null when there is no view and an empty list otherwise. The feed's list is
        // exposed through container instead.
        return if (viewBinding == null) {
            null
        } else {
            emptyList()
        }
    }

    override fun showSubscribeMessage(
        position: Int,
        messageRes: Int,
        alreadySubscribed: Boolean,
        componentId: String?,
    ) {
        // The update only applies when the row at this position is currently bound and is a
        // NewsletterSubscriptionViewHolder.
        val holder = viewBinding?.rvComponent?.findViewHolderForAdapterPosition(position) as? NewsletterSubscriptionViewHolder
        if (holder != null) {
            findLandingAdapter()?.updateSubscription(position, messageRes, holder, newsletterSubscribed, alreadySubscribed, componentId)
        }
    }

    override fun onVideoClick(video: Story.Video) {
        val absoluteUrl = video.absoluteUrl
        // Opens the video's absolute URL through a link intent only when it is non-null and
        // non-empty.
        if (absoluteUrl != null && absoluteUrl.isNotEmpty()) {
            requireContext().startActivity(UiUtils.createLinkIntent(requireContext(), absoluteUrl))
        }
    }

    internal fun loadMicroSite(url: String?) {
        // Switches from the feed layout to the micro-site layout. The URL gets tracking parameters
        // appended before it is compared or loaded.
        viewBinding?.let { binding ->
            if (url == null) return
            binding.swipeRefreshLayout.visibility = View.GONE
            binding.swipeRefreshLayoutMicroSite.visibility = View.VISIBLE
            val microSiteUrl = requireContext().appendTrackingParams(url)
            // For example, a component update carrying the URL already shown skips the reload. A
            // pull-to-refresh sets refreshRequested first, so the same URL is loaded again.
            if (binding.wvMicroSite.url != null &&
                binding.wvMicroSite.url == microSiteUrl &&
                !refreshRequested
            ) {
                // same url, skip reload
                hideLoadingState()
                binding.swipeRefreshLayoutMicroSite.isRefreshing = false
                return
            }

            // The skeleton is shown only when the pull-to-refresh spinner is not already
            // indicating progress.
            if (!binding.swipeRefreshLayoutMicroSite.isRefreshing) {
                showSkeletonLoading(viewBinding?.sectionLoadingContainer)
            }
            refreshRequested = false
            // post queues the load on the UI thread, so it runs after the visibility swap above is
            // handled. refreshRequested has already been cleared by then.
            binding.wvMicroSite.post {
                loadMicroSiteUrl(binding, microSiteUrl)
            }
            Timber.tag("WebView").d("WebView GE Url: $microSiteUrl")
        }
    }

    private fun loadMicroSiteUrl(
        binding: MicroSiteBinding,
        microSiteUrl: String,
    ) {
        binding.wvMicroSite.loadUrl(microSiteUrl)
    }

    private fun mapAllComponentStories(components: List<Component>) {
        // Runs in the view lifecycle scope, so the mapping is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            mapAllComponentStory(components)
        }
    }

    private fun handleBackNavigation() {
        // With a micro-site the WebView's own history comes first. Otherwise the fragment
        // navigates back directly.
        if (hasWebViewComponent) {
            handleBackPress()
        } else {
            navigateBack5()
        }
    }

    private val heroFragment: VideoPlayerViewHolder?
        get() = findVisibleViewHolder(VideoPlayerViewHolder::class.java)

    private val tabFragment: CarouselPlayerViewHolder?
        get() = findVisibleViewHolder(CarouselPlayerViewHolder::class.java)

    private val landingViewModel: ListPlayerViewHolder?
        get() = findVisibleViewHolder(ListPlayerViewHolder::class.java)

    private val landingAdapterFragment: GridPlayerViewHolder?
        get() = findVisibleViewHolder(GridPlayerViewHolder::class.java)

    private val visibleVideoFragment: VideoPlayerViewHolder?
        get() = findScrolledOutViewHolder(VideoPlayerViewHolder::class.java)

    private val visibleTopFragment: CarouselPlayerViewHolder?
        get() = findScrolledOutViewHolder(CarouselPlayerViewHolder::class.java)

    private val visibleTabFragment: ListPlayerViewHolder?
        get() = findScrolledOutViewHolder(ListPlayerViewHolder::class.java)

    private val visibleListFragment: GridPlayerViewHolder?
        get() = findScrolledOutViewHolder(GridPlayerViewHolder::class.java)

    private fun pauseChildren() {
        // For each of the four player holder types, the last visible one is paused and its video
        // stopped. Types with no visible holder are skipped.
        heroFragment?.onPause()
        tabFragment?.onPause()
        landingViewModel?.onPause()
        landingAdapterFragment?.onPause()
        tabFragment?.pauseEmbeddedVideo()
        landingViewModel?.releaseEmbed()
        landingAdapterFragment?.stopVideo()
    }

    private fun resumeChildren() {
        // Video restarts on the visible player holders. The extra show, resume and tracking calls
        // happen only while the hidden flag is set.
        tabFragment?.playEmbeddedVideo()
        landingViewModel?.playVideo()
        landingAdapterFragment?.startVideo()
        if (hidden) {
            tabFragment?.onShown()
            landingViewModel?.onResume()
            landingAdapterFragment?.resumeTracking()
        }
    }

    private fun releaseChildren() {
        // Called from onDestroyView to run teardown hooks on the visible player holders while they
        // are still attached.
        heroFragment?.startVideo()
        tabFragment?.trackStopped()
        landingViewModel?.onStart()
        landingAdapterFragment?.onPause()
        tabFragment?.destroyEmbeddedVideo()
        landingViewModel?.destroyVideo()
        landingAdapterFragment?.releaseVideo()
    }

    private fun pauseNestedFragments() {
        // Pauses only holders that are at least a sixth scrolled out at the top. Fully visible
        // players keep playing.
        visibleVideoFragment?.onPause()
        visibleTopFragment?.onPause()
        visibleTabFragment?.onPause()
        visibleListFragment?.onPause()
    }

    private fun releaseAds() {
        // Destroys every ad held by the AdItems in the adapter's current list. It is used before
        // refreshes and on reselection, so new ad requests do not pile up on old views.
        viewLifecycleOwner.lifecycleScope.launch {
            findLandingAdapter()?.currentList?.filterIsInstance<AdItem>()?.forEach { item ->
                item.ads?.forEach { ad ->
                    destroyAd(ad)
                }
            }
        }
    }

    /**
     * The list's adapter is always the ConcatAdapter set in setupUi. The result is null when the
     * view is gone.
     */
    private fun concatAdapter(): ConcatAdapter? = viewBinding?.rvComponent?.adapter as ConcatAdapter?

    private fun findLandingAdapter(): LandingAdapter? =
        concatAdapter()?.adapters?.firstOrNull { it is LandingAdapter } as? LandingAdapter

    // Returns the last visible holder of the given type.
    @Suppress("UNCHECKED_CAST")
    private fun <T : RecyclerView.ViewHolder> findVisibleViewHolder(clazz: Class<T>): T? {
        // On tablets the layout manager is a GridLayoutManager, which extends LinearLayoutManager,
        // so this cast covers both layouts.
        val layoutManager = viewBinding?.rvComponent?.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        var result: T? = null
        // The loop does not stop at a match, so a later matching row overwrites an earlier one.
        // With an empty list both ends are -1, the single lookup finds no holder, and
        // isInstance(null) is false, so null comes back.
        for (position in firstVisible..lastVisible) {
            val holder = viewBinding?.rvComponent?.findViewHolderForAdapterPosition(position)
            if (clazz.isInstance(holder)) {
                result = holder as T?
            }
        }
        return result
    }

    // Returns the first visible holder of the given type once at least a sixth of it has scrolled out at the top.
    @Suppress("UNCHECKED_CAST")
    private fun <T : RecyclerView.ViewHolder> findScrolledOutViewHolder(clazz: Class<T>): T? {
        val layoutManager = viewBinding?.rvComponent?.layoutManager as? LinearLayoutManager
        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
        // Position 0 is excluded, so the first row of the feed is never returned.
        if (firstVisible != -1 && firstVisible > 0) {
            val view = layoutManager?.findViewByPosition(firstVisible)
            val height = view?.height ?: 0
            val top = view?.let { layoutManager.getDecoratedTop(it) } ?: 0
            // Worked example: for a row 600 px tall, top -150 qualifies because 150 >= 100. Top
            // -50 does not, because 50 < 100. Top -600 fails the top > -height check because the
            // row would be fully off screen.
            if (top < 0 && top > -height && -top >= height / 6) {
                val holder = viewBinding?.rvComponent?.findViewHolderForAdapterPosition(firstVisible)
                if (holder != null && clazz.isInstance(holder)) {
                    return holder as T
                }
            }
        }
        return null
    }

    private fun setupUi() {
        // Only the first view creation for this instance shows the full skeleton. Recreated views
        // go straight to the list.
        if (!contentLoaded) {
            viewBinding?.sectionLoadingContainer?.visibility = View.VISIBLE
            showSkeletonLoading(viewBinding?.sectionLoadingContainer)
            contentLoaded = true
        }

        // The load-more footer adapter is created here but appended to the concat adapter only
        // when an InfinityComponent arrives.
        val loadingAdapter = LoadMoreAdapter()
        val concatAdapter = ConcatAdapter()
        val landingAdapter = createLandingAdapter()
        concatAdapter.addAdapter(landingAdapter)

        viewBinding?.let { binding ->
            binding.topBar.backIcon.setOnClickListener { view ->
                onToolbarBackClick(view)
            }
            binding.topBar.searchIcon.setOnClickListener { view ->
                onToolbarLeftClick(view)
            }
            binding.topBar.settingIcon.setOnClickListener { view ->
                onToolbarRightClick(view)
            }
            val arg = args.section
            // The section's showToolBar flag decides whether this fragment's own top bar is
            // visible.
            binding.topBar.contentLayout.visibility = if (arg.showToolBar) View.VISIBLE else View.GONE
            binding.swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }

            if (requireContext().isTablet()) {
                val spanCount = 3
                val narrowSpan = 1
                val wideSpan = 2
                val layoutManager = GridLayoutManager(requireContext(), spanCount)
                layoutManager.spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        // Position 0, and any row past the landing adapter's items (the loading
                        // footer added to the concat adapter), spans all 3 columns. Other rows
                        // alternate wide (2) and narrow (1), so each pair fills a row of 3. For
                        // example, rows 1, 2, 3, 4 get 2, 1, 2, 1. The result comes from the
                        // position alone, so lookups may arrive in any order.
                        override fun getSpanSize(position: Int): Int {
                            if (position == 0 || position >= landingAdapter.itemCount) {
                                return spanCount
                            }
                            return if (position % 2 == 1) wideSpan else narrowSpan
                        }
                    }
                binding.rvComponent.layoutManager = layoutManager
            } else {
                binding.rvComponent.layoutManager = LinearLayoutManager(requireContext())
            }
            binding.rvComponent.adapter = concatAdapter
            // Keeps three off-screen rows bound instead of recycling them, so nearby players and
            // embeds are not rebuilt on short scrolls.
            binding.rvComponent.setItemViewCacheSize(3)
            // The base scroll listener only tracks direction and pauses partly scrolled-out
            // players. Loading more is handled by a separate listener.
            binding.rvComponent.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        scrollingDown = dy > 0
                        super.onScrolled(recyclerView, dx, dy)
                        if (scrollingDown) {
                            pauseNestedFragments()
                        }
                    }
                },
            )
        }
        setupWebView()

        // distinctUntilChanged drops repeated identical statuses. During a refresh, ads are
        // released on each status change, the spinner stays on while the status is LOADING, and
        // the refresh ends on SUCCESS.
        viewModel.status.distinctUntilChanged().observe(viewLifecycleOwner) { networkStatus ->
            if (refreshRequested) {
                releaseAds()

                viewBinding?.swipeRefreshLayout?.isRefreshing = networkStatus == Status.LOADING
                if (networkStatus == Status.SUCCESS) refreshRequested = false
            }
            // For the feed, SUCCESS hides the loading UI. For a micro-site this is left to the
            // WebView client callbacks.
            if (networkStatus == Status.SUCCESS && !hasWebViewComponent) {
                hideLoadingState()
                viewBinding?.sectionLoadingContainer?.visibility = View.GONE
                if (activity is MainActivity) {
                    mainUiViewModel.onDataLoadingChanged(false)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorEventLiveData.observe(
                viewLifecycleOwner,
                EventObserver<Throwable> { error ->
                    hideLoadingState()
                    viewBinding?.sectionLoadingContainer?.visibility = View.GONE
                    viewBinding?.swipeRefreshLayout?.isRefreshing = false
                    // The retry action re-requests the same section id, which restarts the load
                    // through the status and components observers.
                    showError(error, false, viewBinding?.sectionLandingSrContainer) {
                        viewModel.setLandingId(args.section.id)
                    }
                },
            )
        }
        // Each emission carries the components, the video autoplay setting and the text size,
        // which are destructured here.
        viewModel.components.distinctUntilChanged().observe(
            viewLifecycleOwner,
        ) { (components, videoAutoPlay, textSize) ->
            if (hidden) return@observe
            landingAdapter.textSize = textSize
            // The first WebViewComponent wins, and its label is loaded as the micro-site URL
            // instead of building a feed.
            val webComponent = components.filterIsInstance<WebViewComponent>().firstOrNull()
            if (webComponent != null) {
                hasWebViewComponent = true
                viewLifecycleOwner.lifecycleScope.launch {
                    loadMicroSite(webComponent.label)
                }
            } else {
                viewBinding?.swipeRefreshLayout?.visibility = View.VISIBLE

                // filterNotNull returns an ArrayList, so this cast succeeds and allows the ad to
                // be inserted below.
                val page = buildLandingItems(components, videoAutoPlay) as MutableList<LandingItem>
                val data =
                    components.filterIsInstance<UrlComponent>().firstOrNull()
                // The UrlComponent's label becomes the tracked page id and its uuid becomes the
                // content category, followed by a tracking attempt.
                data?.label?.let {
                    landingPageId = it
                    contentCategory = data.uuid
                    viewLifecycleOwner.lifecycleScope.launch {
                        trackPage()
                    }
                }
                if (data?.label != null) {
                    // The leaderboard ad goes directly after the first primary featured item, and
                    // only when hasPrimaryTopStories accepts the components.
                    if (hasPrimaryTopStories(components)) {
                        page
                            .firstOrNull { it is PrimaryFeaturedStorySection || it is PrimaryFeaturedStory }
                            ?.let { topStories ->
                                page.add(
                                    page.indexOf(topStories) + 1,
                                    AdItem(
                                        getString(R.string.msg_advertisement),
                                        listOf(buildNumberedLeaderboardAd(data.catName ?: extractPathSegment(data.label))),
                                        true,
                                        R.color.transparent,
                                        true,
                                        false,
                                    ),
                                )
                            }
                    }

                    // Every AdItem has its ad units filled from the category name, or from a path
                    // segment of the label when there is none. Each new AdItem is then compared
                    // with every AdItem already in the adapter, so restoreLoadedAds can carry over
                    // ads that are already loaded.
                    page.filterIsInstance<AdItem>().forEach { feedItem ->
                        feedItem.ads!!.forEach { ad ->
                            ad.adUnit3 = data.catName ?: extractPathSegment(data.label)
                            ad.adUnit4 = "landingpage"
                            ad.adUnit5 = "na"
                        }
                        landingAdapter.currentList.filterIsInstance<AdItem>().forEach { adItem ->
                            restoreLoadedAds(adItem.ads, feedItem.ads)
                        }
                    }
                }

                val updatedPage = page
                // This callback runs after the diff has been applied. Autoplay flags are recorded,
                // and then the footer is added at most once and the load-more listener is
                // attached.
                landingAdapter.submitList(updatedPage) {
                    registerStoryViews(updatedPage)
                    components.filterIsInstance<InfinityComponent>().firstOrNull()?.let {
                        if (!concatAdapter.adapters.contains(loadingAdapter)) {
                            concatAdapter.addAdapter(loadingAdapter)
                        }

                        observeInfinityScroll(it)
                    }
                }
                // The skeleton is hidden 500 ms after a non-empty list is submitted, giving rows
                // time to lay out first.
                if (landingAdapter.itemCount > 0) {
                    viewBinding?.root?.postDelayed({
                        hideLoadingState()
                        viewBinding?.sectionLoadingContainer?.visibility = View.GONE
                    }, 500L)
                }
                mapAllComponentStories(components)

                // Set after every feed update.
                transitioning = true
            }
        }
        // Load-more status is routed to the footer adapter.
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            statusLoaded = true
            loadingAdapter.setStatus(it)
        }
        navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner) { event ->
            if (event != null && event.deepLinkType == deepLinkType && event.id == args.section.id) {
                onSwipeRefresh()
            }
        }
    }

    private fun observeInfinityScroll(component: InfinityComponent) {
        // Replaces any earlier load-more listener, so repeated InfinityComponent updates never
        // stack listeners.
        scrollListener?.let { listener ->
            viewBinding?.rvComponent?.removeOnScrollListener(listener)
        }
        val listener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    scrollingDown = dy > 0
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerView.adapter?.let { adapter ->
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // Fires whenever the last row is visible, and the count includes the
                        // footer. For example, with itemCount 21 and last visible position 20,
                        // loadMoreStory is called on each such scroll callback.
                        if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                            viewModel.loadMoreStory(component)
                        }
                    }
                    if (scrollingDown) {
                        pauseNestedFragments()
                    }
                }
            }
        scrollListener = listener
        viewBinding?.rvComponent?.addOnScrollListener(listener)
    }

    private fun registerStoryViews(items: List<LandingItem>) {
        // For each hero video item, the view model records its autoplay value keyed by the
        // component id's hash. buildNestedVideoItems reads that key.
        items.forEachIndexed { _, item ->
            if (item is HeroVideoPlayerItem) {
                viewModel.setFlag(item.componentId.hashCode(), item.isVideoAutoPlay)
            }
        }
    }

    internal fun trackPage() {
        // Does nothing for micro-sites, while a track is already pending for this resume, or
        // before a UrlComponent has supplied landingPageId.
        if (!trackingPending && !hasWebViewComponent) {
            val pageId = landingPageId
            if (pageId != null) {
                trackingPending = true
                scope.launch {
                    // The page name is derived from the landing id with a fixed section segment,
                    // and the page is tracked only when that derivation succeeds.
                    val pageName = toRelativeUrl(pageId, "berita")
                    if (pageName != null) {
                        tracker.trackPage(pageName, "berita", contentCategory)
                    }
                }
            }
        }
    }

    fun hasPrimaryTopStories(components: List<Component>): Boolean {
        // Returns true only when the first top-stories component found is a
        // PrimaryTopStoriesSection with more than two stories. For example, a section with 3
        // stories returns true and one with 2 returns false.
        val topStories =
            components.firstOrNull { it is PrimaryTopStories || it is PrimaryTopStoriesSection }
        var hasEnoughStories = false
        if (topStories != null) {
            if (topStories is PrimaryTopStories) {
                topStories.stories.size
            }
            if (topStories is PrimaryTopStoriesSection && topStories.stories.size > 2) {
                hasEnoughStories = true
            }
        }
        return hasEnoughStories
    }

    private fun buildNestedVideoItems(
        component: HeroVideoComponent,
        vap: VideoAutoPlay,
    ): List<LandingItem> {
        // Only the first story of the component is used. An empty story list gives an empty
        // result.
        val list = mutableListOf<LandingItem>()
        val videoStory: Story? = component.stories.firstOrNull()
        videoStory?.let {
            // The first build follows the user's autoplay setting. Once registerStoryViews has set
            // the flag for this component, later rebuilds produce a non-autoplaying player.
            val shouldPlay = if (!viewModel.isFlagSet(component.id.hashCode())) shouldAutoPlay(vap) else false
            // An embedded video becomes a single EmbedItem with unescaped embed HTML and a
            // theme-dependent text color, and no player or description rows are added.
            if (it.video?.embededVideoStatus == true) {
                val embedData = it.video.embedData?.unescapeHtml()
                val textColorResId: Int =
                    if (requireContext().isDarkMode()) {
                        R.color.white
                    } else {
                        R.color.colorBlack5
                    }
                list.add(
                    EmbedItem(
                        embedData,
                        null,
                        component.backgroundColor,
                        it.title,
                        it.video.caption,
                        textColorResId,
                        videoStory,
                    ),
                )
                return list
            }
            // A regular video becomes a player row followed by a description row, both using the
            // component's background color.
            list.add(
                HeroVideoPlayerItem(
                    component.id,
                    it,
                    landingType = LandingType.SECTION,
                    backgroundColor = component.backgroundColor,
                    isVideoAutoPlay = shouldPlay,
                ),
            )
            list.add(
                HeroVideoDescriptionItem(
                    story = it,
                    backgroundColor = component.backgroundColor,
                ),
            )
        }
        return list
    }

    fun buildLandingItems(
        list: List<Component>,
        videoAutoPlay: VideoAutoPlay,
    ): List<LandingItem> {
        // BriefComponents are kept only when a JournalistNonCarouselListingComponent is present.
        // The first TitleComponent supplies the header, and all TitleComponents are left out of
        // the body.
        val portlet = list.firstOrNull { it is JournalistNonCarouselListingComponent }
        val page = list.filter { if (portlet != null) true else it !is BriefComponent }
        val components = page.filterIsInstance<TitleComponent>()
        val label = components.firstOrNull()
        // The header is shown only when labelDisplay is true and the label is non-empty. With a
        // listing component it becomes a HeaderSectionItem; otherwise it is a HeaderItem.
        val showLabel = label?.labelDisplay == true && !label.label.isNullOrEmpty()
        val headerText: LandingItem? =
            if (showLabel) {
                if (portlet != null) {
                    HeaderSectionItem(
                        label?.label,
                        R.color.transparent,
                    )
                } else {
                    HeaderItem(
                        label?.label,
                        R.color.transparent,
                    )
                }
            } else {
                null
            }
        // A missing header is dropped by filterNotNull. Example: [Title("News", shown), Brief, X]
        // without a listing component gives [Header("News")] followed by X's items.
        return (
            listOf(headerText) +
                page
                    .filter { it !is TitleComponent }
                    .map {
                        if (it is HeroVideoComponent) {
                            buildNestedVideoItems(it, videoAutoPlay)
                        } else {
                            it.toLandingItems(
                                it.id,
                                it.backgroundColor,
                                0,
                                LandingType.SECTION,
                            )
                        }
                    }.flatten()
        ).filterNotNull()
    }

    fun setupWebView() {
        viewBinding?.let { binding ->
            binding.swipeRefreshLayoutMicroSite.setOnRefreshListener {
                refreshRequested = true
                binding.wvMicroSite.reload()
            }
            binding.wvMicroSite.configureWebSettings()
            binding.wvMicroSite.configureBasicWebSettings()
            // Pull-to-refresh is enabled only while the page cannot scroll further up, that is
            // when it sits at its top. Returning false lets the WebView still handle the touch.
            binding.wvMicroSite.setOnTouchListener { _, _ ->
                binding.wvMicroSite.requestFocus()
                binding.swipeRefreshLayoutMicroSite.isEnabled = !binding.wvMicroSite.canScrollVertically(-1)
                false
            }
            // The landing path comes from the SDK config in shared preferences, with a fixed
            // fallback when it is absent.
            val landingPath =
                AppModule.providesSharedPreferences(requireContext()).getSdkConfigValue(
                    SDKConfigType.WEBVIEW_LANDING_PATH,
                    Gson(),
                ) ?: "/ge2025"
            val renderMode = isSdkEnabled(requireContext(), SDKConfigType.WEBVIEW_RENDER_MODE)
            binding.wvMicroSite.webViewClient =
                LandingWebViewClient(
                    renderMode,
                    landingPath,
                    {
                        hideLoadingState()
                        binding.swipeRefreshLayoutMicroSite.isRefreshing = true
                    },
                    {
                        binding.wvMicroSite.visibility = View.VISIBLE
                        binding.swipeRefreshLayoutMicroSite.isRefreshing = false
                    },
                    {
                        hideLoadingState()
                        binding.wvMicroSite.visibility = View.VISIBLE
                        binding.swipeRefreshLayoutMicroSite.isRefreshing = false
                    },
                    { url: String ->
                        binding.swipeRefreshLayoutMicroSite.isRefreshing = true
                        loadMicroSite(url)
                    },
                    { url: String ->
                        val direction = AppDirections.inAppWebView(url).setDarkModeEnabled(false)
                        findNavController().navigate(direction)
                    },
                )
            binding.wvMicroSite.webChromeClient = FullscreenWebChromeClient(requireContext(), requireActivity())
        }
    }

    /**
     * This fragment uses neither toolbar binding type. Its only binding is MicroSiteBinding, bound
     * to the inflated view.
     */
    override fun createBinding(): ToolbarBinding? = null

    override fun createAlternateBinding(): HeaderIconsBinding? = null

    override fun createViewBinding(view: View): MicroSiteBinding = MicroSiteBinding.bind(view)

    private fun onToolbarBackClick(view: View) {
        navigateBack()
    }

    private fun onToolbarLeftClick(view: View) {
        navigationViewModel.postAction(PendingAction(5))
    }

    private fun onToolbarRightClick(view: View) {
        navigationViewModel.postAction(PendingAction(6))
    }

    private fun onSwipeRefresh() {
        // Ads are released first so the rebuilt list starts with fresh ads. The flag hands the
        // spinner over to the status observer, and the same section id is requested again.
        releaseAds()
        refreshRequested = true
        updateSubscribeFlag(true)
        viewModel.setLandingId(args.section.id)
    }

    fun navigateBack5() {
        // Inside HomeFragment the main UI is also switched to the HOME page; otherwise the
        // fragment navigates up.
        navigateBack()
        if (parentFragment is HomeFragment) {
            mainUiViewModel.navigate(Page.HOME)
        } else {
            if (findNavController().currentDestination == null &&
                parentFragment is HomeFragment
            ) {
                (parentFragment as HomeFragment).showFirstPage()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    override fun onHolderAttached(
        holder: LandingVH,
        swipeOnly: Boolean,
    ) {
        // Records the adapter position of each attached holder in lastClickedPosition.
        lastClickedPosition = holder.absoluteAdapterPosition
    }

    fun handleBackPress() {
        if (viewBinding?.wvMicroSite?.canGoBack() == true) {
            viewBinding?.wvMicroSite?.goBack()
        } else {
            // When the WebView cannot go back, the shown-first-page fallback applies only if
            // navigateBack returns true, no destination is current and the parent is HomeFragment.
            // Every other case navigates up.
            if (navigateBack() && findNavController().currentDestination == null &&
                parentFragment is HomeFragment
            ) {
                (parentFragment as HomeFragment).showFirstPage()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    companion object {
        /**
         * Built once when the companion is first used. It is passed to getComponentId whenever an
         * article is opened.
         */
        var sessionId = System.currentTimeMillis().toString() + "_"

        /**
         * Places the section under the "section" key of a new fragment's arguments.
         */
        fun newInstance(sectionMenu: SectionMenu): SectionLandingFragment =
            SectionLandingFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable("section", sectionMenu)
                    }
            }
    }
}
