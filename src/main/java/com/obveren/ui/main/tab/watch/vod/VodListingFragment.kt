/*
 * Shows a paged list of video listings with a search box, inline ads and pull-to-refresh, backed
 * by VodListingViewModel. setupViews wires the views and observers: the listing stream goes
 * through updateContent and buildListItems into the adapter, and the status stream drives the
 * skeleton and refresh spinner through handleStatus. The refreshRequested flag is shared between
 * refreshContent and handleStatus, so the swipe spinner follows only reloads the user pulled for.
 * Taps open the item's destination through openItem, and ad views are destroyed before a pull
 * refresh and when views are released.
 */
package com.obveren.ui.main.tab.watch.vod

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.DeepLinkInfo
import app.popup.PopUpInfo
import com.obveren.R
import app.settings.applyTextSize
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton as SkeletonScreens
import app.ui.AdUtils
import app.ui.restoreLoadedAd
import app.ui.AppUtils
import app.ui.UiUtils
import app.ui.binding.HeaderBarBinding2
import app.ui.binding.ToolbarBinding2
import app.ui.binding.VodListingBinding
import app.ui.setOnDoneActionListener as setOnSearchActionListener
import app.ui.showOptionsPopup
import app.vod.AdvertisementItem as AdItem
import app.vod.ListingItem
import app.vod.PagingItem
import app.vod.VodItem
import app.vod.VodListingFragmentArgs
import app.res.AppDirections
import com.obveren.content.model.PagingInfo
import com.obveren.content.model.StoryType
import com.obveren.content.model.VodAllVideo
import com.obveren.content.model.VodListing
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.settings.model.TextSize
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class VodListingFragment : Hilt_VodListingFragment<VodListingBinding>() {
    private val args: VodListingFragmentArgs by navArgs()

    /**
     * Same object as args, read in setupViews to decide whether the toolbar stays visible.
     */
    val featureFlags get() = args
    private val listingViewModel: VodListingViewModel by viewModels()
    private val deepLinkType = DeepLinkType.ALL_VOD
    private lateinit var recyclerViewSkeletonScreen: RecyclerViewSkeletonScreen
    private lateinit var adapter: VodListingAdapter
    /**
     * Set by refreshContent just before a reload and cleared by handleStatus once any non-loading
     * status arrives.
     */
    private var refreshRequested = false

    /**
     * Runs the analytics calls from onPause and onResume off the main thread; SupervisorJob keeps
     * one failed call from cancelling the others. It is cancelled only in onDestroy, not when the
     * view goes away.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vod_listing, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests the first load once per fragment instance, so a recreated view reattaches its
        // observers without asking for a new load.
        listingViewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    // Places an ad after the first 4 items and another after the first 10.
    private fun buildListItems(state: Pair<PagingInfo, List<VodListing>>): List<VodItem> {
        // Worked cases: 3 listings give one ListingItem; 7 give 4, leaderboard ad, 3; 15 give 4,
        // leaderboard ad, 6, IMU ad, 5. With exactly 4 or exactly 10 listings the trailing slice
        // is empty, so the last ListingItem holds no entries. Empty content adds no listing or ad
        // items at all.
        val items = mutableListOf<VodItem>()
        val pageContent = state.second
        val pagingInfo = state.first
        if (pageContent.isNotEmpty()) {
            when {
                pageContent.size < 4 -> items.add(ListingItem(pageContent))

                pageContent.size < 10 -> {
                    val firstPart = pageContent.take(4)
                    items.add(ListingItem(firstPart))
                    items.add(
                        AdItem(
                            advertisement = AdUtils.buildLeaderboardAd(
                                "watch_listing",
                                "landingpage",
                                "na"
                            ),
                            label = getString(R.string.msg_advertisement),
                            isFixedPosition = true
                        )
                    )
                    val secondPart = pageContent.slice(4 until pageContent.size)
                    items.add(ListingItem(secondPart))
                }

                else -> {
                    val firstPart = pageContent.take(4)
                    items.add(ListingItem(firstPart))
                    items.add(
                        AdItem(
                            advertisement = AdUtils.buildLeaderboardAd(
                                "watch_listing",
                                "landingpage",
                                "na"
                            ),
                            label = getString(R.string.msg_advertisement),
                            isFixedPosition = true
                        )
                    )
                    val middlePart = pageContent.slice(4 until 10)
                    items.add(ListingItem(middlePart))
                    items.add(
                        AdItem(
                            advertisement = AdUtils.buildImuAd(
                                "imu1",
                                "watch_listing",
                                "landingpage",
                                "na"
                            ),
                            label = getString(R.string.msg_advertisement),
                            isFixedPosition = true
                        )
                    )
                    val secondPart = pageContent.slice(10 until pageContent.size)
                    items.add(ListingItem(secondPart))
                }

            }
        }
        // The paging row is added even when the page has no content, as long as there is more than
        // one page.
        if (pagingInfo.totalPage > 1) {
            items.add(PagingItem(pagingInfo))
        }
        return items
    }


    private fun setupViews() {
        applyMitaVikStyle()
        // An analytics failure is only logged and does not stop the views from being set up.
        try {
            analyticsManager.trackPage("/tonton/programmes", "berita")
        } catch (ex: Exception) {
            AppUtils.logMessage("VOD", ex.message.toString())
        }
        viewBinding?.apply {

            if (!featureFlags.showToolbar) {
                toolbar.root.visibility = View.GONE
            }
            tvTitle.text = getString(R.string.vod_listing_title)
            ivClear.setOnClickListener { clearSearchText(this) }
            ivSearchProgramme.setOnClickListener { onSearchClicked(this) }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val searchText = editable?.toString() ?: ""
                    // The clear icon stays INVISIBLE rather than GONE, so the search row keeps its
                    // layout when the text is empty.
                    viewBinding?.ivClear?.visibility =
                        if (searchText.isEmpty()) View.INVISIBLE else View.VISIBLE
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
            etSearch.setOnSearchActionListener { onKeywordSearched(it) }
            adapter = VodListingAdapter(
                listener = object : VodListingAdapter.ListingClickListener {
                    // Page buttons reload the requested page; updateContent then scrolls back to
                    // the top once the list is submitted.
                    override fun onPageChange(page: Int) {
                        listingViewModel.reload(page)
                    }

                    override fun onAllVideoClick(data: VodAllVideo) {}

                    override fun onListingClick(data: VodListing) {
                        openItem(data)
                    }

                    override fun onViewClick(view: View, data: Any) {
                        // Only VodListing entries get the options popup, and its bookmark state is
                        // read at the moment of the tap.
                        if (data is VodListing) {
                            rvVodListing.showOptionsPopup(
                                view, PopUpInfo(
                                    uuid = data.uuid,
                                    shareUrl = data.url,
                                    name = data.name,
                                    bookmarked = bookmarkViewModel.isBookmarked(data.uuid),
                                    showBookmark = true
                                ), contentAdapter
                            )
                        }
                    }
                }
            )
            swipeRefreshLayout.setOnRefreshListener {
                refreshContent()
            }

            rvVodListing.layoutManager = LinearLayoutManager(requireContext())
            rvVodListing.adapter = rvVodListing.adapter

            // The skeleton wraps rvVodListing with the real adapter and stays up until
            // handleStatus sees a non-loading status or handleError runs.
            recyclerViewSkeletonScreen = SkeletonScreens.bind(viewBinding?.rvVodListing)
                .adapter(adapter)
                .color(R.color.colorSkeletonShimmer)
                .load(R.layout.loading_skeleton_grid_item_dark)
                .show()
            // Cleared before the observers attach, so a status delivered right away is not treated
            // as a pull refresh.
            refreshRequested = false
            listingViewModel.listing.observe(viewLifecycleOwner) { state ->
                updateContent(this, Triple(state.first, state.second.filterIsInstance<VodListing>(), state.third))
            }
            listingViewModel.status.observe(viewLifecycleOwner) { state -> handleStatus(this, state) }
            listingViewModel.errorEvent.observe(
                viewLifecycleOwner,
                EventObserver(::handleError)
            )
        }
        navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner, ::handleNavigation)
    }

    private fun clearSearchText(binding: VodListingBinding) {
        binding.etSearch.setText("")
        listingViewModel.clearSearch()
    }

    private fun updateContent(
        binding: VodListingBinding,
        state: Triple<PagingInfo, List<VodListing>, TextSize>
    ) {
        val (pagingInfo, listContent, textSize) = state

        adapter.textSize = textSize
        applyTextSize(textSize, binding.tvTitle, binding.tvNoResult, binding.tvPagingInfo)
        // The no-result message is built from the current search text, so it can differ between an
        // empty search and an empty unfiltered list.
        binding.tvNoResult.visibility = if (listContent.isEmpty()) View.VISIBLE else View.GONE
        binding.tvPagingInfo.text = buildPagingText(pagingInfo)
        if (listContent.isEmpty()) {
            binding.tvNoResult.text = buildNoResultsMessage(binding.etSearch.text.toString())
        }
        val items = buildListItems(pagingInfo to listContent)
        // Every ad item already in the adapter is passed to restoreLoadedAd together with every ad
        // item in the new list, before the new list replaces the old one.
        val oldAds = adapter.currentList.filterIsInstance<AdItem>()
        oldAds.forEach { oldAd ->
            items.filterIsInstance<AdItem>().forEach { newAd ->
                restoreLoadedAd(oldAd.advertisement, newAd.advertisement)
            }
        }
        // The scroll runs in the submit callback, after the diff is applied, so the list starts at
        // the top after every update.
        adapter.submitList(items) {
            scrollToTop(binding)
        }
    }

    private fun scrollToTop(binding: VodListingBinding) {
        binding.rvVodListing.scrollToPosition(0)
    }

    private fun handleStatus(
        binding: VodListingBinding,
        status: Status,
    ) {
        // The swipe spinner is driven only for pull refreshes; loads started by search or paging
        // leave it alone.
        if (refreshRequested) {
            binding.swipeRefreshLayout.isRefreshing = status == Status.LOADING
        }
        // Any settled status, success or error, ends the skeleton and closes the refresh cycle.
        if (status != Status.LOADING) {
            recyclerViewSkeletonScreen.hide()
            refreshRequested = false
        }
        val activity = activity
        // On success the pending ALL_VOD deep link is cleared on the hosting MainActivity; inside
        // any other activity this step is skipped.
        if (status == Status.SUCCESS && activity is MainActivity) {
            (activity as MainActivity).clearPendingDeepLink(deepLinkType)
        }
    }

    private fun handleError(error: Throwable) {
        recyclerViewSkeletonScreen.hide()
        // The retry action reloads the page that was current, not the first page.
        showError(error, true, viewBinding?.rvVodListing, onRetry = ::retryLoad)
    }

    private fun retryLoad() {
        listingViewModel.reload(listingViewModel.currentPage)
    }
    /**
     * Open so a subclass can route items differently.
     */
    open fun openItem(item: VodListing) {
        // The tid field, not uuid, is the id passed to every destination below.
        val uuid = item.tid
        val navigation: NavDirections = when (item.type) {
            // MINUTE items open their URL in the app and return early, so no navigation action is
            // performed.
            StoryType.MINUTE -> return openUrlInApp(item.url)
            StoryType.ARTICLE -> {
                AppDirections.articleDetails(uuid)
            }
            StoryType.AUDIO -> {
                AppDirections.audioDetails(uuid)
            }
            StoryType.VIDEO -> {
                AppDirections.videoDetails(uuid).setAutoPlay(true)
            }
            StoryType.PROGRAM -> {
                AppDirections.programDetails(uuid)
            }
            StoryType.WATCH_PROGRAM -> {
                // A watch program without a landing page falls back to the topic landing used for
                // TOPIC_LANDING.
                if (item.landingPage.isNullOrEmpty()) {
                    AppDirections.topicLanding(uuid, true, false)
                } else {
                    AppDirections.watchProgramLanding(item.landingPage)
                }
            }
            StoryType.TOPIC_LANDING -> AppDirections.topicLanding(uuid, true, false)
            // CATEGORY differs from TOPIC_LANDING only in the third argument, true instead of
            // false.
            StoryType.CATEGORY -> AppDirections.topicLanding(uuid, true, true)
            else -> {
                AppDirections.articleDetails(uuid)
            }
        }
        findNavController().navigate(navigation)
    }
    private fun onSearchClicked(binding: VodListingBinding) {
        submitSearch(binding.etSearch.text?.toString().orEmpty())
    }

    private fun onKeywordSearched(keyword: String) {
        submitSearch(keyword)
    }

    /**
     * Destroys the ads held by the adapter's current list.
     */
    private fun clearAdViews() {
        adapter.currentList
            .filterIsInstance<AdItem>()
            .forEach { adItem ->
                AdUtils.destroyAd(adItem.advertisement)
            }
    }

    private fun refreshContent() {
        // Order matters: ads are destroyed first, then the flag is set before reload so the
        // LOADING status it triggers turns the spinner on.
        clearAdViews()
        refreshRequested = true
        listingViewModel.reload(listingViewModel.currentPage)
    }

    private fun submitSearch(query: String) {
        // The keyboard is hidden for every submit, but an empty query neither searches nor clears
        // an earlier search.
        AppUtils.hideKeyboardFromFragment(this@VodListingFragment)
        if (query.isNotEmpty()) {
            try {
                analyticsManager.trackPage("/tonton/search", "berita")
            } catch (ex: Exception) {
                AppUtils.logMessage("VOD", ex.message.toString())
            }
            listingViewModel.search(query)
        }
    }

    private fun handleNavigation(event: DeepLinkInfo?) {
        // Only deep links of this screen's type are handled; each opens its original URL in a web
        // view.
        if (event != null && event.deepLinkType == deepLinkType) {
            openWebView(event.originalUrl)
        }
    }

    override fun releaseViews() {
        // Ad views are destroyed before the base class releases the views.
        clearAdViews()
        super.releaseViews()

    }

    override fun getRecyclerViews(): List<RecyclerView>? {
        // Returns null when no view binding exists, for example outside the view lifecycle.
        val binding = viewBinding ?: return null
        return listOf(binding.rvVodListing)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Dark mode is turned on in onResume and off again here, so it holds only while this
        // screen is in front.
        mainUiViewModel.setDarkMode(false)
        // Runs on the IO scope; the call is not awaited, so onPause does not block on analytics.
        scope.launch { analyticsManager.userLeftView() }
    }

    override fun onResume() {
        super.onResume()
        UiUtils.applyFragmentSystemBars(this, true)
        mainUiViewModel.setDarkMode(true)
        scope.launch { analyticsManager.trackUserInteraction() }
    }

    override fun createViewBinding(view: View) = VodListingBinding.bind(view)

    override fun getScrollContainer() = viewBinding?.rvVodListing

    override fun onBecomeVisible() {
        // The mitaVik section is hidden each time the screen becomes visible.
        viewBinding?.mitaVik?.rootLayout?.visibility = View.GONE
    }

    /**
     * No primary toolbar binding; the header bar from the layout's toolbar is used as the
     * secondary binding instead.
     */
    override fun createBinding(): ToolbarBinding2? = null
    override fun createSecondaryBinding(): HeaderBarBinding2? = viewBinding?.toolbar

    companion object {
        fun newInstance(showToolbar: Boolean): VodListingFragment {
            val fragment = VodListingFragment()
            val bundle = Bundle()
            // The bundle key is spelled like the showToolbar flag read through featureFlags in
            // setupViews.
            bundle.putBoolean("showToolbar", showToolbar)
            fragment.arguments = bundle
            return fragment
        }
    }

}
