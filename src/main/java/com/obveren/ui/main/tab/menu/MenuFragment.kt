/*
 * Shows the main menu tab as one scrolling list, with a category menu section stacked above a
 * trending-topics grid. Both sections are fed by MenuViewModel observers and merged through a
 * single ConcatAdapter. onCreate starts the data loads and builds the adapters, onViewCreated
 * attaches them and shows a shimmer skeleton on first launch, and the observers hide that skeleton
 * once data, a status or an error arrives. Taps become navigation actions or page switches on the
 * shared mainUiViewModel, while the list's scroll offset is saved in onPause and restored in
 * onResume.
 */
package com.obveren.ui.main.tab.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obveren.R
import com.obveren.content.model.SectionMenu
import com.obveren.content.model.Topic
import com.obveren.model.Status
import com.obveren.ui.main.Page
import com.obveren.ui.main.tab.menu.listen.listing.program.Station
import com.obveren.util.applySpacing
import com.obveren.util.scrollToOffset
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrendingTopicsBinding
import app.ui.getDimensionPixelSize2
import app.ui.getLogoDrawable
import app.ui.isTablet
import app.ui.reportException
import app.ui.scrollToTopOnInsert
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import app.menu.MenuItem
import app.menu.toMenuItems
import app.menu.MenuNavigationActions

@AndroidEntryPoint
class MenuFragment :
    Hilt_MenuFragment<TrendingTopicsBinding>() {
    /**
     * viewModels() scopes this view model to the fragment, so it outlives view recreation along
     * with the fragment.
     */
    private val menuViewModel: MenuViewModel by viewModels()

    /**
     * Built once per fragment instance rather than per view, so its child adapters persist while
     * onViewCreated only reattaches it to each new RecyclerView.
     */
    private val concatAdapter = ConcatAdapter()
    /**
     * Assigned in onCreate, which runs before onViewCreated and onResume, so the observers and
     * updateBrands always find these adapters set.
     */
    private lateinit var menuTrendingAdapter: TrendingTopicsGridAdapter
    private lateinit var categoryMenuAdapter: CategoryMenuAdapter
    private lateinit var unselectedBrandAdapter: BrandIconsAdapter

    /**
     * Non-null only from a first-launch onViewCreated until releaseViews, and hideLoadingSkeleton
     * tolerates null, so hiding is harmless when no skeleton was shown.
     */
    private var loadingSkeleton: ViewSkeletonScreen? = null

    /**
     * Pixel offset captured in onPause or on tab reselection, and set to -1 when the binding is
     * gone at that moment.
     */
    private var savedScrollOffset = 0
    /**
     * Replaced wholesale on each menu data emission rather than merged.
     */
    private var categories: List<MenuItem> = ArrayList()

    /**
     * Returns null once the view binding is gone, so callers get no list after the view is
     * released.
     */
    override fun getRecyclerViews(): List<RecyclerView>? {
        return viewBinding?.let { listOf(it.trendingTopicsList) }
    }

    override fun releaseViews() {
        super.releaseViews()
        // Drops the skeleton along with the views it was bound to, so later hide calls do nothing.
        loadingSkeleton = null
    }

    override fun createViewBinding(view: View): TrendingTopicsBinding {
        return TrendingTopicsBinding.bind(view)
    }

    override fun createBinding(): ToolbarBinding? {
        return viewBinding?.toolbar
    }

    override fun createAlternateBinding(): HeaderIconsBinding? {
        return null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both collectors have empty bodies and run on the fragment's lifecycleScope rather than
        // the view's, so they stay active until the fragment itself is destroyed.
        lifecycleScope.launch {
            menuViewModel.components.collect {  }
        }
        lifecycleScope.launch {
            menuViewModel.beritaBrandFlow.collect()
        }
        // The trending topics and the secondary menu of the berita landing (0), which the error retry reloads.
        menuViewModel.fetchData(0)

        lifecycleScope.launch {
            // Each error event hides the skeleton, then shows the error in errorContainer with a
            // retry that repeats the same fetchData(0) call.
            menuViewModel.errorEvents.collect {
                hideLoadingSkeleton()
                showError(it, false, viewBinding?.errorContainer) {
                    menuViewModel.fetchData(0)
                }
            }
        }

        // Topics that carry a landingPage open as a section menu with an empty title, while all
        // other topics open the topic landing by id with deep-link mode off.
        menuTrendingAdapter = TrendingTopicsGridAdapter(object : TrendingTopicsGridAdapter.ItemClickListener {
            override fun onTopicClick(trendingTopic: Topic) {
                with(trendingTopic) {
                    if (!(landingPage.isNullOrEmpty())){

                        val sectionItem = SectionMenu(landingPage, "")
                        findNavController().navigate(MenuNavigationActions.toSectionMenuAction(sectionItem))
                    }else{
                        val actionToTopicScreen = MenuNavigationActions.toTopicLandingAction(id, false, false).apply {
                            setDeepLinkTopic(false)
                        }
                        findNavController().navigate(actionToTopicScreen)
                    }
                }
            }
        })

        categoryMenuAdapter = CategoryMenuAdapter(object : CategoryMenuAdapter.CategoryItemClickListener {
            override fun onItemClick(menuItem: MenuItem) {
                // Dispatch on the menu item's content type code
                when (menuItem.contentType) {
                    // The app info is awaited on the view's lifecycle scope, so navigation only
                    // happens if the view still exists when it returns. Ids matching the home
                    // landing id or the literal string switch to HOME and lift the app bar,
                    // discover and watch ids switch tabs, and any other id goes through
                    // handleMenuItem.
                    1 -> {
                        viewLifecycleOwner.lifecycleScope.launch {
                            val appInfo = menuViewModel.getAppInfo()
                            val id = menuItem.id
                            if (id == appInfo.homeLandingId || id == "-2147483648") {
                                mainUiViewModel.navigate(Page.HOME)
                                mainUiViewModel.setAppBarLifted(true)
                            } else if (id == appInfo.discoverLandingId) {
                                mainUiViewModel.navigate(Page.DISCOVER)
                            } else if (id == appInfo.watchLandingId) {
                                mainUiViewModel.navigate(Page.WATCH)
                            } else {
                                handleMenuItem(menuItem)
                            }
                        }
                    }
                    2 ->  {
                        val actionToTopicScreen = MenuNavigationActions.toTopicLandingAction(menuItem.id, false, false)
                        findNavController().navigate(actionToTopicScreen)
                    }
                    3 -> {
                        val actionToArticleScreen = MenuNavigationActions.toArticleAction(menuItem.id)
                        findNavController().navigate(actionToArticleScreen)
                    }
                    4 -> {
                        // The author page is opened with a fixed host string rather than anything
                        // taken from the menu item.
                        openAuthorPage(menuItem.id, "portal.example")
                    }
                    5 -> {
                        val actionToVideoScreen = MenuNavigationActions.toVideoAction(menuItem.id)
                        findNavController().navigate(actionToVideoScreen)
                    }
                    6 -> {
                        val actionToPodcastScreen = MenuNavigationActions.toAudioAction(menuItem.id)
                        findNavController().navigate(actionToPodcastScreen)
                    }
                    9 -> navigateToListenLanding(menuItem.id)

                    10 -> {
                        val actionToProgramListScreen = MenuNavigationActions.toSearchAction(menuItem.id)
                        findNavController().navigate(actionToProgramListScreen)
                    }
                    11 -> {
                        val actionToVodSeriesScreen = MenuNavigationActions.toLogoutAction()
                        findNavController().navigate(actionToVodSeriesScreen)
                    }
                    12 -> {
                        val actionToAllVodScreen = MenuNavigationActions.toSettingsAction()
                        findNavController().navigate(actionToAllVodScreen)
                    }
                    13 -> {
                        val actionToAllPodcastListScreen = MenuNavigationActions.toHomeAction()
                        findNavController().navigate(actionToAllPodcastListScreen)
                    }
                    // Types 14 and 15 lead to the same all-stations destination.
                    14,
                    15 -> {
                        val actionToAllRadioProgramsScreen = MenuNavigationActions.toStationAction(Station.ALL)
                        findNavController().navigate(actionToAllRadioProgramsScreen)
                    }
                    16 -> {
                        // The item's url is passed through unchanged.
                        openWebView(menuItem.url)
                    }
                    17 -> {
                        val actionToStationScreen = MenuNavigationActions.toMenuItemAction("ria897")
                        findNavController().navigate(actionToStationScreen)
                    }

                    18 -> {
                        val actionToStationScreen = MenuNavigationActions.toMenuItemAction("warna942")
                        findNavController().navigate(actionToStationScreen)
                    }

                    else ->  Toast.makeText(requireContext(), menuItem.title, Toast.LENGTH_SHORT).show()
                }
            }
        })



        // Clicks on brand icons are ignored, because the listener body is empty.
        unselectedBrandAdapter = BrandIconsAdapter(object : BrandIconsAdapter.ItemClickListener {
            override fun onBrandClick(imageResId: Int) {
            }
        })


        // Order of addition sets the on-screen order: the category menu first, trending topics
        // below it.
        concatAdapter.addAdapter(categoryMenuAdapter)
        concatAdapter.addAdapter(menuTrendingAdapter)
        // Set on every fragment creation, so onViewCreated shows the skeleton and the next
        // onResume fetches the main menu once before clearing the flag.
        mainUiViewModel.hasHandledFirstLaunch = true
    }

    private fun handleMenuItem(menuItem: MenuItem) {
        // Example: attributesClass ["dengar-landing-page", "x"] joins to "dengar-landing-page_x"
        // and matches the first branch below. A null or empty list yields null or "", which falls
        // back to the section landing.
        val hyphenatedWords = menuItem.attributesClass?.joinToString("_")
        if (hyphenatedWords.isNullOrEmpty()) {
            navigateToSectionLanding(menuItem)
            return
        }

        // Route by the joined attribute classes
        when {

            // Branches are checked top to bottom as prefix matches on the joined string, so
            // effectively the first class decides. Classes ["top", "stories"] join to
            // "top_stories" and miss "top-stories", falling through to the section menu.
            hyphenatedWords.startsWith("dengar-landing-page") -> {
                navigateToListenLanding(menuItem.id)
            }

            hyphenatedWords.startsWith("discover-landing-page") -> {

                val action = MenuNavigationActions.toFeedAction(menuItem.id)
                findNavController().navigate(action)
            }

            hyphenatedWords.startsWith("minute") -> {
                mainUiViewModel.navigate(Page.DISCOVER)
            }

            hyphenatedWords.startsWith("watch-landing-page") -> {
                val action = MenuNavigationActions.toWatchLandingAction(menuItem.id)
                findNavController().navigate(action)
            }

            hyphenatedWords.startsWith("top-stories") -> {
                mainUiViewModel.navigate(Page.HOME)
                mainUiViewModel.setAppBarLifted(true)

            }

            else -> {
                // Unmatched attributes navigate exactly as navigateToSectionLanding does, using
                // the item's id and title.
                val sectionItem = SectionMenu(menuItem.id, menuItem.title)
                findNavController().navigate(MenuNavigationActions.toSectionMenuAction(sectionItem))
            }
        }
    }

    private fun navigateToListenLanding(id: String) {
        findNavController().navigate(MenuNavigationActions.toPlaylistAction(id))
    }

    private fun navigateToSectionLanding(menuItem: MenuItem) {

        val sectionItem = SectionMenu(menuItem.id, menuItem.title)
        findNavController().navigate(MenuNavigationActions.toSectionMenuAction(sectionItem))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }
    override fun onPause() {
        super.onPause()
        // Falls back to -1 when the binding is already gone.
        savedScrollOffset = viewBinding?.trendingTopicsList?.computeVerticalScrollOffset() ?: -1
    }

    override fun onResume() {
        super.onResume()
        updateBrands()
        // Only the first resume after creation refetches the main menu, and later resumes just
        // refresh brands, re-track the page and restore the scroll position.
        if (mainUiViewModel.hasHandledFirstLaunch) {
            refreshMenu()
            mainUiViewModel.hasHandledFirstLaunch = false
        }
        trackMenuPage()
        // Restores the offset saved in onPause or on tab reselection.
        viewBinding?.trendingTopicsList?.scrollToOffset(0, savedScrollOffset)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMainObservers()
        viewBinding?.let { binding ->
            // Set up RecyclerView with a manager that can scroll to top on insert
            val layoutManager = LinearLayoutManager(requireContext())
            // Hooks the layout manager to the adapter so inserted rows pull the list back to the
            // top.
            concatAdapter.scrollToTopOnInsert(layoutManager)
            binding.trendingTopicsList.layoutManager = layoutManager
            binding.trendingTopicsList.adapter = concatAdapter

            // Apply extra spacing
            val padding = requireContext().getDimensionPixelSize2(R.dimen.space_xxlarge)
            binding.trendingTopicsList.applySpacing(padding, false)
        }
        if (mainUiViewModel.hasHandledFirstLaunch) {
            // The flag is still true here on first launch because onViewCreated runs before
            // onResume clears it, so the skeleton appears only for the initial load.
            loadingSkeleton = Skeleton.bind(viewBinding?.loadingContainer)
                .load(R.layout.loading_skeleton_default_view)
                .shimmer(true)
                .color(R.color.colorSkeletonShimmer)
                .duration(900)
                .show()
        }
    }

    /**
     * Feeds the data observer in setMainObservers, and is also used as the retry for
     * menuViewModel.error.
     */
    fun refreshMenu() {
        menuViewModel.fetchMainMenu()
    }

    private fun hideLoadingSkeleton() {
        loadingSkeleton?.hide()
    }

    private fun setMainObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each observe call registers synchronously inside the launched coroutine and is
            // removed when viewLifecycleOwner is destroyed.
            menuViewModel.data.observe(viewLifecycleOwner, {
                // The whole menu list is wrapped in one CategoryMenuItem, so the category adapter
                // always receives a single row holding every entry.
                categories = it.toMenuItems(0, requireContext().isTablet()).toMutableList()
                categoryMenuAdapter.submitList(
                    mutableListOf( CategoryMenuAdapter.CategoryMenuItem(menuList = categories) )
                )
            })

            // Every trending emission is wrapped in a single grid item and hides the skeleton,
            // even when the topic list is empty.
            menuViewModel.trendingTopics.observe(viewLifecycleOwner, {
                val trendListData = mutableListOf(
                    TrendingTopicsGridAdapter.TrendingTopicsGridItem(trendingTopics = it)
                )

                menuTrendingAdapter.submitList(trendListData)

                hideLoadingSkeleton()
            })

            menuViewModel.status.observe(viewLifecycleOwner) {
                // SUCCESS and ERROR both end the loading state, while any other status leaves the
                // skeleton as it is.
                when (it) {
                    Status.SUCCESS -> {
                        hideLoadingSkeleton()
                    }
                    Status.ERROR -> {
                        hideLoadingSkeleton()
                    }
                    else -> {}
                }
            }
            menuViewModel.error.observe(viewLifecycleOwner,{
                // This retry refetches the main menu, unlike the errorEvents retry in onCreate,
                // which repeats fetchData(0).
                showError(it, false, viewBinding?.errorContainer) {
                    refreshMenu()
                }
            })
        }

        mainUiViewModel.selectedPageLiveData.observe(viewLifecycleOwner) {
            // Fires when the menu tab is selected by the user. The list scrolls smoothly to the
            // top only if it is scrolled down, and the user-selection flag is cleared only in that
            // case, so reselecting while already at the top leaves the flag set.
            if (it == Page.MENU.ordinal && mainUiViewModel.isUserPageSelection) {
                savedScrollOffset = viewBinding?.trendingTopicsList?.computeVerticalScrollOffset() ?: -1
                if (savedScrollOffset > 0) {
                    viewBinding?.trendingTopicsList?.smoothScrollToPosition(0)
                    mainUiViewModel.isUserPageSelection = false
                }
            }
        }
    }

    private fun updateBrands() {
        viewBinding?.toolbar?.logo?.setImageDrawable(context?.getLogoDrawable(0))
        // filterOut(0) gives an empty list, so the brand adapter receives one row holding an empty
        // list.
        unselectedBrandAdapter.submitList(listOf(listOf(filterOut(0))))
    }

    /**
     * Keeps every value in listOf(0) that differs from the argument; for an argument of 0 that is
     * [].
     */
    private fun filterOut(filterOut: Int) =
        listOf(0).filterNot { it == filterOut }


    private fun trackMenuPage() {
        try {
            // Exceptions are reported rather than rethrown, so a tracking failure does not abort
            // onResume.
            analyticsManager.trackPage("/main-menu", "berita", contentCategory)
        } catch (ex: Exception) {
            reportException(ex)
        }
    }

}
