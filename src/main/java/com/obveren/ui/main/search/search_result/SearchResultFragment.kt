/*
 * Shows search results for a keyword in a single RecyclerView, and lets the user search again,
 * change page and refine the sort filter. The keyword from the navigation arguments is put into
 * the search field, and searchFromInput reads that field and asks the view model to search. Each
 * searchResults emission is flattened by buildItems into header, hit, ad and pagination items for
 * the adapter. Item clicks come back through a FeedListener, and the sort filter screen returns
 * its result as a pending action with request code 4, which is applied to the view model. On
 * tablets the sort filter panel is embedded as a child fragment instead.
 */
package com.obveren.ui.main.search.search_result

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.AppDirections
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import args.SearchArgs
import app.ui.binding.LabelContentItemBinding
import app.ui.binding.SearchBinding2
import com.obveren.content.model.PagingInfo
import com.obveren.content.model.SortFilterInfo
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.ui.BaseFragment
import com.obveren.ui.PendingAction
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilter
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilterFragment
import com.obveren.ui.main.tab.my_feed.following.SubscriptionAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.feed2.FeedListener
import app.feed2.PaginationItem
import com.obveren.ui.main.tab.my_feed.following.HitItem
import app.feed2.SearchResultAdvertisementItem as SearchAdvertisementItem
import app.feed2.SearchNoResultsItem
import app.feed2.SearchResultSortFilterInfoItem as SearchSortFilterItem
import app.feed2.SubscriptionHitItem
import kotlinx.coroutines.launch
import app.popup.PopUpInfo
import app.search.SearchResult
import app.ui.AdUtils
import app.ui.AppUtils
import app.ui.setOnDoneActionListener as setOnSearchActionListener
import app.ui.showOptionsPopup

@AndroidEntryPoint
class SearchResultFragment :
    Hilt_SearchResultFragment<SearchBinding2>() {
    /**
     * Supplies the keyword that onViewCreated copies into the search field before the first
     * search.
     */
    private val args: SearchArgs by navArgs()
    private val viewModel: SearchResultViewModel by viewModels()

    /**
     * Both ad items are built once per fragment instance, so every rebuild of the list inserts
     * these same objects again.
     */
    private val leaderboardAdItem =
        SearchAdvertisementItem(AdUtils.buildLeaderboardAd("search_listing", "landingpage", "na"))

    private val imuAdItem =
        SearchAdvertisementItem(AdUtils.buildImuAd("imu1", "search_listing", "landingpage", "na"))

    override fun createViewBinding(view: View) = SearchBinding2.bind(view)
    override fun getScrollContainer(): ViewGroup? = viewBinding?.rvResult

    /**
     * Wraps the only list, rvResult, or returns null while the binding is absent.
     */
    override fun getRecyclerViews(): List<RecyclerView>? {
        return viewBinding?.let { listOf(it.rvResult) }
    }

    /**
     * Builds the list in a fixed order: the sort filter header, then hits or a no-results message
     * with suggestions, then the two ads, then an optional pagination footer. With 10 hits the
     * list holds the header and 10 hits (11 items), the leaderboard goes to index 3 after two hits
     * (12 items), the IMU goes to index 12 at the end, and pagination is appended after that.
     */
    private fun buildItems(
        searchResult: SearchResult,
        suggestedContents: List<Story>,
    ): List<HitItem> {
        val items = ArrayList<HitItem>()
        // The header gets whether any facets are selected, the count on this page, the total
        // count, the page count and the current page.
        items.add(SearchSortFilterItem(SortFilterInfo(
            searchResult.algoliaSortFilter.hasSelectedFacets(),
            searchResult.hits.size,
            searchResult.totalHitCount,
            searchResult.pageCount,
            searchResult.currentPage,
        )))
        // The branch depends on totalHitCount, not on hits.size, so the no-results message appears
        // only when the total is zero.
        if (searchResult.totalHitCount > 0) {
            val len = searchResult.hits.size
            // The last flag is false only for the final hit and true for every other one.
            items.addAll(searchResult.hits.mapIndexed { i, hit ->
                SubscriptionHitItem(hit, emptyList(), i != len - 1)
            })
        } else {
            val noResult =
                requireContext().getString(StringIds.search_no_results_message, searchResult.keyword)
            items.add(SearchNoResultsItem(noResult))
            // Each suggested Story is turned into a Hit. Category and author name become
            // one-element lists, or null when missing. The media flag is true when the story has a
            // video or its type is AUDIO or VIDEO.
            if (suggestedContents.isNotEmpty()) {
                val len = suggestedContents.size
                items.addAll(suggestedContents.mapIndexed { i, story ->
                    SubscriptionHitItem(
                        SearchResult.Hit(
                            story.id,
                            story.title,
                            story.category?.let { listOf(it) },
                            story.imageUrl,
                            null,
                            story.timeDistance,
                            story.author?.name?.let { listOf(it) },
                            story.type,
                            story.url,
                            story.uuid,
                            emptyList(),
                            story.durationInSeconds,
                            true,
                            story.video != null || story.type == StoryType.AUDIO || story.type == StoryType.VIDEO,
                            null,
                            story.contentOrigin
                        ), emptyList(), i != len - 1
                    )
                })
            }
        }

        // add(3, …) needs at least 3 items, which this size check guarantees. On the no-results
        // path that means the header, the message and at least one suggestion.
        if (items.size > 2) {
            items.add(3, leaderboardAdItem)
        }
        // add(12, …) needs at least 12 items. The leaderboard inserted above counts toward this.
        if (items.size > 11) {
            items.add(12, imuAdItem)
        }

        // The footer is added after the ads, so it always stays the last item.
        if (searchResult.pageCount > 1) {
            items.add(PaginationItem(PagingInfo.fromSearchResult(searchResult)))
        }
        return items
    }

    /**
     * Pending actions raised here go to the navigation view model's secondary channel.
     */
    override fun enqueuePendingAction(pendingAction: PendingAction) {
        navigationViewModel.postSecondaryAction(pendingAction)
    }

    private fun navigateToDetails(
        id: String,
        type: StoryType,
        contentSource: String?,
        landingPageUrl: String?
    ) {
        // ARTICLE and MINUTE both use openArticleDetails. WATCH_PROGRAM prefers its landing page
        // URL and falls back to topicLanding(id, true, false) when that is null or empty. CATEGORY
        // uses topicLanding(id, false, true).
        val directions = when (type) {
            StoryType.ARTICLE -> openArticleDetails(id, contentSource)
            StoryType.VIDEO -> AppDirections.videoDetails(id)
            StoryType.AUDIO -> AppDirections.audioDetails(id)
            StoryType.WATCH_PROGRAM -> if (!landingPageUrl.isNullOrEmpty()) AppDirections.watchProgramLanding(
                landingPageUrl
            ) else AppDirections.topicLanding(id, true, false)

            StoryType.PROGRAM -> AppDirections.programDetails(id)
            StoryType.TOPIC_LANDING -> AppDirections.topicLanding(id, false, false)
            StoryType.MINUTE -> openArticleDetails(id, contentSource)
            StoryType.CATEGORY -> AppDirections.topicLanding(
                id,
                false,
                true
            )
        }
        findNavController().navigate(directions)
    }

    /**
     * Returns the article detail directions built from the story id alone.
     */
    fun openArticleDetails(
        storyId: String,
        contentSource: String?
    ) = AppDirections.articleDetails(storyId)

    /**
     * The query comes from the current text field, not from args, so any edit the user made is
     * what gets searched. A null or empty field starts no search.
     */
    private fun searchFromInput() {
        val keyword = viewBinding?.etSearch?.text?.toString()
        if (keyword.isNullOrEmpty()) return
        viewModel.search(keyword)
    }

    // applies the given sort filter and runs the search again
    fun onSortFilterApplied(algoliaSortFilter: AlgoliaSortFilter) {
        // The filter is applied before searching, so the new search runs with it.
        viewModel.applySortFilter(algoliaSortFilter)
        searchFromInput()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine reaches searchFromInput, which returns early if the search field is absent
        // or empty.
        lifecycleScope.launch {
            searchFromInput()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(LayoutIds.fragment_search_result, container, false)

    /**
     * Wires the adapter, the field listeners and the observers. It ends by running the first
     * search with the argument keyword.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentAdapter = SubscriptionAdapter(object : FeedListener {
            // Shows the options popup anchored on the three-dots view. The bookmark state is read
            // from bookmarkViewModel, and the bookmark option is shown only when hit.canBookmark
            // allows it.
            override fun onItemClick(hit: SearchResult.Hit, vThreeDots: View, highlighted: Boolean) {
                val containerView = viewBinding?.rvResult ?: return
                containerView.showOptionsPopup(
                    vThreeDots,
                    PopUpInfo(
                        uuid = hit.uuid,
                        shareUrl = hit.url,
                        name = hit.title,
                        bookmarked = bookmarkViewModel.isBookmarked(hit.uuid),
                        showBookmark = hit.canBookmark
                    ),
                    this@SearchResultFragment.contentAdapter
                )
            }

            // MINUTE hits open their URL in the app, and every other type goes through
            // navigateToDetails.
            override fun onItemLongClick(hit: SearchResult.Hit) {
                if (hit.type == StoryType.MINUTE) {
                    openUrlInApp(hit.url)
                } else {
                    navigateToDetails(hit.id, hit.type, hit.contentOrigin, hit.landingPage)
                }
            }

            // After asking for the new page, the list scrolls back to its top and a page view is
            // tracked.
            override fun onPageSelected(page: Int) {
                viewModel.changePage(page)
                viewBinding?.rvResult?.scrollToPosition(0)
                analyticsManager.trackPage("/search-result", "berita")
            }

            override fun onRefresh() {
            }

            // Opens the sort filter screen with request code 4 and a copy of the current filter
            // under "DATA". The pending action observer below handles its result.
            override fun onRetry() {
                val pendingAction = PendingAction(
                    4,
                    data = bundleOf("DATA" to viewModel.sortFilter.copy())
                )
                val direction = SearchResultFragmentDirections.openSortFilterAlgolia(pendingAction)
                findNavController().navigate(direction)
            }
        })

        viewBinding?.apply {
            topBar.backIcon.setOnClickListener { navigateBack() }
            // Only afterTextChanged does work. It shows the clear icon while the field has text
            // and hides it, keeping its space, when the field is empty.
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty()
                    viewBinding?.ivClear?.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
            // Empty keywords are ignored. Otherwise the search runs, the keyboard is hidden and a
            // page view is tracked.
            etSearch.setOnSearchActionListener { keyword ->
                if (keyword.isEmpty()) return@setOnSearchActionListener
                viewModel.search(keyword)
                AppUtils.hideKeyboardFromFragment(this@SearchResultFragment)
                analyticsManager.trackPage("/search-result", "berita")
            }
            // On tablets this clears the field and keeps the keyboard open. On phones it posts
            // PendingAction(12) and navigates back.
            ivClear.setOnClickListener {
                if (AppUtils.isTablet(requireContext())) {
                    viewBinding?.etSearch?.apply {
                        setText("")
                        AppUtils.showKeyboard(this)
                    }
                    return@setOnClickListener
                }
                navigationViewModel.postPendingAction(PendingAction(12))
                navigateBack()
            }
            // On tablets this only reopens the keyboard. On phones it posts PendingAction(11) and
            // navigates back.
            etSearch.setOnClickListener {
                if (AppUtils.isTablet(requireContext())) {
                    viewBinding?.etSearch?.apply {
                        AppUtils.showKeyboard(this)
                    }
                    return@setOnClickListener
                }
                navigationViewModel.postPendingAction(PendingAction(11))
                navigateBack()
            }
            val labelBinding = LabelContentItemBinding.bind(clLabel)
            labelBinding.nameText.setText(StringIds.you_searched_for)
            // Setting this text also fires the TextWatcher, so the clear icon matches the keyword
            // from the start.
            etSearch.setText(args.keyword)

            rvResult.layoutManager = LinearLayoutManager(requireContext())
            rvResult.adapter = contentAdapter

            // Pull-to-refresh repeats the search with whatever is in the field.
            swipeRefreshLayout.setOnRefreshListener {
                searchFromInput()
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            viewBinding?.swipeRefreshLayout?.isRefreshing = it
        }
        // The first component is the result and the third is the text size. The whole list is
        // rebuilt on each emission, with no suggestions passed.
        viewModel.searchResults.observe(viewLifecycleOwner) {
            val (searchResult, _, textSize) = it
            contentAdapter.textSize = textSize
            contentAdapter.submitList(buildItems(searchResult, emptyList()))
        }

        // mitaVik is hidden while the error is shown. The first callback goes to the main screen
        // with the back stack cleared. The second shows mitaVik again and retries the search.
        viewModel.error.observe(viewLifecycleOwner) { t ->
            viewBinding?.apply {
                mitaVik.root.visibility = View.GONE
                showError(t, true, viewBinding?.swipeRefreshLayout, {
                    findNavController().navigate(AppDirections.mainClearBackStack())
                }, {
                    mitaVik.root.visibility = View.VISIBLE
                    searchFromInput()
                }
                )
            }
        }

        navigationViewModel.getPendingActions().observe(viewLifecycleOwner) { event ->
            val pendingAction = event.peekContent()
            // peekContent reads the event without consuming it. Only code 4 calls
            // getContentIfNotHandled, so an event with another code stays unconsumed, and a code-4
            // result is applied at most once.
            when (pendingAction.requestCode) {
                4 -> {
                    event.getContentIfNotHandled()?.result?.let { result ->
                        val filter =
                            result.getParcelable<AlgoliaSortFilter>("RESULT")
                        // The AlgoliaSortFilter stored under "RESULT" is passed to the view model.
                        // No search is started from this observer.
                        filter?.let { viewModel.applySortFilter(it) }
                    }
                }
            }
        }

        // Keywords posted through the navigation view model start a new search, and null or empty
        // values are skipped.
        navigationViewModel.getKeywords().observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) return@observe
            viewModel.search(it)
        }
        analyticsManager.trackPage("/search-result", "berita")
        // On tablets the sort filter panel is placed in fl_content, built from the view model's
        // current filter.
        if (AppUtils.isTablet(requireContext())) {
            childFragmentManager.commit {
                replace(
                    ViewIds.fl_content,
                    AlgoliaSortFilterFragment.newInstance(viewModel.sortFilter)
                )
            }
        }
        // At this point the field holds args.keyword, so this is the first search for the argument
        // keyword.
        searchFromInput()
    }

}
