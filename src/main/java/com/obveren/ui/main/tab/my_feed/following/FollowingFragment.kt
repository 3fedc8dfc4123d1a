/*
 * Shows a feed for the user's followed topics: a flexbox list of trending topics above a paged
 * list of subscription results, mixed with audio and spotlight cards. Trending topics load once in
 * onCreate. The main list loads when the activity-scoped MyFeedViewModel emits a followed-topics
 * event, which is passed to FollowingViewModel.fetchFollowing. Its searchResult triple (products,
 * paid media, free media) then drives the swipe-refresh spinner, the skeleton placeholder and
 * buildItems, which places extra cards at fixed offsets. The refreshing flag ties a user's
 * pull-to-refresh to the following loading results, so only a refresh the user started shows the
 * spinner.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obveren.content.model.PagingInfo
import com.obveren.content.model.Topic
import com.obveren.model.EventObserver
import com.obveren.model.Resource
import com.obveren.ui.BaseFragment
import com.obveren.ui.main.tab.menu.TrendingTopicsAdapter
import com.obveren.ui.main.tab.my_feed.MyFeedViewModel
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FollowingInterestsBinding
import app.ui.createFlexboxLayoutManager
import app.ui.showOptionsPopup
import app.feed2.AudioItem
import app.feed2.FeedListener
import app.feed2.PaginationItem
import app.feed2.SpotlightItem
import app.feed2.SubscriptionHeaderItem
import app.feed2.SubscriptionHitItem
import kotlinx.coroutines.launch
import app.popup.PopUpInfo
import com.obveren.R
import app.search.SearchResult
import app.user.model.Subscription

@AndroidEntryPoint
class FollowingFragment : Hilt_FollowingFragment() {

    /**
     * Scoped to the activity, so topic selection, hit clicks and manage-interests clicks reach
     * state shared outside this fragment; followingViewModel below is scoped to this fragment
     * alone.
     */
    private val myFeedViewModel by activityViewModels<MyFeedViewModel>()
    private val followingViewModel by viewModels<FollowingViewModel>()

    /**
     * Set to true only by a swipe gesture. It is cleared once products stop loading, or when
     * fetching trending topics fails.
     */
    private var refreshing: Boolean = false
    private lateinit var recyclerViewSkeletonScreen: SkeletonScreen

    companion object {
        fun create(): FollowingFragment {
            return FollowingFragment()
        }
    }

    override fun createViewBinding(view: View): FollowingInterestsBinding {
        return FollowingInterestsBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in onCreate rather than onViewCreated, so the topics are fetched once per
        // fragment instance and not again each time the view is recreated.
        lifecycleScope.launch {
            followingViewModel.fetchTrendingTopics()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_following, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val topicsAdapter =
            TrendingTopicsAdapter(object : TrendingTopicsAdapter.ItemClickListener {
                override fun onTopicClick(item: Topic) {
                    myFeedViewModel.onTopicSelected(item.id)
                }
            }, true)

        val subscriptionAdapter =
            SubscriptionAdapter(object : FeedListener {
                override fun onItemClick(hit: SearchResult.Hit, vThreeDots: View, isViewedCard: Boolean) {
                    // Builds the options popup for this hit, anchored to its three-dot view, with
                    // the current bookmark state read when the popup opens.
                    viewBinding?.rvFollowing?.showOptionsPopup(
                        vThreeDots,
                        PopUpInfo(
                            uuid = hit.uuid,
                            shareUrl = hit.url,
                            name = hit.title,
                            bookmarked = bookmarkViewModel.isBookmarked(hit.uuid),
                            showBookmark = hit.canBookmark
                        ),
                        contentAdapter
                    )
                }

                override fun onItemLongClick(hit: SearchResult.Hit) {
                    myFeedViewModel.onHitClicked(hit)
                }

                // Scrolls back to the top after changing page, so the new page starts at its first
                // item instead of keeping the old scroll offset.
                override fun onPageSelected(pageNumber: Int) {
                    followingViewModel.changePage(pageNumber)
                    viewBinding?.rvFollowing?.scrollToPosition(0)
                }

                // In this list, refresh opens interest management; pull-to-refresh is handled
                // separately by swipeRefreshLayout.
                override fun onRefresh() {
                    myFeedViewModel.onManageInterestsClicked()
                }

                override fun onRetry() {
                    // no-op
                }
            })

        viewBinding?.run {
            val flexLayoutManager = createFlexboxLayoutManager(requireContext())

            rvTrendingTopics.apply {
                layoutManager = flexLayoutManager
                adapter = topicsAdapter
            }

            rvFollowing.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = subscriptionAdapter
            }

            btnManageInterests.setOnClickListener {
                myFeedViewModel.onManageInterestsClicked()
            }

            swipeRefreshLayout.setOnRefreshListener {
                refreshing = true
                followingViewModel.refreshPage()
            }
        }

        // Must be bound before the observers below run, because they call hide() on this lateinit
        // field. It shows placeholder rows over rvFollowing until the first success or error.
        recyclerViewSkeletonScreen = Skeleton.bind(viewBinding?.rvFollowing)
            .adapter(subscriptionAdapter)
            .color(R.color.colorSkeletonShimmer)
            .load(R.layout.loading_skeleton_item)
            .show()

        // peekContent runs on every emission, so the empty state is correct again after the view
        // is recreated. getContentIfNotHandled lets fetchFollowing run only once per event, so a
        // new view does not fetch again.
        myFeedViewModel.followedTopicsLiveData.observe(viewLifecycleOwner) { event ->
            viewBinding ?: return@observe
            val list = event.peekContent()
            updateEmptyState(list.isEmpty())

            event.getContentIfNotHandled()?.let {
                followingViewModel.fetchFollowing(list)
            }
        }

        // Only errors are handled here. The retry action fetches topics again, and the skeleton
        // and refresh flag are reset so the screen does not stay stuck loading.
        followingViewModel.fetchTopicsStatus.observe(
            viewLifecycleOwner,
            EventObserver { res ->
                if (Resource.isError(res)) {
                    showError(res.error, true, viewBinding?.rvFollowing) {
                        followingViewModel.fetchTrendingTopics()
                    }

                    recyclerViewSkeletonScreen.hide()
                    refreshing = false
                }
            }
        )

        followingViewModel.trendingTopics.observe(viewLifecycleOwner) { data ->
            topicsAdapter.submitList(data)
        }

        followingViewModel.searchResult.observe(viewLifecycleOwner) { triple ->
            val productsResource = triple.first
            val paidMediaResource = triple.second
            val freeMediaResource = triple.third

            // Applies only to a refresh the user started: the spinner stays while products load.
            // When loading ends, refreshing becomes false, so later loads such as page changes do
            // not show the spinner.
            viewBinding?.swipeRefreshLayout?.run {
                if (refreshing) {
                    isRefreshing = Resource.isLoading(productsResource)
                    refreshing = isRefreshing
                }
            }

            // Only the products resource decides success or error. If a media resource has null
            // data, an empty result is used, so its card is simply left out.
            if (Resource.isSuccess(productsResource)) {
                val productsResult = productsResource.data ?: (SearchResult.empty() to listOf())
                val paidMediaResult = paidMediaResource.data ?: SearchResult.empty()
                val freeMediaResult = freeMediaResource.data ?: SearchResult.empty()
                val newItems = buildItems(productsResult, paidMediaResult, freeMediaResult)
                subscriptionAdapter.submitList(newItems)
                updateEmptyState(newItems.isEmpty())

                recyclerViewSkeletonScreen.hide()
            } else if (Resource.isError(productsResource)) {
                showError(productsResource.error, true, viewBinding?.rvFollowing) {
                    followingViewModel.refreshPage()
                }

                recyclerViewSkeletonScreen.hide()
            }
        }
    }

    /**
     * The empty view and the list are never visible at the same time.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        viewBinding?.run {
            scrollViewEmpty.isVisible = isEmpty
            swipeRefreshLayout.isVisible = !isEmpty
        }
    }

    private fun buildItems(
        productsResult: Pair<SearchResult, List<Subscription>>,
        paidMediaResult: SearchResult,
        freeMediaResult: SearchResult
    ): List<HitItem> {
        val (productsHits, followedTopics) = productsResult
        val paidMediaHits = paidMediaResult.hits
        val freeMediaHits = freeMediaResult.hits

        val items = mutableListOf<HitItem>()

        // Every product card is highlighted except the last one. For example, with 3 hits, indices
        // 0 and 1 are highlighted and index 2 is not.
        val productHits = productsHits.hits.mapIndexed { index, hit ->
            SubscriptionHitItem(
                hit = hit,
                followedTopics,
                highlighted = index != productsHits.hits.size - 1
            )
        }
        items.addAll(productHits)

        val hasFreeVideos = freeMediaHits.isNotEmpty()
        // When the free-media card is inserted at index 5 or earlier, later offsets move up by one
        // so they still count product items.
        val shiftPosition = if (hasFreeVideos) 1 else 0

        // Hardcode to show at item 5
        if (hasFreeVideos) {
            // coerceAtMost keeps the index within bounds for add. With 3 products, the card is
            // appended at index 3.
            val freeVideoPosition = 5.coerceAtMost(items.size)
            items.add(freeVideoPosition, AudioItem(freeMediaHits))
        }

        // Hardcode to show after 10 items
        if (paidMediaHits.isNotEmpty()) {
            // Example: with 12 products and free media, the free card goes at index 5 (13 items),
            // the paid audio card at 11 and the spotlight at 12, which places both after 10
            // products.
            val audioPosition = (10 + shiftPosition).coerceAtMost(items.size)
            items.add(audioPosition, AudioItem(paidMediaHits))
            items.add(audioPosition + 1, SpotlightItem())
        }

        // Hardcode to show after 10 items if audio not present
        if (items.isNotEmpty()) {
            // A spotlight card is added here only if the paid-media branch did not already add
            // one, and it uses the same offset.
            val hasSpotlight = items.any { it is SpotlightItem }
            if (!hasSpotlight) {
                val spotlightPosition = (10 + shiftPosition).coerceAtMost(items.size)
                items.add(spotlightPosition, SpotlightItem())
            }

            val subscriptionHeader = SubscriptionHeaderItem(getString(R.string.latest))
            // The header is inserted last, at index 0, so it does not affect the offsets computed
            // above.
            items.add(0, subscriptionHeader)

            productsHits.run {
                // The pagination row is appended only when there is more than one page. If there
                // are no products and no media, all of this is skipped and an empty list triggers
                // the empty state.
                if (pageCount > 1) {
                    items.add(PaginationItem(PagingInfo.fromSearchResult(this)))
                }
            }
        }
        return items
    }

    /**
     * Returns null when no view is bound.
     */
    override fun getRecyclerViews() =
        viewBinding?.run {
            listOf(rvFollowing, rvTrendingTopics)
        }
}
