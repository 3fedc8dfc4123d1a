/*
 * Shows a listen landing page as a RecyclerView of landing items built from components that the
 * view model fetches for the `id` argument. Data is requested once in onCreate. The status,
 * ui-state and event observers are attached once the view reaches the resumed state, and each new
 * component list becomes a header, one ad item and the converted component items. Item callbacks
 * map to navigation actions, and a back-press callback, enabled only while resumed, routes back
 * through goBack. On tablets a two-column grid gives half width to the positions that
 * buildListItems stores in primarySpan and secondarySpan.
 */
package com.obveren.ui.main.tab.menu.listen

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.landing.item.AdItem
import app.landing.item.LandingItem
import app.ui.buildNumberedLeaderboardAd
import app.nav.listenlanding.ListenLandingFragmentArgs
import app.nav.listenlanding.ListenLandingNavActions
import app.navigation.DeepLinkInfo
import app.res.ColorResources
import app.res.LayoutIds
import app.res.StringIds
import app.ui.AdUtils
import app.ui.UiUtils
import app.ui.binding.ListenLandingBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.HeaderIconsBinding
import com.obveren.content.model.BriefComponent
import com.obveren.content.model.Component
import com.obveren.content.model.Story
import com.obveren.content.model.TitleComponent
import com.obveren.content.model.UrlComponent
import com.obveren.model.EventObserver
import com.obveren.model.Resource
import com.obveren.model.Status
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import com.obveren.ui.main.Page
import com.obveren.ui.main.tab.home.HomeFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch

@Instrumented
class ListenLandingFragment : Hilt_ListenLandingFragment<ListenLandingBinding>() {

    companion object {
        /**
         * Bundle key that newInstance uses for the id. It is a var, so any change also changes the
         * key that later calls write under.
         */
        var argIdKey = "id"
        fun newInstance(id: String?, showToolBar: Boolean): ListenLandingFragment {
            val fragment = ListenLandingFragment()
            val args = Bundle().also {
                // The id is stored as a Serializable (null is allowed). The toolbar flag goes
                // under the fixed key "showToolBar".
                it.putSerializable(argIdKey, id)
                it.putBoolean("showToolBar", showToolBar)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the first UrlComponent of the latest non-empty ui state, or null if there is none.
     * createAdvertItem uses it to pick the ad category.
     */
    var landingComponent: UrlComponent? = null
    /**
     * True from a swipe-to-refresh until an error status arrives, or until a success status
     * arrives while hosted in MainActivity. It keeps the swipe spinner hidden during loads that
     * were not started by a swipe.
     */
    private var refreshRequested = false
    override fun createBinding(): ToolbarBinding? {
        return viewBinding?.topBar
    }

    override fun createViewBinding(view: View): ListenLandingBinding {
        return ListenLandingBinding.bind(view)
    }

    override val container: ViewGroup?
        get() = viewBinding?.rvListenLanding

    override fun getRecyclerViews(): List<RecyclerView>? {
        return viewBinding?.rvListenLanding?.let { listOf(it) }
    }

    override fun createAlternateBinding(): HeaderIconsBinding? {
        return null
    }

    override fun getScrollContainer(): ViewGroup? {
        // The recycler is returned in every case. When nested in HomeFragment with the toolbar
        // hidden, this call also expands the parent's app bar as a side effect.
        if (parentFragment !is HomeFragment) return viewBinding?.rvListenLanding
        if (args.showToolBar.not() && parentFragment is HomeFragment) {
            (parentFragment as HomeFragment).expandAppBar()
        }
        return viewBinding?.rvListenLanding
    }

    private val viewModel by viewModels<ListenLandingViewModel>()

    private val args by navArgs<ListenLandingFragmentArgs>()

    override fun onBecomeVisible() {
        // Hides the mitaVik layout every time the fragment becomes visible.
        viewBinding?.mitaVik?.rootLayout?.visibility = View.GONE
    }

    override fun onHiddenChanged(visible: Boolean) {
    }

    override fun openArticle(
        storyId: String,
        contentOrigin: String?,
        contentOriginId: String?,
        highlight: Boolean,
        story: Story?
    ) {
        // Only storyId and highlight are used. The origin values and the story object are not
        // passed to the navigation action.
        findNavController().navigate(
            ListenLandingNavActions.openUrlAction(storyId)
                .setScrollToSelriTia(highlight)
        )
    }

    override fun openAudio(storyId: String) {
        findNavController().navigate(ListenLandingNavActions.openArticleAction(storyId))
    }

    override fun openProgram(storyId: String) {
        findNavController().navigate(ListenLandingNavActions.openVideoAction(storyId))
    }

    override fun openLandingPageFromStory(story: Story) {
        // Stories without a landing page are ignored and do not navigate.
        story.landingPage?.let {
            findNavController().navigate(ListenLandingNavActions.openSectionAction(it))
        }
    }

    override fun onRadioStationSelected(radioStation: String) {
        findNavController().navigate(ListenLandingNavActions.openShowAction(radioStation))
    }

    override fun openTopicLanding3(id: String, isVideoProgram: Boolean) {
        // The third action argument is always false here.
        findNavController().navigate(ListenLandingNavActions.openSearchAction(id, isVideoProgram, false))
    }

    override fun openVideo(storyId: String) {
        findNavController().navigate(ListenLandingNavActions.openPlayerAction(storyId))
    }

    //region; Landing/carousel Adapter

    val adapter = createLandingAdapter()
    fun createAdvertItem(component: UrlComponent?): AdItem {
        // The category comes from catName if it is set, otherwise from a path segment extracted
        // from the label. With a null component, an empty string is passed to the extractor. The
        // result becomes the item's only ad.
        val sanitizedCategory = buildNumberedLeaderboardAd(component?.catName ?: AdUtils.extractPathSegment(component?.label ?: ""))
        return AdItem(
            label = requireContext().getString(StringIds.msg_advertisement),
            ads = listOf(sanitizedCategory),
            labelDisplay = true,
            backgroundColor = ColorResources.listen_button_color
        )
    }
    //endregion

    //region; Navigation and content functions
    private fun goBack() {
        // Three cases follow. If nothing was popped and the parent is HomeFragment, the main UI
        // switches to HOME. If a pop left no current back stack entry under HomeFragment, the
        // parent shows its first page. Every other case falls through to navigateUp.
        val navigatedBack = this.navigateBack()

        if (navigatedBack.not() && parentFragment is HomeFragment) {
            mainUiViewModel.navigate(Page.HOME)
        } else if (navigatedBack && findNavController().currentBackStackEntry == null && parentFragment is HomeFragment) {
            (parentFragment as HomeFragment).showFirstPage()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun reloadContent() {
        // Shared by onCreate, swipe-to-refresh and both error retries, so every load uses the
        // navigation argument id.
        viewModel.fetchData(args.id)
    }
    private fun collectAdvertisements() {
        // Destroys the ads held by the AdItems in the list currently shown, before a refresh
        // replaces them.
        adapter.currentList.filterIsInstance<AdItem>().forEach { adItem ->
            adItem.ads?.forEach { advertisement ->
                AdUtils.destroyAd(advertisement)
            }
        }
    }
    //endregion

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every item so that the existing views pick up the new configuration.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetching in onCreate rather than onViewCreated means a recreated view reuses the
        // fragment-scoped view model's data instead of loading again.
        reloadContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(LayoutIds.fragment_listen_landing, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Disabled while paused so that a back press on another screen is not intercepted by this
        // fragment.
        backCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackPage("/dengar", "berita")
        // The callback is removed before it is re-added so repeated resumes never register it
        // twice. Tying it to viewLifecycleOwner drops it when the view is destroyed.
        backCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        backCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    fun setUp() {
        val isTablet = UiUtils.isTablet(requireContext())
        // Toolbar visibility comes only from the navigation argument.
        viewBinding?.topBar?.toolbarLayout?.visibility = if (args.showToolBar) View.VISIBLE else View.GONE

        //region; Recyclerview  and States setup
        viewBinding?.apply {

            swipeRefreshLayout.setOnRefreshListener {
                // The order matters: flag the refresh so the spinner shows, release the current
                // ads, then refetch.
                refreshRequested = true
                collectAdvertisements()
                reloadContent()
            }

            if (isTablet) {
                val gridLayoutManager = GridLayoutManager(requireContext(), 2)
                // getSpanSize reads the span fields whenever it lays out, so buildListItems must
                // update them before submitList. A position equal to either field takes 1 of 2
                // columns, and every other position takes the full row.
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (position) {
                            primarySpan, secondarySpan -> 1
                            else -> 2 // Default span for other items
                        }
                    }
                }
                rvListenLanding.layoutManager = gridLayoutManager
            } else {
                rvListenLanding.layoutManager = LinearLayoutManager(requireContext())
            }
            rvListenLanding.adapter = adapter

        }
        viewLifecycleOwner.lifecycleScope.launch {
            // withResumed runs this block once, the first time the view lifecycle is resumed. The
            // observers stay bound to viewLifecycleOwner after that.
            withResumed {
                viewModel.status.observe(
                    viewLifecycleOwner,
                    EventObserver {
                        // The spinner shows only for a load that a swipe started, and it turns off
                        // on any non-loading status.
                        viewBinding?.swipeRefreshLayout?.isRefreshing =
                            Resource.isLoading(it) && refreshRequested
                        if (Resource.isError(it)) {
                            it.error?.printStackTrace()
                            // Shows the error with a retry that reloads the same id, then clears
                            // the refresh flag.
                            showError(it.error, false, root = viewBinding?.listenLandingParent) {
                                reloadContent()
                            }
                            refreshRequested = false
                        }
                        if (it.status == Status.SUCCESS) {
                            // The deep link cache reset and the flag reset both happen only when
                            // hosted in MainActivity.
                            if (activity is MainActivity) {
                                navigationViewModel.resetDeeplinkCache()
                                refreshRequested = false
                            }
                        }
                    }
                )
                viewModel.uiState
                    .observe(viewLifecycleOwner) { (data, size) ->
                        if (data.isEmpty()) return@observe
                        // The text size is set before submitList so that the new items bind with
                        // the current size.
                        adapter.textSize = size
                        landingComponent = data.filterIsInstance<UrlComponent>().firstOrNull()
                        val listenItems = buildListItems(data, createAdvertItem(landingComponent))
                        adapter.submitList(listenItems)
                    }
                viewModel.events.observe(viewLifecycleOwner, EventObserver {
                    // Any event shows a generic error built from a new Throwable. Its retry
                    // fetches the same id again.
                    showError(Throwable(), false, root = viewBinding?.listenLandingParent) {
                        viewModel.fetchData(args.id)
                    }
                })
            }
        }
        //endregion
        //region; Deep link setup
        navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner, ::onDeepLinkChanged)

        //endregion
    }

    private fun onDeepLinkChanged(deepLink: DeepLinkInfo?) {
        // Only landing-page deep links whose id matches this fragment's argument are handled. They
        // open the link's original URL in a web view.
        if (deepLink == null || deepLink.deepLinkType != deepLinkType || deepLink.id != args.id) return
        openWebView(deepLink.originalUrl)
    }

    private fun buildListItems(list: List<Component>, adItem: AdItem): MutableList<LandingItem> {
        val items = mutableListOf<LandingItem>()

        // Title components are split off and brief components are dropped. Each remaining
        // component may expand into several items through toListenItems.
        val (titleComponents, otherComponents) = list.partition { it is TitleComponent }
        val listenComponents = otherComponents.filterNot { it is BriefComponent }
        val components = listenComponents.flatMap { it.toListenItems(it.id, it.backgroundColor) }.toMutableList()

        // These are reset on every build. With a header, the order is header 0, ad 1, then
        // components from 2, so positions 2 and 3 are half width. Without a header the ad moves to
        // 0, so positions 1 and 2 are half width.
        primarySpan = 2
        secondarySpan = 3
        // Add header if present
        if (titleComponents.isNotEmpty()) {
            // Only the first item produced by the title components is used as the header.
            items.add(titleComponents.flatMap { it.toListenItems(it.id, it.backgroundColor) }.first())
        } else {
            primarySpan = 1
            secondarySpan = 2
        }

        // If the second component is itself an ad, both values point at the first component, so
        // only that position is half width. The values are reset on every load.
        if (components.size > 1 && components[1] is AdItem) {
            // Example with a header: both fields become 2, so position 3, which holds the ad,
            // keeps full width.
            secondarySpan = primarySpan
        }
        // Add the ad item after the header
        items.add(adItem)
        items.addAll(components)
        return items
    }

    /**
     * Compared against incoming deep links in onDeepLinkChanged.
     */
    private val deepLinkType = DeepLinkType.LANDING_PAGE

    /**
     * Starts disabled. onResume enables it and onPause disables it again.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    /**
     * These defaults match the header layout. They are read by the tablet span lookup and
     * overwritten by each buildListItems call.
     */
    private var primarySpan = 2
    private var secondarySpan = 3
}
