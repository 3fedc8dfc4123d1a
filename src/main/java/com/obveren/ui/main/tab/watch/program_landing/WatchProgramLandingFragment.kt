package com.obveren.ui.main.tab.watch.program_landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.ParagraphPopUpDialog
import app.landing.carousel.LandingAdapter
import app.res.AppDirections
import app.res.LayoutIds
import app.ui.UiUtils
import app.ui.binding.ArticleToolbarBinding
import app.ui.binding.ArticleToolsBinding
import app.ui.binding.WatchBinding
import com.obveren.R
import app.landing.item.HeroVideoDescriptionItem
import app.landing.item.HeroVideoPlayerItem
import app.landing.item.LandingItem
import app.landing.item.ProgramLandingAboutItem
import app.landing.item.ProgramLandingTitleItem
import app.landing.item.ProgramLandingVideoItem
import app.landing.item.WatchProgramPlaylistItem
import app.landing.item.WatchProgramPlaylistMoreButtonItem
import com.obveren.content.model.Cta
import com.obveren.content.model.HeroVideoComponent
import com.obveren.content.model.LandingType
import com.obveren.content.model.LatestEpisodeComponent
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.Season
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.settings.model.TextSize
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.ui.PendingAction
import dagger.hilt.android.AndroidEntryPoint

/**
 * A programme's watch landing page (watchProgramLanding in the global graph, opened with its
 * landing id): the programme's components as watch rows in fragment_watch_program_landing (bound
 * by WatchBinding: d the list, e the pull-to-refresh, f the article toolbar, h the loading
 * container), its playlists' seasons picked and loaded more, load errors offered for a retry. The
 * latest episode's programme is the one its title's Follow follows (signed out: after the log-in).
 * MainGraphWatchProgramLandingFragment is the graph's entry.
 */
@AndroidEntryPoint
open class WatchProgramLandingFragment : Hilt_WatchProgramLandingFragment<WatchBinding>() {

    private val viewModel: WatchProgramLandingViewModel by viewModels()

    private val landingId: String? get() = arguments?.getString("landingId")

    private val followed get() = viewModel.followStatusLiveData.value == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragment_watch_program_landing, container, false)

    override fun createViewBinding(view: View): WatchBinding = WatchBinding.bind(view)

    override fun createPrimaryViews(): ArticleToolsBinding? = null

    override fun createSecondaryViews(): ArticleToolbarBinding? = viewBinding?.f

    // The page has no player of its own; its rows' players live in the list.
    override fun showPlayer() {}

    override fun releasePlayer() {}

    override fun showControls() {}

    override fun hideControls() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        val adapter = LandingAdapter(clickListener)
        binding.d.layoutManager = LinearLayoutManager(requireContext())
        binding.d.adapter = adapter
        binding.e.setOnRefreshListener { load() }
        viewModel.landing.observe(viewLifecycleOwner) { status ->
            val loading = status == Status.LOADING
            binding.h.visibility = if (loading && adapter.itemCount == 0) View.VISIBLE else View.GONE
            binding.e.isRefreshing = loading && adapter.itemCount > 0
        }
        viewModel.components.observe(viewLifecycleOwner) { (data, selectedSeasons) ->
            val (components, textSize, autoPlay) = data
            adapter.textSize = textSize
            components.filterIsInstance<LatestEpisodeComponent>().firstNotNullOfOrNull { it.programme }
                ?.let { viewModel.setProgrammeInfo(it) }
            adapter.submitList(components.flatMap {
                when (it) {
                    is HeroVideoComponent -> heroItems(it, autoPlay)
                    is LatestEpisodeComponent -> latestEpisodeItems(it, textSize)
                    is ProgramPlaylistComponent -> programItems(it, selectedSeasons[it.id] ?: "")
                    else -> it.toWatchItems(it.id, R.color.component_black_background, 0, autoPlay = false)
                }
            })
        }
        // A season's episodes load into the repository, whose components flow shows them; its
        // "more" shows the loading meanwhile.
        viewModel.loadMore.observe(viewLifecycleOwner) { (status, component) ->
            val index = adapter.currentList.indexOfFirst { it is WatchProgramPlaylistMoreButtonItem && it.component.id == component.id }
            if (index != -1) {
                (adapter.currentList[index] as WatchProgramPlaylistMoreButtonItem).isLoading = status == Status.LOADING
                adapter.notifyItemChanged(index)
            }
        }
        viewModel.followStatusLiveData.observe(viewLifecycleOwner) { following ->
            val index = adapter.currentList.indexOfFirst { it is ProgramLandingTitleItem }
            if (index != -1) {
                (adapter.currentList[index] as ProgramLandingTitleItem).isFollowing = following
                adapter.notifyItemChanged(index)
            }
        }
        viewModel.addFollowLiveData.observe(viewLifecycleOwner, EventObserver {
            onFollowResult(it, R.string.followed_video_added_message, viewModel::addFollowedTopic)
        })
        viewModel.removeFollowLiveData.observe(viewLifecycleOwner, EventObserver {
            onFollowResult(it, R.string.followed_video_removed_message, viewModel::removeFollowedTopic)
        })
        // A follow that waited for the log-in (pending action 3) is done once it comes back.
        navigationViewModel.getPendingActions().observe(viewLifecycleOwner) {
            if (it.peekContent().requestCode == 3 && it.getContentIfNotHandled() != null) viewModel.addFollowedTopic()
        }
        viewModel.errorEvents.observe(viewLifecycleOwner, EventObserver { error ->
            binding.e.isRefreshing = false
            binding.h.visibility = View.GONE
            showError(error) { load() }
        })
        // The page is fetched once per view model; a recreated view shows what was loaded.
        if (!viewModel.isReady()) {
            viewModel.setReady(true)
            viewModel.refreshFollowTopics()
            load()
        }
    }

    /** The programme's hero video: its player and description, as the Watch tab shows its hero. */
    private fun heroItems(component: HeroVideoComponent, autoPlay: VideoAutoPlay): List<LandingItem> {
        val story = component.stories.firstOrNull() ?: return emptyList()
        val background = R.color.component_black_background
        return listOf(
            HeroVideoPlayerItem(component.id, story, landingType = LandingType.WATCH, backgroundColor = background,
                isVideoAutoPlay = shouldAutoPlay(autoPlay)),
            HeroVideoDescriptionItem(story, backgroundColor = background)
        )
    }

    /**
     * The latest episode: the programme's title with its Follow, the episode's player and the
     * episode with the programme's about.
     */
    private fun latestEpisodeItems(component: LatestEpisodeComponent, textSize: TextSize): List<LandingItem> {
        val story = component.stories.firstOrNull() ?: return emptyList()
        val programme = component.programme ?: return emptyList()
        val background = R.color.component_black_background
        return listOf(
            ProgramLandingTitleItem(component.label, programme, story, followed, background),
            ProgramLandingVideoItem(component.id, story, defaultStopAutoPlay = true, isLive = false,
                landingType = LandingType.WATCH, backgroundColor = background),
            ProgramLandingAboutItem(programme, story, false, textSize, background)
        )
    }

    /** A playlist's selected season (else its last) and its "more", as the Watch tab shows them. */
    private fun programItems(component: ProgramPlaylistComponent, selectedSeasonId: String): List<LandingItem> {
        val season = component.seasons.find { it.seasonId == selectedSeasonId } ?: component.seasons.lastOrNull()
            ?: return emptyList()
        val background = R.color.component_black_background
        return listOf(
            WatchProgramPlaylistItem(component.label, component, season, background),
            WatchProgramPlaylistMoreButtonItem(component, season, backgroundColor = background)
        )
    }

    /** Signed out, the follow waits for the log-in (pending action 3), as the topic page's does. */
    private fun onFollowClicked() {
        if (!bookmarkViewModel.isLoggedIn()) enqueuePendingAction(PendingAction(3))
        else if (followed) viewModel.removeFollowedTopic()
        else viewModel.addFollowedTopic()
    }

    private fun onFollowResult(success: Boolean, message: Int, retry: () -> Unit) {
        if (!success) return showError(null, retry)
        myFeedViewModel.onTopicFollowingChanged()
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun load() {
        landingId?.let { viewModel.fetch(it) }
    }

    private val clickListener = object : LandingAdapter.LandingClickListener {
        override fun onItemViewClicked(view: View, data: Any?, flagClicked: Boolean) {}

        override fun onStoryOpened(story: Story) {
            val direction = if (story.type == StoryType.VIDEO) AppDirections.videoDetails(story.id).setAutoPlay(true)
            else AppDirections.articleDetails(story.id)
            findNavController().navigate(direction)
        }

        override fun onCtaClicked(cta: Cta) = dispatchCta(cta, defaultCtaListener)

        override fun onTagClicked(tag: String?) {}

        override fun onRelatedArticleClicked(relatedArticle: RelatedArticle) = openRelatedArticle(relatedArticle)

        override fun onEpisodeClicked(episode: Season.EpisodeDetail) = openDeepLink(episode.url)

        override fun onVideoClicked(video: Story.Video) {}

        override fun onStoryShared(story: Story) {}

        override fun onHtmlLoaded(html: String) = ParagraphPopUpDialog(requireContext()).showHtml(html)

        override fun onDataRefreshed() {}

        override fun onLoadingChanged(flag: Boolean) = setOverlayShowing(flag)

        override fun onExpandedChanged(flag: Boolean) {}

        override fun onVisibilityChanged(visible: Boolean) {}

        override fun onSelectionChanged(selected: Boolean) {}

        // The title's Follow (ProgramTitleHolder) reports onRetry, which the adapter hands on as this.
        override fun onRefresh() = onFollowClicked()

        override fun onPlaylistItemClicked(view: View, component: ProgramPlaylistComponent?) {
            val program = component ?: return
            UiUtils.showSeasonPopup(requireContext(), view, program.seasons.map { it.seasonFullName }) { index ->
                viewModel.setSelectedSeason(program, program.seasons[index])
            }
        }

        override fun onSeasonSelected(component: ProgramPlaylistComponent, season: Season) = viewModel.loadMore(component, season)
    }
}
