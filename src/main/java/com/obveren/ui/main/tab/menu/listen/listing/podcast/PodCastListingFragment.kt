/*
 * Shows a paged, searchable and sortable list of podcasts, with a leaderboard ad slotted after the
 * first two items. onCreate starts the first page load, and onViewCreated wires the search box,
 * sort popup, adapters, skeleton and observers. Each listing emission is a triple of paging info,
 * podcasts and text size; the observer splits the podcasts around the ad header and updates the
 * paging bar and sort controls. refreshRequested ties a pull-to-refresh to the status observer.
 * Ads held by adsHeaderAdapter are destroyed on refresh and when views are released.
 */
package com.obveren.ui.main.tab.menu.listen.listing.podcast

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.AdsHeaderAdapter
import com.obveren.R
import com.obveren.content.model.ListenPodCast
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProgrammeSearchBinding
import app.navigation.DeepLinkInfo
import navigation.podcast.PodCastListingFragmentArgs
import navigation.podcast.PodCastListingNavActions
import app.res.AppDirections
import paging.PagingAdapter
import app.popup.PopUpInfo
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen as ListSkeletonScreen
import com.ethanhua.skeleton.Skeleton as SkeletonLoader
import app.settings.applyTextSize
import com.obveren.content.model.PagingInfo
import com.obveren.settings.model.TextSize
import app.ui.AdUtils
import app.ui.setOnDoneActionListener
import app.ui.hideKeyboardFromFragment
import app.ui.restoreLoadedAds
import app.ui.showOptionsPopup

@AndroidEntryPoint
open class PodCastListingFragment : Hilt_PodCastListingFragment<ProgrammeSearchBinding>() {
    /**
     * Navigation arguments. Only isShowToolBar is read, in onViewCreated, to hide the toolbar
     * content.
     */
    val sharedViewModel by navArgs<PodCastListingFragmentArgs>()
    /**
     * handleDeepLink acts only on deep links of this type and ignores all others.
     */
    private val deepLinkType = DeepLinkType.ALL_PODCAST
    val listingViewModel: PodCastListingViewModel by viewModels()
    /**
     * Lazy, so requireContext runs on first access, which happens in onViewCreated while the
     * fragment is attached.
     */
    val sortPopup: SortPopup by lazy { createSortPopup() }
    /**
     * Assigned in onViewCreated. clearAdvertisements reads it, so it must be initialised before a
     * refresh or releaseViews.
     */
    private lateinit var adsHeaderAdapter: AdsHeaderAdapter

    /**
     * onRefresh sets this and the status observer clears it on the first non-LOADING status, so
     * only user-started refreshes drive the swipe spinner.
     */
    private var refreshRequested = false

    private lateinit var recyclerViewSkeletonScreen: ListSkeletonScreen

    override fun createBinding() = viewBinding?.toolbar
    override fun getRecyclerViews(): List<RecyclerView>? = viewBinding?.let {
        listOf(it.rvPodCast)
    }

    /**
     * Ads are destroyed before super releases the views that hold them.
     */
    override fun releaseViews() {
        clearAdvertisements()
        super.releaseViews()
    }

    override fun createSecondaryBinding(): app.ui.binding.HeaderBarBinding2? = null
    override fun getScrollContainer() = viewBinding?.rvPodCast

    companion object {
        fun newInstance(showToolbar: Boolean): PodCastListingFragment {
            return PodCastListingFragment().apply {
                arguments = Bundle().apply {
                    // The flag is stored under the "showToolbar" key of the fragment arguments.
                    putBoolean("showToolbar", showToolbar)
                }
            }
        }
    }

    override fun createViewBinding(view: View) = ProgrammeSearchBinding.bind(view)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load starts once per fragment instance, not each time the view is recreated.
        // Observers registered in onViewCreated pick up its result.
        listingViewModel.loadPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_podcast_listing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager.trackPage("/dengar/all", "berita")
        viewBinding?.run {
            if (!sharedViewModel.isShowToolBar) {
                toolbar.contentLayout.visibility = View.GONE
            }
             // The popup is created lazily here. It is preselected with the view model's current
             // sort option so that it matches the list after the view is recreated.
             sortPopup.apply {
                 setOnSortOptionSelectedListener { option ->
                     onSortOptionSelected(this@run, option)
                 }
                 initOptions()
                 selectOption(listingViewModel.getSortOption())
                 setOnDismissListener { onSortDismissed(this@run) }
             }
            vSort.setOnClickListener { onSortClicked(this@run, it) }
            ivClear.setOnClickListener { onClearClicked(this@run, it) }
            ivSearchProgramme.setOnClickListener { onSearchClicked(this@run, it) }
            // The watcher only toggles the clear icon. A search runs only on the keyboard done
            // action or a tap on the search icon.
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val keyword = s?.toString() ?: ""
                    // INVISIBLE rather than GONE keeps the icon's space in the layout while the
                    // field is empty.
                    viewBinding?.ivClear?.visibility = if (keyword.isEmpty()) View.INVISIBLE else View.VISIBLE
                }
            })
            etSearch.setOnDoneActionListener { onKeywordChanged(this@run, it) }

            // This adapter holds the podcasts shown above the ad header. podcastListingAdapter
            // below holds the rest, and both open the same details screen.
            val podCastAdapter = PodCastAdapter(object : PodCastItemAdapter.PodCastClickListener {
                override fun onPodCastClick(podCast: ListenPodCast) {
                    openPodcastDetails(podCast.id)
                }

                override fun onPodCastOptionsClick(view: View, podCast: ListenPodCast) {
                    rvPodCast.showOptionsPopup(view,
                        PopUpInfo(
                            podCast.uuid, podCast.url, podCast.title,
                            bookmarkViewModel.isBookmarked(podCast.uuid)
                        ), contentAdapter)
                }
            })
            val pagingAdapter = PagingAdapter { onPageSelected(this@run, it) }
            val podcastListingAdapter = PodCastAdapter(object : PodCastItemAdapter.PodCastClickListener {
                override fun onPodCastClick(podCast: ListenPodCast) {
                    openPodcastDetails(podCast.id)
                }

                override fun onPodCastOptionsClick(view: View, podCast: ListenPodCast) {
                    rvPodCast.showOptionsPopup(
                        view,
                        PopUpInfo(
                            podCast.uuid,
                            podCast.url,
                            podCast.title,
                            bookmarkViewModel.isBookmarked(podCast.uuid)
                        ), contentAdapter
                    )

                }

            })
            adsHeaderAdapter= AdsHeaderAdapter()

            // The row order is: first podcasts, ad header, remaining podcasts, paging bar.
            val mergeAdapter = ConcatAdapter(podCastAdapter, adsHeaderAdapter, podcastListingAdapter, pagingAdapter)
            rvPodCast.layoutManager = LinearLayoutManager(requireContext())
            rvPodCast.adapter = mergeAdapter
            //refresh
            swipeRefreshLayout.setOnRefreshListener { onRefresh() }
            // init skeleton screen
            recyclerViewSkeletonScreen = SkeletonLoader.bind(rvPodCast)
                .adapter(mergeAdapter)
                .color(R.color.colorSkeletonShimmer)
                .load(R.layout.loading_skeleton_item)
                .show()

            // Reset on each view creation so that a flag left from an earlier view cannot drive
            // the new spinner.
            refreshRequested = false
            listingViewModel.listing.observe(viewLifecycleOwner) { listing ->
                @Suppress("UNCHECKED_CAST")
                val typedListing = listing as Triple<PagingInfo, List<ListenPodCast>, TextSize>
                val (pagingInfo, podcastsAdvertisements, textSize) = typedListing
                podCastAdapter.textSize = textSize
                podcastListingAdapter.textSize = textSize
                applyTextSize(textSize, tvTitle, tvNoResult, tvPagingInfo)
                tvNoResult.visibility = if (podcastsAdvertisements.isEmpty()) View.VISIBLE else View.GONE
                // With no results, the message is built from the current search text and every
                // sort control is hidden.
                if (podcastsAdvertisements.isEmpty()) {
                    val textNotFound = buildNoResultsMessage(etSearch.text.toString())
                    tvNoResult.text = textNotFound
                    vSort.visibility = View.GONE
                    labelSort.visibility = View.GONE
                    tvSortOption.visibility = View.GONE
                    ivSort.visibility = View.GONE
                } else {
                    vSort.visibility = View.VISIBLE
                    labelSort.visibility = View.VISIBLE
                    tvSortOption.visibility = View.VISIBLE
                    ivSort.visibility = View.VISIBLE
                }
                tvPagingInfo.text = buildPagingText(pagingInfo)
                // The paging bar appears only for more than one page. With totalPage 1 it gets an
                // empty list.
                pagingAdapter.submitList(if (pagingInfo.totalPage > 1) listOf(pagingInfo) else emptyList())

                // The first two podcasts go above the ad header, the rest below it
                val EAdsList = ArrayList<ListenPodCast>()
                val EEpisodes= ArrayList<ListenPodCast>()
                // Example: 5 podcasts put 2 above the ad and 3 below. 2 podcasts show the ad with
                // nothing below it. 1 podcast goes above, and the ad header is emptied.
                if(podcastsAdvertisements.size >= 2)
                {
                    EEpisodes.addAll(podcastsAdvertisements.take(2))
                    val adsListanding= listOf(AdUtils.buildLeaderboardAd("listen_listing", "landingpage", "na"))
                    // Called before submitList, while currentList still holds the previous ad
                    // entries.
                    restoreLoadedAds(adsHeaderAdapter.currentList,adsListanding)
                    adsHeaderAdapter.submitList(adsListanding)
                    EAdsList.addAll(podcastsAdvertisements.subList(2, podcastsAdvertisements.size))
                }
                else{
                    EEpisodes.addAll(podcastsAdvertisements)
                    adsHeaderAdapter.submitList(emptyList())
                }
                // Each adapter receives a single-element list that wraps its whole group of
                // podcasts.
                val reListandadapterdata= ArrayList<List<ListenPodCast>>()
                reListandadapterdata.add(EAdsList)
                val reListEpisodeadapterdata= ArrayList<List<ListenPodCast>>()
                reListEpisodeadapterdata.add(EEpisodes)
                podcastListingAdapter.submitList(reListandadapterdata)
                // Scrolling runs in the commit callback, so a new page, sort or search starts at
                // the top once the list is applied.
                podCastAdapter.submitList(reListEpisodeadapterdata) { rvPodCast.scrollToPosition(0) }
                recyclerViewSkeletonScreen.hide()
            }
            listingViewModel.status.observe(viewLifecycleOwner) {
                if (refreshRequested) {
                    // The spinner stays on only while LOADING. Any other status ends the
                    // user-started refresh.
                    swipeRefreshLayout.isRefreshing = (it == Status.LOADING)
                    if (it != Status.LOADING) refreshRequested = false
                }
                // Pending deep links are cleared only after the list loads successfully.
                if (it == Status.SUCCESS && activity is MainActivity) navigationViewModel.resetDeeplinkCache()
            }
            // handleError hides the skeleton and shows the error over the list, with a retry
            // option.
            listingViewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
                handleError(it)
            })
            // Deep link events are observed for the lifetime of the view and filtered by
            // handleDeepLink.
            navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner, ::handleDeepLink)
        }
    }

    override fun onBecomeVisible() {
        // The mitaVik layout is hidden each time the fragment becomes visible.
        viewBinding?.mitaVik?.rootLayout?.visibility=View.GONE

    }
    private fun handleDeepLink(deepLinkInfo: DeepLinkInfo?) {
        // A null deepLinkInfo gives a null type, which never equals ALL_PODCAST, so nothing opens.
        if (deepLinkInfo?.deepLinkType == deepLinkType) {
            openDeepLink(deepLinkInfo.id)
        }
    }

    private fun handleError(error: Throwable) {
        recyclerViewSkeletonScreen.hide()
        showError(
            error,
            true,
            viewBinding?.rvPodCast,
            onRetry = { retry() }
        )
    }

    private fun retry() {
        // Retry reloads the current page rather than the first one.
        listingViewModel.loadPage(listingViewModel.currentPage)
    }

    private fun onRefresh() {
        // Old ads are destroyed before the reload. The listing observer then submits a fresh ad
        // entry.
        clearAdvertisements()
        refreshRequested = true
        listingViewModel.loadPage(listingViewModel.currentPage)
    }

    private fun clearAdvertisements() {
        // The destroyed entries remain in the adapter's list until the next submitList replaces
        // them.
        for (advertisement in adsHeaderAdapter.currentList) {
            AdUtils.destroyAd(advertisement)
        }
    }

    /**
     * Open so that subclasses can route podcast taps elsewhere.
     */
    open fun openPodcastDetails(id: String) {
        val action = AppDirections.audioDetails(id)
        findNavController().navigate(action)
    }

    private fun onClearClicked(binding: ProgrammeSearchBinding, view: View) {
        // Setting empty text fires the TextWatcher, which hides the clear icon.
        binding.etSearch.setText("")
        listingViewModel.clearSearch()
    }

    private fun onSearchClicked(binding: ProgrammeSearchBinding, view: View) {
        val keyword = binding.etSearch.text?.toString() ?: ""
        performSearch(keyword)
    }

    private fun onKeywordChanged(binding: ProgrammeSearchBinding, keyword: String) {
        performSearch(keyword)
    }

    private fun performSearch(keyword: String) {
        hideKeyboardFromFragment()
        // An empty keyword only hides the keyboard: no search runs and nothing is tracked.
        if (keyword.isNotEmpty()) {
            listingViewModel.search(keyword)
            analyticsManager.trackPage("/dengar/search-result", "berita")
        }
    }

    private fun onPageSelected(binding: ProgrammeSearchBinding, page: Int) {
        // Page changes are tracked under the search-result page name.
        listingViewModel.loadPage(page = page)
        analyticsManager.trackPage("/dengar/search-result", "berita")
    }

    private fun onSortClicked(binding: ProgrammeSearchBinding, view: View) {
        sortPopup.showAsDropDown(binding.ivSort)
        // The icon stays selected while the popup is shown. onSortDismissed clears it.
        binding.ivSort.isSelected = true
    }

    private fun onSortDismissed(binding: ProgrammeSearchBinding) {
        binding.ivSort.isSelected = false
    }

    private fun onSortOptionSelected(binding: ProgrammeSearchBinding, option: SortPopup.SortOption) {
        // The label is updated right away, before the view model reloads with the new sort.
        binding.tvSortOption.text = requireContext().getString(option.titleRes)
        listingViewModel.sortBy(option)
    }

    private fun createSortPopup(): SortPopup {
        return SortPopup(requireContext())
    }
}
