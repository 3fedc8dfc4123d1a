/*
 * Shows one video story as a dark, scrolling list of items and keeps its inline players paused or
 * playing as the user scrolls, goes fullscreen or leaves the screen. onCreate asks the view model
 * for the story. setupUi installs the adapter, a scroll listener and LiveData observers. Each
 * article emission is turned into items by buildVideoDetailsItems and buildComponentItems and
 * submitted to the adapter. Player control works by finding view holders, either by adapter
 * position or by how much of them the LinearLayoutManager shows, and the flags resumed,
 * mainPlayerPaused, inFullscreen and autoPlayAllowed decide which holders may resume. Follow
 * requests go straight to the view model when signed in; when signed out they go out as pending
 * action 3 and come back through navigationViewModel.
 */
package com.obveren.ui.main.video_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obveren.R
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.model.AllAdType
import com.obveren.content.model.Article
import com.obveren.content.model.Cta
import com.obveren.content.model.EpisodeProgramPlaylistComponent
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.Season
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.content.model.VideoComponent
import com.obveren.model.Event
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import com.obveren.ui.PendingAction
import app.article.ArticleNavDirections
import app.article.GraphicalArticle
import app.ui.binding.ArticleToolbarBinding
import app.ui.getPauseResumeListeners
import app.ui.binding.ArticleToolsBinding
import app.ui.binding.VideoDetailsBinding
import app.navigation.DeepLinkInfo
import app.popup.PopUpInfo
import app.landing.item.ArticleOptionsPopup
import app.ui.buildArticleAdUrl
import app.ui.createShareIntent
import app.ui.formatMalayDateTime as formatDate
import app.ui.hasText
import app.ui.isTablet
import app.ui.showOptionsPopup
import app.ui.UiUtils
import app.ui.showSeasonsPopup as showSeasonPopup
import app.ui.normalizeAmPm
import videodetails.VideoDetailsAdapter
import app.content.AboutItem as AboutShowItem
import app.content.AdItemFactory
import app.content.EpisodeItem as EmbedVideoItem
import app.content.CarouselItem as EpisodePlaylistHeaderItem
import app.content.EpisodeSeasonMoreButtonItem
import app.content.StoryItem as ProgrammeHeaderItem
import app.res.AppDirections
import app.content.TitleItem
import app.content.VideoDetailsDescriptionItem
import app.content.VideoDetailsFragmentArgs
import app.content.VideoDetailsItem
import app.content.VideoDetailsPlayerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The binding type parameter is VideoDetailsBinding, which matches what createViewBinding returns.
 */
open class VideoDetailsFragment : Hilt_VideoDetailsFragment<VideoDetailsBinding>() {
    /**
     * Mirrors the follow state last applied by updateFollowState. onActionClick reads it to choose
     * between adding and removing the topic, and buildVideoDetailsItems passes it to the programme
     * header.
     */
    private var followed = false
    /**
     * Recomputed on every onScrolled call from the sign of dy; a dy of 0 counts as not scrolling
     * down, so it takes the resume path.
     */
    private var scrolledDown = false
    /**
     * Passed unchanged into every VideoDetailsPlayerItem built below.
     */
    private var autoPlayEnabled = false
    /**
     * Replaced on each article emission with the article url. The hero media click shares it only
     * when it is non-null, so a click before the first emission does nothing.
     */
    private var shareUrl: String? = null
    /**
     * Set to true in onPause, onStop and onDestroyView, and back to false in onResume.
     */
    private var paused = false
    /**
     * First non-null article seen by the mapped observer at the end of setupUi. onResume sends it
     * back to setVisibleArticle while articleLoaded is false.
     */
    private var article: Article? = null
    /**
     * Cleared in onPause. While it is false, onResume re-sends the stored article, and the mapped
     * article observer accepts the next non-null article and triggers analytics for it.
     */
    private var articleLoaded = false
    /**
     * True from the start of onResume until onPause or onDestroyView. playIfAllowed and both
     * resume helpers require it, so no player is started while the fragment is not resumed.
     */
    private var resumed = false
    /**
     * Set by pauseForScroll when it pauses a half-hidden PlayerViewHolder. Cleared only when
     * resumeAfterScroll finds a completely visible PlayerViewHolder to resume.
     */
    private var mainPlayerPaused = false
    /**
     * Taken from navArgs in onCreate. It gates both resume helpers used by showControls, but not
     * playIfAllowed.
     */
    private var autoPlayAllowed = false
    /**
     * Set by the adapter's onShowChanged. While it is true, article emissions are dropped, and
     * resumePlayers also restarts the completely visible holders.
     */
    private var inFullscreen = false

    val navArgs: VideoDetailsFragmentArgs by navArgs()
    private val viewModel: VideoDetailsViewModel by viewModels()

    /**
     * Adapter index of the first VideoDetailsPlayerItem in the last built list, or -1 if there is
     * none. releasePlayer passes it as the fallback position for getVideoPlayerVH.
     */
    private var firstVideoIndex = -1

    /**
     * Deep link events and pending deep link clearing act only when their type equals this VIDEO
     * value.
     */
    private val deepLinkType = DeepLinkType.VIDEO
    /**
     * Color resource id passed to every item built below.
     */
    private val backgroundColor = R.color.component_black_background

    /**
     * Not bound to the view lifecycle; cancelled in onDestroy. SupervisorJob keeps one
     * failed launch from cancelling the others, and the work runs on Dispatchers.IO.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Stores the id under the "videoId" key in the arguments bundle, the same bundle navArgs
     * reads; no autoplay flag is put in the bundle here.
     */
    companion object {
        fun newInstance(storyId: String): VideoDetailsFragment {
            val fragment = VideoDetailsFragment()
            fragment.arguments = bundleOf("videoId" to storyId)
            return fragment
        }
    }

    /**
     * Returns an empty list while the binding exists and null when it does not, so callers can
     * tell "no view yet" apart from "no lists to track".
     */
    override fun getRecyclerViews(): List<View>? {
        if (viewBinding != null) {
            return emptyList()
        }
        return null
    }

    /**
     * The toolbar binding serves as the secondary views; it is null before the view is created or
     * after it is destroyed.
     */
    override fun createSecondaryViews(): ArticleToolbarBinding? {
        return viewBinding?.toolbar
    }

    override fun createPrimaryViews(): ArticleToolsBinding? = null

    override fun createViewBinding(view: View): VideoDetailsBinding {
        return VideoDetailsBinding.bind(view)
    }

    /**
     * As a side effect it expands the app bar with animation before handing back the list, so a
     * caller that scrolls the list also brings the toolbar back.
     */
    override fun getScrollContainer(): ViewGroup? {
        viewBinding?.appBar?.setExpanded(true, true)
        return viewBinding?.rvVideoDetails
    }

    /**
     * Pushes the shared playerPosition and isPlaying into whichever player holders are currently
     * bound; each lookup returns null for an unbound holder, and that step is then skipped.
     */
    override fun showPlayer() {
        getVideoDetailsPlayerVH()?.also {
            bindVideoPlayer(it)
        }
        getVideoPlayerVH()?.also {
            bindEpisodePlayer(it)
        }
    }

    /**
     * Releases every kind of player holder that can be found right now. onDestroyView calls it
     * before super, while viewBinding still points at the list.
     */
    override fun releasePlayer() {
        getVideoDetailsPlayerVH()?.releasePlayer()
        findVisibleVideoHolder()?.releasePlayer()
        getVideoPlayerVH()?.releaseVideo()
        getVideoPlayerVH(firstVideoIndex)?.releaseVideo()
        findPlaylistHolderAt()?.release()
    }

    /**
     * Pauses the players without releasing them, so showControls or resumePlayers can continue
     * them later.
     */
    override fun hideControls() {
        getVideoDetailsPlayerVH()?.onPause()
        getVideoPlayerVH()?.onPause()
        findPlaylistHolderAt()?.onPause()
    }

    /**
     * withResumed runs the block only once the lifecycle is at least RESUMED (immediately if it
     * already is). Each helper then applies its own autoplay and position checks.
     */
    override fun showControls() {
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.withResumed {
                getVideoDetailsPlayerVH()?.let { resumeVideoIfReady(it) }
                getVideoPlayerVH()?.let { resumeEpisodeHolderIfVisible(it) }
            }
        }
    }

    override fun getInitialCtaVisibility() = true to false

    /**
     * Called at the end of onResume. In fullscreen it also restarts the completely visible player
     * and episode holders. It then resumes every visible holder and the embed holder.
     */
    private fun resumePlayers() {
        if (inFullscreen) {
            findVisibleVideoPlayerHolder()?.startAutoPlay()
            findVisibleEpisodePlayerHolder()?.onResume()
        }
        for (listener in collectVisibleViewHolders(viewBinding?.rvVideoDetails)) {
            listener.onResume()
        }
        findPlaylistHolderAt()?.onResume()
    }

    /**
     * The fetch starts here rather than in view setup, so it runs once per fragment instance.
     * Observers attached later in setupUi receive the latest value the LiveData already holds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        autoPlayAllowed = navArgs.isAutoPlay
        viewModel.fetchDetails(navArgs.videoId)
        viewModel.refreshFollowTopics()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_details, container, false)
    }

    /**
     * Players are released before super, while the view binding and list still exist, so the
     * holder lookups can still find them.
     */
    override fun onDestroyView() {
        releasePlayer()
        super.onDestroyView()
        paused = true
        resumed = false
    }

    /**
     * Cancels any analytics or tracking jobs still running on the IO scope.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        // resumed is set before super.onResume so that any player check triggered while resuming
        // already sees the fragment as resumed.
        resumed = true
        mainUiViewModel.setIsSecuredScreen(true)
        super.onResume()
        UiUtils.applyFragmentSystemBars(this, true)
        paused = false
        if (!articleLoaded) {
            article?.let {
                viewModel.setVisibleArticle(it)
            }
        }
        // Interaction tracking runs on the IO scope, off the main thread.
        scope.launch {
            analyticsManager.trackUserInteraction()
        }
        resumePlayers()
    }

    override fun onStop() {
        super.onStop()
        paused = true
    }

    private fun navigateUpOrBack() {
        findNavController().navigateUp()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the visible holders first, then clears the resume flags. articleLoaded is reset
        // and the visible article is cleared so that onResume can restore them.
        for (listener in collectVisibleViewHolders(viewBinding?.rvVideoDetails)) {
            listener.onPause()
        }
        resumed = false
        paused = true
        mainUiViewModel.setIsSecuredScreen(false)
        scope.launch { analyticsManager.userLeftView() }
        articleLoaded = false
        hideControls()
        viewModel.setVisibleArticle(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    /**
     * Builds the adapter and its click listener, the list and its scroll listener, the skeleton
     * loading view, and all LiveData observers. Observers are tied to viewLifecycleOwner, so they
     * are removed with the view and added again on the next view creation.
     */
    private fun setupUi() {
        applyMitaVikStyle()
        viewBinding?.toolbar?.root?.visibility = View.VISIBLE

        val videoDetailsAdapter = VideoDetailsAdapter(object : VideoDetailsAdapter.ClickListener {

            override fun onStoryClick(story: Story) {
                val id = story.id
                // MINUTE stories open in the in-app browser and return before directions is
                // assigned; every other type maps to a navigation destination.
                val directions: NavDirections = if (story.type == StoryType.MINUTE) {
                    openUrlInApp(story.url)
                    return
                } else {
                    when (story.type) {
                        StoryType.ARTICLE -> AppDirections.articleDetails(id)
                        StoryType.AUDIO -> AppDirections.audioDetails(id)
                        StoryType.PROGRAM -> AppDirections.programDetails(id)
                        // Videos opened from related stories ask for autoplay, unlike
                        // onEpisodeClick below.
                        StoryType.VIDEO -> AppDirections.videoDetails(id).setAutoPlay(true)
                        StoryType.WATCH_PROGRAM -> {
                            // A WATCH_PROGRAM story with no landing page falls back to topic
                            // landing with the first flag true; otherwise it goes to its landing
                            // page.
                            if (story.landingPage.isNullOrEmpty()) {
                                AppDirections.topicLanding(id, true, false)
                            } else {
                                AppDirections.watchProgramLanding(story.landingPage)
                            }
                        }
                        StoryType.TOPIC_LANDING -> AppDirections.topicLanding(id, false, false)
                        StoryType.CATEGORY -> AppDirections.topicLanding(id, false, true)
                        else -> AppDirections.articleDetails(id)
                    }
                }
                findNavController().navigate(directions)
            }

            // Recording fullscreen here makes the article observer skip updates and lets
            // resumePlayers restart fully visible holders.
            override fun onShowChanged(fullscreen: Boolean) {
                inFullscreen = fullscreen
                setOverlayShowing(fullscreen)
            }

            override fun onExpandChanged(isExpand: Boolean) {}

            // When signed out, a pending follow action is posted and completed later in
            // handleFollowEvent. When signed in, the cached followed flag decides between removing
            // and adding.
            override fun onActionClick() {
                if (!isSignedIn) {
                    followArticle()
                } else {
                    if (followed) {
                        this@VideoDetailsFragment.viewModel.removeFollowedTopic()
                    } else {
                        this@VideoDetailsFragment.viewModel.addFollowedTopic()
                    }
                }
            }

            override fun onDividerClick() {
                mediaPlaybackViewModel.stopPlayback()
            }

            override fun onAutoPlayChanged(autoPlay: Boolean) {
                viewModel.setAutoPlay(autoPlay)
            }

            override fun onCtaClick(cta: Cta) {
                this@VideoDetailsFragment.dispatchCta(cta, this@VideoDetailsFragment.defaultCtaListener)
            }

            // Only a change to visible does anything, and playFromStart starts a player only if it
            // is at position 0 and not playing.
            override fun onVisibilityChanged(isVisible: Boolean) {
                if (isVisible) viewLifecycleOwner.lifecycleScope.launch {
                    playFromStart()
                }
            }

            override fun onRelatedArticleClick(article: RelatedArticle) {
                openRelatedArticle(article)
            }

            // Builds the options popup for three data types; any other type is ignored. A
            // RelatedArticle uses its id as the key, and its last flag is always false.
            override fun onMediaClick(view: View, data: Any, bookmarked: Boolean) {
                viewBinding?.rvVideoDetails?.let { root ->
                    when (data) {
                        is Story -> {
                            root.showOptionsPopup(
                                view,
                                PopUpInfo(
                                    data.uuid,
                                    data.url,
                                    data.title,
                                    bookmarkViewModel.isBookmarked(data.uuid),
                                    bookmarked
                                ),
                                contentAdapter
                            )
                        }

                        is Season.EpisodeDetail -> {
                            root.showOptionsPopup(
                                view,
                                PopUpInfo(
                                    data.uuid,
                                    data.url,
                                    data.title,
                                    bookmarkViewModel.isBookmarked(data.uuid),
                                    bookmarked
                                ),
                                contentAdapter
                            )
                        }

                        is RelatedArticle -> {
                            root.showOptionsPopup(
                                view,
                                PopUpInfo(
                                    data.id,
                                    data.url,
                                    data.title,
                                    bookmarkViewModel.isBookmarked(data.id),
                                    false
                                ),
                                contentAdapter
                            )
                        }
                    }
                }
            }

            // The hero media argument is not used; the screen shares the article url stored in
            // shareUrl.
            override fun onHeroMediaClick(heroMedia: Article.HeroMedia) {
                shareUrl?.let { url ->
                    requireContext().startActivity(
                        requireContext().createShareIntent(
                            url
                        )
                    )
                }
            }

            override fun onSeasonMoreClick(
                component: EpisodeProgramPlaylistComponent,
                season: Season
            ) {
                this@VideoDetailsFragment.viewModel.loadMore(component, season)
            }

            override fun onProgramPlaylistClick(view: View, episodeProgramPlaylistComponent: EpisodeProgramPlaylistComponent) {
                showSeasonPicker(view, episodeProgramPlaylistComponent)
            }

            // Only episodes whose type is exactly "Video" and whose id is non-null navigate, and
            // they do so without the autoplay flag.
            override fun onEpisodeClick(episodeDetail: Season.EpisodeDetail) {
                if (episodeDetail.type == "Video") {
                    episodeDetail.id?.let { id ->
                        findNavController().navigate(AppDirections.videoDetails(id))
                    }
                }
            }
        })
        // The list, scroll listener and skeleton are set up only when the binding exists.
        viewBinding?.let { binding ->
            binding.rvVideoDetails.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = videoDetailsAdapter
            }
            // Runs on every scroll frame. Downward frames call pauseForScroll, where
            // mainPlayerPaused limits the main player to one pause; upward or zero frames call
            // resumeAfterScroll.
            binding.rvVideoDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrolledDown = dy > 0
                    super.onScrolled(recyclerView, dx, dy)
                    if (scrolledDown) {
                        pauseForScroll()
                    } else {
                        resumeAfterScroll()
                    }
                }
            })
            // The skeleton stays visible until an article with a cmsKeyWord is submitted or
            // handleLoadError hides it.
            binding.videoDetailsLoadingContainer.visibility = View.VISIBLE
            showSkeletonLoading(
                binding.videoDetailsLoadingContainer,
                R.layout.loading_skeleton_grid_view_dark
            )
        }

        viewModel.article.observe(viewLifecycleOwner) {
            // The view model nests (((article, tracking params), text size), autoplay), seasons.
            val (data, autoPlay, playlistSelections) =
                Triple(GraphicalArticle(it.first.first.first.first, it.first.first.second), it.first.second, it.second)
            if (inFullscreen) return@observe  // ignore updates while in fullscreen

            // The adapter and each built item get the same text size from the same emission.
            videoDetailsAdapter.textSize = data.textSize

            bindSecondaryShare(data.article.uuid, data.article.title)
            bindSecondaryLink(data.article.url)
            shareUrl = data.article.url
            val items = buildVideoDetailsItems(
                data,
                autoPlay,
                playlistSelections
            )
            items.map {
                it.textSize = data.textSize
            }
            // The list is submitted, and loading hidden, only when cmsKeyWord is non-null.
            // Otherwise the skeleton and old list stay, although showControls and
            // findFirstVideoIndex still run on the unsubmitted items.
            if (data.article.cmsKeyWord != null) {
                videoDetailsAdapter.submitList(items)
                hideLoadingState()
                viewBinding?.videoDetailsLoadingContainer?.visibility = View.GONE
            }
            // showControls launches its own coroutine and waits for RESUMED, so this only gives
            // the adapter a chance to bind holders before the lookups run.
            viewLifecycleOwner.lifecycleScope.launch { showControls() }
            findFirstVideoIndex(items)
        }

        // A successful details load clears the pending VIDEO deep link for this id in
        // MainActivity.
        viewModel.detailsLiveData.observe(viewLifecycleOwner) {
            openMainPlayer(it)
        }

        // EventObserver delivers each error once, so a view recreated later does not show an error
        // again.
        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver<Throwable> {
            handleLoadError(it)
        })

        // The pair is (logged in, followed) and is unpacked in updatePairState.
        viewModel.isCurrentFollowedOrLoggedIn.observe(viewLifecycleOwner) {
            updatePairState(it)
        }

        viewModel.addFollowResult.observe(viewLifecycleOwner, EventObserver<Boolean> {
            onFollowResult(it)
        })

        // Success refreshes the feed's topic state, updates the header and shows a toast. Failure
        // offers a retry that repeats the removal.
        viewModel.removeFollowResult.observe(viewLifecycleOwner, EventObserver<Boolean> {
            if (it) {
                myFeedViewModel.onTopicFollowingChanged()
                updateFollowState(false)
                Toast.makeText(
                    requireContext(),
                    R.string.followed_video_removed_message,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                showErrorWithRetry(Throwable("Network Error!")) {
                    viewModel.removeFollowedTopic()
                }
            }
        })

        // Loading status drives the spinner on the season "more" button.
        viewModel.loadMoreLiveData.observe(viewLifecycleOwner) {
            handleStatusLoading(it)
        }

        navigationViewModel.getPendingActions().observe(viewLifecycleOwner) {
            handleFollowEvent(it)
        }

        navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner) {
            handleNavigationEvent(it)
        }

        // The mapped LiveData takes the innermost article from the nested value. The observer
        // stores only the first non-null article after each reset of articleLoaded and sends
        // analytics once for it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.article.map { it.first.first.first.first }.observe(viewLifecycleOwner) {
                if (!articleLoaded && it != null) {
                    article = it
                    articleLoaded = true
                    triggerAnalytics(it)
                }
            }
        }
    }

    /**
     * The first value sets the logged-in state, and the second value updates the follow state.
     */
    private fun updatePairState(it: Pair<Boolean, Boolean>) {
        val (loggedIn, followed) = it
        setLoggedIn(loggedIn)
        updateFollowState(followed)
    }

    /**
     * The status must be non-null; the !! throws NullPointerException on null.
     */
    private fun handleStatusLoading(status: Status?) {
        updateLoadingState(status!!)
    }

    /**
     * Only a SUCCESS status on a MainActivity host clears the pending deep link.
     */
    private fun openMainPlayer(status: Status) {
        if (status == Status.SUCCESS && activity is MainActivity) {
            (activity as MainActivity).clearPendingDeepLink(deepLinkType, navArgs.videoId)
        }
    }

    /**
     * Because && binds tighter than ||, the not-found path is taken for an HttpException with code
     * 404, or for any PageNotFoundException. It navigates only when the main activity is not busy.
     * Every other error stops the loading indicator and shows an error with a retry.
     */
    private fun handleLoadError(it: Throwable) {
        hideLoadingState()
        viewBinding?.videoDetailsLoadingContainer?.visibility = View.GONE
        if (it is HttpException && it.code() == 404 || it is PageNotFoundException) {
            if (!isMainActivityBusy())
                findNavController().navigate(ArticleNavDirections.openPageNotFound())
        } else {
            mainUiViewModel.onDataLoadingChanged(false)

            showError(
                it,
                false,
                viewBinding?.mitaVik?.root,
                onRetry = { retryLoad() }
            )
        }
    }

    /**
     * Turns the loading indicator back on and refetches the same video id.
     */
    private fun retryLoad() {
        mainUiViewModel.onDataLoadingChanged(true)
        viewModel.fetchDetails(navArgs.videoId)
    }

    /**
     * A null event or an event of another type is ignored. A matching event opens its original url
     * in a web view.
     */
    private fun handleNavigationEvent(it: DeepLinkInfo?) {
        if (it?.deepLinkType == deepLinkType) {
            openWebView(it.originalUrl)
        }
    }

    /**
     * Shows the error in the mitaVik container; navigateUpOrBack is passed alongside the retry
     * action.
     */
    private fun showErrorWithRetry(throwable: Throwable, retry: () -> Unit) {
        val layout = viewBinding?.mitaVik?.root
        showError(
            throwable,
            false,
            layout,
            { navigateUpOrBack() },
            retry
        )
    }

    /**
     * The request code is checked with peekContent first, so pending actions of other codes are
     * not consumed here. getContentIfNotHandled then makes sure the same action adds the follow
     * only once.
     */
    private fun handleFollowEvent(it: Event<PendingAction>) {
        if (it.peekContent().requestCode == 3 && it.getContentIfNotHandled() != null) {
            viewModel.addFollowedTopic()
        }
    }

    private fun onFollowResult(result: Boolean) {
        if (result) {
            myFeedViewModel.onTopicFollowingChanged()
            updateFollowState(true)
            Toast.makeText(
                requireContext(),
                R.string.followed_video_added_message,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            showErrorWithRetry(Throwable(getString(R.string.network_error))) {
                viewModel.addFollowedTopic()
            }
        }
    }

    /**
     * idx is a position in the popup list built from component.seasons in the same order, so it
     * indexes the matching season.
     */
    private fun onSeasonSelected(
        component: EpisodeProgramPlaylistComponent,
        idx: Int
    ) {
        viewModel.setSelectedSeason(component, component.seasons[idx])
    }

    private fun showSeasonPicker(
        view: View,
        component: EpisodeProgramPlaylistComponent
    ) {
        val seasonsToShow = component.seasons.map { it.seasonFullName }
        requireContext().showSeasonPopup(
            view,
            seasonsToShow
        ) {
            onSeasonSelected(component, it)
        }
    }

    /**
     * The main player resumes only if pauseForScroll paused it and a completely visible
     * PlayerViewHolder exists now. If none is found, the flag stays set and a later scroll
     * retries. The embed holder resumes on every call.
     */
    fun resumeAfterScroll() {
        if (mainPlayerPaused) {
            findVisibleVideoPlayerHolder()?.let {
                it.onResume()
                mainPlayerPaused = false
            }
            findVisibleEpisodePlayerHolder()?.let {
                it.onResume()
            }
        }
        findPlaylistHolderAt()?.let { it.onResume() }
    }

    /**
     * Pauses the player holder only when the first visible item is more than half scrolled out.
     */
    fun pauseForScroll() {
        val holder = findVisibleVideoHolder()
        // mainPlayerPaused makes this fire once per downward scroll, not on every onScrolled
        // frame. Readiness is read before pausing and the position after, and both go to
        // videoViewModel.
        if (holder != null && !mainPlayerPaused) {
            val playerReady = holder.isPlayerReady()
            holder.onPause()
            videoViewModel.setViewState(
                ViewState.PauseMainPlayer(holder.getCurrentPosition(), playerReady)
            )
            mainPlayerPaused = true
        }
        // Episode and embed holders are paused on every downward frame, with no flag limiting
        // them.
        findVisibleEpisodeHolder()?.let {
            it.onPause()
        }
        findVisibleEmbedHolder()?.let { it.onPause() }
    }

    /**
     * The bundle carries the video id under "ARTICLE_ID" along with the FOLLOW user action.
     */
    private fun followArticle() {
        val bundle = Bundle()
        bundle.putString("ARTICLE_ID", navArgs.videoId)
        // Type 3 here must match the check in handleFollowEvent, which calls followVideo when the
        // action comes back through navigationViewModel.getPendingActions().
        navigationViewModel.postPendingAction(PendingAction(3, data = bundle, userAction = "FOLLOW"))
    }

    /**
     * The followed field changes only when an adapter exists. The header item is changed in place
     * and only that row is refreshed; if there is no header, or the value is unchanged, no row is
     * refreshed.
     */
    private fun updateFollowState(isFollowed: Boolean) {
        adapter?.let { adapter ->
            followed = isFollowed
            val item = adapter.currentList.firstOrNull { it is ProgrammeHeaderItem }
            if (item is ProgrammeHeaderItem && item.isFollowed != isFollowed) {
                item.isFollowed = isFollowed
                adapter.notifyItemChanged(adapter.currentList.indexOf(item))
            }
        }
    }

    /**
     * Changes the "more" button item in place so it shows loading exactly while the status is
     * LOADING, then refreshes only that row.
     */
    private fun updateLoadingState(status: Status) {
        adapter?.let { adapter ->
            val item = adapter.currentList.firstOrNull { it is EpisodeSeasonMoreButtonItem }
            if (item is EpisodeSeasonMoreButtonItem) {
                item.isLoading = status == Status.LOADING
                adapter.notifyItemChanged(adapter.currentList.indexOf(item))
            }
        }
    }

    private fun playFromStart() {
        getVideoDetailsPlayerVH()?.let { playIfAllowed(it) }
    }

    /**
     * Starts playback only from a fresh start: CTA visible, position 0, not playing and fragment
     * resumed.
     */
    private fun playIfAllowed(holder: PlayerViewHolder) {
        if (isCtaVisible && playerPosition == 0L && !isPlaying && resumed) {
            holder.startAutoPlay()
        }
    }

    // Resume only for a fresh start, a restored playing state, or a player that was already playing
    private fun resumeVideoIfReady(holder: PlayerViewHolder) {
        if (isCtaVisible && autoPlayAllowed && resumed &&
            (playerPosition == 0L && !isPlaying && !holder.isStarted() ||
                playerPosition > 0L && isPlaying ||
                holder.isPlayerReady())
        ) {
            holder.onResume()
        }
    }

    /**
     * The same gate as resumeVideoIfReady, except a not-yet-cached video replaces the started
     * check and isReady replaces isPlayerReady.
     */
    private fun resumeEpisodeHolderIfVisible(it: EpisodePlayerViewHolder) {
        if (isCtaVisible && autoPlayAllowed && resumed &&
            (playerPosition == 0L && !isPlaying && !it.isVideoCached() ||
                playerPosition > 0L && isPlaying ||
                it.isReady())
        ) {
            it.onResume()
        }
    }

    /**
     * List order without a programme is player or embed, title, leaderboard ad, description,
     * optional side1 ad, component items, side2 ad. With a programme it is header, player, title,
     * leaderboard ad, description, about, then the same tail. Example: programme present,
     * description with text, one playlist component with seasons gives 6 + 1 + 2 + 1 = 10 items,
     * and firstVideoIndex becomes 1.
     */
    private fun buildVideoDetailsItems(
        data: GraphicalArticle,
        autoPlay: VideoAutoPlay,
        playlistSelections: Map<String, String>
    ): List<VideoDetailsItem> {
        val items = ArrayList<VideoDetailsItem>()
        val shouldAutoPlay = shouldAutoPlay(autoPlay)

        val adTagUrl = requireContext().buildArticleAdUrl(
            data.article,
            data.article.heroMedia.videoUrl,
            data.article.heroMedia.mediaid,
            data.article.heroMedia.caption,
            data.article.cmsKeyWord
        )
        // The video view model gets the autoplay decision before any player item is created.
        videoViewModel.setAutoPlay(shouldAutoPlay)
        val headerItems: List<VideoDetailsItem>
        val programme = data.article.programme
        if (programme == null) {
            val heroEmbedVideo = data.article.heroMedia.heroEmbedVideo
            // An embed item replaces the player item, so the list has no VideoDetailsPlayerItem,
            // firstVideoIndex becomes -1 and the player holder lookups return null.
            val playerItem: VideoDetailsItem = if (heroEmbedVideo != null) {
                EmbedVideoItem(
                    embedCode = heroEmbedVideo.mediaVideoEmbedField,
                    baseUrl = heroEmbedVideo.baseUrl,
                    backgroundColor = backgroundColor
                )
            } else {
                VideoDetailsPlayerItem(
                    analyticsManager,
                    data.article,
                    0L,
                    shouldAutoPlay,
                    null,
                    autoPlayEnabled,
                    adTagUrl,
                    "${data.article.id}${data.article.heroMedia.brightcoveId}",
                    backgroundColor,
                    0
                )
            }
            headerItems = listOf(
                playerItem,
                TitleItem(
                    data.article.title,
                    backgroundColor,
                    null,
                    data.article.category,
                    formatPublishDate(data.article.stringPublishDate)
                ),
                AdItemFactory.createAdItem(
                    "lb1",
                    data.article.cmsKeyWord,
                    true,
                    AllAdType.LEADERBOARD_AD,
                    data.article,
                    requireContext().isTablet(),
                    getString(R.string.msg_advertisement)
                ),
                VideoDetailsDescriptionItem(data.article.heroMedia, backgroundColor)
            )
        } else {
            // The programme name is used for both the header and the title item's category; when
            // it is null, they fall back to the article title and the category.
            headerItems = listOf(
                ProgrammeHeaderItem(
                    programme.name ?: data.article.title,
                    followed,
                    backgroundColor
                ),
                VideoDetailsPlayerItem(
                    analyticsManager,
                    data.article,
                    0L,
                    shouldAutoPlay,
                    null,
                    autoPlayEnabled,
                    adTagUrl,
                    "${data.article.id}${data.article.heroMedia.brightcoveId}",
                    backgroundColor,
                    0
                ),
                TitleItem(
                    data.article.title,
                    backgroundColor,
                    null,
                    programme.name ?: data.article.category,
                    formatPublishDate(data.article.stringPublishDate)
                ),
                AdItemFactory.createAdItem(
                    "lb1",
                    data.article.cmsKeyWord,
                    true,
                    AllAdType.LEADERBOARD_AD,
                    data.article,
                    requireContext().isTablet(),
                    getString(R.string.msg_advertisement)
                ),
                VideoDetailsDescriptionItem(data.article.heroMedia, backgroundColor),
                AboutShowItem(programme.aboutShow, viewModel.isMultiSeason, backgroundColor)
            )
        }
        items.addAll(headerItems)
        // The side1 ad is added only when the hero media description has text.
        if (data.article.heroMedia.description.hasText()) {
            items.add(
                AdItemFactory.createAdItem(
                    "side1",
                    null,
                    false,
                    AllAdType.SIDE_AD_1,
                    data.article,
                    requireContext().isTablet(),
                    getString(R.string.msg_advertisement)
                )
            )
        }
        items.addAll(
            buildComponentItems(
                data.article.components,
                playlistSelections,
                data.article.season
            )
        )
        items.add(
            AdItemFactory.createAdItem(
                "side2",
                null,
                false,
                AllAdType.SIDE_AD_2,
                data.article,
                requireContext().isTablet(),
                getString(R.string.msg_advertisement)
            )
        )
        return items
    }

    /**
     * A null article sends nothing; otherwise tracking runs on the IO scope.
     */
    private fun triggerAnalytics(article: Article?) {
        article?.let {
            scope.launch {
                viewModel.trackArticle(it)
            }
        }
    }

    private fun findFirstVideoIndex(items: List<VideoDetailsItem>) {
        firstVideoIndex = items.indexOfFirst {
            it is VideoDetailsPlayerItem
        }
    }

    /**
     * Each playlist component picks its season id from the user's selection for that component id,
     * then from the article's season id, then the empty string. Other components convert
     * themselves into items.
     */
    private fun buildComponentItems(
        components: List<VideoComponent>,
        playlistSelections: Map<String, String>,
        season: Article.Season
    ): List<VideoDetailsItem> = components.map { component ->
        when (component) {
            is EpisodeProgramPlaylistComponent
            -> buildEpisodeItems(
                component, playlistSelections[component.id] ?: season.id ?: ""
            )

            else -> component.toVideoDetailsItems(backgroundColor, requireContext())
        }
    }.flatten().toMutableList()

    /**
     * Returns no items when there are no seasons. An id that matches no season falls back to the
     * first one; for example seasons s1 and s2 with id s3 choose s1.
     */
    private fun buildEpisodeItems(
        component: EpisodeProgramPlaylistComponent,
        seasonId: String
    ): List<VideoDetailsItem> {
        if (component.seasons.isEmpty()) return ArrayList()
        val season = component.seasons.firstOrNull {
            it.seasonId == seasonId
        } ?: component.seasons.first()
        return mutableListOf<VideoDetailsItem>().apply {
            add(
                EpisodePlaylistHeaderItem(
                    component.label,
                    component,
                    season,
                    backgroundColor = backgroundColor
                )
            )
            add(
                EpisodeSeasonMoreButtonItem(
                    component,
                    season,
                    false,
                    backgroundColor
                )
            )
        }
    }

    /**
     * Looks at the first EmbedVideoItem only. It returns null when that row is not bound (for
     * example scrolled off) or when its holder is not an EmbedVH.
     */
    fun findPlaylistHolderAt(): EmbedVH? {
        val idx = adapter?.currentList?.indexOfFirst {
            it is EmbedVideoItem
        } ?: -1
        return if (idx != -1) {
            viewBinding?.rvVideoDetails?.findViewHolderForAdapterPosition(idx) as? EmbedVH
        } else {
            null
        }
    }

    /**
     * Here "visible" means the first visible row is more than half scrolled out, as
     * findVisibleViewHolder decides.
     */
    fun findVisibleVideoHolder() =
        findVisibleViewHolder(PlayerViewHolder::class.java) as? PlayerViewHolder

    fun findVisibleEpisodeHolder() =
        findVisibleViewHolder(EpisodePlayerViewHolder::class.java) as? EpisodePlayerViewHolder

    fun findVisibleEmbedHolder() =
        findVisibleViewHolder(EmbedVH::class.java) as? EmbedVH

    /**
     * Here "visible" means the first completely visible row, not the half-hidden one.
     */
    fun findVisibleVideoPlayerHolder() =
        findCompletelyVisibleViewHolder(PlayerViewHolder::class.java) as? PlayerViewHolder

    fun findVisibleEpisodePlayerHolder() =
        findCompletelyVisibleViewHolder(EpisodePlayerViewHolder::class.java) as? EpisodePlayerViewHolder

    // Returns the holder of the first visible item once more than half of it is scrolled out
    private fun findVisibleViewHolder(holderClass: Class<*>): RecyclerView.ViewHolder? {
        // Example: a first row 600 tall with its top at -350 is returned, because 350 >= 300. With
        // its top at -200, or at 0, the result is null.
        val manager = viewBinding?.rvVideoDetails?.layoutManager as? LinearLayoutManager
        val firstVisible = manager?.findFirstVisibleItemPosition() ?: 0
        if (firstVisible != -1 && firstVisible >= 0) {
            val firstView = manager?.findViewByPosition(firstVisible)
            val firstHeight = firstView?.height ?: 0
            val offset = firstView?.let { manager.getDecoratedTop(it) } ?: 0
            if (offset < 0 && offset > -firstHeight && -offset >= (firstHeight / 2)) {
                val holder = viewBinding?.rvVideoDetails?.findViewHolderForAdapterPosition(firstVisible)
                if (holder != null && holderClass.isInstance(holder)) {
                    return holder
                }
            }
        }
        return null
    }

    private fun findCompletelyVisibleViewHolder(holderClass: Class<*>): RecyclerView.ViewHolder? {
        val manager = viewBinding?.rvVideoDetails?.layoutManager as? LinearLayoutManager
        // When there is no layout manager, position 0 is checked.
        val position = manager?.findFirstCompletelyVisibleItemPosition() ?: 0
        val holder = viewBinding?.rvVideoDetails?.findViewHolderForAdapterPosition(position)
        if (holder != null && holderClass.isInstance(holder)) {
            return holder
        }
        return null
    }

    /**
     * The i argument is used only when the current list contains no VideoDetailsPlayerItem.
     */
    fun getVideoDetailsPlayerVH(i: Int = -1): PlayerViewHolder? {
        val idx = adapter?.currentList?.indexOfFirst {
            it is VideoDetailsPlayerItem
        } ?: -1
        return when {
            idx != -1 -> viewBinding?.rvVideoDetails?.findViewHolderForAdapterPosition(idx) as? PlayerViewHolder
            i != -1 -> viewBinding?.rvVideoDetails?.findViewHolderForAdapterPosition(i) as? PlayerViewHolder
            else -> null
        }
    }

    /**
     * Looks up the row of the first VideoDetailsPlayerItem but returns it only if its holder is an
     * EpisodePlayerViewHolder. The i argument is the fallback when there is no such item.
     */
    fun getVideoPlayerVH(i: Int = -1): EpisodePlayerViewHolder? {
        val idx = adapter?.currentList?.indexOfFirst {
            it is VideoDetailsPlayerItem
        } ?: -1
        return when {
            idx != -1 -> viewBinding?.rvVideoDetails?.findViewHolderForAdapterPosition(idx) as? EpisodePlayerViewHolder
            i != -1 -> viewBinding?.rvVideoDetails?.findViewHolderForAdapterPosition(i) as? EpisodePlayerViewHolder
            else -> null
        }
    }

    /**
     * Parses a timestamp in the first pattern and formats it as day, short month, year and 12-hour
     * time, then passes the text through normalizeAmPm.
     */
    private fun formatPublishDate(date: String?) =
        formatDate(date, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy hh:mma").normalizeAmPm()

    /**
     * Null before setupUi installs the adapter and after the view is destroyed; every holder and
     * item lookup above returns early or null in that case.
     */
    val adapter: VideoDetailsAdapter?
        get() = viewBinding?.rvVideoDetails?.adapter as? VideoDetailsAdapter

    /**
     * Syncs the holder's progress with the shared position and playing state.
     */
    private fun bindVideoPlayer(holder: PlayerViewHolder) {
        holder.updateProgress(playerPosition, isPlaying)
    }

    private fun bindEpisodePlayer(holder: EpisodePlayerViewHolder) {
        holder.onPositionChanged(playerPosition, isPlaying)
    }
}
