/*
 * Shows the details of one audio episode. It builds header items: top content, a listen button, an
 * optional podcast button, audio info and a brief. It also mirrors playback state into the listen
 * button and routes clicks to navigation destinations. onCreate forwards the playback flows into
 * the view model, and onViewCreated installs the recycler adapters before the observers that react
 * to load status, errors and playback. isInForeground is shared by buildHeaderItems, onResume,
 * onPause and trackDetailsScreen, so the screen event is sent at most once per foreground period.
 */
package com.obveren.ui.main.details.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AdUtils
import com.obveren.R
import app.ui.binding.ArticleToolsBinding
import app.ui.binding.DetailsScreenBinding
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.ToolbarBinding
import app.navigation.DeepLinkInfo
import app.feed.LandingAdapter
import navargs.AudioDetailsFragmentArgs
import app.programdetails.item.ProgramDetailsApplePodcastButtonItem
import app.programdetails.item.ProgramDetailsAudioInfoItem
import app.programdetails.item.ProgramDetailsBriefItem
import app.programdetails.item.ProgramDetailsItem
import app.programdetails.item.ProgramDetailsListenButtonItem
import app.programdetails.item.ProgramDetailsSpaceItem
import app.programdetails.item.ProgramDetailsTopContentItem
import com.obveren.analytics.domain.toProgramEvent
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
import com.obveren.ui.main.details.BaseProgramDetailsFragment
import com.obveren.ui.main.details.program.ProgramPlaylistAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Declared open, and navigateToPageNotFound is open too, so a subclass can replace the not-found
 * route.
 */
@AndroidEntryPoint
open class AudioDetailsFragment : Hilt_AudioDetailsFragment<DetailsScreenBinding, AudioDetailsViewModel>() {
    val args: AudioDetailsFragmentArgs by navArgs()
    /**
     * Set only by the swipe-to-refresh listener and never cleared here, so after the first pull
     * every later status change also drives the spinner.
     */
    private var refreshRequested = false
    /**
     * Most recent details passed to buildHeaderItems; onResume uses them to send the screen event
     * again after a pause.
     */
    private var lastProgramDetails: ProgramDetails? = null
    /**
     * SupervisorJob keeps one failing analytics launch from cancelling the others; the scope is
     * cancelled in onDestroy.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Filters incoming deep link events and names the pending deep link to clear once loading
     * succeeds.
     */
    private val deepLinkType = DeepLinkType.AUDIO

    /** Set once the screen event of this foreground period has been sent. */
    private var isInForeground = false

    /**
     * Null before setupRecyclerView installs the ConcatAdapter or while there is no view;
     * getSeasonAdapter and getListAdapter search its child adapters by type.
     */
    val adapter: ConcatAdapter?
        get() = (viewBinding?.rvDetails?.adapter as? ConcatAdapter)

    companion object {
        // Builds a fragment whose arguments bundle holds the story id under the key "id".
        fun newInstance(storyId: String): AudioDetailsFragment {
            return AudioDetailsFragment().apply {
                arguments = bundleOf(
                    "id" to storyId
                )
            }
        }
    }

    private fun bindViewModelObservers() {
        // The status observer is attached only if the binding exists at this moment; otherwise
        // neither the refresh spinner nor deep-link clearing reacts for this view.
        viewBinding?.let { binding ->
            viewModel.status.observe(viewLifecycleOwner) {
                onLoadStatusChanged(binding, it)
            }
        }
        viewModel.errorEvents.observe(viewLifecycleOwner, EventObserver {
            onLoadError(it)
        })
        viewModel.loadMoreError.observe(viewLifecycleOwner, EventObserver {
            onSelectionError(it)
        })
        viewModel.isPlayingFlow.observe(viewLifecycleOwner) {
            onListenStateChanged(it)
        }

        navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner) {
            onDeepLinkEvent(it)
        }
    }

    private fun onDeepLinkEvent(info: DeepLinkInfo?) {
        // Null events and deep links of any other type are ignored.
        if (info != null && info.deepLinkType == deepLinkType) {
            openWebView(info.originalUrl)
        }
    }

    override fun buildHeaderItems(details: ProgramDetails): List<ProgramDetailsItem> {
        // Tracking waits until the lifecycle is resumed, so building items while in the background
        // sends nothing; the launch is cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.withResumed {
                if (!isInForeground) trackDetailsScreen(details)
            }
        }

        val items = mutableListOf<ProgramDetailsItem>()
        val topContentItem = ProgramDetailsTopContentItem(
            details.radioStation?.firstOrNull(),
            details.programName,
            details.title,
            details.thumbnailUrl
        )
        items.add(topContentItem)

        // The button starts from the current playback state, and onListenStateChanged keeps it in
        // step afterwards.
        val isPlaying = viewModel.isPlaying()
        val audioListenButtonItem = ProgramDetailsListenButtonItem(isPlaying)
        items.add(audioListenButtonItem)

        val applePodcastUrl = details.audioInfo?.applePodcastUrl
        // The podcast button and its spacer are added only for a non-empty URL: a null or empty
        // URL gives 5 items, a present one gives 7.
        if (!applePodcastUrl.isNullOrEmpty()) {
            items.add(ProgramDetailsApplePodcastButtonItem(applePodcastUrl))
            items.add(ProgramDetailsSpaceItem(R.dimen.space_normal))
        }

        items.add(ProgramDetailsAudioInfoItem(details.releaseDate, details.audioInfo?.duration))
        items.add(ProgramDetailsSpaceItem(R.dimen.space_normal))
        items.add(ProgramDetailsBriefItem(details.brief))
        // Kept so onResume can track the screen without waiting for another build.
        lastProgramDetails = details
        return items
    }

    private fun setupRecyclerView() {
        viewBinding?.apply {
            // A pull clears ads, marks the refresh so the spinner follows the status, and
            // refetches by args.id.
            swipeRefreshLayout.setOnRefreshListener {
                clearAds()
                refreshRequested = true
                viewModel.fetchProgramDetails(args.id)
            }
            val detailsAdapter = createAdapter()
            val listAdapter = createLandingAdapter()
            // The details adapter comes first, so header items sit above the landing list.
            rvDetails.adapter = ConcatAdapter(detailsAdapter, listAdapter)
            rvDetails.layoutManager = LinearLayoutManager(requireContext())
        }
        showSkeletonLoading(viewBinding?.swipeRefreshLayout, R.layout.loading_skeleton_grid_view)
    }

    override fun createViewModel(): AudioDetailsViewModel = viewModels<AudioDetailsViewModel>().value

    /**
     * The flag is set before the launch, so calls from both buildHeaderItems and onResume in the
     * same foreground period send one event; onPause clears it.
     */
    fun trackDetailsScreen(details: ProgramDetails) {
        if (isInForeground) return
        isInForeground = true
        coroutineScope.launch {
            val trackData = details.toProgramEvent()
            analyticsManager.trackArticleScreen(trackData)
        }
    }

    fun onSkeletonDismissed(skeletonRemoved: Boolean) {
    }

    fun onBookmarkStateChanged(bookmarked: Boolean) {
    }

    fun onActionClicked() {
    }

    // An episode's header has no follow button.
    override fun onFollowClick(follow: Boolean) {
    }

    override val programId: String
        get() = args.id

    override fun onAuthorClick(author: Author) {
    }

    /**
     * Always returns (true, false) whatever the content.
     */
    fun getInitialCtaVisibility(): Pair<Boolean, Boolean> {
        return Pair(true, false)
    }

    override fun openArticle(storyId: String, contentOrigin: String?, contentOriginId: String?, highlight: Boolean, story: Story?) {
        val action = AudioDetailsFragmentDirections.openArticleDetails(storyId)
        findNavController().navigate(action)
    }

    /**
     * Expands the app bar with animation before handing back the list as the scroll container.
     */
    override fun getScrollContainer(): ViewGroup? {
        viewBinding?.appBar?.setExpanded(true, true)
        return viewBinding?.rvDetails
    }

    override fun openAudio(storyId: String) {
        val action = AudioDetailsFragmentDirections.openAudioDetails(storyId)
        findNavController().navigate(action)
    }

    override fun openProgram(storyId: String) {
        val action = AudioDetailsFragmentDirections.openProgramDetails(storyId)
        findNavController().navigate(action)
    }

    override fun openLandingPageFromStory(story: Story) {
        // Stories without a landing page do not navigate.
        story.landingPage?.let { landingPage ->
            val action = AudioDetailsFragmentDirections.openWatchProgramLanding(landingPage)
            findNavController().navigate(action)
        }
    }

    override fun onApplePodcastClick(url: String) {
        openDeepLink(url)
    }

    /**
     * The third direction argument is always false from this screen.
     */
    override fun openTopicLanding3(id: String, isVideoProgram: Boolean) {
        val action = AudioDetailsFragmentDirections.openTopicLanding(id, isVideoProgram, false)
        findNavController().navigate(action)
    }

    override fun openVideo(storyId: String) {
        val action = AudioDetailsFragmentDirections.openVideoDetails(storyId)
        findNavController().navigate(action)
    }

    private fun onListenStateChanged(isPlaying: Boolean?) {
        // Nothing happens if there is no season adapter or its current list has no listen button;
        // otherwise the item is changed in place and only its position is rebound.
        val adapter = getSeasonAdapter() ?: return
        val index = adapter.currentList.indexOfFirst { it is ProgramDetailsListenButtonItem }
        if (index != -1) {
            val item = adapter.currentList[index] as ProgramDetailsListenButtonItem
            if (item.checked != isPlaying) {
                item.checked = isPlaying!!
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onListenClick(isPlaying: Boolean) {
        // Pausing needs no details; starting playback uses the first value of the playback state
        // pair and does nothing while it is null.
        if (isPlaying) {
            mediaPlaybackViewModel.pausePlayback()
        } else {
            val details = viewModel.playbackStateFlow.value?.first
            if (details != null) {
                mediaPlaybackViewModel.playProgram(details)
            }
        }
    }

    private fun onLoadStatusChanged(binding: DetailsScreenBinding, status: Status?) {
        // The spinner follows the status only after a user pull, so the first load never shows it.
        if (refreshRequested) {
            binding.swipeRefreshLayout.isRefreshing = status == Status.LOADING
        }
        // Once the load succeeds, the pending audio deep link for this id is cleared in the main
        // activity.
        if (status == Status.SUCCESS && activity is MainActivity) {
            (activity as MainActivity).clearPendingDeepLink(deepLinkType, args.id)
        }
    }

    override fun getListAdapter(): LandingAdapter? {
        return adapter?.adapters?.find { it is LandingAdapter } as? LandingAdapter
    }

    /**
     * Shows a generic error whose retry reloads more episodes for the same id, season and
     * component.
     */
    private fun onSelectionError(it: Triple<String, Season, Component>) {
        val (selectedId, season, component) = it
        showError(Throwable(), false, viewBinding?.swipeRefreshLayout) {
            retrySelection(selectedId, season, component)
        }
    }

    override fun getRecyclerViews(): List<RecyclerView>? {
        return viewBinding?.rvDetails?.let { listOf(it) }
    }

    private fun onLoadError(it: Throwable) {
        // A 404 or PageNotFoundException leads to the not-found page unless the main activity is
        // busy; any other error offers a retry that refetches programId. Both paths hide the
        // loading state.
        if ((it is HttpException && it.code() == 404) || it is PageNotFoundException) {
            if (!isMainActivityBusy()) navigateToPageNotFound()
        } else {
            showError(it, false, viewBinding?.swipeRefreshLayout) {
                viewModel.fetchProgramDetails(programId)
            }
        }
        hideLoadingState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The recycler is set up before the observers, so the adapters exist when status or
        // playback updates arrive.
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindViewModelObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected on the fragment lifecycle from onCreate, so each flow has one collector for
        // the fragment's whole life and keeps feeding the view model while the view is recreated.
        lifecycleScope.launch {
            mediaPlaybackViewModel.playbackStateUpdates.collect {
                viewModel.onPlaybackStateChanged(it)
            }
        }
        lifecycleScope.launch {
            mediaPlaybackViewModel.mediaInfoUpdates.collect {
                viewModel.onPlaybackInfoChanged(it)
            }
        }
    }

    override fun onDestroy() {
        // Cancels any analytics sends still pending in the IO scope.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_audio_details, container, false)

    override fun onResume() {
        super.onResume()
        // On return to the foreground, the last details are tracked again; if none exist yet,
        // buildHeaderItems tracks them once they load.
        if (!isInForeground) {
            // we try to capture the foreground event once
            lastProgramDetails?.let { trackDetailsScreen(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag makes the next resume count as a new foreground period.
        isInForeground = false
    }

    private fun retrySelection(selectedId: String, season: Season, component: Component) {
        viewModel.loadMoreEpisodes(selectedId, season, component)
    }
    /**
     * This screen supplies no toolbar binding and no header icons binding.
     */
    override fun createBinding(): ToolbarBinding? {
        return null
    }

    override fun createAlternateBinding(): HeaderIconsBinding? {
        return null
    }

    override fun createViewBinding(view: View): DetailsScreenBinding = DetailsScreenBinding.bind(view)
    override val container: ViewGroup?
        get() = viewBinding?.rvDetails

    override fun getSeasonAdapter(): ProgramPlaylistAdapter? {
        return adapter?.adapters?.find { it is ProgramPlaylistAdapter } as? ProgramPlaylistAdapter
    }

    /**
     * The url is ignored; every advertisement gets the watch page units.
     */
    override fun buildAdvertisement(advertisement: Advertisement, url: String?): Advertisement {
        return AdUtils.setWatchPageUnits(advertisement)
    }

    open fun navigateToPageNotFound() {
        val action = AudioDetailsFragmentDirections.openPageNotFound()
        findNavController().navigate(action)
    }

    /**
     * The tools binding is the toolbar inside the details view binding, or null when there is no
     * view.
     */
    override fun createBinding2(): ArticleToolsBinding? {
        return viewBinding?.toolbar
    }
}
