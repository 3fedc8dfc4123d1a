/*
 * Shows one topic's landing page as a list of stories, with navigation by story type, follow and
 * unfollow of the topic, sort and filter, pull-to-refresh and page tracking. onCreate builds the
 * adapter and starts the view model's fetch; onViewCreated attaches the list and observes the view
 * model's data, status, error, UI-state and follow events, plus the navigation view model's
 * pending actions and deep-link events. Sign-in-gated follows and sort-filter requests leave as
 * PendingAction request codes 3 and 4 and come back through handleEventAction. Analytics calls run
 * on a Default-dispatcher scope that is cancelled in onDestroy, and the pageTracked flag ensures
 * each visit or refresh is tracked once.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.ui.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.AppDirections
import com.obveren.R
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.model.Author
import com.obveren.content.model.SectionMenu
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.content.model.Topic
import com.obveren.content.model.TopicLanding
import com.obveren.core.Four
import com.obveren.model.Event
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.settings.model.TextSize
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import com.obveren.ui.PendingAction
import com.obveren.ui.main.sort_filter.SortFilter
import com.obveren.ui.main.sort_filter.SortFilterFragment
import com.obveren.ui.main.tab.my_feed.MyFeedViewModel
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import app.navigation.DeepLinkInfo
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TopicLandingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.popup.PopUpInfo
import retrofit2.HttpException
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import app.ui.toRelativeUrl
import app.ui.topiclanding.HeaderFollowItem
import app.ui.topiclanding.TopicLandingFragmentArgs
import app.ui.topiclanding.TopicLandingItem
import app.ui.AppUtils

/**
 * Open, so subclasses can override dispatchPendingAction; the view model, adapter and flags below
 * are shared by the adapter callbacks and the LiveData handlers.
 */
@AndroidEntryPoint
open class TopicLandingFragment :
    Hilt_TopicLandingFragment<TopicLandingBinding>() {
    private val navArgs: TopicLandingFragmentArgs by navArgs()
    private val myFeedViewModel: MyFeedViewModel by activityViewModels()
    private val viewModel: TopicLandingViewModel by viewModels()
    /**
     * Written only by updateFollowState; onHeaderClick reads it to choose between unfollowing and
     * following.
     */
    private var isFollowed = false
    /**
     * Constant TOPIC; it both filters incoming deep-link events and names which pending deep link
     * to clear after a successful load.
     */
    private val deepLinkType: DeepLinkType get() = DeepLinkType.TOPIC
    private var uiItems: List<TopicLandingItem> = emptyList()
    /**
     * Starts as a default SortFilter and is replaced by setSortFilter or a request-code-4 result;
     * it is handed out only as copies, so receivers cannot change this instance.
     */
    private var sortFilter: SortFilter = SortFilter()
    /**
     * SupervisorJob keeps one failed analytics launch from cancelling the others; the scope is not
     * tied to a lifecycle, so onDestroy cancels it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Created enabled; onResume re-registers it against the view lifecycle and onPause disables
     * it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    companion object {
        /**
         * Bundle keys match the navigation argument names read through navArgs; isCategory is
         * always false on this path.
         */
        fun newInstance(id: String, isVideoProgram: Boolean, showToolBar: Boolean): TopicLandingFragment {
            return TopicLandingFragment().apply {
                arguments = bundleOf(
                    "topicId" to id,
                    "isVideoProgram" to isVideoProgram,
                    "isCategory" to false,
                    "showToolBar" to showToolBar
                )
            }
        }
    }

    override fun createViewBinding(view: View): TopicLandingBinding {
        return TopicLandingBinding.bind(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_topic_landing, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate rather than onViewCreated, so the same adapter and its list survive
        // view recreation and are re-attached to each new RecyclerView.
        adapter = TopicLandingAdapter(object : TopicLandingAdapter.StoryAdapterListener {
            // MINUTE stories open their URL in the app and return before any navigation; every
            // other type is mapped to a direction and navigated once at the end.
            override fun onStoryAction(story: Story) {
                val storyId = story.id

                // Check if it's a minute publication article
                if (story.type == StoryType.MINUTE) {
                    openUrlInApp(story.url)
                    return
                }

                val directions = when (story.type) {
                    StoryType.ARTICLE -> {
                        openArticle(story.contentOriginId, storyId, story.contentOrigin)
                    }
                     StoryType.AUDIO -> {
                         TopicLandingFragmentDirections.openAudioDetails(storyId)
                     }
                     StoryType.PROGRAM -> {
                         TopicLandingFragmentDirections.openProgramDetails(storyId)
                     }
                     StoryType.VIDEO -> {
                         TopicLandingFragmentDirections.openVideoDetails(storyId)
                     }
                    // With no landing page, the story opens as a topic landing with isVideoProgram
                    // true; with one, it opens a video playlist for that page.
                    StoryType.WATCH_PROGRAM -> {
                        if (story.landingPage.isNullOrEmpty()) {
                            TopicLandingFragmentDirections.openTopicLanding(storyId, true, false)
                        } else {
                            TopicLandingFragmentDirections.openVideoPlaylist("${story.landingPage}")
                        }
                    }
                    StoryType.TOPIC_LANDING -> {
                        TopicLandingFragmentDirections.openTopicLanding(storyId, false, false)
                    }
                    StoryType.CATEGORY -> {
                        // showTopicLandingPage
                        TopicLandingFragmentDirections.openTopicLanding(storyId, false, true)
                    }
                    else -> {
                        openArticle(story.contentOriginId, storyId, story.contentOrigin)
                    }
                }
                findNavController().navigate(directions)
            }

            // The popup gets the bookmark state as it is at click time.
            override fun onStoryClick(view: View, story: Story) {
                contentAdapter.show(
                    view,
                    PopUpInfo(
                        story.uuid,
                        story.url,
                        story.title,
                        bookmarkViewModel.isBookmarked(story.uuid)
                    )
                )
            }

            // Follow or unfollow the topic from the header
            override fun onHeaderClick() {
                // When signed out, request code 3 with this topic id is queued and the method
                // returns without following; handleEventAction calls addFollowedTopic when that
                // action comes back.
                if (!isSignedIn) {
                    val pendingAction = PendingAction(
                        3,
                        result = bundleOf("topicId" to navArgs.topicId)
                    )
                    enqueuePendingAction(pendingAction)
                    return
                }

                if (isFollowed) {
                    viewModel.removeFollowedTopic()
                } else {
                    viewModel.addFollowedTopic()
                }
            }

            override fun onSortFilterClick() {
                // Request code 4 carries a copy of the filter under "DATA"; handleEventAction
                // reads the answer under "RESULT".
                val pendingAction =
                    PendingAction(
                        4,
                        data = bundleOf("DATA" to sortFilter.copy())
                    )
                dispatchPendingAction(pendingAction)
            }

            override fun onUserNameClick(userName: String) {
                // do nothing here
            }

            override fun onAuthorClick(view: View, data: Author) {
                // do nothing here
            }

            // Scrolls to the top before changing the page index, so the new page is shown from its
            // start.
            override fun onItemPositionClick(position: Int) {
                viewBinding?.topicList?.scrollToPosition(0)
                viewModel.setPageIndex(position)
            }

            override fun onTopicClick(topic: Topic) {
                // A topic without a landing page opens as a topic landing with trending fetch
                // turned off; one with a landing page opens the section landing built from that
                // page and an empty second value.
                if (topic.landingPage.isNullOrEmpty()) {
                    TopicLandingFragmentDirections.openTopicLanding(topic.id, false, false).apply {
                        setNeedToFetchTrending(false)
                    }.also {
                        findNavController().navigate(it)
                    }
                } else {
                    TopicLandingFragmentDirections.openSectionLanding(SectionMenu(topic.landingPage, "")).also {
                        findNavController().navigate(it)
                    }
                }
            }
        })
        // Topic id, filter and trending flag are set before fetchData so the first fetch uses
        // them; this runs once per fragment instance, not on each view recreation.
        viewModel.run {
            setTopicId(navArgs.topicId, navArgs.isVideoProgram, navArgs.isCategory)
            setSortFilter(sortFilter)
            setNeedToFetchTrending(navArgs.needToFetchTrending())
            fetchData()
        }
    }

    override fun getScrollContainer(): ViewGroup? = viewBinding?.topicList

    override fun getRecyclerViews(): List<View>? = viewBinding?.let { listOf(it.topicList) }

    private lateinit var adapter: TopicLandingAdapter

    /**
     * Set only when loading starts outside a pull-to-refresh; hideSkeleton is a no-op while it is
     * null.
     */
    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    /**
     * True from onRefresh until a SUCCESS status; it decides whether loading shows the swipe
     * spinner or the skeleton.
     */
    private var isRefreshing = false

    /**
     * Cleared by onPause and onRefresh, set by trackPage, so each resume or refresh tracks the
     * page once.
     */
    private var pageTracked = false

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        scope.launch {
            analyticsManager.userLeftView()
        }

        // Clearing the flag here makes the next onResume track the page again.
        pageTracked = false
        backCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        scope.launch {
            analyticsManager.trackUserInteraction()
        }

        if (!pageTracked) {
            trackPage()
        }
        // Removing first prevents a double registration; adding with viewLifecycleOwner also
        // removes it when the view is destroyed.
        backCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        backCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            toolbar.backIcon.setOnClickListener(this@TopicLandingFragment::onBackClick)
            toolbar.logoIcon.visibility = View.GONE
            toolbar.searchIcon.visibility = View.GONE
            toolbar.settingIcon.visibility = View.GONE
            // The toolbar content shows only when the showToolBar argument is true; the back icon
            // still leads to goBack.
            toolbar.contentLayout.visibility = if(navArgs.showToolBar()) View.VISIBLE else View.GONE
            topicList.layoutManager = LinearLayoutManager(requireContext())
            topicList.adapter = adapter
            refreshLayout.setOnRefreshListener(::onRefresh)
        }
        viewModel.run {
            data.observe(viewLifecycleOwner) { renderContent(it) }
            loadingStatus.observe(viewLifecycleOwner) { handleStatus(it) }
            errorEvent.observe(viewLifecycleOwner, EventObserver { handleError(it) })
            uiState.observe(viewLifecycleOwner) { handleUiState(it) }
            addFollowEvent.observe(viewLifecycleOwner, EventObserver { handleFollowChange(it) })
            removeFollowEvent.observe(
                viewLifecycleOwner,
                EventObserver { handleUnfollowChange(it) }
            )
        }
        navigationViewModel.getPendingActions().observe(viewLifecycleOwner) { handleEventAction(it) }

        // On tablets the sort/filter panel is embedded in fl_content with a copy of the filter;
        // replace keeps recreated views from stacking panels.
        if (AppUtils.isTablet(requireContext())) {
            childFragmentManager.beginTransaction().apply {
                replace(
                    R.id.fl_content,
                    SortFilterFragment.newInstance(sortFilter.copy())
                )
            }.also {
                it.commit()
            }
        }
        // Only deep links of this fragment's type are opened, in a web view.
        navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner) { handleTopicChange(it) }
    }

    /**
     * Only storyId is used; contentOriginId and contentOrigin do not affect the direction.
     */
    fun openArticle(contentOriginId: String?, storyId: String, contentOrigin: String?): AppDirections.ArticleDetailsAction {
        return TopicLandingFragmentDirections.openArticleDetails(storyId)
    }

    open fun dispatchPendingAction(pendingAction: PendingAction) {
        navigationViewModel.postAction(pendingAction)
    }

    /**
     * Keeps the local copy and the view model in step.
     */
    fun setSortFilter(sortFilter: SortFilter) {
        this.sortFilter = sortFilter
        viewModel.setSortFilter(sortFilter)
    }

    fun trackPage() {
        // The flag is set before the launch, so repeated calls track once; it stays set even when
        // toRelativeUrl returns null. With no contentTitle yet nothing is tracked and
        // renderContent retries.
        if (!pageTracked) {
            contentTitle?.let { title ->
                pageTracked = true
                scope.launch {
                    // The page URL is derived from contentTitle, which renderContent fills with
                    // the topic link; a null result skips tracking.
                    val pageUrl = toRelativeUrl(title, "berita")
                    if (pageUrl != null) {
                        analyticsManager.trackPage(
                            pageUrl,
                            "berita",
                            contentCategory
                        )
                    }
                }
            }
        }
    }

    /**
     * The Four carries isVideoProgram, the landing data, the story list and the text size; the
     * size is set on the adapter before submitList.
     */
    private fun renderContent(it: Four<Boolean, TopicLanding, List<Topic>, TextSize>) {
        val isVideoProgram = it.first
        val topicLanding = it.second
        val stories = it.third
        val size = it.fourth
        adapter.textSize = size
        // When filters are active, the no-results message is passed for an empty list; the last
        // argument is always an empty string.
        uiItems = topicLanding.toTopicLandingUiItems(
            requireContext(),
            stories,
            isVideoProgram,
            sortFilter.hasActiveFilters(),
            requireContext().getString(R.string.filter_no_results_message),
            ""
        )
        adapter.submitList(uiItems)

        // Only a topic with a link sets contentTitle and contentCategory, so topics without one
        // are never tracked.
        topicLanding.topic.link?.let { url ->
            contentTitle = url
            contentCategory = topicLanding.topic.uuid
            // withResumed waits until the fragment is resumed, so a render while paused is tracked
            // on resume; the coroutine ends with the view lifecycle.
            viewLifecycleOwner.lifecycleScope.launch {
                // Track the page once the fragment is resumed
                withResumed {
                    trackPage()
                }
            }
        }
    }

    /**
     * Example: pull-to-refresh sets isRefreshing, so LOADING turns the spinner on without a
     * skeleton and SUCCESS turns it off and clears the flag. On ERROR the spinner stops but
     * isRefreshing stays true, so a later retry also loads with the spinner.
     */
    private fun handleStatus(status: Status) {
        if (isRefreshing) {
            viewBinding?.refreshLayout?.isRefreshing = status == Status.LOADING
        }

        if (status == Status.LOADING && !isRefreshing) {
            skeletonScreen = Skeleton.bind(viewBinding?.topicList)
                .adapter(adapter)
                .color(R.color.colorSkeletonShimmer)
                .load(R.layout.loading_skeleton_item)
                .show()
        } else if (status == Status.SUCCESS) {
            // A successful load clears the activity's pending deep link for this topic id.
            if (activity is MainActivity) {
                (activity as MainActivity).clearPendingDeepLink(deepLinkType, navArgs.topicId)
            }
            isRefreshing = false
            hideSkeleton()
        } else if (status == Status.ERROR) {
            hideSkeleton()
        }
    }

    private fun handleError(throwable: Throwable) {
        // && binds tighter than ||, so either an HTTP 404 or a PageNotFoundException leads to the
        // not-found page, unless the main activity is busy. Other Exceptions show an error with
        // retryLoad; other Throwables only hide the skeleton.
        if (throwable is HttpException && throwable.code() == 404 || throwable is PageNotFoundException) {
            if (!isMainActivityBusy()) {
                findNavController().navigate(TopicLandingFragmentDirections.openPageNotFound())
            }
        } else if (throwable is Exception) showTopicError(throwable, ::retryLoad)
        hideSkeleton()
    }

    /**
     * The pair holds the signed-in state first and the followed state second.
     */
    private fun handleUiState(info: Pair<Boolean, Boolean>) {
        setLoggedIn(info.first)
        updateFollowState(info.second)
    }

    private fun showTopicError(throwable: Throwable?, retry: () -> Unit) {
        val layout = viewBinding?.refreshLayout
        // The error uses the refresh layout, navigates up on back and calls the given retry.
        showError(throwable, true, layout ,{navigateUpOrBack()},retry)
    }

    private fun navigateUpOrBack() {
        NavigationController.navigateUp(findNavController())
    }
    /**
     * The header item is changed in place, so notifyItemChanged at its index is what redraws it;
     * with no header in the list, only the flag is stored.
     */
    private fun updateFollowState(isFollowed: Boolean) {
        this.isFollowed = isFollowed

        val one = adapter.currentList
            .firstOrNull { it is HeaderFollowItem }
        if(one != null) {
            (one as HeaderFollowItem).following = isFollowed
            val index = adapter.currentList.indexOf(one)
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Tells the activity-scoped feed view model that followed topics changed.
     */
    fun refreshMyFeed() {
        myFeedViewModel.onTopicFollowingChanged()
    }

    private fun hideSkeleton() {
        skeletonScreen?.hide()
    }

    private fun goBack() {
        findNavController().also {
            // NavHostController instances are popped through the NavigationController wrapper;
            // other controllers pop directly.
            if (it is NavHostController) {
                NavigationController.popBackStack(it)
            } else {
                it.popBackStack()
            }
        }
    }

    private fun onBackPressed() {
        goBack()
    }

    private fun onBackClick(view: View) {
        goBack()
    }

    private fun onRefresh() {
        isRefreshing = true
        // onRefresh and retryLoad both reload, but only this path sets isRefreshing and clears
        // pageTracked, so the reloaded page is tracked again.
        pageTracked = false
        viewModel.fetchData()
    }

    /**
     * Unlike onRefresh, this keeps isRefreshing and pageTracked as they are, so a first-load retry
     * shows the skeleton again.
     */
    private fun retryLoad() {
        viewModel.fetchData()
    }

    private fun handleEventAction(event: Event<*>) {
        // peekContent reads the request code without consuming the event; contentIfNotHandled
        // consumes it, so each matching action is applied once and other codes stay unconsumed.
        when ((event.peekContent() as PendingAction).requestCode) {
            // Sort filter request
            4 -> {
                (event.contentIfNotHandled as PendingAction?)?.let {
                    // A missing result leaves the current filter in place.
                    val result: SortFilter? = it.result?.getParcelable("RESULT")
                    if (result != null) {
                        sortFilter = result
                        viewModel.setSortFilter(result)
                    }
                }
            }
            // Follow topic request
            3 -> {
                (event.contentIfNotHandled as PendingAction?)?.let {
                    // A returned request code 3 follows the topic queued by onHeaderClick while
                    // signed out.
                    viewModel.addFollowedTopic()
                }
            }
            else -> {}

        }
    }

    private fun handleTopicChange(deepLinkInfo: DeepLinkInfo?) {
        if (deepLinkInfo != null && deepLinkInfo.deepLinkType == deepLinkType) {
            openWebView(deepLinkInfo.originalUrl)
        }
    }

    /**
     * On success the feed is refreshed, the header shows followed and a toast confirms; on failure
     * the error's retry calls addFollowedTopic again.
     */
    private fun handleFollowChange(success: Boolean) {
        if (success) {
            refreshMyFeed()
            updateFollowState(true)
            Toast.makeText(
                requireContext(),
                R.string.followed_topic_added_message,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            showTopicError(null, ::retryFollow)
        }
    }

    private fun retryFollow() {
        viewModel.addFollowedTopic()
    }

    /**
     * Mirrors handleFollowChange: success refreshes the feed and clears the header's follow state;
     * failure retries with removeFollowedTopic.
     */
    private fun handleUnfollowChange(success: Boolean) {
        if (success) {
            refreshMyFeed()
            updateFollowState(false)
            Toast.makeText(
                requireContext(),
                R.string.followed_topic_removed_message,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            showTopicError(null, ::retryUnfollow)
        }
    }

    private fun retryUnfollow() {
        viewModel.removeFollowedTopic()
    }
}
