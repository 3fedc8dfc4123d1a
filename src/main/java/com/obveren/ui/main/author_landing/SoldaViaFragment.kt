/*
 * Shows an author's landing page as a list of stories loaded through SoldaViaViewModel. onCreate
 * builds the adapter, whose listener maps each tapped item to a navigation direction, and gives
 * the view model the author id and sort filter before the first load. onViewCreated wires the
 * toolbar, the list and pull-to-refresh, then observes the view model's data, status and error
 * streams. Sort-filter choices go out and come back through the navigation view model as pending
 * actions with request code 4. Page tracking depends on an Article built from the author, the
 * pageTracked flag and the resume/pause cycle.
 */
package com.obveren.ui.main.author_landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.mapper.getArticleFlag
import com.obveren.content.model.Article
import com.obveren.content.model.Author
import com.obveren.content.model.LiveEventsWithKeyPoints
import com.obveren.content.model.SectionMenu
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.content.model.Topic
import com.obveren.content.model.TopicLanding
import com.obveren.model.Event
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.settings.model.TextSize
import com.obveren.ui.BaseFragment
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import com.obveren.ui.PendingAction
import com.obveren.ui.main.details.program.AuthorDialog
import com.obveren.ui.main.sort_filter.SortFilter
import com.obveren.ui.main.sort_filter.SortFilterFragment
import com.obveren.ui.main.topic_landing.TopicLandingAdapter
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SoldaViaBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.soldavia.SoldaViaFragmentArgs
import app.navigation.DeepLinkInfo
import app.ui.topiclanding.TopicLandingItem
import app.ui.UiUtils
import app.ui.toRelativeUrl
import app.popup.PopUpInfo
import com.obveren.R
import retrofit2.HttpException
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import app.ui.AppUtils
import app.ui.isTablet

@Instrumented
@AndroidEntryPoint
open class SoldaViaFragment :
    Hilt_SoldaViaFragment<SoldaViaBinding>() {

    /**
     * Marks a pull-to-refresh load: while true, status changes drive the swipe spinner instead of
     * the skeleton. It is reset to false only on SUCCESS.
     */
    private var refreshing: Boolean = false

    /**
     * Assigned only when a non-refresh load starts, so hideSkeleton must check isInitialized
     * before using it.
     */
    private lateinit var recyclerViewSkeletonScreen: RecyclerViewSkeletonScreen

    private lateinit var adapter: TopicLandingAdapter

    private val authorArgs: SoldaViaFragmentArgs by navArgs()

    private val viewModel: SoldaViaViewModel by viewModels()

    private var items = emptyList<TopicLandingItem>()

    /**
     * Current filter; other screens receive copies, and this field changes only through
     * setSortFilter.
     */
    private var sortFilter: SortFilter = SortFilter()

    private val deepLinkType = DeepLinkType.AUTHOR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance and reattached to rvSoldaVia each time the view is
        // recreated.
        adapter = TopicLandingAdapter(object : TopicLandingAdapter.StoryAdapterListener {

            override fun onStoryAction(story: Story) {
                val id = story.id
                // MINUTE stories open their url in the app and skip navigation entirely.
                if (story.type == StoryType.MINUTE) {
                    openUrlInApp(story.url)
                    return
                }

                // ARTICLE and every unlisted type go through onArticleAction. The openTopicLanding
                // flag pairs differ by type: TOPIC_LANDING passes (false, false), CATEGORY (false,
                // true), and WATCH_PROGRAM without a landing page (true, false).
                val args = when (story.type) {
                    StoryType.ARTICLE -> onArticleAction(
                        story.contentOriginId,
                        id,
                        story.contentOrigin
                    )

                    StoryType.VIDEO -> SoldaViaDirections.openVideoDetails(id)

                    StoryType.AUDIO -> SoldaViaDirections.openAudioDetails(id)

                    StoryType.TOPIC_LANDING -> SoldaViaDirections.openTopicLanding(id, false, false)
                    StoryType.CATEGORY -> SoldaViaDirections.openTopicLanding(id, false, true)

                    StoryType.WATCH_PROGRAM -> {
                        // A null or empty landingPage falls back to topic landing; otherwise the
                        // landing page opens the trending watch list.
                        if (story.landingPage.isNullOrEmpty()) {
                            SoldaViaDirections.openTopicLanding(id, true, false)
                        } else {
                            SoldaViaDirections.actionAuthorDetailsToTrendingWatchList(story.landingPage)
                        }
                    }

                    StoryType.PROGRAM -> SoldaViaDirections.openProgramDetails(id)

                    else -> onArticleAction(
                        story.contentOriginId,
                        id,
                        story.contentOrigin
                    )
                }
                findNavController().navigate(args)
            }

            override fun onStoryClick(view: View, story: Story) {
                // Bookmark state is read when the popup opens, not kept in sync with later
                // changes.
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

            override fun onHeaderClick() {
                // No header action on this screen
            }

            override fun onSortFilterClick() {
                // Sends a copy of the filter under "DATA"; the reply is matched in
                // onSortFilterResult by the same code 4 and read from "RESULT".
                dispatchPendingAction(
                    PendingAction(
                        requestCode = 4,
                        data = bundleOf("DATA" to sortFilter.copy())
                    )
                )
            }

            override fun onUserNameClick(userName: String) {
                UiUtils.openExternalUrl(requireContext(), userName)
            }

            override fun onAuthorClick(view: View, data: Author) {
                showAuthorDialog(data)
            }

            // Scrolls to the top, switches the page index, and clears pageTracked so the new page
            // can be tracked again.
            override fun onItemPositionClick(position: Int) {
                viewBinding?.rvSoldaVia?.scrollToPosition(0)
                viewModel.setPageIndex(position)
                pageTracked = false
                trackArticle()
            }

            override fun onTopicClick(topic: Topic) {
                // Topics without a landing page open topic landing with the toolbar hidden;
                // otherwise the landing page is wrapped in a SectionMenu with an empty second
                // field.
                if (topic.landingPage.isNullOrEmpty()) {
                    val directions = SoldaViaDirections.openTopicLanding(topic.id, false, false)
                    directions.setShowToolbar(false)
                    findNavController().navigate(directions)
                } else
                    findNavController().navigate(
                        SoldaViaDirections.openSectionLanding(
                            SectionMenu(topic.landingPage, "")
                        )
                    )
            }
        })
        // The author id and filter must be set before reloadPage so the first load uses them.
        viewModel.setAuthorId(
            authorArgs.authorId
        )
        viewModel.setSortFilter(
            sortFilter
        )
        viewModel.reloadPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_author_landing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, no listeners or adapter are wired.
        viewBinding?.apply {
            toolbar.backIcon.setOnClickListener { onBackClick() }
            toolbar.logoIcon.visibility = View.GONE
            toolbar.searchIcon.visibility = View.GONE
            toolbar.settingIcon.visibility = View.GONE
            // The toolbar is shown only when the showToolBar argument is set.
            toolbar.contentLayout.visibility = if (authorArgs.isShowToolBar) View.VISIBLE else View.GONE
            rvSoldaVia.layoutManager = LinearLayoutManager(requireContext())
            rvSoldaVia.adapter = adapter
            // Setting refreshing makes onStatusChanged show the spinner. Clearing pageTracked lets
            // the reloaded page be tracked again.
            swipeRefreshLayout.setOnRefreshListener {
                refreshing = true
                pageTracked = false
                viewModel.reloadPage()
            }
        }

        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and added again when it is recreated.
        viewModel.data.observe(viewLifecycleOwner, ::renderLanding)
        viewModel.status.observe(viewLifecycleOwner, ::onStatusChanged)
        viewModel.errorEvents.observe(viewLifecycleOwner, EventObserver { onLoadError(it) })
        navigationViewModel.getPendingActions().observe(viewLifecycleOwner, ::onSortFilterResult)

        trackArticle()

        // Only on tablets is the sort filter panel embedded in fl_content, seeded with a copy of
        // the current filter.
        if (requireContext().isTablet()) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(
                R.id.fl_content,
                SortFilterFragment.newInstance(
                    sortFilter.copy()
                )
            )
            transaction.commit()
        }
        navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner, ::onNavigationResult)
    }

    /**
     * If the landing is null, nothing is rendered and the loading flag on mainUiViewModel is left
     * unchanged.
     */
    private fun renderLanding(data: Pair<TopicLanding?, TextSize>) {
        val topic = data.first ?: return
        adapter.textSize = data.second
        // Passes whether the filter has active filters, together with the no-results message, so
        // an empty filtered result can be shown.
        items = topic.toTopicLandingUiItems(
            requireContext(),
            emptyList(),
            false,
            sortFilter.hasActiveFilters(),
            getString(R.string.filter_no_results_message),
            ""
        )
        adapter.submitList(items)
        // With an author present, the built Article is stored and tracking waits until the
        // lifecycle is RESUMED. trackPage then fires only if pageTracked is still false.
        topic.author?.run {
            buildArticleFromAuthor(this)?.let {
                article = it
                lifecycleScope.launch {
                    lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                        trackPage()
                    }
                }
            }
        }

        mainUiViewModel.onDataLoadingChanged(false)
    }

    /**
     * Only id, uuid, name, descriptions, url and the one-element author list come from the author;
     * every other field is an empty string, an empty list, false or a default object.
     */
    private fun buildArticleFromAuthor(author: Author): Article? {
        return Article(
            author.id,
            author.uuid,
            author.name,
            "",
            author.description,
            author.shortDescription,
            author.url,
            "",
            ArrayList<Author>().apply { add(author) },
            "",
            emptyList(),
            "",
            emptyList(),
            emptyList(),
            getArticleFlag(""),
            Article.HeroMedia(0),
            emptyList(),
            emptyList(),
            LiveEventsWithKeyPoints(emptyList(), emptyList(), ""),
            "",
            "",
            emptyList(),
            Article.Programme(""),
            Article.Season(),
            false,
            false,
            "",
            emptyList(),
            readAlsoStories = emptyList(),
            readTime = null
        )
    }

    private fun onStatusChanged(status: Status) {
        // During a refresh the spinner follows the status: on while LOADING, off for any other
        // status.
        if (refreshing) {
            viewBinding?.swipeRefreshLayout?.isRefreshing = status == Status.LOADING
        }
        // Each non-refresh LOADING binds a new skeleton over the list, replacing the previous
        // reference.
        if (status == Status.LOADING && !refreshing) {
            recyclerViewSkeletonScreen = Skeleton.bind(viewBinding?.rvSoldaVia)
                .adapter(adapter)
                .color(R.color.colorSkeletonShimmer)
                .load(R.layout.loading_skeleton_item)
                .show()
        } else if (status == Status.SUCCESS) {
            // On success, MainActivity's pending deep link for this AUTHOR type and author id is
            // cleared.
            if (activity is MainActivity) {
                (activity as MainActivity).clearPendingDeepLink(
                    deepLinkType,
                    authorArgs.authorId
                )
            }
            refreshing = false
            hideSkeleton()
        } else if (status == Status.ERROR) {
            hideSkeleton()
        }
    }

    private fun onLoadError(it: Throwable) {
        // && binds tighter than ||, so this is (HttpException with code 404) or
        // PageNotFoundException. For example, an HttpException with code 500 falls to the retry
        // branch. A Throwable that is not an Exception gets neither branch and only hides the
        // skeleton.
        if (it is HttpException && it.code() == 404 || it is PageNotFoundException) {
            if (!isMainActivityBusy()) {
                findNavController().navigate(
                    SoldaViaDirections.openPageNotFound()
                )
            }
        } else if (it is Exception) {
            showErrorWithRetry(it, retry = { viewModel.reloadPage() })
        }
        hideSkeleton()
    }

    fun showErrorWithRetry(throwable: Throwable, retry: () -> Unit) {
        // Anchors the error on the list; the first callback navigates up and retry is passed
        // through.
        showError(throwable, false, viewBinding?.rvSoldaVia, { navigateUp() }, retry)
    }

    private fun hideSkeleton() {
        if (::recyclerViewSkeletonScreen.isInitialized)
            recyclerViewSkeletonScreen.hide()
    }

    override fun getRecyclerViews(): List<View>? {
        return viewBinding?.let { listOf(it.rvSoldaVia) }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * Used for ARTICLE and every unlisted story type; the direction is built from storyId.
     */
    fun onArticleAction(
        contentOriginId: String?,
        storyId: String,
        contentOrigin: String?
    ) = SoldaViaDirections.openArticleDetails(storyId)

    private fun showAuthorDialog(author: Author) {
        authorDialog.showAuthor(author)
    }

    /**
     * Lazy, so the dialog is created on the first author tap and bound to childFragmentManager.
     */
    private val authorDialog: AuthorDialog by lazy {
        AuthorDialog(childFragmentManager)
    }

    override fun getScrollContainer(): ViewGroup? {
        return viewBinding?.rvSoldaVia
    }


    open fun dispatchPendingAction(pendingAction: PendingAction) {
        navigationViewModel.postAction(pendingAction)
    }

    /**
     * Stores the filter and forwards it to the view model; no reload is triggered here.
     */
    fun setSortFilter(sortFilter: SortFilter) {
        this.sortFilter = sortFilter
        viewModel.setSortFilter(sortFilter)
    }

    private fun onSortFilterResult(event: Event<PendingAction>) {
        // peekContent checks the code without consuming the event, so pending actions with other
        // codes stay available to other observers.
        if (event.peekContent().requestCode == 4) {
            event.getContentIfNotHandled()?.let {
                // A missing bundle or "RESULT" entry is ignored and the current filter is kept.
                it.data?.getParcelable<SortFilter>("RESULT")?.let { sortFilter ->
                    setSortFilter(sortFilter)
                }
            }
        }
    }

    private fun onNavigationResult(value: DeepLinkInfo?) {
        // Only deep links of this screen's type are handled.
        if (value?.deepLinkType == deepLinkType) {
            openWebView(value.originalUrl)
        }
    }

    fun onBackClick() {
        findNavController().popBackStack()
    }

    /**
     * Enabled at construction; onResume and onPause toggle it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(
        true // default to enabled
    ) {
        override fun handleOnBackPressed() {
            onBackClick()
        }
    }

    /**
     * Cleared in onDestroyView; set again when renderLanding receives an author.
     */
    private var article: Article? = null
    /**
     * Guards against tracking the same page view twice. It is reset on pause, view destruction,
     * refresh and page switch.
     */
    private var pageTracked: Boolean = false

    private fun trackPage() {
        // The local copy allows a smart cast and keeps the value fixed for the coroutine.
        val article = article
        if (article != null && !pageTracked) {
            // Set before launching, so a second call made before the coroutine runs does not track
            // again.
            pageTracked = true
            scope.launch {
                viewModel.trackArticle(article)
            }
        }
    }

    private fun trackArticle() {
        // Runs only when transitionFlag is set and an article with a url exists; the url is made
        // relative with "berita" before tracking.
        if (mainUiViewModel.transitionFlag) {
            article?.url?.let {
                toRelativeUrl(it, "berita").let { rewrittenSectionId ->
                    analyticsManager.trackPage(
                        rewrittenSectionId,
                        "berita",
                        contentCategory
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        pageTracked = false
        article = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The scope lives as long as the fragment, not its view, so it is cancelled only here.
        scope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        scope.launch {
            analyticsManager.trackUserInteraction()
        }
        // Because onPause clears pageTracked, each resume tracks the page once more when an
        // article is present.
        if (!pageTracked) {
            trackPage()
        }
        // Removing before adding keeps the callback registered only once. The registration is tied
        // to the current view lifecycle.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        backPressedCallback.isEnabled = true

    }

    override fun onPause() {
        super.onPause()
        scope.launch {
            analyticsManager.userLeftView()
        }
        pageTracked = false
        // Disabled while paused, so back presses are not handled here until the fragment resumes.
        backPressedCallback.isEnabled = false
    }

    /**
     * SupervisorJob keeps one failed tracking call from cancelling the others; work runs on the IO
     * dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Binds to the view inflated in onCreateView.
     */
    override fun createViewBinding(view: View): SoldaViaBinding {
        return SoldaViaBinding.bind(view)
    }
}
