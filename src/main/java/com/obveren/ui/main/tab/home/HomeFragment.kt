/*
 * Hosts the home tab: a ViewPager whose pages come from the secondary menu list, with a tab strip,
 * a bottom button bar and a fast-page button. setupPager must run in onViewCreated before
 * observeViewModels, because updateMenus and updateSelectedPage read the lateinit
 * homePagerAdapter. selectedPage and currentFragment are shared state. Page selections from the
 * listener, onResume and updateMenus all flow into updateSelectedPage. That method resolves the
 * visible child fragment, and the child's scroll container then drives the button bar's
 * visibility. The open* overrides turn story clicks into navigation actions.
 */
package com.obveren.ui.main.tab.home

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obveren.R
import com.obveren.content.model.Menu
import com.obveren.content.model.Story
import com.obveren.di.AppModule
import com.obveren.ui.BaseFragment
import com.obveren.ui.HomeDataViewModel
import com.obveren.ui.main.Page
import com.obveren.ui.main.short_forms.viewmodel.ShortFormViewModel
import com.obveren.util.addScrollVisibilityListener
import com.obveren.util.bindScrollVisibility
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.HomeBinding
import app.ui.binding.ToolbarBinding
import app.ui.installPointerCrashGuard
import app.ui.isTablet
import app.ui.setVisibilityAnimated
import helpers.ViewPagerHelper
import app.res.AppDirections
import app.ui.toRelativeUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<HomeBinding>() {

    override fun createViewBinding(view: View): HomeBinding = HomeBinding.bind(view)
    /**
     * Delegates to the visible child page, so this is null until updateCurrentFragment has
     * resolved a BaseFragment for the selected position.
     */
    override fun getScrollContainer(): ViewGroup? = currentFragment?.getScrollContainer()
    override val container: ViewGroup? = null
    override fun createBinding(): ToolbarBinding? = viewBinding?.toolbar
    override fun getRecyclerViews(): MutableList<RecyclerView>? = null
    override fun onHiddenChanged(visible: Boolean) {
        setOverlayShowing(visible)
    }

    /**
     * Read by onResume only while hasPendingTrack is true; nothing in this class sets either
     * field.
     */
    private var pendingTrackingSource: String? = null
    private var hasPendingTrack: Boolean = false

    private lateinit var homePagerAdapter: HomePagerAdapter
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var currentFragment: BaseFragment<*>? = null

    val homeViewModel: HomeViewModel by viewModels()
    val homeDataViewModel: HomeDataViewModel by activityViewModels()
    private val shortFormViewModel: ShortFormViewModel by activityViewModels()
    /**
     * NO_SELECTED_PAGE (-1) means no page has been resolved yet. As a fragment field, it outlives
     * view recreation, which lets onResume and updateMenus restore the previous page.
     */
    private var selectedPage = NO_SELECTED_PAGE
    private var pendingDeepLink: String = ""
    /**
     * Runs on the main thread, independent of lifecycleScope, and SupervisorJob keeps one failed
     * child from cancelling the others.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {
        private const val NO_SELECTED_PAGE = -1

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // collect() with no action only drives fetchFlow for its side effects. It lives in
            // lifecycleScope from onCreate, so it spans the fragment's lifetime rather than the
            // view's.
            homeViewModel.fetchFlow.collect()
        }
    }

    override fun createAlternateBinding(): HeaderIconsBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home, container, false)

    override fun onResume() {
        super.onResume()
        if (hasPendingTrack) {
            trackPageView(pendingDeepLink, pendingTrackingSource)
        }

        // A pending transition forces the first page, overriding any page restored from an earlier
        // visit.
        if (mainUiViewModel.transitionFlag) {
            selectedPage = 0
        }

        if (selectedPage != NO_SELECTED_PAGE) {
            // Restores the page without animation. updateSelectedPage then rebinds the scroll
            // listeners, because the button bar was rebuilt with the view.
            viewBinding?.homeViewPager?.setCurrentItem(selectedPage, false)
        }
        updateSelectedPage(selectedPage)
        // Cleared here so the forced jump to page 0 happens on only one resume.
        mainUiViewModel.transitionFlag = false

        startOnboardingTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingDeepLink = ""
        setupPager()
        observeViewModels()

        // Ties both view models to the view lifecycle, not the fragment's, so they observe each
        // view recreation.
        viewLifecycleOwner.lifecycle.addObserver(homeDataViewModel)
        viewLifecycleOwner.lifecycle.addObserver(homeViewModel)
    }

    private fun setupPager() {
        // Starts with no menus; updateMenus fills it once secondaryMenu emits.
        homePagerAdapter = HomePagerAdapter(childFragmentManager, ArrayList())
        viewBinding?.run {
            homeViewPager.adapter = homePagerAdapter
            homeViewPager.installPointerCrashGuard()
            pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    updateSelectedPage(position)
                    // The fast button is shown only for the reserved fast page; every other page
                    // hides it.
                    val shouldShowFastButton = isFastPage(position)
                    viewBinding?.btnFast?.visibility = if (shouldShowFastButton) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            }
            pageChangeListener?.let { homeViewPager.addOnPageChangeListener(it) }
            homeTabLayout.setupWithViewPager(homeViewPager)

            if (selectedPage == NO_SELECTED_PAGE) {
                // ViewPager does not call onPageSelected for its initial item, so page 0 is
                // announced manually after 200 ms.
                homeViewPager.postDelayed({
                    pageChangeListener?.onPageSelected(0)
                }, 200)
            }
            ViewPagerHelper.setupWithHidableTabs(homeViewPager)
            setupWelcomeButton()

            // With no menus yet, this only hides the button bar, since updateCurrentFragment is
            // skipped.
            updateSelectedPage(selectedPage)
        }
    }

    fun expandAppBar() {
        try {
            // Expands only when both the app bar and toolbar are shown; any exception is logged
            // and swallowed.
            if (viewBinding?.appBar?.isVisible == true &&
                viewBinding?.toolbar?.root?.isVisible == true
            ) {
                viewBinding?.appBar?.setExpanded(true, true)
            }
        } catch (e: Exception) {
            Timber.tag("HomePage").d(e)
        }
    }

    fun showFirstPage() {
        viewBinding?.let { binding ->
            binding.homeViewPager.setCurrentItem(0, false)
        }
    }

    fun startOnboardingTimer() {
        // Each onResume calls this, so each resume starts a fresh 30-second countdown. Each
        // countdown writes the same true flag.
        val prefs = AppModule.providesSharedPreferences(requireContext())

        coroutineScope.launch {
            delay(30000)
            prefs.edit {
                putBoolean("onboardcomplete", true)
            }
        }
    }

    fun setupWelcomeButton() {
        viewBinding?.run {
            btnFast.setOnClickListener {
                // shownWelcome mirrors hasNextPage(). The shared-element welcome transition runs
                // only when there is no next page and the device is not a tablet.
                val action = AppDirections.shortFormFragment()
                    .setShownWelcome(shortFormViewModel.hasNextPage())
                if (!shortFormViewModel.hasNextPage() && !isTablet(requireContext())) {
                    ivWelcomeTransition.isVisible = true
                    val extras = FragmentNavigatorExtras(
                        ivWelcomeTransition to "iv_welcome_transition"
                    )
                    val welcomeTransitionDuration = requireContext().resources
                        .getInteger(R.integer.sf_welcome_transition).toLong()
                    // Hide the welcome image when transition is complete
                    ivWelcomeTransition.postDelayed({
                        ivWelcomeTransition.isGone = true
                    }, welcomeTransitionDuration)

                    findNavController().navigate(action, extras)
                } else {
                    findNavController().navigate(action)
                }
            }
        }
    }

    fun updateSelectedPage(position: Int) {
        // Skipped while menus are empty, so currentFragment and selectedPage keep their old values
        // until pages exist.
        if (homePagerAdapter.menus.isNotEmpty()) {
            updateCurrentFragment(position)
        }
        viewBinding?.mitaVik?.rootLayout?.let { buttonBar ->
            buttonBar.setVisibilityAnimated(false, 48)
            val scrollContainer = getScrollContainer()
            when (scrollContainer) {
                is RecyclerView -> setupRecyclerPage(scrollContainer, buttonBar, position)
                is NestedScrollView -> setupNestedScrollPage(scrollContainer, buttonBar)
            }
            // Called only when the button bar exists in the binding.
            currentFragment?.onBecomeVisible()
        }
    }
    fun setupNestedScrollPage(container: NestedScrollView, bar: View) {
        container.bindScrollVisibility(bar)
        // At the very top, nothing can scroll up, so the bar stays hidden.
        if(!container.canScrollVertically(-1)) {
            bar.setVisibilityAnimated(false, 48)
        }
    }

    fun setupRecyclerPage(recyclerView: RecyclerView, bar: View, position: Int) {
        // Explicit positions win over the last-page rule. With 4 menus, position 3 gives 80. With
        // 2 menus, position 1 matches the second branch and gives 6. Position 0 always gives 3.
        val additionalVisibleItemCount = when (position) {
            0 -> 3
            1 -> 6
            homePagerAdapter.menus.size - 1 -> 80
            else -> 5
        }

        // The fast button is handed to the listener only on the fast page, so other pages never
        // toggle it.
        recyclerView.addScrollVisibilityListener(
            bar,
            additionalVisibleItemCount,
            if (isFastPage(position)) viewBinding?.btnFast else null
        )

        if(!recyclerView.canScrollVertically(-1)) {
            bar.setVisibilityAnimated(false, 48)
        }
        // Tapping the bar gives haptic feedback and scrolls the page's list back to the top.
        bar.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            recyclerView.smoothScrollToPosition(0)
        }
    }


    fun observeViewModels() {
        homeViewModel.loadingStatusLiveData.observe(viewLifecycleOwner) {
            onStatusRefresh()
        }

        homeDataViewModel.secondaryMenu.observe(viewLifecycleOwner) {
            updateMenus(it)
        }


        mainUiViewModel.selectedPageLiveData.observe(viewLifecycleOwner) {
            // Acts only when the home tab was reselected by the user. The flag is reset so a
            // later, programmatic selection does not scroll.
            if (it == Page.HOME.ordinal && mainUiViewModel.isUserPageSelection) {
                when (val recyclerView = getScrollContainer()) {
                    is RecyclerView -> scrollRecyclerToTop(recyclerView)
                    is NestedScrollView -> recyclerView.smoothScrollTo(0, 0)
                }
                mainUiViewModel.isUserPageSelection = false
            }
        }

        mainUiViewModel.navigateHomeEvent.observe(viewLifecycleOwner) {
            viewBinding?.homeViewPager?.setCurrentItem(0, true)
        }

    }

    fun updateMenus(menus: List<Menu>) {
        viewBinding?.let { binding ->
            homePagerAdapter.setMenus(menus)
            // A known page is restored with animation and the fast button is synced to it
            // directly, because setCurrentItem on the already-current item does not fire
            // onPageSelected.
            if (selectedPage != NO_SELECTED_PAGE) {
                binding.homeViewPager.setCurrentItem(selectedPage, true)
                binding.btnFast.visibility =
                    if (isFastPage(selectedPage)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else if (homePagerAdapter.menus.isNotEmpty()) {
                // With no saved page, page 0 is announced after 200 ms, as in setupPager, once the
                // adapter has pages.
                binding.homeViewPager.postDelayed({
                    pageChangeListener?.onPageSelected(0)
                    binding.btnFast.visibility = if (isFastPage(0)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }, 200)
            }
        }
    }

    fun scrollRecyclerToTop(recyclerView: RecyclerView) {
        // Assumes a LinearLayoutManager; any other layout manager throws a ClassCastException
        // here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // A second tap at the top lifts the app bar on page 0, or returns to page 0 from any other
        // page. Otherwise the tap scrolls the list to its top.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            if (selectedPage == 0) {
                mainUiViewModel.setAppBarLifted(true)
            } else {
                viewBinding?.homeViewPager?.setCurrentItem(0, true)
            }
        } else {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    private fun updateCurrentFragment(position: Int) {
        if (position != NO_SELECTED_PAGE) {
            viewBinding?.let { binding ->
                currentFragment = homePagerAdapter.instantiateItem(
                    binding.homeViewPager, position
                ) as? BaseFragment<*>
                // selectedPage changes only when a binding exists, so a call without a view leaves
                // it untouched.
                selectedPage = position
            }
        }
    }

    fun isFastPage(position: Int): Boolean {
        // isAdded guards the activity-scoped shortFormViewModel, and the size check keeps a stale
        // position from indexing past the menus.
        if (position < 0 || homePagerAdapter.menus.isEmpty() || !isAdded) {
            return false
        }
        // The fast page is the menu entry with this reserved id
        return position < homePagerAdapter.menus.size &&
                homePagerAdapter.menus[position].id == "-2147483648" &&
                shortFormViewModel.isShortFormsEnabled()

    }

    override fun openLandingPageFromStory(story: Story) {
        story.landingPage?.let {
            val action = AppDirections.watchProgramLanding(it)
            findNavController().navigate(action)
        }
    }



    override fun openArticle(
        storyId: String,
        contentOrigin: String?,
        contentOriginId: String?,
        highlight: Boolean,
        story: Story?
    ) {
        // A blank contentOriginId falls back to storyId. For example, ("123", null, "", ...)
        // opens "123".
        val id = contentOriginId?.takeIf { it.isNotEmpty() } ?: storyId
        val action = AppDirections.articleDetails(id).setScrollToSelriTia(highlight)
        findNavController().navigate(action)
    }

    override fun openVideo(storyId: String) {
        val action = AppDirections.videoDetails(storyId)
        findNavController().navigate(action)
    }

    override fun openAudio(storyId: String) {
        val action = AppDirections.audioDetails(storyId)
        findNavController().navigate(action)
    }

    override fun openTopicLanding3(id: String, isVideoProgram: Boolean) {
        val action = AppDirections.topicLanding(id, isVideoProgram, false)
        findNavController().navigate(action)
    }

    override fun openProgram(storyId: String) {
        val action = AppDirections.programDetails(storyId)
        findNavController().navigate(action)
    }

    fun onStatusRefresh() {

    }

    fun trackPageView(url: String?, referrerType: String?) {
        // A null url tracks nothing. If toRelativeUrl yields an empty string, the root path "/" is
        // tracked instead.
        url?.let { toRelativeUrl(it, "berita") }
            ?.let {
                if (it.isNotEmpty()) {
                    analyticsManager.trackPage(it, "berita", referrerType)
                } else {
                    analyticsManager.trackPage("/", "berita", referrerType)
                }
            }
    }

}
