/*
 * Shows a paged, searchable list of programs for the station passed in the navigation arguments,
 * with a leaderboard ad placed after the first two entries. The view model is given the station
 * and asked for the first page in onCreate. It then publishes a Triple of paging info, programs
 * and text size, which bindListing splits across a ConcatAdapter of program, ad, program and pager
 * adapters. A skeleton screen covers the list until the first listing or error arrives. Status
 * updates drive the swipe-refresh spinner and clear cached deep links, and matching deep links
 * open a web view.
 */
package com.obveren.ui.main.tab.menu.listen.listing.program

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.AdsHeaderAdapter
import app.navigation.DeepLinkInfo
import app.popup.PopUpInfo
import app.settings.applyTextSize
import app.ui.AppUtils
import app.ui.binding.ProgramSearchBinding as FragmentObviVoBinding
import app.ui.buildLeaderboardAd
import app.ui.restoreLoadedAds
import app.ui.destroyAd
import app.ui.setOnDoneActionListener
import app.res.AppDirections
import app.ui.showOptionsPopup
import com.obveren.R
import com.obveren.content.model.ListenProgram
import com.obveren.content.model.PagingInfo
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.menu.listen.listing.BaseListenListingFragment
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import paging.PagingAdapter
import obvivo.ObviVoFragmentArgs
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

@AndroidEntryPoint
open class ObviVoFragment :
    Hilt_ObviVoFragment<FragmentObviVoBinding>() {

    /**
     * GONE rather than INVISIBLE, so this layout gives up its space in the screen.
     */
    override fun onBecomeVisible() {
        viewBinding?.mitaVik?.rootLayout?.visibility = View.GONE
    }

    /**
     * Scoped to this fragment, so the selected station, current page and search survive view
     * re-creation on the back stack.
     */
    val viewModel by viewModels<ObviVoViewModel>()
    /**
     * SupervisorJob keeps one failed analytics launch from cancelling the others. The scope is
     * cancelled in onDestroy, not when the view is destroyed.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val navArgs by navArgs<ObviVoFragmentArgs>()
    /**
     * Assigned in onViewCreated before any observer is registered, because onError and bindListing
     * both call hide on it.
     */
    private lateinit var recyclerViewSkeletonScreen: SkeletonScreen

    /**
     * Deep link types this screen answers by opening a web view. handleStatus also walks this
     * array.
     */
    private val deepLinkTypes = arrayOf(
        DeepLinkType.ALL_PODCAST_PROGRAM,
        DeepLinkType.ALL_RADIO_PROGRAM
    )

    /**
     * Only refreshes started by a swipe may drive the spinner. A load started by search or paging
     * leaves it alone.
     */
    private var refreshRequested = false

    override fun createBinding() = viewBinding?.toolbar
    override fun createSecondaryBinding(): app.ui.binding.HeaderBarBinding2? = null
    override fun getScrollContainer() = viewBinding?.programsList
    override fun getRecyclerViews() = viewBinding?.let { listOf(it.programsList) }

    /**
     * Created in onViewCreated. releaseViews reads it, so the view must have been created before
     * views are released.
     */
    private lateinit var adsHeaderAdapter: AdsHeaderAdapter

    /**
     * Each ad held by the header adapter is destroyed before the base class releases the views.
     */
    override fun releaseViews() {
        adsHeaderAdapter.currentList.forEach {
            destroyAd(it)
        }

        super.releaseViews()
    }

    override fun createViewBinding(view: View): FragmentObviVoBinding =
        FragmentObviVoBinding.bind(view)

    /**
     * The station must be selected before loadPage so the first request uses it. This runs once
     * per fragment instance, so a view rebuilt from the back stack does not fetch again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.selectStation(navArgs.station)
        viewModel.loadPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_program_listing, container, false)
    }

    /**
     * Analytics calls run on the fragment's own main-thread scope, so they can finish after the
     * view is gone.
     */
    override fun onPause() {
        super.onPause()
        coroutineScope.launch {
            analyticsManager.userLeftView()
        }
    }

    override fun onResume() {
        super.onResume()
        coroutineScope.launch {
            analyticsManager.trackUserInteraction()
        }
    }

    /**
     * The scope is cancelled before super so no analytics launch outlives the fragment.
     */
    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager.trackPage("/dengar/programmes", "berita")

        viewBinding?.let { binding ->
            binding.toolbar.contentLayout.isVisible = navArgs.showToolBar
            binding.titleText.text = requireContext().getString(navArgs.station.titleResId)
            binding.clearIcon.setOnClickListener { onClearSearchClicked(binding, it) }
            binding.searchProgrammeIcon.setOnClickListener { onSearchClicked(binding, it) }
            // Only afterTextChanged is used. The clear icon turns INVISIBLE (keeping its space)
            // whenever the field is empty, so typing alone does not search.
            binding.searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val searchKeyword = s?.toString() ?: ""
                    viewBinding?.clearIcon?.isInvisible = searchKeyword.isEmpty()
                }
            })

            // The keyboard's done action submits the typed text. Empty text is ignored in
            // searchPrograms.
            binding.searchInput.setOnDoneActionListener {
                onKeywordChanged(it)
            }

            // Holds at most the first two programs, which sit above the ad header.
            // secondaryAdapter holds the rest and uses the same click handling.
            val primaryAdapter =
                ProgramAdapter(object : ProgramAdapter.ProgramClickListener {
                    override fun onProgramClick(program: ListenProgram) {
                        openProgramDetails(program.id)
                    }

                    override fun onProgramOptionsClick(view: View, program: ListenProgram) {
                        // The popup is built from the program's uuid, url and title, plus whether
                        // it is bookmarked at the moment of the click.
                        binding.programsList.showOptionsPopup(
                            view,
                            PopUpInfo(
                                program.uuid,
                                program.url,
                                program.title,
                                bookmarkViewModel.isBookmarked(program.uuid),
                                false
                            ),
                            contentAdapter
                        )
                    }
                })
            val secondaryAdapter =
                ProgramAdapter(object : ProgramAdapter.ProgramClickListener {
                    override fun onProgramClick(program: ListenProgram) {
                        openProgramDetails(program.id)
                    }

                    override fun onProgramOptionsClick(view: View, program: ListenProgram) {
                        binding.programsList.showOptionsPopup(
                            view,
                            PopUpInfo(
                                program.uuid,
                                program.url,
                                program.title,
                                bookmarkViewModel.isBookmarked(program.uuid),
                                false
                            ),
                            contentAdapter
                        )
                    }
                })
            val pagingAdapter = PagingAdapter { page ->
                onPageSelected(page)
            }

            adsHeaderAdapter = AdsHeaderAdapter()

            // Row order is first programs, ad, remaining programs, then the pager row.
            val adapter =
                ConcatAdapter(primaryAdapter, adsHeaderAdapter, secondaryAdapter, pagingAdapter)

            binding.programsList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                this.adapter = adapter
            }
            binding.swipeRefreshLayout.setOnRefreshListener {
                onRefresh()
            }

            // The skeleton shows placeholder rows in place of the real adapter until hide is
            // called.
            recyclerViewSkeletonScreen = Skeleton.bind(binding.programsList)
                .adapter(adapter)
                .color(R.color.colorSkeletonShimmer)
                .load(R.layout.loading_skeleton_item)
                .show()

            refreshRequested = false
            // The LiveData value is cast unchecked, so the view model must emit Triple<PagingInfo,
            // List<ListenProgram>, TextSize>.
            viewModel.listing.observe(viewLifecycleOwner) {
                @Suppress("UNCHECKED_CAST")
                bindListing(primaryAdapter, secondaryAdapter, binding, pagingAdapter, it as Triple<PagingInfo, List<ListenProgram>, TextSize>)
            }
            viewModel.status.observe(viewLifecycleOwner) {
                handleStatus(binding, it)
            }
            viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
                onError(it)
            })
            navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner) {
                handleDeepLink(it)
            }
        }
    }

    /**
     * Opens the original URL for a matching type. A null DeepLinkInfo matches nothing.
     */
    private fun handleDeepLink(deepLinkInfo: DeepLinkInfo?) {
        deepLinkTypes.forEach {
            if (deepLinkInfo?.deepLinkType == it) {
                openWebView(deepLinkInfo.originalUrl)
            }
        }
    }

    /**
     * The skeleton is hidden first so the error view is not covered, and its retry reloads the
     * same page.
     */
    private fun onError(e: Throwable) {
        recyclerViewSkeletonScreen.hide()
        showError(e, true, viewBinding?.programsList) { retryLoad() }
    }

    /**
     * Uses currentPage rather than the first page, so a failed page-3 request retries page 3.
     */
    private fun retryLoad() {
        viewModel.loadPage(viewModel.currentPage)
    }

    private fun onKeywordChanged(keyword: String) {
        searchPrograms(keyword)
    }

    private fun onSearchClicked(binding: FragmentObviVoBinding, view: View) {
        searchPrograms(binding.searchInput.text?.toString() ?: "")
    }

    /**
     * The view model is told to clear the search as well, so the listing goes back to unfiltered
     * results rather than only emptying the field.
     */
    private fun onClearSearchClicked(binding: FragmentObviVoBinding, view: View) {
        binding.searchInput.setText("")
        viewModel.clearSearch()
    }

    /**
     * The keyboard is hidden even for an empty query. The search itself and its page tracking
     * happen only when the text is non-empty.
     */
    private fun searchPrograms(query: String) {
        AppUtils.hideKeyboardFromFragment(this)
        if (query.isNotEmpty()) {
            viewModel.search(query)
            analyticsManager.trackPage("/dengar/programmes/search-result", "berita")
        }
    }

    private fun onPageSelected(page: Int) {
        viewModel.loadPage(page)
        analyticsManager.trackPage("/dengar/programmes/search-result", "berita")
    }

    /**
     * Sets the flag before loading so the LOADING status that follows turns the spinner on.
     */
    private fun onRefresh() {
        refreshRequested = true
        viewModel.loadPage(viewModel.currentPage)
    }

    /**
     * Splits one listing across the adapters. For example, 5 programs put 2 in primary, one
     * leaderboard ad in the header and 3 in secondary. With 1 program, primary gets it, the ad
     * list is emptied and secondary gets an empty list.
     */
    private fun bindListing(
        primaryAdapter: ProgramAdapter,
        secondaryAdapter: ProgramAdapter,
        binding: FragmentObviVoBinding,
        pagingAdapter: PagingAdapter,
        listing: Triple<PagingInfo, List<ListenProgram>, TextSize>
    ) {
        val pagingInfo = listing.first
        val programs = listing.second
        val textSize = listing.third
        primaryAdapter.textSize = textSize
        secondaryAdapter.textSize = textSize
        applyTextSize(textSize, binding.titleText, binding.noResultText, binding.pagingInfoText)
        // An empty result shows a message built from the current search text.
        binding.noResultText.isVisible = programs.isEmpty()
        if (programs.isEmpty()) {
            binding.noResultText.text =
                buildNoResultsMessage(binding.searchInput.text.toString())
        }
        binding.pagingInfoText.text = buildPagingText(pagingInfo)
        // The pager row appears only for more than one page. totalPage 3 gives a one-item list,
        // and totalPage 1 or 0 gives none.
        pagingAdapter.submitList(
            if (pagingInfo.totalPage > 1) listOf(pagingInfo) else emptyList()
        )
        val firstPrograms = mutableListOf<ListenProgram>()
        val secondPrograms = mutableListOf<ListenProgram>()

        // The ad header sits between the first two programs and the rest
        if (programs.size >= 2) {
            firstPrograms.addAll(programs.take(2))

            // A station keyword picks the "938" ad unit, and no keyword picks "listen_listing".
            // Both go through restoreLoadedAds with the adapter's current list before submitting.
            val keyword = navArgs.station.keyword
            if (keyword.isNullOrEmpty()) {
                listOf(buildLeaderboardAd("listen_listing", "landingpage", "na")).apply {
                    restoreLoadedAds(adsHeaderAdapter.currentList, this)
                    adsHeaderAdapter.submitList(this)
                }
            } else {
                listOf(buildLeaderboardAd("938", "landingpage", "na")).apply {
                    restoreLoadedAds(adsHeaderAdapter.currentList, this)
                    adsHeaderAdapter.submitList(this)
                }
            }
            secondPrograms.addAll(programs.subList(2, programs.size))
        } else {
            firstPrograms.addAll(programs)
            adsHeaderAdapter.submitList(emptyList())
        }
        // Secondary is submitted first. scrollToTop runs only in primary's commit callback, after
        // the diff is applied, so the list lands at position 0 on the new data.
        secondaryAdapter.submitList(secondPrograms)
        // Scroll to the top once the first list has been committed
        primaryAdapter.submitList(
            firstPrograms
        ) {
            scrollToTop(binding)
        }
        // The skeleton is hidden on every listing, including an empty one.
        recyclerViewSkeletonScreen.hide()
    }

    private fun scrollToTop(binding: FragmentObviVoBinding) {
        binding.programsList.scrollToPosition(0)
    }

    /**
     * The spinner tracks LOADING only after a swipe. Because refreshRequested is never reset to
     * false after that, later non-swipe loads also show and stop it.
     */
    private fun handleStatus(binding: FragmentObviVoBinding, status: Status) {
        if (refreshRequested) {
            binding.swipeRefreshLayout.isRefreshing = status == Status.LOADING
        }
        // Once a load succeeds, the deep links waiting for this screen (one per type it accepts)
        // are cleared.
        if (status == Status.SUCCESS && activity is MainActivity) {
            deepLinkTypes.forEach {
                navigationViewModel.resetDeeplinkCache()
            }
        }
    }

    /**
     * Open so a subclass can change where a program click leads.
     */
    open fun openProgramDetails(id: String) =
        findNavController().navigate(
            AppDirections.programDetails(
                id
            )
        )

    companion object {
        // These bundle keys must match the argument names that navArgs reads as
        // ObviVoFragmentArgs.
        private var stationKey: String = "station"
        // Station is stored as Serializable, along with the toolbar flag, for fragments created
        // without the navigation graph.
        fun newInstance(station: Station, showToolBar: Boolean): ObviVoFragment {
            val fragment = ObviVoFragment()
            val args = Bundle()
            args.putSerializable(stationKey, station)
            args.putBoolean("showToolBar", showToolBar)
            fragment.arguments = args
            return fragment
        }
    }
}
