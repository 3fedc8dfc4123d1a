/*
 * Shows the watch feed: a RecyclerView list built from the component lists that WatchViewModel
 * emits, holding video, live stream, playlist and ad items, and it keeps their players in step
 * with scrolling and the fragment lifecycle. updateContent turns each component list into
 * LandingItems and submits them to a LandingAdapter, which sits first in a ConcatAdapter ahead of
 * a loading-status footer. Status observers switch between a skeleton, the swipe-refresh spinner
 * and the footer state. Playback is controlled by looking up bound view holders of given classes
 * among the visible positions and calling their pause, resume or release methods from lifecycle
 * and scroll callbacks. Flags such as isLiveStreamPaused, isRestarting, isInitialLoadDone and
 * isNavigatingAway are shared by these callbacks and change what refresh, content updates and
 * resume do.
 */
package com.obveren.ui.main.tab.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.landing.carousel.LandingAdapter as FeedListAdapter
import app.feed.LoadMoreAdapter as LoadingStatusAdapter
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.WatchFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.dialogs.ParagraphPopUpDialog
import app.landing.carousel.LandingAdapter
import app.ui.UiUtils
import app.ui.restoreLoadedAds as copyAdViewStates
import app.ui.createShareIntent
import app.ui.deviceRegion
import app.ui.destroyAd as destroyAdView
import app.ui.extractPathSegment
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.getColorCompat
import app.ui.isTablet
import app.ui.isTablet as isTabletLayout
import app.ui.scrollToTopOnInsert
import app.ui.setVisibilityAnimated
import app.ui.showOptionsPopup
import app.landing.item.AdItem
import app.landing.item.BriefItem
import app.landing.item.Embed as EmbedItem
import app.landing.item.HeroVideoDescriptionItem
import app.landing.item.HeroVideoPlayerItem
import app.landing.item.LandingItem
import app.landing.item.LiveStreamItem
import app.landing.item.WatchProgramPlaylistItem
import app.landing.item.WatchProgramPlaylistMoreButtonItem
import app.landing.holders.FeaturedTopStoryHolder
import app.landing.holders.FeaturedVideoVH
import app.landing.holders.StoryCarouselViewHolder
import app.landing.holders.VideoDetailsVH2
import app.landing.holders.WatchDirectionCarouselVH
import landing.WatchFragmentArgs
import app.landing.holders.StoryVH as WatchHeroVH
import app.popup.PopUpInfo
import app.res.AppDirections
import com.obveren.R
import com.ethanhua.skeleton.Skeleton as SkeletonBuilder
import com.ethanhua.skeleton.SkeletonScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.obveren.content.mapper.toLiveStreamItemDetails
import com.obveren.content.model.AdsComponent
import com.obveren.content.model.Component
import com.obveren.content.model.Cta
import com.obveren.content.model.HeroVideoComponent
import com.obveren.content.model.InfinityComponent
import com.obveren.content.model.LandingType
import com.obveren.content.model.LiveStreamComponent
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.ScheduleProgramComponent
import com.obveren.content.model.Season
import com.obveren.content.model.SectionMenu
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.content.model.TitleComponent
import com.obveren.content.model.UrlComponent
import com.obveren.content.network.response.SDKConfigType
import com.obveren.core.Four
import com.obveren.model.Status
import com.obveren.settings.model.TextSize
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import com.obveren.ui.lifecycles.AppState
import com.obveren.ui.main.Page
import com.obveren.util.isInTimeWindow
import com.obveren.util.isSdkEnabled

/**
 * Hilt entry point whose generated base class is typed with WatchFragmentBinding; the view binding
 * it exposes as viewBinding is null outside the view lifecycle, which is why almost every access
 * below is null-safe.
 */
@AndroidEntryPoint
class WatchFragment : Hilt_WatchFragment<WatchFragmentBinding>() {

    companion object {
        /**
         * Companion fields are shared by every WatchFragment instance rather than held per
         * fragment; isInBackground is set to false in onResume and to true in onPause, onStop and
         * onDestroyView.
         */
        private var isInBackground = false
        /**
         * Written only through setSkipNextLoad; like isInBackground it lives in the companion, so
         * one call affects every instance.
         */
        private var skipNextLoad = false

        /**
         * The same key is written by newInstance and read back in setupUi to decide whether the
         * toolbar back button shows.
         */
        private var argIdKey = "id"

        /**
         * Builds an instance whose arguments carry the id under argIdKey and the toolbar flag
         * under "showToolbar"; setupUi reads both, defaulting the flag to true when absent.
         */
        fun newInstance(id: String, showToolbar: Boolean): WatchFragment {
            val fragment = WatchFragment()
            val bundle = Bundle().apply {
                putString(argIdKey, id)
                putBoolean("showToolbar", showToolbar)
            }
            fragment.arguments = bundle
            return fragment
        }

        fun setSkipNextLoad(skip: Boolean) {
            skipNextLoad = skip
        }
    }
    private var isRefreshing = false
    private var loadingSkeleton: SkeletonScreen? = null
    /**
     * Runs on the main thread with a SupervisorJob, so a failing child such as a trackPage launch
     * does not cancel the others; the scope outlives the view and is cancelled only in onDestroy.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val navArgs: WatchFragmentArgs by navArgs()
    private val watchViewModel: WatchViewModel by viewModels()
    private val deepLinkType = DeepLinkType.LANDING_PAGE
    /**
     * The back affordance of the base class follows isRefreshing, which nothing in this class ever
     * sets to true.
     */
    override val showBack: Boolean get() = isRefreshing
    private val backgroundColor = R.color.component_black_background
    private val whiteColor = R.color.white
    private var lastSeenIndex = -1
    private var hasLoadedOnce = false
    private var isScrollingDown = false
    /**
     * Set only when pauseLatePlayers paused a playing live stream, so resumeLiveStreamIfPaused
     * restarts only a stream this class paused during scrolling.
     */
    private var isLiveStreamPaused = false
    /**
     * Set from onExpandedChanged and cleared by releaseLiveStreamSlot; the delayed branch of
     * onLiveStreamPause acts only while it is true.
     */
    private var isRestarting = false
    /**
     * While true, refreshFeed skips the reload and only stops the spinner; onLiveStreamPause
     * resets it to false, and onExpandedChanged sets it.
     */
    private var isInitialLoadDone = false
    /**
     * Mirrors the adapter's onLoadingChanged callback; while true, updateContent ignores new data
     * and resumePlayers runs its extra resume calls.
     */
    private var isNavigatingAway = false
    /**
     * Holds the listener added by attachScrollListener so that the next call can remove it,
     * keeping at most one load-more listener on the list.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    override fun createBinding(): ToolbarBinding? = null

    /**
     * Launched in the fragment-wide scope so the tracking calls finish even if the view goes away;
     * page tracking runs before the user-interaction call.
     */
    private fun trackPage() {
        coroutineScope.launch {
            analyticsManager.trackPage("/tonton", "berita", contentCategory)
            analyticsManager.trackUserInteraction()
        }
    }

    /**
     * Reflects a playlist load-more status on the matching more-button item, matched by component
     * id; when no such item is in the list, nothing changes.
     */
    private fun updateMoreButton(status: Status, component: Component) {
        val adapter = findLandingAdapter() ?: return
        val isLoading = status == Status.LOADING

        val index = adapter.currentList.indexOfFirst {
            it is WatchProgramPlaylistMoreButtonItem && it.component.id == component.id
        }
        // The item is mutated in place instead of submitting a new list, so the diffing adapter
        // would see no change; notifyItemChanged forces that row to rebind and show or hide its
        // loading state.
        if (index != -1) {
            (adapter.currentList[index] as WatchProgramPlaylistMoreButtonItem).isLoading = isLoading
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Checks only the first completely visible position and returns its holder when it is of the
     * given class; a holder further down is not considered.
     */
    private fun findCompletelyVisibleHolder(holderClass: Class<*>): RecyclerView.ViewHolder? {
        val lm = viewBinding?.rvWatch?.layoutManager as? LinearLayoutManager

        // With no layout manager the lookup falls back to position 0.
        val firstCompletelyVisible = lm?.findFirstCompletelyVisibleItemPosition() ?: 0

        val firstCompletelyVisibleHolder = viewBinding?.rvWatch?.findViewHolderForAdapterPosition(firstCompletelyVisible)

        val holderFirstCompletelyVisible = firstCompletelyVisibleHolder?.takeIf { holderClass.isInstance(it) }
        if (holderFirstCompletelyVisible != null) return holderFirstCompletelyVisible

        return null
    }

    /**
     * Records each hero player item's autoplay value in the view model under its story's hashCode;
     * buildHeroItems consults isFlagSet with the same key when it builds the next hero item.
     */
    private fun trackItemImpressions(items: List<LandingItem>) {
        items.forEachIndexed { _, item ->
            if (item is HeroVideoPlayerItem) {
                watchViewModel.setFlag(item.story.hashCode(), item.isVideoAutoPlay)
            }
        }
    }

    /**
     * FeedListAdapter is an import alias of LandingAdapter, so this finds the same adapter
     * instance as findLandingAdapter.
     */
    private fun findSecondaryAdapter(): FeedListAdapter? {
        return (viewBinding?.rvWatch?.adapter as? ConcatAdapter)
            ?.adapters
            ?.find { it is FeedListAdapter } as? FeedListAdapter
    }

    // Returns the holder of the first visible item only when at least a quarter of it is scrolled off the top
    private fun findPartiallyVisibleHolder(holderClass: Class<*>): RecyclerView.ViewHolder? {
        // GridLayoutManager extends LinearLayoutManager, so this cast also succeeds on the tablet
        // grid.
        val lm = viewBinding?.rvWatch?.layoutManager as? LinearLayoutManager ?: return null
        val firstVisible = lm.findFirstVisibleItemPosition()
        if (firstVisible != RecyclerView.NO_POSITION && firstVisible >= 0) {
            val view = lm.findViewByPosition(firstVisible)
            val height = view?.height ?: 0
            val top = view?.let { lm.getDecoratedTop(it) } ?: 0

            // The first visible row must start above the list's top edge but not be entirely above
            // it. Example: height 400 and decorated top -120 gives -top = 120, which is at least
            // 400 / 4 = 100, so the holder is returned; top -80 gives 80 and null.
            if (top < 0 && top > -height) {
                val visibleHeight = -top
                if (visibleHeight >= height / 4) {
                    val holder = viewBinding?.rvWatch?.findViewHolderForAdapterPosition(firstVisible)
                    return holder?.takeIf { holderClass.isInstance(it) }
                }
            }
        }
        return null
    }

    // Returns the last visible holder of the given class
    private fun findVisibleHolder(holderClass: Class<*>): RecyclerView.ViewHolder? {
        // Scans every visible position and keeps the last holder of the class, so only one holder
        // per type, the lowest on screen, is returned. Example: hero holders at positions 2 and 4
        // both visible give the one at 4.
        val lm = viewBinding?.rvWatch?.layoutManager as LinearLayoutManager
        var result: RecyclerView.ViewHolder? = null
        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()

        // Positions whose holder is not bound give null, which fails the isInstance check and is
        // skipped.
        for (i in firstVisible..lastVisible) {
            val holder = viewBinding?.rvWatch?.findViewHolderForAdapterPosition(i)
            if (holderClass.isInstance(holder)) {
                result = holder
            }
        }

        return result
    }

    /**
     * Loads more stories for the infinity component whenever scrolling stops at the end of the
     * list, and shows or hides the mitaVik header at the scroll extremes.
     */
    private fun attachScrollListener(component: InfinityComponent) {
        // updateContent calls this on every data emission, so the previous listener is removed
        // first; otherwise each update would add another listener and trigger repeated load-more
        // calls.
        scrollListener?.let { previous ->
            viewBinding?.rvWatch?.removeOnScrollListener(previous)
        }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The check runs only when scrolling comes to rest, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.adapter?.let { adapter ->
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // recyclerView.adapter is the ConcatAdapter, so itemCount includes the
                        // loading footer's rows. Example: 20 feed rows plus one footer row gives
                        // itemCount 21, and the load fires once position 20 is visible.
                        if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                            watchViewModel.loadMoreStory(component)
                        }
                    }
                }
                // At the very top the header is hidden; at the very bottom it is shown; anywhere
                // in between its visibility is left as it was.
                if (!recyclerView.canScrollVertically(-1)) {
                    mitaVikBinding()?.root?.setVisibilityAnimated(false, 48)
                } else if (!recyclerView.canScrollVertically(1)) {
                    mitaVikBinding()?.root?.setVisibilityAnimated(true, 48)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Shares the isScrollingDown field with the listener added in setupUi.
                isScrollingDown = dy > 0
                super.onScrolled(recyclerView, dx, dy)
            }
        }
        scrollListener = listener
        viewBinding?.rvWatch?.addOnScrollListener(listener)
    }

    // ===== Private: Data Updates =====

    private fun updateContent(adapterCarousel: LandingAdapter,
                              data: Four<List<Component>, VideoAutoPlay, Map<String, String>, TextSize>) {
        // The Four bundles the component list, the autoplay setting, a map from playlist component
        // id to selected season id, and the text size.
        val watchItems = data.first
        val autoPlay = data.second
        val selectedSeasons = data.third
        val textSize = data.fourth
        // Updates arriving while a navigation overlay is showing are dropped entirely, so the
        // adapter keeps its current list until the next emission.
        if (isNavigatingAway) return

        adapterCarousel.textSize = textSize
        val whiteColor = requireContext().getColorCompat(R.color.white)

        // Only the first schedule component is used, and it feeds the now and next information of
        // every hero item.
        val scheduleComponent = watchItems.filterIsInstance<ScheduleProgramComponent>().firstOrNull()
        // Computed once per update and passed as autoPlay to every ad, live stream and generic
        // item built below; hero and playlist items ignore it.
        val hasLiveStream = hasLiveStreamNearby(watchItems, whiteColor)

        // Folds the components in order into one flat item list, so component order defines
        // on-screen order; each component may add zero, one or several items.
        val flattenedList = watchItems.fold(mutableListOf<LandingItem>()) { acc, component ->
            when (component) {
                is TitleComponent -> acc.addAll(emptyList())
                is HeroVideoComponent -> acc.addAll(buildHeroItems(component, scheduleComponent, autoPlay))
                is LiveStreamComponent -> {
                    // Live stream banners appear only when the SDK flag for the live TV banner is
                    // enabled; otherwise the component adds nothing.
                    val context = requireContext().takeIf { isSdkEnabled(it, SDKConfigType.ENABLE_LIVE_TV_BANNER) }
                    if (context != null) {
                        val firstLive = component.liveStream?.firstOrNull()
                        if (firstLive != null) {
                            // The component's own list is trimmed to its first stream, so later
                            // reads of this component, including hasLiveStreamNearby, see a single
                            // stream.
                            component.liveStream = listOf(firstLive)

                            val countries = firstLive.countries

                            // countries is matched as text, ignoring case. A first stream with no
                            // countries is shown on every platform. One whose countries text
                            // contains the device region is shown there, and any other is dropped.
                            if (countries.isNullOrEmpty() || countries.contains(deviceRegion(), ignoreCase = true)) {
                                acc.addAll(
                                    component.toWatchItems(
                                        component.id,
                                        R.color.colorBlack5,
                                        whiteColor,
                                        landingType = LandingType.WATCH,
                                        showAll = isTablet(requireContext()),
                                        autoPlay = hasLiveStream
                                    )
                                )
                            }
                        }
                    }
                }
                is AdsComponent -> acc.addAll(
                    component.toWatchItems(
                        component.id,
                        R.color.component_ad_grey_background,
                        whiteColor,
                        landingType = LandingType.WATCH,
                        showAll = isTablet(requireContext()),
                        autoPlay = hasLiveStream
                    )
                )
                is ProgramPlaylistComponent -> {
                    // With no saved selection the empty id matches no season, so getProgramItems
                    // falls back to the last season.
                    val selectedSeason = selectedSeasons[component.id] ?: ""
                    acc.addAll(getProgramItems(component, selectedSeason))
                }
                else -> acc.addAll(
                    component.toWatchItems(
                        component.id,
                        backgroundColor,
                        whiteColor,
                        landingType = LandingType.WATCH,
                        showAll = isTablet(requireContext()),
                        autoPlay = hasLiveStream
                    )
                )
            }
            acc
        }
        // The first UrlComponent, if any, sets the analytics category and the ad targeting below.
        val snapshotUrlComponentList = watchItems.filterIsInstance<UrlComponent>().firstOrNull()
        snapshotUrlComponentList?.let { snapShot ->
            if (snapShot.label != null) {
                // contentCategory is what onResume checks before calling trackPage, so a component
                // without a label leaves tracking as it was.
                contentCategory = snapShot.uuid
            }
        }
        // Snapshot
        if (flattenedList.isNotEmpty() && snapshotUrlComponentList != null) {

            // Each ad item gets dividers on both sides and targeting taken from the UrlComponent.
            flattenedList
                .filterIsInstance<AdItem>()
                .forEach { adItem ->
                    adItem.showBottomDivider = true
                    adItem.showTopDivider = true

                    // adUnit3 uses the category name first, then a path segment of the label, and
                    // otherwise keeps its existing value; adUnit4 and adUnit5 are always
                    // overwritten.
                    adItem.ads!!.forEach { ad ->
                        ad.adUnit3 = snapshotUrlComponentList.catName ?: snapshotUrlComponentList.label?.let { extractPathSegment(it) } ?: ad.adUnit3
                        ad.adUnit4 = "landingpage"
                        ad.adUnit5 = "na"
                    }
                    // Copies ad view state from every ad item already in the adapter into each new
                    // ad item, so ads loaded before a refresh can be reused instead of reloading.
                    adapterCarousel.currentList
                        .filterIsInstance<AdItem>()
                        .forEach { previous -> copyAdViewStates(previous.ads, adItem.ads) }

                }
        }

        // Submit the list without brief items
        findLandingAdapter()?.let { adapter ->
            adapter.submitList(flattenedList.filterNot { it is BriefItem }) {
                // Runs after the diff is applied; the skeleton is hidden and the list shown only
                // when the built list had items, so an empty result keeps the loading view.
                if (flattenedList.isNotEmpty()) {
                    hideSkeleton()
                    viewBinding?.swipeRefresh?.visibility = View.VISIBLE
                }
            }
        }
        // Receives the full list, brief items included, but only hero player items are recorded.
        trackItemImpressions(flattenedList)
        // Only the first infinity component gets a load-more listener; with none, any earlier
        // listener stays attached.
        watchItems.filterIsInstance<InfinityComponent>().firstOrNull()?.let { attachScrollListener(it) }
        setContentLoaded(true)
    }

    private fun updateLoadingState(binding: WatchFragmentBinding, status: Status) {

        // When no LandingAdapter is attached, itemCount is null, the comparison with 0 is false,
        // and the adapter is treated as non-empty.
        val adapterIsEmpty = findLandingAdapter()?.itemCount == 0
        val isLoading = status == Status.LOADING

        // A first load with an empty list shows the skeleton container; every other case shows the
        // swipe-refresh list. Example: LOADING with 0 items gives skeleton visible and list
        // hidden, while LOADING with 12 items gives list visible and the spinner running.
        binding.watchLoadingContainer.visibility = if (adapterIsEmpty && isLoading) View.VISIBLE else View.GONE
        binding.swipeRefresh.visibility = if (binding.watchLoadingContainer.visibility == View.GONE) View.VISIBLE else View.GONE
        // The spinner runs only while loading and only over a visible list, so it never appears on
        // top of the skeleton.
        binding.swipeRefresh.isRefreshing = isLoading && binding.swipeRefresh.visibility == View.VISIBLE

        if (adapterIsEmpty && isLoading) showLoadingSkeleton() else hideSkeleton()

        // A successful load consumes the pending deep link for this landing page type and
        // navigation id.
        if (status == Status.SUCCESS && activity is MainActivity) {
            (activity as MainActivity).clearPendingDeepLink(deepLinkType, navArgs.id)
        }
    }

    /**
     * Forwards each status to the footer adapter and notes that at least one status has arrived.
     */
    private fun onStatusUpdated(adapter: LoadingStatusAdapter, status: Status) {
        hasLoadedOnce = true
        adapter.setStatus(status)
    }

    /**
     * Only a true value acts: it scrolls to the live stream and then resets the shared loading
     * flag to false, so the next true triggers again.
     */
    private fun onContentLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            // Launched in the view lifecycle scope so it is cancelled with the view.
            viewLifecycleOwner.lifecycleScope.launch {
                scrollToLiveStream()
            }
            mainUiViewModel.onDataLoadingChanged(false)
        }
    }

    private fun onTabSelected(selected: Int?) {
        // Reacts only when the user tapped the watch tab; programmatic page changes leave the list
        // alone.
        if (selected != null && selected == Page.WATCH.ordinal && mainUiViewModel.isUserPageSelection) {
            (getScrollContainer() as? RecyclerView)?.let { recycler ->
                val layoutManager = recycler.layoutManager as LinearLayoutManager
                // A tap while already at the top refreshes; otherwise it scrolls back to position
                // 0. The user-selection flag is cleared only when the scroll container is a
                // RecyclerView.
                if (layoutManager.findFirstVisibleItemPosition() == 0) refreshFeed() else recycler.smoothScrollToPosition(0)
                mainUiViewModel.isUserPageSelection = false
            }
        }
    }

    // ===== Private: Item Builders =====

    private fun buildHeroItems(component: HeroVideoComponent, scheduleComponent: ScheduleProgramComponent?, autoPlay: VideoAutoPlay): List<LandingItem> {
        // Returns an empty list when the component has no stories; only the first story is used.
        val items = mutableListOf<LandingItem>()

        // Finds the first programme whose time window includes now and takes it plus the one after
        // it.
        val programmes = scheduleComponent?.programmes
        val firstTrue = programmes?.indexOfFirst {
            isInTimeWindow(it.startTime, it.duration)
        } ?: -1

        // Example: programmes A, B, C with B in its window gives firstTrue 1, segment B, C, so now
        // = B, next1 = C and next2 = the schedule's programFile. With only C in its window the
        // segment is just C, so next1 and next2 are null. With no match all three are null.
        val (now, next1, next2) = if (programmes != null && firstTrue > -1) {
            val segment = programmes.subList(firstTrue, programmes.size).take(2)
            // The third value is the schedule's programFile rather than a programme, and it is
            // supplied only when a following programme exists.
            Triple(segment.getOrNull(0), segment.getOrNull(1), if (segment.size > 1) scheduleComponent?.programFile else null)
        } else Triple(null, null, null)

        val story = component.stories.firstOrNull() ?: return items
        // Autoplay is taken from the user setting only when no flag is recorded for this story's
        // hashCode; once one is recorded the hero is built with autoplay off.
        val autoPlayEnabled = if (!watchViewModel.isFlagSet(story.hashCode())) shouldAutoPlay(autoPlay) else false

        // Embedded videos become a single embed item with normalized YouTube embed data; native
        // videos become a player item followed by a description item.
        if (story.video?.embededVideoStatus == true) {
            val embedData = story.video?.embedData?.let { it.fixYoutubeEmbed() }
            items.add(EmbedItem(embedData, null, backgroundColor, story.title, story.video?.caption, whiteColor, story))
        } else {
            items.add(HeroVideoPlayerItem(component.id, story, now, next1, next2, LandingType.WATCH, backgroundColor = backgroundColor, isVideoAutoPlay = autoPlayEnabled))
            items.add(HeroVideoDescriptionItem(story, now, next1, next2, backgroundColor))
        }
        return items
    }

    /**
     * Builds the playlist row and its more button for one season, or nothing when the component
     * has no seasons.
     */
    private fun getProgramItems(component: ProgramPlaylistComponent, selectedSeasonId: String): List<LandingItem> {
        val seasons = component.seasons
        if (seasons.isEmpty()) {
            return emptyList()
        }
        val items = mutableListOf<LandingItem>()
        // Unknown or empty ids fall back to the last season. Example: seasons S1, S2, S3 with id
        // "" gives S3.
        val season = seasons.find { it.seasonId == selectedSeasonId } ?: seasons.last()
        items.add(WatchProgramPlaylistItem(component.label, component, season, backgroundColor))
        items.add(WatchProgramPlaylistMoreButtonItem(component, season, backgroundColor = backgroundColor))
        return items
    }

    /**
     * Decides whether the first live stream is currently on air by building its item the same way
     * updateContent does and checking the first stream's details; it runs even when the live
     * banner SDK flag is off.
     */
    private fun hasLiveStreamNearby(components: List<Component>, textColor: Int): Boolean {
        val liveStreamComponent = components.filterIsInstance<LiveStreamComponent>().firstOrNull()
        var hasLiveStream = false
        if (liveStreamComponent != null) {
            val firstLive = liveStreamComponent.liveStream?.firstOrNull()
            if (firstLive != null) {
                // Trims the component to its first stream, the same change updateContent makes, so
                // both paths see identical data.
                liveStreamComponent.liveStream = listOf(firstLive)
                val liveStreamItem = liveStreamComponent.toWatchItems(
                    liveStreamComponent.id,
                    R.color.colorBlack5,
                    textColor,
                    landingType = LandingType.WATCH,
                    showAll = isTablet(requireContext()),
                    autoPlay = false
                ).firstOrNull() as? LiveStreamItem
                if (liveStreamItem != null) {
                    // Each stream is paired with the recurring event that has the same mid, which
                    // toLiveStreamItemDetails receives alongside the stream.
                    val details = liveStreamItem.liveStream?.map { entity ->
                        entity?.let { stream ->
                            val recurringEvent = liveStreamItem.recurringEvent?.firstOrNull { it?.mid == stream.mid }
                            stream.toLiveStreamItemDetails(recurringEvent)
                        }
                    }
                    if (details != null) {
                        val data = details.firstOrNull()
                        // True only when the first stream's nearest timestamp flag is true and
                        // both start and end times are present; every other case leaves the result
                        // false.
                        if (data != null && data.nearestTimestamp.first == true && data.startTime != null && data.endTime != null) {
                            hasLiveStream = true
                        }
                    }
                }
            }
        }
        return hasLiveStream
    }

    // ===== Private: Loading State =====

    private fun showLoadingSkeleton() {
        // The returned screen is kept so hideSkeleton can hide it later.
        loadingSkeleton = SkeletonBuilder.bind(viewBinding?.watchLoadingContainer)
            .load(R.layout.loading_skeleton_default_view_dark)
            .shimmer(true)
            .color(R.color.colorSkeletonShimmer)
            .duration(900)
            .show()
    }

    /**
     * The loading container is hidden only when a skeleton was showing; the reference is cleared
     * in every case.
     */
    private fun hideSkeleton() {
        loadingSkeleton?.let {
            it.hide()
            viewBinding?.watchLoadingContainer?.visibility = View.GONE
        }
        loadingSkeleton = null
    }

    private fun onLiveStreamPause() {
        // Resetting this lets the next swipe refresh do a real reload after the fragment comes
        // back.
        isInitialLoadDone = false
        viewLifecycleOwner.lifecycleScope.launch {

            analyticsManager.userLeftView()
            delay(1100)
            // After about 1.1 s, if the app did not go to PAUSE or STOP and a restart is pending,
            // the live stream slot is released and the restart cleared.
            if (appState != AppState.PAUSE && appState != AppState.STOP && isRestarting) {
                releaseLiveStreamSlot()
                appState = AppState.CREATED
                isRestarting = false
            }

            // Half a second later the app state is set to CREATED regardless of the branch above.
            delay(500)
            appState = AppState.CREATED
        }
    }

    /**
     * Scrolls to the first live stream item; the LandingAdapter is the first adapter in the
     * ConcatAdapter, so its list index equals the RecyclerView position.
     */
    fun scrollToLiveStream() {
        val liveStreamItem = findLandingAdapter()?.currentList?.filterIsInstance<LiveStreamItem>()?.firstOrNull()

        if (liveStreamItem != null) {
            // Nothing happens when the list has no live stream item.
            val idx = findLandingAdapter()?.currentList?.indexOf(liveStreamItem) ?: 0
            viewBinding?.rvWatch?.smoothScrollToPosition(idx)
        }
    }

    // ===== Private: Player Management =====

    private fun pausePlayers() {
        (findVisibleHolder(WatchHeroVH::class.java) as? WatchHeroVH)?.onPause()
        // Each holder type is looked up once per call, and findVisibleHolder yields only the last
        // visible holder of that type, so at most one player per type is paused.
        findLiveStreamHolder()?.onPause()
        (findVisibleHolder(FeaturedTopStoryHolder::class.java) as? FeaturedTopStoryHolder)?.onPause()
        (findVisibleHolder(FeaturedTopStoryHolder::class.java) as? FeaturedTopStoryHolder)?.pauseEmbed()
        (findVisibleHolder(FeaturedVideoVH::class.java) as? FeaturedVideoVH)?.onPause()
        (findVisibleHolder(FeaturedVideoVH::class.java) as? FeaturedVideoVH)?.pauseEmbed()
        // Story carousel holders are paused only on tablet layouts.
        if (isTabletLayout(requireContext())) {
            (findVisibleHolder(StoryCarouselViewHolder::class.java) as? StoryCarouselViewHolder)?.onPause()
            (findVisibleHolder(StoryCarouselViewHolder::class.java) as? StoryCarouselViewHolder)?.pauseVideo()
        }
        (findVisibleHolder(WatchDirectionCarouselVH::class.java) as? WatchDirectionCarouselVH)?.onPause()
        (findVisibleHolder(VideoDetailsVH2::class.java) as? VideoDetailsVH2)?.onPause()
        (findVisibleHolder(WatchDirectionCarouselVH::class.java) as? WatchDirectionCarouselVH)?.stopEmbed()
    }

    /**
     * Pauses players in the first visible row once at least a quarter of it has scrolled off the
     * top; called while scrolling down.
     */
    private fun pauseLatePlayers() {
        (findPartiallyVisibleHolder(WatchHeroVH::class.java) as? WatchHeroVH)?.onPause()
        (findPartiallyVisibleHolder(FeaturedTopStoryHolder::class.java) as? FeaturedTopStoryHolder)?.onPause()
        (findPartiallyVisibleHolder(FeaturedVideoVH::class.java) as? FeaturedVideoVH)?.onPause()
        (findPartiallyVisibleHolder(WatchDirectionCarouselVH::class.java) as? WatchDirectionCarouselVH)?.onPause()
        (findPartiallyVisibleHolder(VideoDetailsVH2::class.java) as? VideoDetailsVH2)?.onPause()
        if (isTabletLayout(requireContext())) {
            (findPartiallyVisibleHolder(StoryCarouselViewHolder::class.java) as? StoryCarouselViewHolder)?.onPause()
        }
        findPartialLiveStreamHolder()?.let {
            // The live stream is paused only if it is actually playing and not already paused by
            // this class, and the flag records that this class paused it.
            if (!isLiveStreamPaused && it.isVideoPlaying()) {
                it.onPause()
                isLiveStreamPaused = true
            }
        }
    }

    // Resumes the live stream paused while scrolling once it is fully visible again
    fun resumeLiveStreamIfPaused() {
        // Resumption waits until the live stream holder is the first completely visible row; until
        // then the flag stays set and the next upward scroll tries again.
        if (isLiveStreamPaused) {
            findCompletelyVisibleLiveStreamHolder()?.let {
                it.resumeVideo()
                isLiveStreamPaused = false
            }
        }
    }

    /**
     * Stops the live stream and its timers, then calls each visible holder type's start, resume or
     * destroy methods; called from onDestroyView.
     */
    private fun releaseLiveStreamItem() {
        findLiveStreamHolder()?.apply {
            releaseVideo()
            cancelStreamEndTimer()
            cancelCountdownTimer()
        }
        // Stops the live stream holder at its adapter position and clears isRestarting.
        releaseLiveStreamSlot()
        (findVisibleHolder(WatchHeroVH::class.java) as? WatchHeroVH)?.startVideo()
        (findVisibleHolder(FeaturedTopStoryHolder::class.java) as? FeaturedTopStoryHolder)?.startMedia()
        (findVisibleHolder(FeaturedVideoVH::class.java) as? FeaturedVideoVH)?.destroyWebView()
        (findVisibleHolder(WatchDirectionCarouselVH::class.java) as? WatchDirectionCarouselVH)?.onStartEmbed()
        (findVisibleHolder(VideoDetailsVH2::class.java) as? VideoDetailsVH2)?.startEmbed()
        (findVisibleHolder(FeaturedTopStoryHolder::class.java) as? FeaturedTopStoryHolder)?.destroyEmbed()
        (findVisibleHolder(FeaturedVideoVH::class.java) as? FeaturedVideoVH)?.onResume()
        (findVisibleHolder(WatchDirectionCarouselVH::class.java) as? WatchDirectionCarouselVH)?.destroyEmbed()
        if (isTabletLayout(requireContext())) {
            (findVisibleHolder(StoryCarouselViewHolder::class.java) as? StoryCarouselViewHolder)?.releaseVideo()
            (findVisibleHolder(StoryCarouselViewHolder::class.java) as? StoryCarouselViewHolder)?.showVideoState()
        }
    }

    /**
     * Resumes the visible live stream and embeds; the second group of calls runs only while a
     * navigation overlay is showing.
     */
    private fun resumePlayers() {

        findLiveStreamHolder()?.onResume()
        (findVisibleHolder(FeaturedTopStoryHolder::class.java) as? FeaturedTopStoryHolder)?.playEmbed()
        (findVisibleHolder(FeaturedVideoVH::class.java) as? FeaturedVideoVH)?.playEmbed()
        if (isTabletLayout(requireContext())) {
            (findVisibleHolder(StoryCarouselViewHolder::class.java) as? StoryCarouselViewHolder)?.playVideo()
        }
        (findVisibleHolder(WatchDirectionCarouselVH::class.java) as? WatchDirectionCarouselVH)?.resumeEmbed()
        if (isNavigatingAway) {
            (findVisibleHolder(WatchHeroVH::class.java) as? WatchHeroVH)?.resumeVideo()
            findLiveStreamHolder()?.showVideoAndPlay()
            (findVisibleHolder(FeaturedTopStoryHolder::class.java) as? FeaturedTopStoryHolder)?.resumeMedia()
            (findVisibleHolder(FeaturedVideoVH::class.java) as? FeaturedVideoVH)?.syncSaved()
            (findVisibleHolder(VideoDetailsVH2::class.java) as? VideoDetailsVH2)?.resumeEmbed()
            if (isTabletLayout(requireContext())) {
                (findVisibleHolder(StoryCarouselViewHolder::class.java) as? StoryCarouselViewHolder)?.resumeAd()
            }
        }

    }

    /**
     * Finds the live stream holder by adapter position, which yields a holder only while that row
     * is bound, stops it and clears the restart flag; nothing changes when the list has no live
     * stream item.
     */
    private fun releaseLiveStreamSlot() {
        val liveStreamItem = findLandingAdapter()?.currentList?.filterIsInstance<LiveStreamItem>()?.firstOrNull()
        if (liveStreamItem != null) {
            val index = findLandingAdapter()?.currentList?.indexOf(liveStreamItem) ?: 0
            // Uses the same list-index-to-position mapping as scrollToLiveStream.
            val holder = viewBinding?.rvWatch?.findViewHolderForAdapterPosition(index) as? LiveStreamItemVH
            holder?.stopVideo()
            isRestarting = false
        }
    }

    /**
     * Stops and then resumes the bound live stream holder; driven by the view model's id events
     * collected in onCreate.
     */
    private fun restartLiveStream() {
        val liveStreamItem = findLandingAdapter()?.currentList?.filterIsInstance<LiveStreamItem>()?.firstOrNull()
        if (liveStreamItem != null) {
            val index = findLandingAdapter()?.currentList?.indexOf(liveStreamItem) ?: 0
            val holder = viewBinding?.rvWatch?.findViewHolderForAdapterPosition(index) as? LiveStreamItemVH
            holder?.stopVideo()
            holder?.onResume()
        }
    }

    /**
     * Only a visible holder counts; an off-screen live stream is not returned.
     */
    private fun findLiveStreamHolder(): LiveStreamItemVH? {
        return findVisibleHolder(LiveStreamItemVH::class.java) as? LiveStreamItemVH
    }

    private fun findCompletelyVisibleLiveStreamHolder(): LiveStreamItemVH? {
        return findCompletelyVisibleHolder(LiveStreamItemVH::class.java) as? LiveStreamItemVH
    }

    /**
     * Looks up the LandingAdapter inside the ConcatAdapter installed by setupUi; null before that
     * adapter is set or after the view is gone.
     */
    private fun findLandingAdapter(): LandingAdapter? {
        return (viewBinding?.rvWatch?.adapter as? ConcatAdapter)
            ?.adapters
            ?.find { it is LandingAdapter } as? LandingAdapter
    }

    private fun findPartialLiveStreamHolder(): LiveStreamItemVH? {
        return findPartiallyVisibleHolder(LiveStreamItemVH::class.java) as? LiveStreamItemVH
    }

    /**
     * Collectors here use the fragment's lifecycle scope rather than the view's, so they keep
     * running across view recreation and start before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first fetch starts as soon as the fragment is created, before setupUi attaches the
        // observers that render the result.
        lifecycleScope.launch { watchViewModel.fetchData(navArgs.id) }
        // Suspends only until fetchFlow emits once and then ends.
        lifecycleScope.launch { watchViewModel.fetchFlow.first() }
        // Any error stops the swipe-refresh spinner; before the view exists the null binding makes
        // this a no-op.
        lifecycleScope.launch { watchViewModel.errorFlow.collect { viewBinding?.swipeRefresh?.isRefreshing = false } }
        lifecycleScope.launch { watchViewModel.loadMoreProgramStatus.collect { (status, component) -> updateMoreButton(status, component) } }
        lifecycleScope.launch { watchViewModel.idEvents.collect { restartLiveStream() } }
        lifecycleScope.launch {
            // The observer is bound to the fragment itself, and only deep links of the landing
            // page type whose id matches this screen's argument open a web view.
            navigationViewModel.getDeeplinkEvents().observe(this@WatchFragment) { event ->
                if (event != null && event.deepLinkType == deepLinkType && event.id == navArgs.id) {
                    openWebView(event.originalUrl)
                }
            }
        }
    }

    /**
     * Builds the adapters, layout manager, listeners and view-bound observers; called from
     * onViewCreated, so the binding is present.
     */
    private fun setupUi() {
        applyMitaVikStyle()

        // Callback object that maps user actions in feed items to navigation, popups, view model
        // calls and the shared flags.
        val secondaryAdapter = LandingAdapter(object : LandingAdapter.LandingClickListener {
            override fun onStoryOpened(story: Story) {
                val id = story.id
                // MINUTE stories open their URL in the app instead of a navigation destination.
                if (story.type == StoryType.MINUTE) {
                    openUrlInApp(story.url)
                } else {
                    val landingPage = story.landingPage
                    // Unknown story types fall back to article details; VIDEO destinations are
                    // built with autoplay on.
                    val direction = when (story.type) {
                        StoryType.ARTICLE -> AppDirections.articleDetails(id)
                        StoryType.AUDIO -> AppDirections.audioDetails(id)
                        StoryType.PROGRAM -> AppDirections.programDetails(id)
                        StoryType.VIDEO -> AppDirections.videoDetails(id).setAutoPlay(true)
                        // A non-empty landing page wins; otherwise the topic landing is opened
                        // with the program flag set.
                        StoryType.WATCH_PROGRAM ->
                            if (!landingPage.isNullOrEmpty()) AppDirections.watchProgramLanding(landingPage)
                            else AppDirections.topicLanding(id, true, false)
                        StoryType.TOPIC_LANDING ->
                            if (!landingPage.isNullOrEmpty()) AppDirections.sectionLanding(SectionMenu(landingPage, ""))
                            else AppDirections.topicLanding(id, false, false)
                        // Same as TOPIC_LANDING except that the fallback topic landing passes true
                        // as its last flag.
                        StoryType.CATEGORY ->
                            if (!landingPage.isNullOrEmpty()) AppDirections.sectionLanding(SectionMenu(landingPage, ""))
                            else AppDirections.topicLanding(id, false, true)
                        else -> AppDirections.articleDetails(id)
                    }
                    findNavController().navigate(direction)
                }
            }

            // Drives isNavigatingAway, which both blocks content updates and enables the extra
            // calls in resumePlayers.
            override fun onLoadingChanged(show: Boolean) {
                isNavigatingAway = show
                setOverlayShowing(show)
            }

            override fun onDataRefreshed() {
            }

            override fun onRefresh() {
                mediaPlaybackViewModel.stopPlayback()
            }

            override fun onVisibilityChanged(visible: Boolean) {}

            // Null components are ignored.
            override fun onPlaylistItemClicked(anchorView: View, component: ProgramPlaylistComponent?) {
                showSeasonPicker(anchorView, component ?: return)
            }

            override fun onSelectionChanged(selected: Boolean) {}

            // Null program files are ignored; otherwise the schedule opens for the view model's
            // current id.
            override fun onTagClicked(programFile: String?) {
                openScheduleProgram(watchViewModel.currentId, programFile ?: return)
            }

            override fun onCtaClicked(cta: Cta) {
                dispatchCta(cta, defaultCtaListener)
            }

            override fun onHtmlLoaded(htmlString: String) {
                ParagraphPopUpDialog(requireContext()).showHtml(htmlString)
            }

            override fun onRelatedArticleClicked(relatedArticle: RelatedArticle) {
                openRelatedArticle(relatedArticle)
            }

            // Stories, episodes and related articles each get the options popup with their
            // bookmark state; related articles use their id and always pass false as the flag; any
            // other type is ignored.
            override fun onItemViewClicked(anchorView: View, info: Any?, flagClicked: Boolean) {
                when(info) {
                    is Story -> {
                        viewBinding?.rvWatch?.let { rv ->
                            rv.showOptionsPopup(
                                anchorView,
                                PopUpInfo(
                                    info.uuid,
                                    info.url,
                                    info.title,
                                    bookmarkViewModel.isBookmarked(info.uuid),
                                    flagClicked
                                ),
                                contentAdapter
                            )
                        }
                    }
                    is Season.EpisodeDetail -> {
                        viewBinding?.rvWatch?.let { rv ->
                            rv.showOptionsPopup(
                                anchorView,
                                PopUpInfo(
                                    info.uuid,
                                    info.url,
                                    info.title,
                                    bookmarkViewModel.isBookmarked(info.uuid),
                                    flagClicked
                                ),
                                contentAdapter
                            )
                        }
                    }
                    is RelatedArticle -> {
                        viewBinding?.rvWatch?.let { rv ->
                            rv.showOptionsPopup(
                                anchorView,
                                PopUpInfo(
                                    info.id,
                                    info.url,
                                    info.title,
                                    bookmarkViewModel.isBookmarked(info.id),
                                    false
                                ),
                                contentAdapter
                            )
                        }
                    }
                }
            }

            // Opens a share chooser for the video's absolute URL; null or empty URLs do nothing.
            override fun onVideoClicked(video: Story.Video) {
                val url = video.absoluteUrl
                if (url != null && url.isNotEmpty()) {
                    requireContext().startActivity(requireContext().createShareIntent(url))
                }
            }

            // One value sets both flags, so an expanded restart also makes refreshFeed skip
            // reloading until onLiveStreamPause clears it.
            override fun onExpandedChanged(restarted: Boolean) {
                isRestarting = restarted
                isInitialLoadDone = restarted
            }

            override fun onEpisodeClicked(episodeDetail: Season.EpisodeDetail) {
                openDeepLink(episodeDetail.url)
            }

            // The view model loads the chosen season; progress comes back through
            // loadMoreProgramStatus into updateMoreButton.
            override fun onSeasonSelected(component: ProgramPlaylistComponent, season: Season) {
                watchViewModel.loadMore(component, season)
            }

            // Navigates instead of sharing: to the watch program landing when the story has a
            // landing page, otherwise to the topic landing with the program flag set for
            // WATCH_PROGRAM stories.
            override fun onStoryShared(story: Story) {
                val landingPage = story.landingPage
                if (!landingPage.isNullOrEmpty()) {
                    val direction = AppDirections.watchProgramLanding(landingPage)
                    findNavController().navigate(direction)
                } else {
                    val topicLandingDirection = AppDirections.topicLanding(
                        story.id,
                        story.type == StoryType.WATCH_PROGRAM,
                        false
                    )

                    findNavController().navigate(topicLandingDirection)
                }

            }
        })

        viewBinding?.apply {

            swipeRefresh.setOnRefreshListener {
                refreshFeed()
            }

            // Arguments without the flag default to showing the toolbar; when shown, the back
            // button appears only when an id argument is present and not blank.
            val showToolbar = arguments?.getBoolean("showToolbar", true) ?: true
            if (!showToolbar) toolbar.container.visibility = View.GONE
            else {
                val argumentId = arguments?.getString(argIdKey)
                toolbar.back.visibility = if (!argumentId.isNullOrBlank()) View.VISIBLE else View.GONE
                toolbar.back.setOnClickListener { navigateBack() }
            }

            val progressBarColor = requireContext().getColorCompat(R.color.brownish_grey)
            // Footer adapter that shows load-more progress after the feed items.
            val loadingAdapter = LoadingStatusAdapter(textColor = progressBarColor)
            // Order matters: the feed adapter must come first for the position mapping used by
            // scrollToLiveStream and the span lookup below.
            val concatAdapter = ConcatAdapter(secondaryAdapter, loadingAdapter)


            // Predictive item animations are turned off for the phone layout.
            val layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun supportsPredictiveItemAnimations(): Boolean = false
            }
            // On tablets a three-column grid is used; feed rows take one column and footer rows
            // take the full width.
            if (isTablet(requireContext())) {
                val gridLayoutManager = GridLayoutManager(requireContext(), 3)
                // Example: with 7 feed items, positions 0 to 6 get span 1 and position 7, the
                // loading footer, gets span 3.
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (position < secondaryAdapter.itemCount) 1 else 3
                }
                rvWatch.layoutManager = gridLayoutManager
                concatAdapter.scrollToTopOnInsert(gridLayoutManager)
            } else {
                rvWatch.layoutManager = layoutManager
                concatAdapter.scrollToTopOnInsert(layoutManager)
            }
            // The adapter is set after the layout manager and the scroll-to-top hook are in place.
            rvWatch.adapter = concatAdapter


            // Downward scrolling pauses players in the partially hidden first row; upward or zero
            // movement tries to resume a live stream paused that way.
            rvWatch.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        isScrollingDown = dy > 0
                        super.onScrolled(recyclerView, dx, dy)

                        if (isScrollingDown) {
                            pauseLatePlayers()
                        } else {
                            resumeLiveStreamIfPaused()
                        }
                    }
                }
            )

            // Observers are bound to the view lifecycle, so they stop when the view is destroyed
            // and are added again on the next setupUi.
            watchViewModel.components.observe(viewLifecycleOwner) { data -> updateContent(secondaryAdapter, data) }

            watchViewModel.status.observe(viewLifecycleOwner) { status -> updateLoadingState(this, status) }

            watchViewModel.statusLiveData.observe(viewLifecycleOwner) { status -> onStatusUpdated(loadingAdapter, status) }

            mainUiViewModel.isContentLoading.observe(viewLifecycleOwner) { isLoading -> onContentLoadingChanged(isLoading) }

            mainUiViewModel.selectedPageLiveData.observe(viewLifecycleOwner) { selected -> onTabSelected(selected) }
        }
    }

    /**
     * Reloads the feed only when isInitialLoadDone is false; otherwise it just stops the spinner
     * the swipe gesture started.
     */
    private fun refreshFeed() {
    // Destroy loaded ads before reloading
    if (!isInitialLoadDone) {
        clearAdvertisements()
        watchViewModel.fetchData(navArgs.id)
    }
    if (isInitialLoadDone) viewBinding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * Destroys every ad in the adapter's current ad items; the item list itself is not changed.
     */
    private fun clearAdvertisements() {
        findSecondaryAdapter()?.currentList?.filterIsInstance<AdItem>()?.forEach { it ->
            val advertisements = it.ads
            advertisements?.forEach { ad -> destroyAdView(ad) }
        }
    }

    /**
     * The schedule destination is marked as not opened from the section menu.
     */
    private fun openScheduleProgram(id: String, programFile: String) {
        val action = WatchNavigationDirections.openScheduleProgram(id, programFile)
        action.setFromSectionMenu(false)
        findNavController().navigate(action)
    }

    // ===== Private: Season Picker =====

    private fun showSeasonPicker(anchorView: View, program: ProgramPlaylistComponent) {
        // Names keep the seasons' order, so the index the popup returns maps straight back to
        // program.seasons.
        val seasons = program.seasons.map { it.seasonFullName }
        UiUtils.showSeasonPopup(requireContext(), anchorView, seasons) { index ->
            selectSeason(program, index)
        }
    }

    private fun selectSeason(program: ProgramPlaylistComponent, index: Int) {
        // The index must be within the seasons list, as it is when it comes from showSeasonPicker.
        watchViewModel.setSelectedSeason(program, program.seasons[index])
    }
    /**
     * Drops the skeleton reference when the views are released, without calling hide.
     */
    override fun releaseViews() {
        loadingSkeleton = null
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_watch, container, false)
    }

    override fun createViewBinding(view: View): WatchFragmentBinding {
        return WatchFragmentBinding.bind(view)
    }

    override fun getScrollContainer(): ViewGroup? {
        return viewBinding?.rvWatch
    }

    /**
     * Each time the fragment becomes visible the mitaVik header is hidden; the load-more scroll
     * listener shows it again at the list's bottom.
     */
    override fun onBecomeVisible() {
        viewBinding?.mitaVik?.rootLayout?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    /**
     * Resumes every visible holder first, then tracks the page only once a content category has
     * been set from a UrlComponent, and finally resumes the specific players.
     */
    override fun onResume() {
        super.onResume()
        UiUtils.applyFragmentSystemBars(this, true)
        isInBackground = false
        collectVisibleViewHolders(viewBinding?.rvWatch).forEach { it.onResume() }
        if (contentCategory != null) {
            trackPage()
        }
        resumePlayers()
    }

    /**
     * Pauses holders and players, marks the fragment as in the background, then starts the delayed
     * live stream cleanup.
     */
    override fun onPause() {
        super.onPause()
        collectVisibleViewHolders(viewBinding?.rvWatch).forEach { it.onPause() }
        pausePlayers()
        isInBackground = true
        // Also resets isInitialLoadDone, so the next swipe refresh reloads.
        onLiveStreamPause()
    }

    /**
     * Pauses again on stop, repeating what onPause did.
     */
    override fun onStop() {
        super.onStop()
        pausePlayers()
        isInBackground = true
    }

    /**
     * Releases the live stream and destroys ads before the superclass call, while the list and its
     * holders still exist.
     */
    override fun onDestroyView() {
        isInBackground = true
        releaseLiveStreamItem()
        clearAdvertisements()
        super.onDestroyView()
    }

    /**
     * Cancels the fragment-wide scope used by trackPage, ending any tracking still running.
     */
    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * Supplies the toolbar binding as the alternate header; null when the view is not bound.
     */
    override fun createAlternateBinding(): HeaderIconsBinding? {
        return viewBinding?.toolbar

    }


    /**
     * Yields an empty list while the view is bound and null otherwise.
     */
    override fun getRecyclerViews(): List<RecyclerView>? {
        return viewBinding?.let { emptyList() }
    }


}
