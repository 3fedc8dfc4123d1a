/*
 * Hosts the app's bottom-tab screen: a pager with one page per Page entry, kept in step with a
 * TabLayout, where each page keeps its own navigation stack. Setup runs in order in onViewCreated:
 * the page list is trimmed first, then the pager and adapter are built, then the tabs are
 * attached, and only then are the view-model streams observed. Deep links, app-link intents,
 * pending actions and page events all arrive through those streams. Each one is turned into a tab
 * switch plus a navigation call on the chosen tab's own controller. Back presses and tab
 * reselection share one rule: unwind the tab to its root, then fall back to the home tab, then
 * finish the activity.
 */
package com.obveren.ui.main

import com.obveren.inbox.models.analytics.InboxEvent
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.res.AppDirections
import com.obveren.R
import com.obveren.content.model.SectionMenu
import com.obveren.content.network.response.SDKConfigType
import com.obveren.inbox.ui.InboxFragment
import com.obveren.model.AppInfo
import com.obveren.model.EventObserver
import com.obveren.ui.DeepLinkType.ALL_PODCAST
import com.obveren.ui.DeepLinkType.ALL_PODCAST_PROGRAM
import com.obveren.ui.DeepLinkType.ALL_RADIO_PROGRAM
import com.obveren.ui.DeepLinkType.ALL_VIDEO
import com.obveren.ui.DeepLinkType.ALL_VOD
import com.obveren.ui.DeepLinkType.ARTICLE
import com.obveren.ui.DeepLinkType.AUDIO
import com.obveren.ui.DeepLinkType.AUTHOR
import com.obveren.ui.DeepLinkType.LANDING_PAGE
import com.obveren.ui.DeepLinkType.OMNYSTUDIO_PROGRAMS
import com.obveren.ui.DeepLinkType.SHORTS
import com.obveren.ui.DeepLinkType.TOPIC
import com.obveren.ui.DeepLinkType.UNKNOWN
import com.obveren.ui.DeepLinkType.VIDEO
import com.obveren.ui.DeepLinkType.WATCH_PROGRAM
import com.obveren.ui.PendingAction
import com.obveren.ui.main.Page.HOME
import com.obveren.ui.main.Page.INBOX
import com.obveren.ui.main.Page.MENU
import com.obveren.ui.main.Page.WATCH
import com.obveren.ui.main.short_forms.ShortFormIntent
import com.obveren.ui.main.short_forms.viewmodel.ShortFormViewModel
import com.obveren.ui.main.tab.NewSubNavHostFragment
import com.obveren.ui.main.tab.menu.listen.listing.program.Station
import com.obveren.ui.main.tab.watch.WatchFragment
import com.obveren.util.isSdkEnabled
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.BottomMenuItemBinding
import app.ui.binding.TabPagerBinding
import app.navigation.DeepLinkInfo
import inbox.NavDirectionsKt
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.main.pager.MainPagerAdapter
import app.ui.areNotificationsEnabled2 as areNotificationsEnabled
import app.ui.attachBadge
import app.ui.getDimensionPixelSize2 as getDimensionPixelSize
import app.ui.installPointerCrashGuard

/**
 * Swiping is disabled, so the visible page only changes through tab taps, setCurrentItem calls or
 * mainUiViewModel page events. Tab positions always index into pages, not into Page.entries.
 */
class MainFragment : Hilt_MainFragment() {

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Created in setupViewPager, so methods that read it are only valid after onViewCreated has
     * run.
     */
    private lateinit var pagerAdapter: MainPagerAdapter
    private val shortFormViewModel: ShortFormViewModel by activityViewModels()

    /**
     * Set to true on resume only while no tab has ever been unselected, and cleared by the next
     * tab selection.
     */
    private var isInitialTabSelection: Boolean = false
    /**
     * Holds the LIVE badge on the watch tab between updateWatchBadge and removeWatchBadge. A null
     * value makes the next layout pass attach a new badge instead of restyling an old one.
     */
    private var watchBadge: BadgeDrawable? = null

    /**
     * Enabled from construction, but onResume re-registers it against the view lifecycle and
     * onPause switches it off, so it only takes back presses while the fragment is resumed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handleBackPress()
    }
    /**
     * Last tab position left by the user; -1 means none yet, which is what onResume checks.
     */
    private var previousTabIndex = -1
    /**
     * Stays -1 when the inbox page is removed, which makes setInboxTabEnabled a no-op.
     */
    private var inboxTabIndex = -1

    /**
     * A mutable copy of Page.entries, so INBOX can be dropped without touching the enum. It must
     * be trimmed before the adapter is built, because tab positions are resolved through indexOf
     * on this list.
     */
    private var pages = Page.entries.toMutableList()

    override fun getRecyclerViews(): List<RecyclerView>? = null
    override fun createViewBinding(view: View): TabPagerBinding = TabPagerBinding.bind(view)

    /**
     * Slides the tab bar down as a content scroll fraction grows. For example, height 150, dp20 50
     * and offset 0.4 give a translationY of 0.4 × 200 = 80. An offset of 1.7 is clamped to 1 and
     * gives 200, and any negative offset gives 0.
     */
    private fun updateTabTranslation(tabLayout: TabLayout, height: Int, dp20: Int, offset: Float) {
        val clampedOffset = offset.coerceIn(0f, 1f)
        tabLayout.translationY = clampedOffset * (height + dp20)
    }

    /**
     * Called by TabLayoutMediator for each position, so pages[position] must line up with the
     * adapter's pages.
     */
    private fun configureTab(binding: TabPagerBinding, tab: TabLayout.Tab, position: Int) {
        val page = pages[position]

        BottomMenuItemBinding.inflate(LayoutInflater.from(requireContext())).apply {
            iconImage.setImageResource(page.iconRes)
            nameText.setText(page.titleRes)
            // Only the inbox tab gets its own click handler, so taps on it can be counted for
            // analytics.
            if (page == INBOX) {
                root.setOnClickListener { view ->
                    onInboxTabClicked(binding, tab, view)
                }
            }
            tab.customView = root
        }
    }

    /**
     * Selects the tab itself before tracking, so the tap still switches pages. The unread count is
     * the size of the inbox list, or 0 when no list has been posted yet.
     */
    private fun onInboxTabClicked(binding: TabPagerBinding, tab: TabLayout.Tab, view: View) {
        binding.tabLayout.selectTab(tab)

        analyticsManager.trackInboxEvent(
            InboxEvent(unreadCount = mainUiViewModel.isInboxLiveData.value?.size ?: 0),
        )
    }

    /**
     * The dot is shown for any non-empty list; for example, 3 items make it visible and an empty
     * list hides it. If INBOX was removed, indexOf gives -1, getTabAt returns null and nothing
     * changes.
     */
    private fun updateInboxDot(notifications: List<*>) {
        val binding = viewBinding ?: return

        val inboxIndex = pages.indexOf(INBOX)
        val tab = binding.tabLayout.getTabAt(inboxIndex) ?: return
        val customView = tab.customView ?: return

        val inboxBinding = BottomMenuItemBinding.bind(customView)
        inboxBinding.redDotImage.visibility =
            if (notifications.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The badge is detached because tab views may be laid out again. It is then redrawn by the
     * isSecondInstallFlow observer when that flow emits.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        removeWatchBadge()
        mainUiViewModel.refreshSecondInstall()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_main, container, false)

    /**
     * Disabling the callback lets other back handlers act while this fragment is paused.
     */
    override fun onPause() {
        removeWatchBadge()
        super.onPause()
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()

        // Only true when the user has never left a tab since the view was set up.
        isInitialTabSelection = previousTabIndex == -1
        mainUiViewModel.setInboxVisible(true)
        mainUiViewModel.refreshSecondInstall()

        // Removing the callback before adding it again keeps it registered only once across
        // repeated resumes.
        backPressedCallback.remove()
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)

        backPressedCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // INBOX is dropped before setupViewPager runs, so the adapter, offscreen limit and tab
        // indices all see the trimmed list. If the view is created again, the second remove does
        // nothing.
        if (!isSdkEnabled(requireContext(), SDKConfigType.INBOX_FEATURE)) {
            pages.remove(INBOX)
        }

        setupViewPager()
        setupTabs()
        observeLiveData()
    }

    private fun setupViewPager() {
        // The adapter is assigned before the binding check, so the lateinit field is set even when
        // no binding exists.
        pagerAdapter = MainPagerAdapter(this, pages)

        val binding = viewBinding ?: return
        binding.viewPager.apply {
            // A limit equal to the page count keeps every page's fragment in place, so lookups by
            // index and each tab's back stack survive switching tabs.
            offscreenPageLimit = pages.size
            adapter = pagerAdapter
            isUserInputEnabled = false
            installPointerCrashGuard()
        }

        val height = requireContext().getDimensionPixelSize(R.dimen.bottom_bar_size)
        val dp20 = requireContext().getDimensionPixelSize(R.dimen.dp_20)
        // Each scroll fraction posted by the view model moves the tab bar through
        // updateTabTranslation.
        mainUiViewModel.scrollY.observe(viewLifecycleOwner) { percentage ->
            updateTabTranslation(binding.tabLayout, height, dp20, percentage)
        }

        // The inbox index and the unread-dot observer exist only when the inbox feature is
        // enabled.
        if (pages.contains(INBOX)) {
            inboxTabIndex = pages.indexOf(INBOX)
            mainUiViewModel.isInboxLiveData.observe(viewLifecycleOwner) {
                updateInboxDot(it)
            }
        }
    }

    private fun setupTabs() {
        val binding = viewBinding ?: return
        // The two flags are autoRefresh = true and smoothScroll = false, so tabs are rebuilt when
        // the adapter changes and tab taps jump without a page animation.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            configureTab(binding, tab, position)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // isRootDestination is evaluated before the pop in also, so the result tells
                // whether the tab was already at its root before this reselect. Example: on Home
                // with an article open, the first reselect pops back to homeFragment and returns
                // false; a second reselect returns true and calls setSelectedPage.
                val currentFragment = pagerAdapter.findFragment(tab.position)
                val isAtRootDestination =
                    if (currentFragment is NewSubNavHostFragment && tab.position == 0) {
                        isRootDestination(currentFragment).also {
                            currentFragment.findNavController().popBackStack(
                                destinationId = R.id.homeFragment,
                                inclusive = false,
                            )
                        }
                    } else if (currentFragment is NewSubNavHostFragment) {
                        isRootDestination(currentFragment).also {
                            val startDestinationId =
                                currentFragment.findNavController().graph.startDestinationId
                            currentFragment.findNavController().popBackStack(
                                destinationId = startDestinationId,
                                inclusive = false,
                            )
                        }
                    } else {
                        // Pages that are not nav hosts never count as being at their root, so
                        // reselecting them does nothing.
                        false
                    }

                if (isAtRootDestination) {
                    mainUiViewModel.setSelectedPage(tab.position, true)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                mainUiViewModel.setTabScrollIndex(tab.position)
                isInitialTabSelection = false
                mainUiViewModel.refreshSecondInstall()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Negative positions are ignored so that previousTabIndex only records real tab
                // positions.
                if (tab.position >= 0) {
                    previousTabIndex = tab.position
                }
            }
        })
    }

    private fun observeLiveData() {
        // Each flow is collected in the view lifecycle scope, so collection stops when the view is
        // destroyed and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            navigationViewModel.webLinkFlow.collect { (deepLink, appInfo) ->
                // Short pause before the deep link is handled
                delay(500)
                // The cache is reset only after dispatching, once the 500 ms pause has passed.
                dispatchDeepLink(deepLink, appInfo)
                navigationViewModel.resetDeeplinkCache()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            navigationViewModel.appLinkFlow.collect { intent -> navigateFromIntent(intent) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A home state whose content is false is handled the same way as a back press.
            navigationViewModel.homeState.observe(viewLifecycleOwner) { event ->
                if (!event.peekContent()) {
                    handleBackPress()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The pager index comes from pages, not from the ordinal, so it stays correct when
            // INBOX is removed. Selecting WATCH also marks data as loading before the switch.
            mainUiViewModel.pageSelectedEvent.observe(viewLifecycleOwner, EventObserver<Page> {
                mainUiViewModel.setTabScrollIndex(pages.indexOf(it))
                if (it == WATCH) {
                    mainUiViewModel.onDataLoadingChanged(true)
                }
                viewBinding?.viewPager?.setCurrentItem(pages.indexOf(it), false)
            })
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mainUiViewModel.pageRefreshedEvent.observe(viewLifecycleOwner, EventObserver<Page> {
                // Only scrolls when the current tab's visible child is a WatchFragment; any other
                // page ignores the refresh.
                val currFragment = viewBinding?.viewPager?.let { viewPager ->
                    pagerAdapter.findFragment(viewPager.currentItem)
                }
                (currFragment as? NewSubNavHostFragment)?.currentChildFragment()?.let { fragment ->
                    (fragment as? WatchFragment)?.scrollToLiveStream()
                }
            })
        }
        navigationViewModel.getActionEvents().observe(viewLifecycleOwner, EventObserver { action ->
            navigatePendingAction(action)
        })
        navigationViewModel.getMenuEvents().observe(viewLifecycleOwner, EventObserver<Unit> {
        })
        navigationViewModel.refreshSignals.observe(viewLifecycleOwner, EventObserver<Unit> {
        })
        // The inbox icon is only enabled when the system allows notifications and the view model
        // flag is true.
        mainUiViewModel.isInboxEnabledLiveData.observe(viewLifecycleOwner) { enabled ->
            setInboxTabEnabled(requireContext().areNotificationsEnabled() && enabled)
        }
        shortFormViewModel.selectedEditionMenuLive.observe(viewLifecycleOwner) {
        }
        // The first install flow only shows the badge in its centered style while the home tab is
        // the scroll index. The second install flow passes its flag through unchanged.
        mainUiViewModel.isFirstInstallFlow.observe(viewLifecycleOwner) { result ->
            updateWatchBadge(result.first, result.second && mainUiViewModel.tabScrollIndex == HOME.ordinal)
        }
        mainUiViewModel.isSecondInstallFlow.observe(viewLifecycleOwner) { result ->
            updateWatchBadge(result.first, result.second)
        }
    }

    /**
     * The inbox swipe state is reset before anything else. While a dialog is visible, nothing more
     * happens. Example: on the Watch tab at its root, one press selects tab 0, and a second press
     * on home finishes the activity.
     */
    fun handleBackPress() {
        refreshInbox()
        if (!isOverlayShowing()) {
            val binding = viewBinding ?: return
            if (binding.viewPager.currentItem != HOME.ordinal) {
                popCurrentTabToRoot()
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * Returns true only when the tab's current destination is one of the five root screens. A
     * missing back stack entry yields null, which is never in the list, so it counts as not at
     * root.
     */
    private fun isRootDestination(currentFragment: Fragment): Boolean {
        val currentDestinationId =
            currentFragment.findNavController().currentBackStackEntry?.destination?.id
        return currentDestinationId in listOf(
            R.id.homeFragment,
            R.id.discoverFragment,
            R.id.watchFragment,
            R.id.inboxFragment,
            R.id.menuFragment,
        )
    }

    /**
     * Request codes other than 4, 5 and 6, and null actions, are ignored. These navigate on this
     * fragment's own controller, not on a tab's.
     */
    private fun navigatePendingAction(pendingAction: PendingAction?) {
        pendingAction ?: return

        when (pendingAction.requestCode) {
            4 -> {
                findNavController().navigate(AppDirections.sortFilter(pendingAction))
            }

            5 -> {
                findNavController().navigate(AppDirections.search())
            }

            6 -> {
                findNavController().navigate(AppDirections.settings())
            }
        }
    }

    /**
     * A null id leads to the not-found page instead of an author screen.
     */
    private fun navigateToAuthor(authorId: String?) {
        if (authorId == null) {
            findNavController().navigate(NavDirectionsKt.toPageNotFound())
        } else {
            findNavController().navigate(AppDirections.soldaVia(authorId))
        }
    }

    /**
     * The anchor is looked up again from the current tab layout. The reference is cleared even
     * when no anchor is found, so the next update attaches a fresh badge.
     */
    private fun removeWatchBadge() {
        if (watchBadge != null) {
            val anchorView =
                viewBinding?.tabLayout?.getTabAt(pages.indexOf(WATCH))?.view
            anchorView?.let { BadgeUtils.detachBadgeDrawable(watchBadge, it) }
            watchBadge = null
        }
    }

    /** True while a dialog is shown over the main screen or one of its tabs. */
    private fun isOverlayShowing(): Boolean =
        (parentFragmentManager.fragments + childFragmentManager.fragments).any { it is DialogFragment && it.isVisible }

    /**
     * Only acts when the current tab's visible child is an InboxFragment; every other child is
     * left untouched.
     */
    private fun refreshInbox() {
        val binding = viewBinding ?: return
        val currentFragment = pagerAdapter.findFragment(binding.viewPager.currentItem)
        when (val f = (currentFragment as? NewSubNavHostFragment)?.currentChildFragment()) {
            is InboxFragment -> f.resetSwipeState()
            else -> Unit
        }
    }

    /**
     * Only the icon's enabled state changes; the tab itself stays selectable.
     */
    private fun setInboxTabEnabled(enabled: Boolean) {
        if (inboxTabIndex > -1) {
            val tab = viewBinding?.tabLayout?.getTabAt(inboxTabIndex) ?: return
            val customView = tab.customView ?: return
            BottomMenuItemBinding.bind(customView).apply {
                iconImage.isEnabled = enabled
            }
        }
    }

    /**
     * Example: with tabScrollIndex on home and isPageCenter false, the badge uses the watch_badge
     * colors; on the watch tab, or when centered, it uses the watch_tab colors.
     */
    private fun updateWatchBadge(isLive: Boolean, isPageCenter: Boolean) {
        val watchTab = viewBinding?.tabLayout?.getTabAt(pages.indexOf(WATCH))
        val watchView = watchTab?.view
        val isNotWatchPageSelected = mainUiViewModel.tabScrollIndex != WATCH.ordinal && !isPageCenter
        val bgColor = if (isNotWatchPageSelected) {
            R.color.watch_badge_bg_color
        } else {
            R.color.watch_tab_badge_bg_color
        }
        val textColor = if (isNotWatchPageSelected) {
            R.color.watch_badge_txt_color
        } else {
            R.color.watch_tab_badge_text_color
        }

        if (watchView != null) {
            // The badge work waits for the next layout pass so the tab view is measured before a
            // badge is anchored to it. Each call adds one such listener.
            watchView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // An existing badge is restyled and shown or hidden in place; only when
                        // none exists is a new one attached.
                        watchBadge?.apply {
                            clearText()
                            text = getString(R.string.live_indicator).uppercase()
                            backgroundColor = ContextCompat.getColor(requireContext(), bgColor)
                            badgeTextColor = ContextCompat.getColor(requireContext(), textColor)
                            setVisible(isLive)
                        } ?: run {
                            watchBadge = requireContext().attachBadge(
                                isLive,
                                /*text = */getString(R.string.live_indicator).uppercase(),
                                /*anchorView = */watchView,
                                /*bgColor = */bgColor,
                                /*textColor = */textColor
                            )
                        }
                        // The listener removes itself, so each call applies the badge once.
                        watchView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                },
            )
        }
    }

    /**
     * Applies the same pop rules as tab reselection, but to the selected tab. When that tab was
     * already at its root, control moves to tab 0 instead.
     */
    private fun popCurrentTabToRoot() {
        val tabLayout = viewBinding?.tabLayout ?: return
        val currentFragment = pagerAdapter.findFragment(tabLayout.selectedTabPosition)
        val isAtRootDestination =
            if (currentFragment is NewSubNavHostFragment && tabLayout.selectedTabPosition == 0) {
                isRootDestination(currentFragment).also {
                    currentFragment.findNavController().popBackStack(
                        destinationId = R.id.homeFragment,
                        inclusive = false,
                    )
                }
            } else if (currentFragment is NewSubNavHostFragment) {
                isRootDestination(currentFragment).also {
                    val startDestinationId =
                        currentFragment.findNavController().graph.startDestinationId
                    currentFragment.findNavController().popBackStack(
                        destinationId = startDestinationId,
                        inclusive = false,
                    )
                }
            } else {
                false
            }

        if (isAtRootDestination) {
            tabLayout.selectTab(tabLayout.getTabAt(0))
        }
    }

    /**
     * For each type that needs an id, a null id leads to the not-found page on the HOME tab.
     */
    private fun dispatchDeepLink(deepLink: DeepLinkInfo, appInfo: AppInfo) {
        val type = deepLink.deepLinkType
        when (type) {
            ARTICLE -> {
                val navDirections = if (deepLink.id == null) {
                    NavDirectionsKt.toPageNotFound()
                } else {
                    AppDirections.articleDetails(deepLink.id!!).setDeepLinkArticle(true)
                }
                navigateToPage(HOME, navDirections)
            }

            AUDIO -> {
                val navDirections = if (deepLink.id != null) {
                    AppDirections.audioDetails(deepLink.id!!)
                } else {
                    NavDirectionsKt.toPageNotFound()
                }
                navigateToPage(HOME, navDirections)
            }

            VIDEO -> {
                val navDirections = if (deepLink.id == null) {
                    NavDirectionsKt.toPageNotFound()
                } else {
                    AppDirections.videoDetails(deepLink.id!!)
                }
                navigateToPage(HOME, navDirections)
            }

            OMNYSTUDIO_PROGRAMS -> {
                val navDirections = if (deepLink.id == null) {
                    NavDirectionsKt.toPageNotFound()
                } else {
                    AppDirections.programDetails(deepLink.id!!)
                }
                navigateToPage(HOME, navDirections)
            }

            AUTHOR -> navigateToAuthor(deepLink.id)

            SHORTS -> {
                if (deepLink.id == null) {
                    navigateToPage(HOME, NavDirectionsKt.toPageNotFound())
                } else {
                    navigateToShortForm(deepLink.id!!)
                }
            }

            // The id is compared with the AppInfo landing ids in order, and the first match wins.
            // Discover and watch only switch the pager; listen and the two radio ids navigate
            // inside MENU; any other id opens a section landing with an empty title on HOME.
            LANDING_PAGE -> {
                if (deepLink.id == null) {
                    navigateToPage(HOME, NavDirectionsKt.toPageNotFound())
                } else if (deepLink.id == appInfo.discoverLandingId) {
                    viewBinding?.viewPager?.setCurrentItem(Page.DISCOVER.ordinal, false)
                } else if (deepLink.id == appInfo.watchLandingId) {
                    viewBinding?.viewPager?.setCurrentItem(Page.WATCH.ordinal, false)
                } else if (deepLink.id == appInfo.listenLandingId) {
                    navigateToPage(
                        MENU,
                        directions = AppDirections.listenLanding(
                            deepLink.id!!,
                        ),
                    )
                } else if (deepLink.id == appInfo.warna942LandingId) {
                    navigateToPage(MENU, directions = AppDirections.radioSchedule("warna942"))
                } else if (deepLink.id == appInfo.ria897LandingId) {
                    navigateToPage(MENU, directions = AppDirections.radioSchedule("ria897"))
                } else {
                    val navDirections = AppDirections.sectionLanding(
                        SectionMenu(
                            deepLink.id!!,
                            "",
                        ),
                    )
                    navDirections.setDeepLinkSection(true)
                    navigateToPage(HOME, navDirections)
                }
            }

            WATCH_PROGRAM -> {
                if (deepLink.id == null) {
                    navigateToPage(HOME, NavDirectionsKt.toPageNotFound())
                } else {
                    navigateToPage(
                        WATCH,
                        AppDirections.watchProgramLanding((deepLink.id!!)),
                    )
                }
            }

            TOPIC -> {
                val navDirections = if (deepLink.id != null) {
                    AppDirections.topicLanding(deepLink.id!!, false, false).also {
                        it.setDeepLinkTopic(true)
                    }
                } else {
                    NavDirectionsKt.toPageNotFound()
                }
                navigateToPage(HOME, navDirections)
            }

            ALL_VOD -> navigateToPage(
                page = WATCH,
                directions = AppDirections.vodListing()
            )

            ALL_VIDEO -> navigateToPage(
                page = WATCH,
                directions = AppDirections.vodAllVideo(),
            )

            ALL_PODCAST -> navigateToPage(
                page = MENU,
                directions = AppDirections.podCastListing(),
            )

            ALL_PODCAST_PROGRAM, ALL_RADIO_PROGRAM -> navigateToPage(
                page = MENU,
                directions = AppDirections.obviVo(Station.ALL),
            )
            UNKNOWN -> {
                val baseUrl = requireContext().getString(R.string.base_url)
                val baseUrlWithSlash = "$baseUrl/"
                val link = deepLink.originalUrl?.replace("http://", "https://")
                // http is rewritten to https only for this comparison, so a link equal to the base
                // URL, with or without a trailing slash, opens home. Any other link, or a null
                // one, is passed to openUrlInApp unchanged.
                if (link != null && link.contentEquals(baseUrlWithSlash) ||
                    link != null && link.contentEquals(baseUrl)
                ) {
                    // The bare domain opens the home page
                    mainUiViewModel.navigate(HOME)
                } else {
                    openUrlInApp(deepLink.originalUrl)
                }
            }
        }
    }

    @Suppress("MagicNumber")
    private fun navigateFromIntent(intent: Intent) {
        // Example: the path "/watch/123" has the segments ["watch", "123"], and "watch" matches
        // WATCH ignoring case. Intents with no data or no path return early.
        val deepLink = intent.data ?: return
        val deepLinkUri = deepLink.pathSegments ?: return

        val targetPageName = deepLinkUri.firstOrNull() ?: return
        // Matches against all Page entries, so an INBOX link still switches the page even when
        // INBOX was removed. In that case indexOf gives -1 and the deep-link hand-off below is
        // skipped.
        val targetPage = Page.entries.firstOrNull { page ->
            page.name.equals(targetPageName, ignoreCase = true)
        } ?: return

        mainUiViewModel.navigate(targetPage)

        // The intent is copied with NEW_TASK and CLEAR_TASK, so the tab's navigation controller
        // rebuilds its back stack for the link instead of stacking on the current one.
        val deepLinkIntent = Intent(intent).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        pages.indexOf(targetPage).takeIf { it >= 0 }?.let { pagerAdapter.findFragment(it) }
            ?.findNavController()?.handleDeepLink(
            deepLinkIntent,
        )
    }

    /**
     * Navigates on whichever tab is current, without switching pages first. The welcome flag is
     * set from hasNextPage.
     */
    private fun navigateToShortForm(shortId: String) {
        val navDirections = AppDirections.shortFormFragment()
            .setShortFormIntent(ShortFormIntent(null, shortId))
            .setShownWelcome(shortFormViewModel.hasNextPage())
        val binding = viewBinding ?: return
        val currentFragment = pagerAdapter.findFragment(binding.viewPager.currentItem)
        currentFragment?.findNavController()?.navigate(navDirections)
    }

    /**
     * Only navigates when the tab's current destination offers the action, including actions
     * inherited from enclosing graphs; otherwise it logs and skips. The pager switches first so
     * the target tab is visible, and a missing fragment makes the call do nothing.
     */
    private fun navigateToPage(page: Page, directions: NavDirections) {
        val fragment = pagerAdapter.findFragment(pages.indexOf(page))
        if (fragment != null) {
            val navController = fragment.findNavController()
            val action = navController.currentDestination?.getAction(directions.actionId)
            if (action != null) {
                viewBinding?.viewPager?.setCurrentItem(pages.indexOf(page), false)
                navController.navigate(directions)
            } else {
                Logger2.tag("Deeplink").log("Skip navigation - invalid id")
            }
        }
    }
}
