/*
 * Shows the user's bookmarked stories in a paged list with a loading footer, pull-to-refresh and
 * an empty-state view. Each emission of bookmarkViewModel.bookmarks sends its uuids to
 * articleViewModel.fetch; articlesLiveData then fills BookmarkedHitAdapter, and
 * searchStateLiveData drives the footer and the refresh spinner. A skeleton placeholder covers the
 * list until the first bookmark or status emission arrives. Tapping a hit navigates according to
 * its story type, and its three-dots view opens an options popup. Scrolling to the end requests
 * another page, and every resume schedules a refresh one second later.
 */
package com.obveren.ui.main.tab.my_feed.bookmarked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.navigation.NavHostController
import com.obveren.content.model.StoryType
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BookmarksBinding
import app.res.AppDirections
import app.feed.LoadMoreAdapter as StatusItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import app.popup.PopUpInfo
import com.obveren.R
import app.search.SearchResult
import app.ui.scrollToTopOnInsert
import app.ui.showOptionsPopup

@AndroidEntryPoint
class BookmarkedFragment : Hilt_BookmarkedFragment() {

    private val articleViewModel by viewModels<BookmarkedArticleViewModel>()
    private lateinit var adapter: BookmarkedHitAdapter
    /**
     * Becomes true after the skeleton is first hidden, so later emissions from either observer do
     * not hide it again; onViewCreated resets it because each new view gets a new skeleton.
     */
    private var skeletonShown = false
    private lateinit var recyclerViewSkeletonScreen: RecyclerViewSkeletonScreen

    private val onHitClickListener = object : BookmarkedHitAdapter.OnHitClickListener {
        override fun onItemClick(hit: SearchResult.Hit) {
            // Inside with, this is hit.id, so every direction below receives the hit's id.
            val action = with(hit.id) {
                when (hit.type) {
                    StoryType.ARTICLE -> AppDirections.articleDetails(this)
                    // MINUTE hits open the same article details screen as ARTICLE hits.
                    StoryType.MINUTE -> AppDirections.articleDetails(this)
                    StoryType.AUDIO -> AppDirections.audioDetails(this)
                    StoryType.PROGRAM -> AppDirections.programDetails(this)
                    StoryType.VIDEO -> AppDirections.videoDetails(this)
                    // Uses the watch-program landing page when the hit has one, otherwise falls
                    // back to topic landing with the first flag set to true.
                    StoryType.WATCH_PROGRAM -> if (hit.landingPage.isNullOrEmpty()) AppDirections.topicLanding(
                        this, true, false
                    ) else AppDirections.watchProgramLanding(hit.landingPage)

                    StoryType.TOPIC_LANDING -> AppDirections.topicLanding(
                        this, false, false
                    )

                    StoryType.CATEGORY -> AppDirections.topicLanding(
                        this, false, true
                    )
                }
            }
            findNavController().navigate(action)
        }

        // Snapshots the hit's current bookmark state into PopUpInfo; if the binding is already
        // null, no popup is shown.
        override fun onActionClick(vThreeDots: View, hit: SearchResult.Hit) {
            viewBinding?.rvBookmarked?.let {
                it.showOptionsPopup(
                    vThreeDots,
                    PopUpInfo(
                        hit.uuid,
                        hit.url,
                        hit.title,
                        bookmarkViewModel.isBookmarked(hit.uuid),
                        hit.canBookmark
                    ),
                    contentAdapter
                )
            }
        }
    }

    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener() {
        articleViewModel.refresh()
    }

    /**
     * A NavHostController is popped through the New Relic NavigationController helper, while any
     * other controller is popped directly.
     */
    private val backClickListener: (View) -> Unit = {
        findNavController().let {
            if (it is NavHostController) {
                NavigationController.popBackStack(it)
            } else {
                it.popBackStack()
            }
        }
    }

    override fun getScrollContainer(): ViewGroup? = viewBinding?.rvBookmarked

    override fun getRecyclerViews() = viewBinding?.rvBookmarked?.let { listOf<RecyclerView>(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bookmarked, container, false)
    }

    override fun onResume() {
        super.onResume()
        tracker.trackPage("/bookmarks", "berita")
        // Reload the bookmarked articles shortly after the page is shown
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            articleViewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediaPlaybackViewModel.applyPendingState()

        adapter = BookmarkedHitAdapter(onHitClickListener)

        // This footer sits after all hits in the ConcatAdapter, and its text follows each search
        // status.
        val loadingItem = StatusItem(requireContext().getString(R.string.loading))
        val layoutManager = LinearLayoutManager(requireContext())
        val concatAdapter = ConcatAdapter().apply {
            addAdapter(adapter)
            addAdapter(loadingItem)
        }

        concatAdapter.scrollToTopOnInsert(layoutManager)

        // Requests the next page once the last item has been reached
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // Checks against the hits adapter's count, not the concat adapter's, so the footer
                // need not be visible. With 20 hits (positions 0–19) and the footer at 20,
                // loadMore runs once position 19 is the last visible item, on every scroll state
                // change.
                adapter.takeIf { lastVisiblePosition >= it.itemCount - 1 }?.run {
                    articleViewModel.loadMore()
                }
            }
        }

        viewBinding?.run {
            toolbar.nameText.text = getString(R.string.bookmarks)
            toolbar.backIcon.setOnClickListener(backClickListener)
            rvBookmarked.layoutManager = layoutManager
            rvBookmarked.adapter = concatAdapter
            rvBookmarked.addOnScrollListener(scrollListener)
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        }


        skeletonShown = false

        // Puts shimmer rows over the list immediately, before any data arrives.
        recyclerViewSkeletonScreen = Skeleton
            .bind(viewBinding?.rvBookmarked)
            .adapter(concatAdapter)
            .color(R.color.colorSkeletonShimmer)
            .load(R.layout.loading_skeleton_item)
            .show()

        // Toggles between the empty view and the list. This observer and the articles observer
        // both set the same views, so the later emission wins.
        bookmarkViewModel.bookmarks.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                viewBinding?.scrollViewEmpty?.visibility = View.VISIBLE
                viewBinding?.rvBookmarked?.visibility = View.GONE
            } else {
                viewBinding?.scrollViewEmpty?.visibility = View.GONE
                viewBinding?.rvBookmarked?.visibility = View.VISIBLE
            }
            // Bookmarks without a uuid are dropped, so three bookmarks with one null uuid fetch
            // two ids.
            articleViewModel.fetch(it.mapNotNull { bookmark -> bookmark.uuid })
            if (!skeletonShown) {
                recyclerViewSkeletonScreen.hide()
                skeletonShown = true
            }
        }

        articleViewModel.searchStateLiveData.observe(viewLifecycleOwner, EventObserver<Status> {
            // Any status other than LOADING stops the pull-to-refresh spinner, whether it ends in
            // success or failure.
            if (it != Status.LOADING) {
                viewBinding?.swipeRefreshLayout?.isRefreshing = false
            }
            if (!skeletonShown) {
                recyclerViewSkeletonScreen.hide()
                skeletonShown = true
            }

            loadingItem.setStatus(it)
        })

        // Applies the same empty check to the fetched articles before handing the list to the
        // adapter.
        articleViewModel.articlesLiveData.observe(viewLifecycleOwner) {
            viewBinding?.run {
                if (it.isEmpty()) {
                    viewBinding?.scrollViewEmpty?.visibility = View.VISIBLE
                    viewBinding?.rvBookmarked?.visibility = View.GONE
                } else {
                    viewBinding?.scrollViewEmpty?.visibility = View.GONE
                    viewBinding?.rvBookmarked?.visibility = View.VISIBLE
                }
            }
            adapter.submitList(it)
        }
    }

    /**
     * Binds to the layout inflated in onCreateView, since that method does not create the binding
     * itself.
     */
    override fun createViewBinding(view: View): BookmarksBinding {
        return BookmarksBinding.bind(view)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs nothing from a Bundle.
         */
        fun newInstance(): BookmarkedFragment {
            return BookmarkedFragment()
        }
    }
}
