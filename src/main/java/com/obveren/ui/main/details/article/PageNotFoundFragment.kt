/*
 * Shows a fallback screen that lists stories from PageNotFoundViewModel and sends taps on them to
 * other destinations. setupUi builds a LandingAdapter whose listener acts only on story clicks,
 * title clicks and item option clicks; the other callbacks do nothing. It then sets up the top bar
 * from the navigation argument, picks a grid or list layout, and observes liveStories. Each
 * emitted list goes through toItems before being submitted to the adapter. openStory turns a
 * story's type into a navigation action, except MINUTE stories, which open their URL in the app.
 */
package com.obveren.ui.main.details.article

import com.obveren.ui.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.LandingAdapter
import com.obveren.R
import com.obveren.content.model.Author
import com.obveren.content.model.Component
import com.obveren.content.model.Cta
import com.obveren.content.model.CtaInfo
import com.obveren.content.model.Newsletter
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.Season
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.ui.PendingAction
import com.obveren.ui.main.tab.LandingVH
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TopStoriesBinding
import app.dialogs.ParagraphPopUpDialog
import app.landing.item.NormalStoryItem
import app.landing.item.ThumbnailStory
import app.article.PageNotFoundFragmentArgs
import app.article.PageNotFoundNavActions
import app.popup.PopUpInfo
import app.ui.isTablet
import app.ui.showOptionsPopup

/**
 * Hilt-injected fragment whose view is the page-not-found layout bound as TopStoriesBinding; the
 * top bar, the container and rvTopStories are all reached through that binding.
 */
@AndroidEntryPoint
@Instrumented
open class PageNotFoundFragment : Hilt_PageNotFoundFragment<TopStoriesBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so its stories survive configuration changes but
     * not leaving the fragment.
     */
    private val viewModel: PageNotFoundViewModel by viewModels()

    /**
     * Read lazily from the fragment arguments; only isShowToolBar is used, to show or hide the top
     * bar.
     */
    private val navArgs: PageNotFoundFragmentArgs by navArgs()

    override fun createViewBinding(view: View): TopStoriesBinding = TopStoriesBinding.bind(view)

    /**
     * The layout inflated here is the view that createViewBinding binds, so it must hold the views
     * that TopStoriesBinding looks up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_page_not_found, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUi reads viewBinding and viewLifecycleOwner, so it runs only after
        // super.onViewCreated.
        setupUi()
    }

    /**
     * Returns null when no binding exists, for example before the view is created.
     */
    override fun getRecyclerViews(): List<RecyclerView>? =
        viewBinding?.let {
            listOf(it.rvTopStories)
        }

    private fun setupUi() {
        // Most callbacks are empty, so only story taps, title taps and option-menu taps have an
        // effect on this screen.
        val contentAdapter = LandingAdapter(object : LandingAdapter.ItemClickListener {
            override fun onStoryClick(story: Story) {
                openStory(story)
            }

            override fun onKeyPointClick(story: Story) {
                // nothing
            }

            override fun onExternalContentClick(story: Story) {
            }

            override fun onLoadMoreEpisodes(season: Season, component: Component) {
                // nothing
            }

            override fun onCtaClick(cta: Cta) {
            }

            override fun onProgramPlaylistClick(view: View, component: ProgramPlaylistComponent) {
            }

            override fun onEpisodeClick(episode: Season.EpisodeDetail) {
            }

            override fun onAuthorClick(author: Author) {
                // nothing
            }

            override fun onHeroRadioClick(componentId: String, shareUrl: String) {
            }

            override fun onStoryPlay(story: Story) {
            }

            override fun onTitleClick(html: String) {
                // The title HTML is shown in a paragraph dialog tied to the current context.
                ParagraphPopUpDialog(requireContext()).showHtml(html)
            }

            override fun onCtaInfoClick(ctaInfo: CtaInfo) {
            }

            override fun onLinkClick(link: String?, couldBeAd: Boolean) {
            }

            override fun onDismiss() {
            }

            override fun onVideoClick(video: Story.Video) {
            }

            override fun onNewsletterClick(newsletter: Newsletter) {
            }

            override fun onShareClick(id: String) {
            }

            override fun onUrlClick(url: String?) {
            }

            override fun onRelatedArticleClick(article: RelatedArticle) {
            }

            override fun onViewRadioSchedule(radioStation: String) {
            }

            override fun onToggleChanged(isSelected: Boolean) {
            }

            override fun onDividerClick() {
            }

            override fun onItemClick(
                view: View,
                data: Any,
                shouldShowBookmark: Boolean
            ) {
                // Only Story items open the options popup; any other data is ignored. The popup is
                // anchored to the tapped view, and its bookmark state is read at the moment of the
                // tap.
                if (data is Story) {
                    viewBinding?.rvTopStories?.let {
                        it.showOptionsPopup(
                            vThreeDots = view,
                            popUpInfo = PopUpInfo(
                                uuid = data.uuid,
                                shareUrl = data.url,
                                name = data.title,
                                bookmarked = bookmarkViewModel.isBookmarked(data.uuid),
                                showBookmark = shouldShowBookmark
                            ),
                            optionsPopup = this@PageNotFoundFragment.contentAdapter
                        )
                    }
                }
            }

            override fun onHolderAttached(holder: LandingVH, swipeOnly: Boolean) {
                // nothing
            }

            override fun onPositionClick(componentId: String, position: Int) {
                // nothing
            }
        })

        // If the binding is null this whole block is skipped, but the stories observer below is
        // still registered.
        viewBinding?.let {
            val shouldShowToolbar = navArgs.isShowToolBar
            it.topBar.root.visibility = if (shouldShowToolbar) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Clears all container padding so the list runs edge to edge.
            it.container.setPadding(0, 0, 0, 0)

            it.topBar.ivBack.setOnClickListener {
                // A NavHostController is popped through the New Relic NavigationController helper
                // so the navigation is recorded; any other controller pops directly.
                if (findNavController() is NavHostController) {
                    NavigationController.popBackStack(findNavController() as NavHostController)
                } else {
                    findNavController().popBackStack()
                }
            }
            it.topBar.ivSearch.setOnClickListener {
                // Home is mainFragment when the current graph is main, otherwise that graph's
                // start destination. The pending action is posted before popping, and popping with
                // inclusive false keeps home on the stack.
                val home = if (findNavController().graph.id == R.id.main) {
                    R.id.mainFragment
                } else {
                    findNavController().graph.startDestinationId
                }
                navigationViewModel.postAction(PendingAction(5))
                findNavController().popBackStack(home, false)
            }
            it.topBar.ivSetting.setOnClickListener {
                // Same route home as the search button, but it posts PendingAction(6) instead of
                // 5.
                val home = if (findNavController().graph.id == R.id.main) {
                    R.id.mainFragment
                } else {
                    findNavController().graph.startDestinationId
                }
                navigationViewModel.postAction(PendingAction(6))
                findNavController().popBackStack(home, false)
            }

            // Tablets get a two-column grid; phones get a single-column list.
            if (requireContext().isTablet()) {
                it.rvTopStories.layoutManager = GridLayoutManager(requireContext(), 2)
            } else {
                it.rvTopStories.layoutManager = LinearLayoutManager(requireContext())
            }

            it.rvTopStories.adapter = contentAdapter
        }

        // Each emission replaces the adapter's whole list. The observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.liveStories.observe(viewLifecycleOwner) { stories ->
            contentAdapter.submitList(stories.toItems())
        }
    }

    // Every story except the first one shows a divider
    private fun List<Story>.toItems() = mapIndexed { index, story ->
        val showDivider = index != 0
        // A null or empty imageUrl gives a NormalStoryItem. For example, [A with image, B without]
        // becomes [ThumbnailStory(A, divider false), NormalStoryItem(B, divider true)].
        when {
            !story.imageUrl.isNullOrEmpty() ->
                ThumbnailStory(
                    story,
                    R.color.transparent,
                    showDivider,
                )
            else ->
                NormalStoryItem(
                    story,
                    R.color.transparent,
                    showDivider,
                )
        }
    }

    private fun openStory(story: Story) {
        val storyId = story.id
        // MINUTE stories leave through openUrlInApp and never reach the navigation controller.
        if (story.type == StoryType.MINUTE) return openUrlInApp(story.url)
        // Any type not matched below, including null, falls back to the article action.
        val action = when (story.type) {
            StoryType.ARTICLE -> PageNotFoundNavActions.pageNotFoundArticleAction(storyId)
            StoryType.AUDIO -> PageNotFoundNavActions.pageNotFoundRefAction(storyId)
            StoryType.VIDEO -> PageNotFoundNavActions.pageNotFoundSectionAction(storyId)
            StoryType.PROGRAM -> PageNotFoundNavActions.pageNotFoundMenuAction(storyId)
            StoryType.WATCH_PROGRAM -> {
                // Without a landingPage, a watch program deep-links by id with flags true, false;
                // with one, the landing page itself is passed to the listen action.
                if (story.landingPage.isNullOrEmpty()) {
                    PageNotFoundNavActions.pageNotFoundDeepLinkAction(storyId, true, false)
                } else {
                    PageNotFoundNavActions.pageNotFoundListenAction(story.landingPage)
                }
            }
            // CATEGORY and TOPIC_LANDING build the same deep-link action, with both flags false.
            StoryType.CATEGORY -> {
                PageNotFoundNavActions.pageNotFoundDeepLinkAction(storyId, false, false)
            }
            StoryType.TOPIC_LANDING -> {
                PageNotFoundNavActions.pageNotFoundDeepLinkAction(storyId, false, false)
            }
            else -> PageNotFoundNavActions.pageNotFoundArticleAction(storyId)
        }
        // Navigates from the current destination, so the action must exist in the graph the
        // fragment is hosted in.
        findNavController().navigate(action)
    }

    companion object
}
