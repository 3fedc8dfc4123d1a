/*
 * Shows the home top-stories feed as one RecyclerView whose ConcatAdapter stacks, from top to
 * bottom, a header ad, a breaking-news ticker, the landing components and a load-more footer. Each
 * emission of HomeViewModel.components is turned into LandingItems: hero video and live-stream
 * banner components get special handling, ad items are tagged and have earlier loaded ads
 * restored, and a promoted-stories block is appended when it exists. View holders found at the
 * current scroll positions are played, paused or torn down on scroll and on lifecycle callbacks.
 * Loading status switches between a skeleton and the swipe-refresh list. Screen tracking fires
 * once per visible period, guarded by flags that pause, playback start and view destruction reset.
 */
package com.obveren.ui.main.tab.home

import app.feed.AdsHeaderAdapter
import app.res.AppDirections
import app.feed.LandingAdapter
import app.feed.LoadMoreAdapter
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obveren.R
import com.obveren.content.mapper.toOutBrain
import com.obveren.content.model.BreakingNews
import com.obveren.content.model.BriefComponent
import com.obveren.content.model.Component
import com.obveren.content.model.HeroVideoComponent
import com.obveren.content.model.InfinityComponent
import com.obveren.content.model.LandingType
import com.obveren.content.model.LiveStreamBannerComponent
import com.obveren.content.model.ParagraphContentComponent
import com.obveren.content.model.PrimaryTopStories
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.SecondaryTopStories
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.content.model.UrlComponent
import com.obveren.content.network.response.SDKConfigType
import com.obveren.model.Status
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.ui.HomeDataViewModel
import com.obveren.ui.main.Page
import com.obveren.ui.main.details.model.SwipeArticleStory
import com.obveren.ui.main.tab.FeaturedStoryVH2
import com.obveren.ui.main.tab.FeaturedStoryViewHolder2
import com.obveren.ui.main.tab.HeroBannerVH
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LiveStreamBannerVH
import com.obveren.ui.main.tab.NewsletterSubscriptionViewHolder
import com.obveren.ui.main.tab.PrimaryStoryViewHolder
import com.obveren.ui.main.tab.home.section_landing.SectionLandingViewModel
import com.obveren.util.isSdkEnabled
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentHomeTopStoriesBinding
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.ToolbarBinding
import app.dialogs.ParagraphPopUpDialog
import app.landing.holders.StoryVH
import app.landing.item.AdItem
import app.landing.item.Embed as EmbedItem
import app.landing.item.HeroVideoDescriptionItem
import app.landing.item.HeroVideoPlayerItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.LandingItem
import app.landing.item.LandingOutBrainItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.story.mapping.toSwipeStories
import app.story.mapping.toSwipeStory
import app.ui.AdUtils
import app.ui.AppUtils
import app.ui.updateSystemBars
import app.ui.deviceRegion
import app.ui.restoreLoadedAds
import app.ui.buildNumberedLeaderboardAd
import app.ui.toRelativeUrl
import app.ui.createShareIntent
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.isTablet
import app.ui.scrollToTopOnInsert
import app.ui.setVisibilityAnimated
import java.util.HashMap
import java.util.LinkedHashMap

@AndroidEntryPoint
class HomeTopStoriesFragment : Hilt_HomeTopStoriesFragment<FragmentHomeTopStoriesBinding>() {

    /**
     * Created by showLoadingSkeleton. hideLoadingSkeleton acts only while this is non-null, so
     * hiding does nothing if no skeleton was ever shown.
     */
    private var loadingSkeleton: SkeletonScreen? = null
    private var cachedItemsByKey: HashMap<Any, Any>? = null
    /**
     * Assigned in setupUi. clearAdsHeaders and ensureAdsHeader read it, so calling refreshFeed or
     * releaseViews before setupUi throws UninitializedPropertyAccessException.
     */
    private lateinit var adsHeaderAdapter: AdsHeaderAdapter

    /**
     * Cached promoted-stories item appended at the end of every landing submission. Null means no
     * promoted block yet. refreshFeed nulls it so the next emission fetches again.
     */
    private var outBrainState: LandingOutBrainItem? = null
    /**
     * Kept so its observers can be removed before a new label's LiveData is observed. Otherwise
     * several promoted-story observers could each submit a list.
     */
    private var outBrainLiveData: LiveData<*>? = null
    /**
     * Returned by scrollToTopOnInsert and unregistered in releaseViews, so it must be stored for
     * as long as the adapter lives.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * At most one infinite-scroll listener is attached. setupInfiniteScroll removes the previous
     * one before adding a new one for each InfinityComponent emission.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Set from the sign of dy in onScrolled. onIndexChanged reads it to decide whether index 0 may
     * overwrite lastVisiblePosition.
     */
    private var isScrollingDown = false

    /**
     * True while the live banner reports playback through onPlaybackChanged. The value is also
     * passed to trackPage.
     */
    internal var isBannerStarted = false
    /**
     * One-shot guard for trackScreen. onPause, onDestroyView and a banner playback start clear it
     * so a later call reports the page again.
     */
    internal var hasTrackedScreen = false
    /**
     * Set in onPause so onResume re-tracks the screen only after a real pause. The first resume
     * after creation does not track through this path.
     */
    private var wasPaused = false

    /**
     * Used as a per-story flag store keyed by story.hashCode(): notifyLandingItemsChanged writes
     * the flags and buildHeroVideoItems reads them to decide autoplay.
     */
    private val sectionLandingViewModel by viewModels<SectionLandingViewModel>()

    private val homeViewModel by viewModels<HomeViewModel>()
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity.
     */
    private val homeDataViewModel by activityViewModels<HomeDataViewModel>()

    /**
     * Last first-visible index reported by onIndexChanged. onConfigurationChanged uses it to
     * resize the HeroBannerVH card at that position.
     */
    private var lastVisiblePosition = 0

    /**
     * While true, the ticker and components observers drop emissions, so the lists keep their
     * previous content until the fragment is shown again.
     */
    private var isHiddenFromUser = false

    /**
     * The hidden flag is stored before the overlay call, so observers running after this already
     * see the new state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        isHiddenFromUser = hidden
        setOverlayShowing(hidden)
    }

    /**
     * Each holder getter below rescans the visible positions, so every call re-walks the visible
     * range. The second group runs only while the fragment is hidden, so when it is shown only
     * playback is restarted.
     */
    private fun resetTabStates() {
        landingHolder?.playEmbeddedVideo()
        tab?.playVideo()
        pageTab?.startVideo()
        sectionTab?.playVideo()

        if (isHiddenFromUser) {
            landingHolder?.onShown()
            tab?.onResume()
            pageTab?.resumeTracking()
            sectionTab?.refreshVideo()
        }
    }

    /**
     * Called from onDestroyView before super. It tears down embedded video, web views and
     * live-banner timers of the holders found in the visible range; holders scrolled out of that
     * range are not reached.
     */
    private fun releaseTabs() {
        videoTab?.startVideo()
        landingHolder?.trackStopped()
        tab?.onStart()
        pageTab?.onPause()
        landingHolder?.destroyEmbeddedVideo()
        tab?.destroyVideo()
        pageTab?.releaseVideo()
        liveStreamBannerHolder?.apply {
            cancelCountdown()
            cancelTimers()
        }
        sectionTab?.onViewAttached()
        sectionTab?.destroyWebView()
    }

    /**
     * Pauses without destroying, so playback can resume later. Both onPause and onStop call this,
     * so a holder is paused twice when the fragment stops.
     */
    private fun stopTabs() {
        videoTab?.onPause()
        landingHolder?.onPause()
        tab?.onPause()
        pageTab?.onPause()
        landingHolder?.pauseEmbeddedVideo()
        tab?.releaseEmbed()
        pageTab?.stopVideo()
        sectionTab?.onPause()
        sectionTab?.pauseVideo()
    }

    companion object {
        /**
         * Factory with no arguments; the fragment reads no arguments bundle.
         */
        fun create(): HomeTopStoriesFragment {
            return HomeTopStoriesFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected in the fragment's own lifecycleScope, not the view's, so the fetch flow keeps
        // running across view recreation. collect() with no action only drives the flow for its
        // side effects.
        lifecycleScope.launch {
            homeViewModel.fetchFlow.collect()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_top_stories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUi must run first because it assigns adsHeaderAdapter and attaches the adapters
        // that the observers and lifecycle callbacks rely on.
        setupUi()
        // Both view models observe the view lifecycle, so they receive its events and are detached
        // when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(homeDataViewModel)
        viewLifecycleOwner.lifecycle.addObserver(homeViewModel)
        updateSystemBars()
    }

    private fun setupUi() {
        // Ticker clicks route by storyType. An item with a null storyId is ignored, and any type
        // not listed opens the article details screen.
        val adBreakingNews = BreakingNewsAdapter(object : BreakingNewsAdapter.OnItemClickListener {
            override fun onItemClicked(item: BreakingNews) {
                val id = item.storyId ?: return
                when (item.storyType) {
                    StoryType.AUDIO -> openAudio(id)
                    StoryType.PROGRAM -> openProgram(id)
                    StoryType.VIDEO -> openVideo(id)
                    StoryType.TOPIC_LANDING -> openTopicLanding3(id, false)
                    else -> navigateToSelriTia(id)
                }
            }
            // The detail action dismisses the ticker item through the view model instead of
            // navigating.
            override fun onDetailClicked(item: BreakingNews) {
                homeViewModel.dismiss(item)
            }
        })

        // A new header adapter for each view. ensureAdsHeader fills it when components arrive.
        adsHeaderAdapter = AdsHeaderAdapter()

        val loadingFooter = LoadMoreAdapter()
        val landingAdapter = createLandingAdapter()

        // Adapter order sets the screen order and concat positions: position 0 is the header ad,
        // which findVisibleViewHolder skips on purpose.
        val concatAdapter = ConcatAdapter().apply {
            addAdapter(adsHeaderAdapter)
            addAdapter(adBreakingNews)
            addAdapter(landingAdapter)
            addAdapter(loadingFooter)
        }

        // Swallows IndexOutOfBoundsException from layout, so a layout pass during an inconsistent
        // data change is skipped instead of crashing; the next layout redraws.
        val linearLayoutManager = object : LinearLayoutManager(requireContext()) {
            override fun onLayoutChildren(
                recycler: RecyclerView.Recycler?,
                state: RecyclerView.State?
            ) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    // adapter data changed during layout; skip this pass
                }
            }
        }

        // Scrolls to the top when items are inserted. The returned observer is kept so
        // releaseViews can unregister it.
        adapterDataObserver = concatAdapter.scrollToTopOnInsert(linearLayoutManager)

        viewBinding?.let { binding ->

            binding.toolbar.toolbarLayout.visibility = View.GONE

            cachedItemsByKey = hashMapOf()

            // Pull-to-refresh takes the full refreshFeed path, which also destroys ads and drops
            // the cached promoted stories.
            binding.swipeRefreshLayout.setOnRefreshListener { refreshFeed() }

            binding.swipeRefreshLayout.isRefreshing = false

            //  RecyclerView + layout
            binding.recyclerView.apply {
                layoutManager = linearLayoutManager
                adapter = concatAdapter

                // Keeps three off-screen holders without rebinding, so players just scrolled past
                // are not rebound immediately.
                setItemViewCacheSize(3)

                // Any downward scroll (dy > 0) pauses visible media. Any other value, including dy
                // == 0 from layout passes, resumes the first completely visible HeroBannerVH.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                        isScrollingDown = dy > 0
                        super.onScrolled(rv, dx, dy)
                        if (isScrollingDown) pauseTabs()
                        else resumeCurrentTab()
                    }
                })
            }


            // distinctUntilChanged skips equal ticker lists. Emissions while hidden are dropped,
            // not queued.
            homeViewModel.tickerLiveData
                .distinctUntilChanged()
                .observe(viewLifecycleOwner)
            { landingItems ->
                if (isHiddenFromUser) return@observe
                adBreakingNews.submitList(landingItems)
            }

            // New landing
            homeViewModel.components
                .distinctUntilChanged()
                .observe(viewLifecycleOwner)
            { (components, textSize) ->

                if (isHiddenFromUser) return@observe

                // Brief components are removed here, so they are never rendered and are also left
                // out of trackComponentStories.
                val filtered = components.filter { comp ->
                    if (comp is BriefComponent) return@filter false
                    true
                }

                // update textSize for existing items
                landingAdapter.textSize = textSize

                // Runs on every emission, but the header ad is replaced only when it is missing or
                // has no view.
                ensureAdsHeader()

                // Each component contributes zero or more items, in component order. For example,
                // a hero video contributes one embed item or a player plus a description.
                val convertedItems = buildList<LandingItem> {
                    filtered.forEach { component ->

                        val itemsForComponent: List<LandingItem> = when (component) {
                            is HeroVideoComponent -> buildHeroVideoItems(component)

                            is LiveStreamBannerComponent -> {
                                // With the live TV banner SDK flag off, the banner component
                                // produces no items at all.
                                if (isSdkEnabled(
                                        requireContext(),
                                        SDKConfigType.ENABLE_LIVE_TV_BANNER
                                    )
                                ) {

                                    // Started on IO and not awaited. The items below are built
                                    // from the component data as it stands now.
                                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                        checkLiveBanner(component)
                                    }

                                    // Only the first banner is considered. An empty or null
                                    // countries value shows it everywhere; otherwise the device
                                    // region must appear in countries, compared ignoring case. For
                                    // example, region "id" matches countries "ID".
                                    val liveStream = component.liveStreamBanner?.firstOrNull()
                                    when {
                                        liveStream == null -> emptyList()
                                        !liveStream.countries.isNullOrEmpty() && !liveStream.countries.contains(deviceRegion(), ignoreCase = true) -> emptyList()
                                        else -> component.toLandingItems(component.id, component.backgroundColor, homeViewModel.getComponentPosition(component.id), LandingType.HOME)
                                    }

                                } else emptyList()
                            }

                            else -> component.toLandingItems(
                                component.id,
                                component.backgroundColor,
                                homeViewModel.getComponentPosition(component.id),
                                LandingType.HOME
                            )
                        }

                        addAll(itemsForComponent)
                    }
                }

                // The first UrlComponent's label becomes currentLabel, which is used for screen
                // tracking and for the promoted-stories fetch; its uuid becomes the tracked
                // content category.
                val firstUrlComp = filtered.filterIsInstance<UrlComponent>().firstOrNull()

                if (firstUrlComp != null) {
                    val label = firstUrlComp.label
                    if (label != null) {
                        currentLabel = label
                        contentCategory = firstUrlComp.uuid

                        // A new fetch starts only when the cached promoted item's url differs from
                        // this label. After refreshFeed nulls outBrainState, every emission with a
                        // label fetches again.
                        if (outBrainState?.url != label) {

                            outBrainLiveData?.removeObservers(viewLifecycleOwner)
                            homeViewModel.getOutbrainDetails(
                                label,
                                requireContext().isTablet()
                            ).distinctUntilChanged()
                                .also { outBrainLiveData = it }
                                .observe(viewLifecycleOwner) {
                                // This callback builds the promoted item from the result and
                                // appends it, with a label row, to convertedItems captured from
                                // the emission that started the fetch. Items are sized with that
                                // emission's textSize.
                                it.data?.let { outBrains ->
                                    outBrainState = LandingOutBrainItem(
                                        currentLabel,
                                        outBrains.map { oB -> oB.toOutBrain(textSize) })

                                    // Nothing is appended while the landing list is empty or
                                    // already ends with a promoted item. In that case the cached
                                    // outBrainState is appended by the block below on the next
                                    // emission.
                                    if (landingAdapter.currentList.isNotEmpty()) {

                                        if (landingAdapter.currentList.last() !is LandingOutBrainItem) {
                                            val updatedList =
                                                convertedItems + HomeLabelItem(
                                                    getString(R.string.promoted_stories),
                                                    R.color.transparent
                                                ) + outBrainState!!
                                            submitLandingItems(landingAdapter, updatedList)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Each ad gets fixed unit values for positions 3 to 5. ads!! throws if any AdItem
                // carries null ads.
                val newAdItems = convertedItems.filterIsInstance<AdItem>()

                for (newAd in newAdItems) {

                    newAd.ads!!.forEach {
                        it.adUnit3 = "homepage"
                        it.adUnit4 = "landingpage"
                        it.adUnit5 = "na"
                    }

                    // Nested loop: with 3 new and 3 existing AdItems, restoreLoadedAds runs 9
                    // times, once per old and new pair.
                    landingAdapter.currentList.filterIsInstance<AdItem>()
                        .forEach { oldAd ->
                            restoreLoadedAds(oldAd.ads, newAd.ads)
                        }
                }

                // When promoted stories exist, every submission ends with the "promoted stories"
                // label row followed by the promoted item.
                if (outBrainState != null) {
                    if (outBrainState?.textSize != textSize) outBrainState =
                        LandingOutBrainItem(currentLabel, outBrainState!!.outBrains)

                    val listToSubmit =
                        convertedItems + HomeLabelItem(
                            getString(R.string.promoted_stories),
                            R.color.transparent
                        ) + outBrainState!!
                    submitLandingItems(landingAdapter, listToSubmit)
                } else submitLandingItems(landingAdapter, convertedItems)

                // Saves the primary and secondary top stories so openArticle can later build the
                // swipe list from them.
                trackComponentStories(filtered)

                // Only the first InfinityComponent is used. Each emission rebuilds the scroll
                // listener bound to it.
                val infinityComponent = filtered.filterIsInstance<InfinityComponent>().firstOrNull()
                if (infinityComponent != null) {
                    setupInfiniteScroll(infinityComponent)
                }

                lifecycleScope.launch {
                    resetTabStates()
                }
            }

            // Collected with an empty body only to keep fetchResult active while the view exists.
            viewLifecycleOwner.lifecycleScope.launch {
                homeDataViewModel.fetchResult.collect { }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                homeViewModel.breakingNewsFlow.collect(ErrorCollector(this@HomeTopStoriesFragment))
            }

            //  Loading state
            homeViewModel.loadingStatusLiveData
                .observe(viewLifecycleOwner)
            { status -> updateLoadingState(status) }

            // Footer status is updated for every status value, separately from the skeleton logic
            // in updateLoadingState.
            homeViewModel.statusLiveData
                .observe(viewLifecycleOwner)
            { status -> loadingFooter.setStatus(status) }

            //  Top bar listener
            mainUiViewModel.isAppBarLifted
                .observe(viewLifecycleOwner)
            { isVisible ->
                if (isVisible) {
                    // Each true value refreshes content and live events. Unlike refreshFeed, this
                    // keeps ads and cached promoted stories.
                    refreshHome()
                }
            }
        }
    }

    /**
     * The base class gets the toolbar from this layout; setupUi hides it.
     */
    override fun createBinding(): ToolbarBinding? = viewBinding?.toolbar

    override fun createAlternateBinding(): HeaderIconsBinding? = null

    override val container: ViewGroup? get() = viewBinding?.recyclerView

    /**
     * Returns an empty list while bound and null after the binding is gone, so callers can tell
     * "no views" from "no binding".
     */
    override fun getRecyclerViews(): List<View>? =
        if (viewBinding != null) emptyList() else null

    /**
     * Destroys header and landing ads and unregisters the scroll-to-top observer before the
     * skeleton reference is dropped.
     */
    override fun releaseViews() {
        super.releaseViews()
        clearAdsHeaders()
        adapterDataObserver?.let { getConcatAdapter()?.unregisterAdapterDataObserver(it) }
        adapterDataObserver = null
        loadingSkeleton = null
    }

    /**
     * Looks only at the first completely visible position. If no item is fully visible, that
     * position is -1 and no holder is found.
     */
    private fun findLinearViewHolder(targetClass: Class<out RecyclerView.ViewHolder>): RecyclerView.ViewHolder? {
        val layoutManager = viewBinding?.recyclerView?.layoutManager as? LinearLayoutManager

        val position = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        val holder = viewBinding?.recyclerView?.findViewHolderForAdapterPosition(position)
        return if (holder != null && targetClass.isInstance(holder)) holder else null
    }

    /**
     * Each of these getters rescans the visible range on every access instead of caching a holder.
     */
    private val videoTab: StoryVH? get() = findTabHolder(StoryVH::class.java) as? StoryVH

    private val pageTab : FeaturedStoryViewHolder2? get() =  findTabHolder(FeaturedStoryViewHolder2::class.java) as? FeaturedStoryViewHolder2

    /**
     * Finds the landing adapter inside the concat adapter by type, so it does not depend on its
     * index.
     */
    private fun findTopStoriesAdapter(): LandingAdapter? =
        getConcatAdapter()?.adapters?.filterIsInstance<LandingAdapter>()?.firstOrNull()

    //utils
    private fun findVisibleViewHolder(targetClass: Class<out RecyclerView.ViewHolder>): RecyclerView.ViewHolder? {

        val layoutManager = viewBinding?.recyclerView?.layoutManager as? LinearLayoutManager
        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0

        // IGNORE if topBarItem (position = 0)
        if (firstVisible == -1 || firstVisible <= 0) return null

        // get itemView
        val firstView = layoutManager?.findViewByPosition(firstVisible)
        val itemHeight = firstView?.height ?: 0

        // get top position
        val offset = if (firstView != null)
            layoutManager?.getDecoratedTop(firstView) ?: 0
        else 0

        // visible area
        val visibleHeight = offset + itemHeight

        // only an item partly scrolled off the top counts
        if (offset >= 0 || visibleHeight <= 0) return null

        // hidden distance
        val hiddenHeight = -offset

        // at least a sixth of the item must be hidden
        val thresholdToShow = itemHeight / 6

        if (hiddenHeight < thresholdToShow) return null

        // return holder
        val holder = viewBinding?.recyclerView
            ?.findViewHolderForAdapterPosition(firstVisible)

        return if (holder != null && targetClass.isInstance(holder)) holder else null
    }

    private val tab: FeaturedStoryVH2? get() = findTabHolder(FeaturedStoryVH2::class.java) as? FeaturedStoryVH2

    /**
     * Scans first to last visible position and keeps the last match, so with two matching holders
     * on screen the lower one wins. With no visible items both positions are -1, the single lookup
     * finds nothing and the result is null.
     */
    private fun findTabHolder(targetClass: Class<out RecyclerView.ViewHolder>): RecyclerView.ViewHolder? {
        val layoutManager =
            viewBinding?.recyclerView?.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        var result: RecyclerView.ViewHolder? = null
        for (i in first..last) {
            val holder = viewBinding?.recyclerView?.findViewHolderForAdapterPosition(i)
            if (targetClass.isInstance(holder)) {
                result = holder
            }
        }
        return result
    }

    private val landingHolder: PrimaryStoryViewHolder? get() = findTabHolder(PrimaryStoryViewHolder::class.java) as? PrimaryStoryViewHolder

    private val sectionTab: HeroBannerVH? get() = findTabHolder(HeroBannerVH::class.java) as? HeroBannerVH

    private val liveStreamBannerHolder: LiveStreamBannerVH? get() = findTabHolder(LiveStreamBannerVH::class.java) as? LiveStreamBannerVH

    /**
     * Unlike sectionTab, this uses the first completely visible item, so only a fully visible
     * HeroBannerVH is resumed on upward scroll.
     */
    private val landingTab: HeroBannerVH? get() = findLinearViewHolder(HeroBannerVH::class.java) as? HeroBannerVH

    private fun findVisibleVideoTab(): StoryVH? {
        return findVisibleViewHolder(StoryVH::class.java) as? StoryVH
    }

    private fun findVisibleSectionTab(): FeaturedStoryViewHolder2? {
        return findVisibleViewHolder(FeaturedStoryViewHolder2::class.java) as? FeaturedStoryViewHolder2
    }

    private fun findVisibleTab(): FeaturedStoryVH2? {
        return findVisibleViewHolder(FeaturedStoryVH2::class.java) as? FeaturedStoryVH2
    }

    private fun findVisibleLandingTabHolder(): PrimaryStoryViewHolder? {
        return findVisibleViewHolder(PrimaryStoryViewHolder::class.java) as? PrimaryStoryViewHolder
    }

    private fun findVisibleLandingTab(): HeroBannerVH? {
        return findVisibleViewHolder(HeroBannerVH::class.java) as? HeroBannerVH
    }

    /**
     * Uses the scrolled-off threshold finder, so only a holder at the top with at least a sixth of
     * it hidden is paused. Fully visible players keep playing.
     */
    private fun pauseTabs() {
        findVisibleVideoTab()?.onPause()
        findVisibleLandingTabHolder()?.onPause()
        findVisibleTab()?.onPause()
        findVisibleSectionTab()?.onPause()
        findVisibleLandingTab()?.onPause()
    }

    private fun resumeCurrentTab() {
        landingTab?.onResume()
    }

    //Home
    private fun refreshFeed() {
        clearAdsHeaders()
        outBrainState = null
        homeViewModel.refresh()
        homeViewModel.refreshLiveEvents()
        mainUiViewModel.setAppBarLifted(true)
        mainUiViewModel.checkAgeSignalPopUp()
    }

    /**
     * Lighter refresh used by the app-bar observer. It keeps ads and promoted stories.
     */
    fun refreshHome() {
        homeViewModel.refresh()
        homeViewModel.refreshLiveEvents()
        mainUiViewModel.checkAgeSignalPopUp()
    }

    /**
     * Destroys the ads but leaves both lists unchanged. ensureAdsHeader replaces the header ad on
     * the next emission only when it has no adView.
     */
    private fun clearAdsHeaders() {
        findTopStoriesAdapter()?.currentList?.forEach {
            if (it is AdItem) it.ads?.forEach { ad -> AdUtils.destroyAd(ad) }
        }
        adsHeaderAdapter.currentList.forEach { AdUtils.destroyAd(it) }
    }

    /**
     * The new header list is built on every call, even when it is not submitted.
     */
    private fun ensureAdsHeader() {
        val headerAds = listOf(buildNumberedLeaderboardAd("homepage"))
        val currentAds = adsHeaderAdapter.currentList
        // replace the header ad when there is none or its view is not loaded
        if (currentAds.isNotEmpty() && adsHeaderAdapter.currentList[0].adView == null || adsHeaderAdapter.currentList.isEmpty()) {
            adsHeaderAdapter.submitList(headerAds)
        }
    }

    /**
     * Cast to a nullable ConcatAdapter, so a missing adapter yields null.
     */
    private fun getConcatAdapter(): ConcatAdapter? =
        viewBinding?.recyclerView?.adapter as ConcatAdapter?

    override fun onParagraphClick(item: ParagraphContentComponent) {
        ParagraphPopUpDialog(
            requireContext(),
            item
        ).showHtml(item.popUpHtml.orEmpty())
    }

    /**
     * articleId wins when given. The ticker passes only storyId, so it opens that story without
     * scrolling.
     */
    private fun navigateToSelriTia(storyId: String, articleId: String? = null, scrollToSelriTia: Boolean = false) {
        val actualId = articleId ?: storyId

        val action = AppDirections.articleDetails(actualId)
            .setScrollToSelriTia(scrollToSelriTia)
        findNavController().navigate(action)
    }

    //Infinity Scroll
    private fun setupInfiniteScroll(infiniteComponent: InfinityComponent) {
        scrollListener?.let { viewBinding?.recyclerView?.removeOnScrollListener(it) }

        val newListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // trigger pagination
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val adapter = recyclerView.adapter
                    if (adapter != null) {

                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // Loads more once scrolling stops with the last concat position visible,
                        // which is the footer. For example, with itemCount 25 that position is 24.
                        if (layoutManager.findLastVisibleItemPosition() >= (adapter.itemCount) - 1) {
                            homeViewModel.loadMoreStory(infiniteComponent)
                        }
                    }
                }

                // float animation
                if (!recyclerView.canScrollVertically(-1)) {
                    // Runs on every scroll state change: at the very top the bar root is hidden,
                    // and at the very bottom it is shown, each with 80 passed to
                    // setVisibilityAnimated.
                    mitaVikBinding()?.root?.let { layout ->
                        layout.setVisibilityAnimated(false, 80)
                    }
                } else if (!recyclerView.canScrollVertically(1)) {
                    mitaVikBinding()?.root?.let {
                        it.setVisibilityAnimated(true, 80)
                    }
                }
            }
        }
        scrollListener = newListener
        viewBinding?.recyclerView?.addOnScrollListener(newListener)
    }

    //Loading Skeleton
    private fun hideLoadingSkeleton() {
        loadingSkeleton?.let { skeleton ->
            skeleton.hide()

            viewBinding?.homeLoadingContainer?.visibility = View.GONE
            viewBinding?.swipeRefreshLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Binds a new skeleton to the loading container on each call and overwrites the previous
     * reference.
     */
    private fun showLoadingSkeleton() {
        loadingSkeleton =
            Skeleton.bind(viewBinding?.homeLoadingContainer)
                .load(R.layout.loading_skeleton_default_view)
                .shimmer(true)
                .color(R.color.colorSkeletonShimmer)
                .duration(900)
                .show()
    }

    /**
     * Skeleton hiding waits for the diff commit and happens only for a non-empty list. Autoplay
     * flags are recorded at once, without waiting for the commit.
     */
    private fun submitLandingItems(
        landingAdapter: LandingAdapter,
        items: List<LandingItem>
    ) {
        viewBinding?.let { b ->

            landingAdapter.submitList(items) {

                if (items.isNotEmpty()) {
                    hideLoadingSkeleton()
                    b.swipeRefreshLayout.visibility = View.VISIBLE
                }
            }

            notifyLandingItemsChanged(items)
        }
    }

    /**
     * Records each hero player's autoplay choice under its story hash. On later emissions
     * buildHeroVideoItems sees the flag set and builds the player with autoplay off.
     */
    private fun notifyLandingItemsChanged(items: List<LandingItem>) {
        items.forEach { item ->
            if (item is HeroVideoPlayerItem) {
                sectionLandingViewModel.setFlag(
                    item.story.hashCode(),
                    item.isVideoAutoPlay
                )
            }
        }
    }

    /**
     * A null landing adapter counts as not empty, because null == 0 is false, so no skeleton is
     * shown in that case.
     */
    private fun updateLoadingState(status: Status) {

        val landingAdapter = findTopStoriesAdapter()
        val isContentEmpty = landingAdapter?.itemCount == 0
        val isApiLoading = status == Status.LOADING

        viewBinding?.let { b ->

            // Only show skeleton
            b.homeLoadingContainer.visibility =
                if (isContentEmpty && isApiLoading) View.VISIBLE else View.GONE

            // Show recycler
            b.swipeRefreshLayout.visibility =
                if (b.homeLoadingContainer.visibility == View.GONE) View.VISIBLE else View.GONE

            // SwipeRefresh spinner —only when recycler is visible
            b.swipeRefreshLayout.isRefreshing =
                isApiLoading && b.swipeRefreshLayout.visibility == View.VISIBLE

            // Skeleton logic
            if (isContentEmpty && isApiLoading) {
                showLoadingSkeleton()
            } else {
                hideLoadingSkeleton()
            }

            // Swipe refresh safety delay
            b.swipeRefreshLayout.postDelayed({
                // Every status update schedules this stop 8000 ms later, so the spinner never
                // keeps spinning past that time even if no further status arrives.
                b.swipeRefreshLayout.isRefreshing = false
            }, 8000)
        }
    }

    override fun createViewBinding(view: View): FragmentHomeTopStoriesBinding {
        return FragmentHomeTopStoriesBinding.bind(view)
    }

    /**
     * A HomeFragment parent's app bar is expanded every time the scroll container is requested.
     */
    override fun getScrollContainer(): ViewGroup? {
            // Asking for the container also expands the parent's app bar when the parent is a
            // HomeFragment.
            if (parentFragment is HomeFragment) {
                (parentFragment as HomeFragment).expandAppBar()
            }
            return viewBinding?.recyclerView
        }

    /**
     * While not scrolling down, index 0 is ignored. For example, scrolling up to the top keeps an
     * earlier value such as 4, so onConfigurationChanged still targets that card.
     */
    override fun onIndexChanged(firstVisibleIndex: Int) {
        // Only considers when scrolling down or recyclerView scroll position NOT 0
        if (!isScrollingDown && firstVisibleIndex == 0) return
        lastVisiblePosition = firstVisibleIndex
    }


    /**
     * Only a change from stopped to playing clears the guard and tracks the screen again, this
     * time with isBannerStarted true. The flag then simply follows isPlaying.
     */
    override fun onPlaybackChanged(isPlaying: Boolean) {
        if (isBannerStarted != isPlaying && isPlaying) {
            isBannerStarted = true
            hasTrackedScreen = false
            coroutineScope.launch { trackScreen(currentLabel) }
        }
        isBannerStarted = isPlaying
    }

    /**
     * Sent with an empty parameter map on the fragment's IO scope.
     */
    private fun trackBannerClick() {
        coroutineScope.launch {
            analyticsManager.trackAction("berita live tv banner_click-berita", LinkedHashMap())
        }
    }

    internal fun trackCurrentScreen() {
        trackScreen(currentLabel)
    }

    /**
     * Nothing is sent for a null label, a null or empty relative path, or when already tracked.
     * The guard is set before the asynchronous send, so overlapping calls report only once.
     */
    private fun trackScreen(label: String?) {
        if (label == null) return
        val pagePath = toRelativeUrl(label, "berita")
        if (pagePath != null && !hasTrackedScreen) {
            if (pagePath.isEmpty()) return
            hasTrackedScreen = true
            coroutineScope.launch {
                analyticsManager.trackPage(
                    resolveTrackingPathOf(pagePath),
                    "berita",
                    contentCategory,
                    null,
                    isBannerStarted
                )
            }
        }
    }

    /**
     * Acts only when the holder at the concat position is a newsletter holder. That same position
     * is then passed to the landing adapter.
     */
    override fun showSubscribeMessage(
        position: Int,
        messageRes: Int,
        alreadySubscribed: Boolean,
        componentId: String?
    ) {
        // position is an adapter position in the concat adapter.
        val holder =
            viewBinding?.recyclerView?.findViewHolderForAdapterPosition(position)
        if (holder is NewsletterSubscriptionViewHolder) {
            val adapter = findTopStoriesAdapter()
            adapter?.updateSubscription(
                position,
                messageRes,
                holder,
                newsletterSubscribed,
                alreadySubscribed,
                componentId
            )
        }
    }

    override fun onRelatedArticleClick(article: RelatedArticle) {
        openRelatedArticle(article)
    }

    override fun openVideo(storyId: String) {
        val action = AppDirections.videoDetails(storyId)
        findNavController().navigate(action)
    }

    /**
     * A null or empty URL does nothing; otherwise the intent built by createShareIntent is started
     * from this context.
     */
    override fun onVideoClick(video: Story.Video) {
        video.absoluteUrl?.let { url ->
            if (url.isNotEmpty()) {
                requireContext().startActivity(requireContext().createShareIntent(url))
            }
        }
    }

    /**
     * Stories without a landingPage do nothing.
     */
    override fun openLandingPageFromStory(story: Story) {
        story.landingPage?.let { url ->
            val action = AppDirections.watchProgramLanding(url)
            findNavController().navigate(action)
        }
    }

    override fun openAudio(storyId: String) {
        val action = AppDirections.audioDetails(storyId)
        findNavController().navigate(action)
    }

    override fun openProgram(storyId: String) {
        val action = AppDirections.programDetails(storyId)
        findNavController().navigate(action)
    }

    override fun onToggleChanged(allow: Boolean) {
        mainUiViewModel.setFirstInstall(allow)
    }

    /**
     * Dialog dismissal asks the shared data view model to fetch again.
     */
    override fun onDismiss() {
        homeDataViewModel.requestFetch()
    }

    /**
     * Uses only the first story. No story yields no items. An embedded video yields one embed
     * item, with text colour chosen by dark mode; otherwise the result is a player followed by a
     * description.
     */
    private fun buildHeroVideoItems(
        component: HeroVideoComponent,
        defaultAutoPlay: VideoAutoPlay = VideoAutoPlay.WIFI_ONLY
    ): List<LandingItem> = buildList {

        val story = component.stories.firstOrNull() ?: return@buildList

        // Once notifyLandingItemsChanged has flagged this story, autoplay is forced off; otherwise
        // shouldAutoPlay decides from the default WIFI_ONLY setting.
        val autoPlay = if (!sectionLandingViewModel.isFlagSet(story.hashCode())) {
            shouldAutoPlay(defaultAutoPlay)
        } else {
            false
        }

        if (story.video?.embededVideoStatus == true) {

            add(
                EmbedItem(
                    story.video?.embedData?.fixYoutubeEmbed(),
                    null,
                    component.backgroundColor,
                    story.title,
                    story.video?.caption,
                    if (AppUtils.isDarkMode(requireContext()))
                        R.color.white
                    else R.color.colorBlack5,
                    story
                )
            )

            return@buildList
        }
        add(
            HeroVideoPlayerItem(
                componentId = component.id,
                story = story,
                backgroundColor = component.backgroundColor,
                landingType = LandingType.HOME,
                isVideoAutoPlay = autoPlay,
            )
        )
        add(
            HeroVideoDescriptionItem(
                story = story,
                backgroundColor = component.backgroundColor
            )
        )
    }

    /**
     * Holders are released and the tracking flags reset before super, so a recreated view starts
     * untracked and without a banner playing.
     */
    override fun onDestroyView() {
        setOverlayShowing(false)
        releaseTabs()
        isBannerStarted = false
        wasPaused = false
        hasTrackedScreen = false
        super.onDestroyView()
    }

    /**
     * Visible holders are paused and the tracking guard cleared, so the next resume reports the
     * screen again.
     */
    override fun onPause() {
        super.onPause()
        for (visibleHolder in collectVisibleViewHolders(viewBinding?.recyclerView)) {
            visibleHolder.onPause()
        }
        stopTabs()
        hasTrackedScreen = false
        wasPaused = true
        mainUiViewModel.setAppBarLifted(false)
    }

    override fun onResume() {
        super.onResume()
        // Visible holders resume first. Tracking then happens only if this resume follows a pause
        // and nothing was tracked meanwhile.
        mainUiViewModel.setAppBarLifted(true)
        for (visibleHolder in collectVisibleViewHolders(viewBinding?.recyclerView)) {
            visibleHolder.onResume()
        }
        if (!hasTrackedScreen && wasPaused) {
            wasPaused = false
            trackCurrentScreen()
        }
        resetTabStates()
    }

    override fun onStop() {
        super.onStop()
        stopTabs()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only a bound HeroBannerVH at a stored position above 0 has its card width recomputed for the
     * new configuration.
     */
    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        if (lastVisiblePosition > 0 && viewBinding != null) {
            val holder = viewBinding?.recyclerView
                ?.findViewHolderForAdapterPosition(lastVisiblePosition)
            (holder as? HeroBannerVH)?.updateCardWidth()
        }
    }

    override fun onHolderAttached(
        holder: LandingVH,
        swipeOnly: Boolean
    ) {
        lastClickedPosition = holder.absoluteAdapterPosition

    }

    private var lastClickedPosition = -1

    /**
     * Not tied to the fragment lifecycle. The SupervisorJob keeps one failing launch from
     * cancelling the other tracking calls.
     */
    private val coroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The third navigation argument is always false from this screen.
     */
    override fun openTopicLanding3(
        id: String,
        isVideoProgram: Boolean
    ) {
        val action = AppDirections.topicLanding(
            id,
            isVideoProgram,
            false
        )
        findNavController().navigate(action)
    }

    /**
     * A null story does nothing. The landing id and story list come from the "topstories" entries
     * saved by trackComponentStories.
     */
    override fun openArticle(
        id: String,
        contentOrigin: String?,
        contentOriginId: String?,
        highlight: Boolean,
        story: Story?
    ) {
        story?.let {
            val swipe = it.toSwipeStory()
            val (landingId, stories) = componentMapperViewModel.getComponentId(swipe, "topstories")
            val nav = AppDirections.articleSwipe(SwipeArticleStory(it.toSwipeStory(), landingId, stories, highlight))
            findNavController().navigate(nav)
        }
    }

    /**
     * The URL argument is not used: any click switches to the WATCH page, scrolls it to the top
     * and records a banner click.
     */
    override fun onUrlClick(url: String?) { mainUiViewModel.navigate(Page.WATCH)
        mainUiViewModel.setScrollToTop(Page.WATCH)
        trackBannerClick() }

    // label of the first url component on the page
    private var currentLabel = ""

    /**
     * Clears the "topstories" entry, then saves primary stories followed by secondary ones, taken
     * from the first component of each type. For example, 5 primary and 4 secondary give 9 swipe
     * stories in that order.
     */
    private fun trackComponentStories(components: List<Component>) {
        lifecycleScope.launch {
            componentMapperViewModel.clearComponentList2("topstories")
            val primaryStoryComponent = components.filterIsInstance<PrimaryTopStories>().firstOrNull()
            val primaryStories = primaryStoryComponent?.stories

            val secondaryComponent = components.filterIsInstance<SecondaryTopStories>().firstOrNull()
            val secondaryStory = secondaryComponent?.stories
            val combinedStory = (primaryStories?.toMutableList() ?: emptyList()) + (secondaryStory?.toMutableList() ?: emptyList())
            componentMapperViewModel.saveComponentStoryList2("topstories", combinedStory.toSwipeStories())
            componentMapperViewModel.filterDisplayingStoryId(components, "topstories")
        }
    }

    /**
     * Only "/international" is reported as itself; every other path is reported as "/".
     */
    private fun resolveTrackingPathOf(path: String): String {
        return if (path == "/international") path else "/"
    }
}
