/*
 * The fragment asks for the landing once per instance, in onCreate, so a view rebuilt from the
 * back stack reuses the view model's data instead of fetching again. onViewCreated builds the grid
 * and then observes the view model. Components and text size become landing items, and the status
 * picks between the pull spinner and the full loading container. The view model holds the
 * components, the status, the surprise-me queue and the button's sticky state, so they outlive the
 * view. releaseViews takes the scroll listener off before the view goes.
 */
package com.obveren.ui.main.tab.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.AppDirections
import app.res.LayoutIds
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.SurpriseMeBinding
import app.ui.binding.ToolbarBinding
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.model.Status
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The Discover tab (global.xml's discoverFragment): the discover landing's components in a grid,
 * pull to refresh, and the "surprise me" button that opens the surprise-me component's articles
 * one after another. The button hides while the list scrolls down and shows again when it
 * scrolls up; its state outlives the view in the view model.
 */
@AndroidEntryPoint
class DiscoverFragment : Hilt_DiscoverFragment<SurpriseMeBinding>() {

    /**
     * Scoped to the fragment, not the view, so the data and stickyState survive view recreation.
     */
    val discoverViewModel: DiscoverViewModel by viewModels()

    val args: DiscoverFragmentArgs by NavArgsLazy(DiscoverFragmentArgs::class, ArgumentsProvider(this))

    /** Set once the page view of the loaded landing has been sent (trackScreenPage). */
    var screenTracked = false

    /**
     * Passed by reference, so DiscoverSpanSizeLookup reads whatever value the box holds when it
     * lays out.
     */
    private val hasMoreLabel = Ref.BooleanRef()

    /**
     * Kept so releaseViews can remove this exact instance.
     */
    private var scrollListener: DiscoverScrollListener? = null

    override val container: ViewGroup?
        get() = viewBinding?.rvComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // args.id is null for the edition's own discover landing.
        discoverViewModel.fetch(args.id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_discover, container, false)

    override fun createViewBinding(view: View): SurpriseMeBinding = SurpriseMeBinding.bind(view)

    override fun createBinding(): ToolbarBinding? = viewBinding?.toolbar

    override fun createAlternateBinding(): HeaderIconsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        val adapter = createLandingAdapter()
        binding.rvComponent.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
            // The lookup gets the adapter, so it can size each position by its item within the two
            // columns.
            spanSizeLookup = DiscoverSpanSizeLookup(adapter, hasMoreLabel, SPAN_COUNT, SPAN_COUNT, 1)
        }
        binding.rvComponent.adapter = adapter
        // A refresh asks again for the same landing id.
        binding.swipeRefreshLayout.setOnRefreshListener { discoverViewModel.fetch(args.id) }
        binding.btSurpriseMe.setOnClickListener {
            // When nextArticle returns null, the tap has no effect.
            discoverViewModel.nextArticle()?.let { openRelatedArticle(it) }
        }
        val listener = DiscoverScrollListener(binding.btSurpriseMe, discoverViewModel)
        scrollListener = listener
        binding.rvComponent.addOnScrollListener(listener)
        // Restores the last state the view model kept. It starts SHOWN on the first view.
        listener.applyState(discoverViewModel.stickyState ?: DiscoverScrollListener.SurpriseMeStickyState.SHOWN)

        discoverViewModel.componentsLiveData.observe(viewLifecycleOwner, FunctionObserver { (components, textSize) ->
            adapter.textSize = textSize
            // Each component expands into its own landing items, tagged with its index. For
            // example, components with 3 and 2 items give 5 rows, tagged 0,0,0,1,1.
            adapter.submitList(components.flatMapIndexed { index, component ->
                component.toLandingItems(component.id, component.backgroundColor, index, LandingType.DISCOVER)
            })
            // Checked again on every update, because a refresh can add or drop the surprise-me
            // component.
            viewBinding?.btSurpriseMe?.visibility = if (discoverViewModel.hasSurpriseMe()) View.VISIBLE else View.GONE
            // The label is the first non-empty component label, or null if there is none.
            if (!screenTracked) trackScreenPage(this, components.firstOrNull { !it.label.isNullOrEmpty() }?.label)
        })
        discoverViewModel.statusLiveData().observe(viewLifecycleOwner, FunctionObserver { status ->
            viewBinding?.swipeRefreshLayout?.isRefreshing = status == Status.LOADING && adapter.itemCount > 0
            viewBinding?.discoverLoadingContainer?.visibility = if (status == Status.LOADING && adapter.itemCount == 0) View.VISIBLE else View.GONE
            // This runs for every settled status, error as well as success.
            if (status != Status.LOADING) hideLoadingState()
        })
        // Collecting with no action only keeps the fetch flow running while the view lives.
        viewLifecycleOwner.lifecycleScope.launch { discoverViewModel.componentFetchFlow.collect() }
        viewLifecycleOwner.lifecycleScope.launch { discoverViewModel.messages.collect(ErrorDisplayCollector(this@DiscoverFragment)) }
    }

    override fun onResume() {
        super.onResume()
        // A landing shown again after another tab is a new page view.
        screenTracked = false
        discoverViewModel.componentsLiveData.value?.first?.firstOrNull { !it.label.isNullOrEmpty() }?.let {
            trackScreenPage(this, it.label)
        }
    }

    override fun releaseViews() {
        // The listener holds the button view, so it has to come off before the view is dropped.
        scrollListener?.let { viewBinding?.rvComponent?.removeOnScrollListener(it) }
        scrollListener = null
    }

    override fun openVideo(id: String) {
        findNavController().navigate(AppDirections.videoDetails(id))
    }

    override fun openAudio(id: String) {
        findNavController().navigate(AppDirections.audioDetails(id))
    }

    override fun openProgram(id: String) {
        findNavController().navigate(AppDirections.programDetails(id))
    }

    override fun openArticle(storyId: String, contentOrigin: String?, contentOriginId: String?, highlight: Boolean, story: Story?) {
        // Only storyId is passed on. The origin, highlight and story arguments are not used here.
        findNavController().navigate(AppDirections.articleDetails(storyId))
    }

    override fun openLandingPageFromStory(story: Story) {
        // A story with no landingPage does not navigate.
        story.landingPage?.let { findNavController().navigate(AppDirections.watchProgramLanding(it)) }
    }

    override fun openTopicLanding3(id: String, isVideoProgram: Boolean) {
        findNavController().navigate(AppDirections.topicLanding(id, isVideoProgram, false))
    }

    /** Hides the surprise-me button while the list scrolls down, shows it while it scrolls up. */
    class DiscoverScrollListener(
        private val button: View,
        private val viewModel: DiscoverViewModel,
    ) : RecyclerView.OnScrollListener() {

        enum class SurpriseMeStickyState { SHOWN, HIDDEN }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when {
                // A dy of 0 changes nothing, so the state holds between scrolls.
                dy > 0 -> applyState(SurpriseMeStickyState.HIDDEN)
                dy < 0 -> applyState(SurpriseMeStickyState.SHOWN)
            }
        }

        fun applyState(state: SurpriseMeStickyState) {
            // Stored first, so a rebuilt view restores the same state. The button moves down by
            // twice its height; a 56 px button moves 112 px.
            viewModel.stickyState = state
            // The button shows only while the landing has a surprise-me component.
            button.translationY = if (state == SurpriseMeStickyState.HIDDEN) button.height.toFloat() * 2 else 0f
        }
    }

    companion object {
        /**
         * Two columns. The same value also goes to the span lookup twice.
         */
        private const val SPAN_COUNT = 2
    }
}
