/*
 * Shows a searchable, sortable, paged list of all videos, with ads between groups of items and
 * paging controls at the end. The view model loads pages. Its listing LiveData feeds
 * buildListItems, which splits the videos into groups with ad slots, and the result goes to a
 * VodListingAdapter hidden behind a skeleton screen until the first data arrives. Search, sort,
 * pull-to-refresh, retry and paging all go back through the view model, so the view only reacts to
 * what listing, status and errorEvent send. Ad items are destroyed on refresh and when views are
 * released, and their loaded state is carried over when a new list arrives.
 */
package com.obveren.ui.main.tab.watch.vod

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.vod.AdvertisementItem
import com.obveren.content.model.PagingInfo
import com.obveren.content.model.VodAllVideo
import com.obveren.content.model.VodListing
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import com.obveren.ui.main.tab.menu.listen.listing.podcast.SortPopup
import com.obveren.ui.main.tab.watch.WatchNavigationDirections
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AllVideoBinding
import app.ui.binding.ToolbarBinding2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.vod.PagingItem as ItemLayoutUtils
import app.vod.VodItem
import app.vod.AdvertisementItem as ScheduleAdItem
import app.vod.SearchTextItem
import app.vod.VodAllVideoFragmentArgs as SettingsViewModel
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import app.popup.PopUpInfo
import app.res.ColorResources
import app.res.LayoutIds
import app.res.StringIds
import app.navigation.DeepLinkInfo
import app.settings.applyTextSize
import app.ui.AdUtils
import app.ui.restoreLoadedAd
import app.ui.AppUtils
import app.ui.UiUtils
import app.ui.setOnDoneActionListener as setOnSearchActionListener
import app.ui.showOptionsPopup

@AndroidEntryPoint
open class VodAllVideoFragment : Hilt_VodAllVideoFragment<AllVideoBinding>() {

    /**
     * Navigation arguments read through navArgs(); only showToolbar is used here, and it is the
     * same key that newInstance writes into the arguments bundle.
     */
    private val settingsViewModel : SettingsViewModel by navArgs()
    private val viewModel : VodAllVideoViewModel by viewModels()
    private lateinit var adapter : VodListingAdapter
    private lateinit var recyclerViewSkeletonScreen: RecyclerViewSkeletonScreen
    private val deepLinkType: DeepLinkType = DeepLinkType.ALL_VIDEO
    /**
     * Scope used only for the analytics calls in onPause and onResume; it runs off the main thread
     * and is cancelled in onDestroy, which cancels any call still running.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Created lazily because requireContext() needs the fragment to be attached; it is first used
     * in setupView.
     */
    private val sortPopup by lazy { SortPopup(requireContext()) }
    /**
     * True only after a pull-to-refresh, so that the status observer drives the swipe spinner for
     * refreshes and not for other loads.
     */
    private var refreshing = false

    override fun createViewBinding(view: View): AllVideoBinding {
        return AllVideoBinding.bind(view)
    }
    override fun createSecondaryBinding() = viewBinding?.toolbar
    override fun getRecyclerViews() = viewBinding?.rvAllVideo?.let { listOf(it) }
    override fun getScrollContainer() = viewBinding?.rvAllVideo

    override fun createBinding(): ToolbarBinding2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first page is requested before any view exists; the listing observer set up later in
        // setupView receives whatever value is already there.
        viewModel.loadPage()
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        return inflater.inflate(LayoutIds.fragment_vod_all_video, container, false)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Turns dark mode off when leaving and reports the exit; onResume turns it back on.
     */
    override fun onPause() {
        super.onPause()
        mainUiViewModel.setDarkMode(false)
        scope.launch { analyticsManager.userLeftView() }
    }

    override fun onResume() {
        super.onResume()
        UiUtils.applyFragmentSystemBars(this, true)
        mainUiViewModel.setDarkMode(true)
        scope.launch { analyticsManager.trackUserInteraction() }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Wires every control to the view model and then subscribes to its LiveData; all of it is
     * skipped when viewBinding is null.
     */
    private fun setupView() {
        applyMitaVikStyle()
        analyticsManager.trackPage("/tonton/all", "berita")
        viewBinding?.let { binding ->
            //hide the toolbar content unless the arguments enable it
            if (!settingsViewModel.showToolbar) {
                binding.toolbar.containerInner.visibility = View.GONE
            }
            sortPopup.setOnSortOptionSelectedListener { onSortSelected(binding, it) }
            sortPopup.initOptions()
            sortPopup.selectOption(viewModel.currentSortOption)
            sortPopup.setOnDismissListener { onSortDismissed(binding) }
            binding.vSort.setOnClickListener { onSortClicked(binding, it) }
            binding.ivClear.setOnClickListener { onClearSearchClicked(binding, it) }

            binding.ivSearchProgramme.setOnClickListener { onSearchClicked(binding, it) }
            binding.etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty()
                    //Show clear icon if input text is not empty, otherwise not display it.
                    viewBinding?.ivClear?.visibility = if (text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            //run the search from the keyboard's search action
            binding.etSearch.setOnSearchActionListener { keyword ->
                performSearch(keyword)
            }

            binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

            adapter = VodListingAdapter(object : VodListingAdapter.ListingClickListener {
                // Page changes from the paging item reload through setPage rather than by changing
                // the list here.
                override fun onPageChange(pos: Int) {
                    viewModel.setPage(pos)
                    analyticsManager.trackPage("/tonton/search", "berita")
                }

                override fun onListingClick(item: VodListing) {

                }

                override fun onAllVideoClick(item: VodAllVideo) {
                    openVideo(item.nid)
                }

                // Only VodAllVideo items open the options popup; the bookmark state is read when
                // the popup opens.
                override fun onViewClick(view: View, item: Any) {
                    if(item is VodAllVideo){
                        binding.rvAllVideo.showOptionsPopup(
                            view,
                            PopUpInfo(item.uuid, item.url, item.title, bookmarkViewModel.isBookmarked(item.uuid)),
                            contentAdapter
                        )
                    }
                }
            })

            val manager = LinearLayoutManager(requireContext())
            binding.rvAllVideo.apply {
                layoutManager = manager
                adapter = this.adapter
            }

            // The skeleton covers the list until the first listing or error arrives; both paths
            // call hide().
            recyclerViewSkeletonScreen = Skeleton.bind(viewBinding?.rvAllVideo)
                .adapter(adapter)
                .color(ColorResources.colorSkeletonShimmer)
                .load(LayoutIds.loading_skeleton_grid_item_dark)
                .show()

            // Resets the refresh flag each time the view is rebuilt, so a refresh started on an
            // earlier view does not carry over.
            refreshing = false
            viewModel.listing.observe(viewLifecycleOwner) { resource ->
                val (paging, videos, textSize) = resource
                adapter.textSize = textSize
                applyTextSize(textSize, binding.tvTitle, binding.tvNoResult, binding.tvPagingInfo)
                // With no videos, the message names the current search text (which may be empty)
                // and the list holds at most the paging item.
                binding.tvNoResult.visibility = if(videos.isEmpty()) View.VISIBLE else View.GONE
                binding.tvPagingInfo.text = buildPagingText(paging)
                if(videos.isEmpty()){
                    binding.tvNoResult.text = buildNoResultsMessage(binding.etSearch.text.toString())
                }
                // Only VodAllVideo entries go into the grouped layout; any other types in videos
                // are dropped.
                val items = buildListItems(paging to videos.filterIsInstance<VodAllVideo>())
                // Copy the ad state of the current ad items to the new ones before submitList()
                adapter.currentList
                    .filterIsInstance<ScheduleAdItem>()
                    .forEach { old ->
                        items.filterIsInstance<ScheduleAdItem>()
                            .forEach { new ->
                                restoreLoadedAd(old.advertisement, new.advertisement)
                            }
                    }
                // Scrolls to the top only after the adapter has applied the new list, so a new
                // page or sort starts from the first row.
                adapter.submitList(items) { scrollToTop(binding) }
                recyclerViewSkeletonScreen.hide()
            }

            viewModel.status.observe(viewLifecycleOwner) { status ->
                if(refreshing) binding.swipeRefreshLayout.isRefreshing = status == Status.LOADING
                val activity = activity
                // A successful load marks the pending ALL_VIDEO deep link on the main activity as
                // handled.
                if(status == Status.SUCCESS && activity is MainActivity){
                    (activity as MainActivity).clearPendingDeepLink(deepLinkType)
                }
            }
            viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(::onLoadError))

            // Only deep links whose type is ALL_VIDEO are acted on; see onDeepLinkSelected.
            navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner){
                onDeepLinkSelected(it)
            }
        }
    }

    /**
     * Groups videos with ads between them: the first 4, then a leaderboard ad, then items 4 to 9,
     * then an IMU ad, then the rest. For example, 12 videos give [0..3], ad, [4..9], ad, [10..11];
     * 7 give [0..3], ad, [4..6]; 3 give a single group. A paging item is added at the end whenever
     * totalPage is above 1, even when there are no videos.
     */
    fun buildListItems(invokable: Pair<PagingInfo, List<VodAllVideo>>): MutableList<VodItem> {
        val items = mutableListOf<VodItem>()
        val (info, videos) = invokable
        if(videos.isNotEmpty()){
            if(videos.size >= 4){
                items.add(SearchTextItem(videos.take(4)))
                items.add(ScheduleAdItem(AdUtils.buildLeaderboardAd("watch_listing", "landingpage", "na"), getString(StringIds.msg_advertisement), true))
                // With exactly 10 videos, subList(10, 10) is empty, so the last group holds no
                // videos; likewise exactly 4 videos give an empty second group.
                if(videos.size >= 10){
                    items.add(SearchTextItem(videos.subList(4, 10)))
                    items.add(ScheduleAdItem(AdUtils.buildImuAd("imu1", "watch_listing", "landingpage", "na"), getString(StringIds.msg_advertisement), true))
                    items.add(SearchTextItem(videos.subList(10, videos.size)))
                }else{
                    items.add(SearchTextItem(videos.subList(4, videos.size)))
                }
            }else {
                items.add(SearchTextItem(videos))
            }
        }
        if(info.totalPage > 1){
            items.add(ItemLayoutUtils(info))
        }
        return items
    }

    /**
     * Hides the mitaVik layout each time the fragment becomes visible.
     */
    override fun onBecomeVisible() {
        viewBinding?.mitaVik?.rootLayout?.visibility = View.GONE
    }

    private fun scrollToTop(binding: AllVideoBinding) {
        binding.rvAllVideo.layoutManager?.scrollToPosition(0)
    }

    private fun performSearch(query: String) {
        // The keyboard is hidden even for an empty query, but only a non-empty query starts a
        // search and is tracked.
        AppUtils.hideKeyboardFromFragment(this)
        if (query.isNotEmpty()) {
            viewModel.search(query)
            analyticsManager.trackPage("/tonton/search", "berita")
        }
    }

    private fun onLoadError(e: Throwable) {
        recyclerViewSkeletonScreen.hide()
        // The error view offers a retry that reloads the current page.
        showError(e, true, viewBinding?.rvAllVideo) { retryLoad() }
    }

    private fun retryLoad() {
        // Re-requesting the current page reloads it with the same search and sort state held by
        // the view model.
        viewModel.setPage(viewModel.currentPage)
    }

    private fun onRefresh() {
        // Ads are destroyed before the reload so the current ad views are freed; new ad items come
        // from buildListItems when the listing updates.
        releaseAdvertisements()
        refreshing = true
        viewModel.setPage(viewModel.currentPage)
    }

    open fun openVideo(id: String) {
        // Video details always open with autoplay on; the method is open so subclasses can route
        // differently.
        val action = WatchNavigationDirections.openVideoDetails(id).setAutoPlay(true)
        findNavController().navigate(action)
    }

    override fun releaseViews() {
        releaseAdvertisements()
        super.releaseViews()
    }

    /**
     * Destroys the ads of every advertisement item in the adapter's current list; it uses the
     * adapter field, so it must not run before setupView has assigned it.
     */
    private fun releaseAdvertisements() {
        adapter.currentList.filterIsInstance<AdvertisementItem>().forEach { adItem ->
            AdUtils.destroyAd(adItem.advertisement)
        }
    }

    private fun onDeepLinkSelected(type : DeepLinkInfo?) {
        // A null deep link, or one of another type, is ignored.
        if(type?.deepLinkType == deepLinkType){
            openWebView(type.originalUrl)
        }
    }

    private fun onSortSelected(binding: AllVideoBinding, sortOption: SortPopup.SortOption) {
        // The label is updated at once, before the view model applies the sort and the listing is
        // sent again.
        binding.tvSortOption.text = requireContext().getString(sortOption.titleRes)
        viewModel.sort(sortOption)
    }

    private fun onSortDismissed(binding: AllVideoBinding) {
        binding.ivSort.isSelected = false
    }

    private fun onSortClicked(binding: AllVideoBinding, view: View) {
        // The sort icon stays selected while the popup is open; onSortDismissed clears it.
        sortPopup.showAsDropDown(binding.ivSort)
        binding.ivSort.isSelected = true
    }

    private fun onClearSearchClicked(binding: AllVideoBinding, view: View) {
        // Clearing the text also hides the clear icon through the TextWatcher, and the view model
        // drops the search term.
        binding.etSearch.setText("")
        viewModel.clearSearch()
    }

    private fun onSearchClicked(binding: AllVideoBinding, view: View) {
        // A null Editable becomes an empty query, which performSearch ignores.
        val query = binding.etSearch.text?.toString().orEmpty()
        performSearch(query)
    }

    companion object {
        /**
         * Builds the fragment with the showToolbar flag in its arguments, under the key that
         * navArgs reads back in setupView.
         */
        fun newInstance(showToolbar: Boolean): VodAllVideoFragment {
            val fragment = VodAllVideoFragment()
            val bundle = Bundle()
            bundle.putBoolean("showToolbar", showToolbar)
            fragment.arguments = bundle
            return fragment
        }
    }
}
