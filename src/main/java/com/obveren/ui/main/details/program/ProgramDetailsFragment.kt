/*
 * Shows the details screen for one program as a single RecyclerView whose ConcatAdapter joins a
 * first adapter and a LandingAdapter; the base class feeds them with data from
 * ProgramDetailsViewModel. onViewCreated wires the adapters first and then observes loading
 * status, follow state, follow results, load errors and queued pending actions. Following needs a
 * login: a logged-out tap queues a PendingAction, and a later matching result replays the follow.
 * A 404 or PageNotFoundException leads to a not-found page, and other errors show a retryable
 * message. buildHeaderItems lays out the header differently on phones and tablets.
 */
package com.obveren.ui.main.details.program

import android.os.Bundle
import com.obveren.ui.main.details.BaseProgramDetailsFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obveren.R
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.model.Advertisement
import com.obveren.content.model.Author
import com.obveren.content.model.Component
import com.obveren.content.model.ProgramDetails
import com.obveren.content.model.Season
import com.obveren.content.model.Story
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import com.obveren.ui.PendingAction
import com.obveren.ui.main.tab.my_feed.MyFeedViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ArticleToolsBinding
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.ProgramsDetailsBinding
import app.ui.binding.ToolbarBinding
import app.feed.LandingAdapter
import app.programdetails.item.ProgramDetailsApplePodcastButtonItem
import app.programdetails.item.ProgramDetailsBriefItem
import programdetails.ProgramDetailsFragmentArgs
import app.programdetails.item.ProgramDetailsItem
import app.programdetails.item.ProgramDetailsPresenterListingItem
import app.programdetails.item.ProgramDetailsSpaceItem
import app.programdetails.item.ProgramDetailsTopContentItem
import app.programdetails.item.ProgramDetailsTopContentTabletItem
import retrofit2.HttpException
import app.ui.AdUtils
import app.ui.isTablet
import app.ui.toRelativeUrl

@AndroidEntryPoint
open class ProgramDetailsFragment :
    Hilt_ProgramDetailsFragment<ProgramsDetailsBinding, ProgramDetailsViewModel>() {

    /**
     * Supplies the program id used for fetching, for clearing the pending deep link and for
     * matching queued follow actions.
     */
    val args: ProgramDetailsFragmentArgs by navArgs()

    private val myFeedViewModel by activityViewModels<MyFeedViewModel>()
    /**
     * Last known follow state, set by followState and by successful followResult events.
     * buildHeaderItems reads it so the tablet header starts in the current state.
     */
    private var followed: Boolean = false
    override fun onListenClick(isPlaying: Boolean) {
        setOverlayShowing(isPlaying)
    }

    /**
     * Used both to clear this program's pending deep link after a successful load and to filter
     * incoming deep link events.
     */
    private val deepLinkType: DeepLinkType = DeepLinkType.OMNYSTUDIO_PROGRAMS

    /**
     * Null before setupViews runs, after the view is gone, or when the adapter is not a
     * ConcatAdapter, so both adapter getters can return null and callers use safe calls.
     */
    private val concatAdapter: ConcatAdapter?
        get() = viewBinding?.rvProgramsDetails?.adapter as? ConcatAdapter
    override fun getListAdapter(): LandingAdapter? =
        concatAdapter?.adapters?.find { it is LandingAdapter } as? LandingAdapter
    override fun getSeasonAdapter(): ProgramPlaylistAdapter? =
        concatAdapter?.adapters?.find { it is ProgramPlaylistAdapter } as? ProgramPlaylistAdapter

    /**
     * Created on the first author click rather than at construction, because it needs
     * childFragmentManager from an attached fragment.
     */
    private val authorDialog by lazy { createAuthorDialog(this) }

    fun onRetry() {}

    fun onStateChanged(enabled: Boolean) {}

    override val programId: String
        get() = args.id

    override fun createViewBinding(rootView: View) =
        ProgramsDetailsBinding.bind(rootView)

    /**
     * viewModels() returns a lazy delegate, and asProgramViewModel reads its value at once.
     */
    override fun createViewModel() =
        asProgramViewModel(viewModels())

    /**
     * Only storyId reaches the destination; contentOrigin, contentOriginId, highlight and story
     * are not used.
     */
    override fun openArticle(storyId: String, contentOrigin: String?, contentOriginId: String?, highlight: Boolean, story: Story?) {
        val action = ProgramDetailsFragmentDirections.openArticleDetails(storyId)
        findNavController().navigate(action)
    }

    override fun openVideo(storyId: String) {
        val action = ProgramDetailsFragmentDirections.openVideoDetails(storyId)
        findNavController().navigate(action)
    }

    override fun openTopicLanding3(id: String, isVideoProgram: Boolean) {
        // The third argument is always false for topic landings opened from here.
        val action =
            ProgramDetailsFragmentDirections.openTopicLanding(id, isVideoProgram, false)
        findNavController().navigate(action)
    }

    override fun openProgram(storyId: String) {
        val action = ProgramDetailsFragmentDirections.openProgramDetails(storyId)
        findNavController().navigate(action)
    }

    override fun openAudio(storyId: String) {
        val action = ProgramDetailsFragmentDirections.openAudioDetails(storyId)
        findNavController().navigate(action)
    }

    /**
     * Nothing happens when the story has no landing page.
     */
    override fun openLandingPageFromStory(story: Story) {
        story.landingPage?.let {
            val action = ProgramDetailsFragmentDirections.openWatchProgramLanding(it)
            findNavController().navigate(action)
        }
    }

    open fun navigateToPageNotFound() {
        val action = ProgramDetailsFragmentDirections.openPageNotFound()
        findNavController().navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_program_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run before observeViewModel, so the follow observers find the season
        // adapter; otherwise updateFollowState calls would be silently skipped.
        setupViews()
        observeViewModel()
    }

    override fun onAuthorClick(author: Author) {
        authorDialog.showAuthor(author)
    }

    override fun bindBookmarkView(v: View?, uuid: String?, title: String?) {
        // The bookmark view is always hidden on this screen, and uuid and title are ignored.
        v?.visibility = View.GONE
    }

    /**
     * Does nothing and returns null when the binding is missing.
     */
    private fun setupViews() = viewBinding?.run {
        swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh shows the skeleton placeholder and then refetches the same program
            // from args.
            showSkeletonLoading()
            viewModel.fetchProgramDetails(args.id)
        }
        // Adapter order sets the screen order: items of the first adapter appear above the landing
        // content.
        rvProgramsDetails.adapter = ConcatAdapter(
            createAdapter(),
            createLandingAdapter()
        )
        rvProgramsDetails.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        viewBinding?.run {
            viewModel.status.observe(viewLifecycleOwner) { status ->
                swipeRefreshLayout.isRefreshing = status == Status.LOADING
                // Only a SUCCESS status clears the pending deep link for this type and id, and
                // only when the host is MainActivity.
                if (status == Status.SUCCESS && activity is MainActivity) {
                    (activity as MainActivity).clearPendingDeepLink(deepLinkType, args.id)
                }
            }
            viewModel.followState.observe(viewLifecycleOwner) { isFollowing ->
                followed = isFollowing
                getSeasonAdapter()?.updateFollowState(isFollowing)
            }
            // On success, MyFeedViewModel is told that following changed, and then the state is
            // set from the request type. On failure a generic snackbar appears and followed keeps
            // its old value.
            viewModel.followResult.observe(viewLifecycleOwner, EventObserver { (followRequest, success) ->
                if (success) {
                    myFeedViewModel.onTopicFollowingChanged()
                    when (followRequest) {
                        ProgramDetailsViewModel.FollowRequest.FOLLOW -> {
                            followed = true
                            getSeasonAdapter()?.updateFollowState(true)
                        }
                        ProgramDetailsViewModel.FollowRequest.UNFOLLOW -> {
                            followed = false
                            getSeasonAdapter()?.updateFollowState(false)
                        }
                    }
                } else {
                    showSnackbar(requireContext().getString(R.string.general_error_message))
                }
            })
            viewModel.errorEvents.observe(viewLifecycleOwner, EventObserver { handleLoadError(it) })
            viewModel.loadMoreError.observe(viewLifecycleOwner, EventObserver { handleSeasonError(it) })
            // Resumes a follow that was deferred until the user logged in
            navigationViewModel.getPendingActions().observe(viewLifecycleOwner) { event ->
                val action = event.peekContent()
                // Only request code 3, the code onFollowClick queues, together with result code 1
                // can trigger a follow. The id in the bundle must equal programId, so a queued
                // follow for another program is ignored here.
                if (action.requestCode == 3 && action.resultCode == 1) {
                    val articleId = action.data?.getString("ARTICLE_ID")
                    if (articleId == programId) {
                        // follow runs only when getContentIfNotHandled returns a value.
                        event.getContentIfNotHandled()?.let {
                            viewModel.follow()
                        }
                    }
                }
            }
        }
        // Registered outside the binding block, so deep link events are observed even when
        // viewBinding is null.
        navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner) { deepLinkInfo ->
            if (deepLinkInfo?.deepLinkType == deepLinkType) {
                openWebView(deepLinkInfo.originalUrl)
            }
        }
    }

    private fun handleLoadError(it: Throwable) {
        // && binds tighter than ||, so the not-found path covers an HTTP 404 or any
        // PageNotFoundException. For example, an HttpException with code 500 goes to showError
        // with retryLoadProgram as the retry.
        if (it is HttpException && it.code() == 404 || it is PageNotFoundException) {
            // No navigation while the main activity reports itself busy, and the error is then
            // dropped without a message.
            if (!isMainActivityBusy()) {
                navigateToPageNotFound()
            }
        } else {
            showError(it, false, viewBinding?.swipeRefreshLayout, onRetry = ::retryLoadProgram)
        }
        // Runs in every branch, so the loading indicator never stays up after an error.
        hideLoadingState()
    }

    /**
     * The triple carries exactly what loadMoreEpisodes needs, so a retry repeats the failed page
     * request unchanged.
     */
    private fun handleSeasonError(error: Triple<String, Season, Component>) {
        val (seasonProgramId, season, pageInfo) = error
        showError(Throwable(), false, viewBinding?.swipeRefreshLayout, onRetry = {
            retrySeasonLoad(seasonProgramId, season, pageInfo)
        })
    }

    override val container: ViewGroup?
        get() = viewBinding?.rvProgramsDetails

    /**
     * followed is the state the caller shows, so true means unfollow. A logged-out user gets a
     * PendingAction with code 3 and the id under "ARTICLE_ID", the keys the pending-action
     * observer checks.
     */
    override fun onFollowClick(followed: Boolean) {
        if (viewModel.isLoggedIn()) {
            if (followed) viewModel.unfollow() else viewModel.follow()
        } else {
            val action = PendingAction(
                3,
                data = bundleOf("ARTICLE_ID" to args.id),
                userAction = "FOLLOW"
            )
            enqueuePendingAction(action)
        }

    }

    fun retryLoadProgram() {
        viewModel.fetchProgramDetails(programId)
    }

    private fun retrySeasonLoad(
        programId: String,
        season: Season,
        pageInfo: Component
    ) {
        viewModel.loadMoreEpisodes(programId, season, pageInfo)
    }

    /**
     * Records a page view with the relative url on every call. On a phone with no Apple Podcasts
     * url and no presenters the list is top content, space, brief, space: 4 items. With both
     * present it grows to 8. A tablet always gets exactly one item.
     */
    override fun buildHeaderItems(details: ProgramDetails): List<ProgramDetailsItem> {
        val items = mutableListOf<ProgramDetailsItem>()
        toRelativeUrl(details.url, "berita").let {
            analyticsManager.trackPage(it, "berita", details.uuid)
        }
        if(!requireContext().isTablet()) {
            items.add(
                ProgramDetailsTopContentItem(
                    radioStation = details.radioStation?.firstOrNull(),
                    details.programName,
                    title = details.title,
                    thumbnailUrl = details.thumbnailUrl,
                )
            )
            items.add(
                ProgramDetailsSpaceItem(
                    R.dimen.space_normal
                )
            )
            val applePodcastUrl = details.audioInfo?.applePodcastUrl
            // Both null and empty urls skip the button and the space after it.
            if (!applePodcastUrl.isNullOrEmpty()) {
                items.add(
                    ProgramDetailsApplePodcastButtonItem(
                        applePodcastUrl
                    )
                )
                items.add(
                    ProgramDetailsSpaceItem(
                        R.dimen.space_normal
                    )
                )
            }
            items.add(
                ProgramDetailsBriefItem(
                    brief = details.brief
                )
            )
            items.add(
                ProgramDetailsSpaceItem(
                    R.dimen.space_normal
                )
            )
            // Presenters appear only for programs flagged isRiaOrWarna that have at least one
            // author.
            if (details.isRiaOrWarna && details.authors.isNotEmpty()) {
                items.add(
                    ProgramDetailsPresenterListingItem(
                        authors = details.authors
                    )
                )
                items.add(
                    ProgramDetailsSpaceItem(
                        R.dimen.space_normal
                    )
                )
            }
        }
        else{
            // The tablet item takes in brief, follow state and authors that phones show as
            // separate items, and it leaves out the program name and the podcast button.
            items.add(
                ProgramDetailsTopContentTabletItem(
                    radioStation = details.radioStation?.firstOrNull(),
                    programName = null,
                    title = details.title,
                    thumbnailUrl = details.thumbnailUrl,
                    isRiaOrWarna = details.isRiaOrWarna,
                    isFollowed = followed,
                    brief = details.brief,
                    authors = if(details.isRiaOrWarna && details.authors.isNotEmpty()){
                        details.authors
                    } else{
                        listOf()
                    },
                )
            )
        }
        return items
    }

    override fun getScrollContainer(): ViewGroup? {
        // Expands the app bar with animation as a side effect before the list is returned.
        viewBinding?.appBar?.setExpanded(true, true)
        return viewBinding?.rvProgramsDetails
    }

    override fun getRecyclerViews(): List<RecyclerView>? {
        // Null when there is no binding, otherwise the single program list.
        return viewBinding?.let {
            listOf(it.rvProgramsDetails)
        }
    }


    /**
     * Always returns (true, false), whatever the program state.
     */
    val initialCtaVisibility: Pair<Boolean, Boolean>
        get() {
            return Pair(true, false)
        }

    /**
     * Only the toolbar binding is supplied; the other two header bindings return null.
     */
    override fun createBinding2(): ArticleToolsBinding? {
        return viewBinding?.toolbar
    }

    override fun createAlternateBinding(): HeaderIconsBinding? {
        return null
    }

    override fun createBinding(): ToolbarBinding? {
        return null
    }

    override fun buildAdvertisement(
        advertisement: Advertisement,
        url: String?
    ): Advertisement {
        // url is ignored; the units always come from setWatchPageUnits.
        return AdUtils.setWatchPageUnits(advertisement)
    }

    override fun onApplePodcastClick(url: String) {
    }

    companion object {
        private fun createAuthorDialog(fragment: ProgramDetailsFragment): AuthorDialog {
            // Passes the fragment's child manager, so the dialog belongs to this fragment rather
            // than the activity.
            return AuthorDialog(fragment.childFragmentManager)
        }

        /**
         * Reads the lazy value immediately, so the view model is created when createViewModel is
         * called.
         */
        private fun asProgramViewModel(viewModelLazy: Lazy<ProgramDetailsViewModel>) =
            viewModelLazy.value
    }
}
