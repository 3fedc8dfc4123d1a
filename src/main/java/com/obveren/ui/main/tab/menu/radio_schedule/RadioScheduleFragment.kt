/*
 * Shows one radio station's weekly schedule as a pager of day pages, with a row of weekday labels
 * and a list of radio programme entries. onViewCreated wires the views and observers, then asks
 * RadioScheduleViewModel to resolve a station id from the radioStation navigation argument. Each
 * resolved id is stored in selectedStation and starts refreshSchedule. refreshSchedule moves the
 * pager to today's page, fetches the schedule, and loads listen data through
 * ListenLandingViewModel. The shown page follows the view model's pageIndex. A matching deep link
 * opens a web view, and a web view component opens its URL and leaves the screen.
 */
package com.obveren.ui.main.tab.menu.radio_schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.obveren.content.model.Component
import com.obveren.content.model.Newsletter
import com.obveren.content.model.RadioProgramme
import com.obveren.content.model.Story
import com.obveren.content.model.WebViewComponent
import com.obveren.model.EventObserver
import com.obveren.model.Resource
import com.obveren.model.Status
import com.obveren.ui.DeepLinkType
import com.obveren.ui.MainActivity
import com.obveren.ui.main.tab.menu.listen.ListenLandingViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ScheduleLandingBinding as FragmentRadioScheduleBinding
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.ToolbarBinding
import app.landing.item.HeroRadioItem as RadioProgrammeItem
import app.landing.item.HeroRadioScheduleItem as ScheduleProgrammeItem
import com.obveren.content.model.Component.Companion.toListenItems
import navargs.RadioScheduleFragmentArgs
import app.navigation.DeepLinkInfo as NavigationState
import app.res.AppDirections
import app.ui.toUtcPlus8
import androidx.core.content.res.ResourcesCompat
import org.threeten.bp.Instant
import app.res.ColorResources
import app.res.FontRes
import app.res.LayoutIds
import app.res.StringIds

@AndroidEntryPoint
@Instrumented
class RadioScheduleFragment :
    Hilt_RadioScheduleFragment<FragmentRadioScheduleBinding>() {

    companion object {
        /**
         * Stores the station under radioStationArgKey and the toolbar flag under "showToolBar".
         * setupScreen reads the toolbar flag back from arguments.
         */
        fun newInstance(radioStation: String?, showToolBar: Boolean): RadioScheduleFragment {
            val fragment = RadioScheduleFragment()
            val b = Bundle()
            b.putString(radioStationArgKey, radioStation)
            b.putBoolean("showToolBar", showToolBar)
            fragment.arguments = b
            return fragment
        }

        /**
         * Argument key that newInstance uses for the station name.
         */
        private var radioStationArgKey = "radioStation"
    }

    private val radioScheduleViewModel: RadioScheduleViewModel by viewModels()
    private val listenLandingViewModel: ListenLandingViewModel by viewModels()
    private val isBackVisible: Boolean = true
    private var logoShown: Boolean = false
    /**
     * Station id received from radioStationId. It stays null until the first emission, and until
     * then refreshSchedule only resets the pager page.
     */
    private var selectedStation: String? = null
    /**
     * Last vertical offset of scrollContainer. The scroll listener in setupScreen keeps it
     * current, and onResume restores it.
     */
    private var scrollPosition = 0
    /**
     * radioStation picks the channel label in setupScreen and is the input to the station id
     * lookup.
     */
    private val navArgsHolder by navArgs<RadioScheduleFragmentArgs>()
    override fun createViewBinding(view: View) = FragmentRadioScheduleBinding.bind(view)

    override val container: ViewGroup? = null

    override fun createAlternateBinding(): HeaderIconsBinding? = null

    override fun getScrollContainer() = viewBinding?.scrollContainer

    override fun getRecyclerViews() = viewBinding?.let { listOf(it.listenList) }

    override fun createBinding(): ToolbarBinding? = null

    private val deepLinkType: DeepLinkType = DeepLinkType.LANDING_PAGE

    /**
     * Read again on every refresh, so a screen left open past midnight opens on the current
     * weekday.
     */
    private val today: Instant get() = Instant.now()

    override val showBack: Boolean get() = isBackVisible

    override val showLogo: Boolean get() = logoShown

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_radio_schedule, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Puts the scroll view back at the offset that updateScrollPosition last recorded.
        viewBinding?.scrollContainer?.scrollY = scrollPosition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model observes the view's lifecycle, not the fragment's, so it follows each
        // view creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(radioScheduleViewModel)
        setupScreen()
        // Sends an empty string when no station argument was given.
        radioScheduleViewModel.getRadioStationId(navArgsHolder.radioStation.orEmpty())
        // Every emitted id replaces selectedStation and runs a full refresh, so a repeated
        // emission fetches again.
        radioScheduleViewModel.radioStationId.observe(viewLifecycleOwner) {
            selectedStation = it
            refreshSchedule()
        }
    }

    override fun onBecomeVisible() {
        // Hides the mitaVik layout each time the fragment becomes visible. baseErrorRetry is the
        // only code here that shows it again.
        viewBinding?.mitaVik?.rootLayout?.visibility = View.GONE
    }

    override fun onKeyPointClick(story: Story) {
    }

    override fun onToggleChanged(isSelected: Boolean) {}

    override fun onNewsletterClick(newsletter: Newsletter) {}

    override fun openArticle(storyId: String, contentOrigin: String?, contentOriginId: String?, highlight: Boolean, story: Story?) {}

    override fun openAudio(storyId: String) {}

    override fun openProgram(storyId: String) {}

    override fun openTopicLanding3(id: String, isVideoProgram: Boolean) {}

    override fun openVideo(storyId: String) {}

    override fun openLandingPageFromStory(story: Story) {}

    private fun setupScreen() {
        // This adapter is replaced by a new one each time refreshSchedule calls setupListenList.
        val scheduleAdapter = createLandingAdapter()
        val scheduleByDayPageAdapter = ScheduleByDayPagerAdapter(this)
        viewBinding?.let { binding ->
            arguments?.getBoolean("showToolBar")?.let {
                binding.topBar.toolbar.isVisible = it
                binding.topBar.ivBack.isVisible = it
            }
            binding.schedulePager.adapter = scheduleByDayPageAdapter
            // Swiping is turned off, so pages change only through the day labels and the pageIndex
            // observer below.
            binding.schedulePager.isUserInputEnabled = false

            binding.swipeRefresh.setOnRefreshListener { refreshSchedule() }
            // Each label passes a page whose ordinal is compared with the pager position.
            // updateDayColors treats index 0 as Monday through 6 as Sunday.
            binding.tvMonday.setOnClickListener{selectDay(binding,ScheduleByDayPage.MONDAY)}
            binding.tvTuesday.setOnClickListener{
                selectDay(binding,ScheduleByDayPage.TUESDAY)
            }
            binding.tvWednesday.setOnClickListener{
                selectDay(binding,ScheduleByDayPage.WEDNESDAY)}
            binding.tvThursday.setOnClickListener{selectDay(binding, ScheduleByDayPage.THURSDAY)}
            binding.tvFriday.setOnClickListener{selectDay(binding,ScheduleByDayPage.FRIDAY)}
            binding.tvSaturday.setOnClickListener{
                // Saturday scrolls the label strip to its right end and Sunday scrolls it to its
                // left end, before selecting the day.
                binding.horizontalScroll?.fullScroll(View.FOCUS_RIGHT)
                selectDay(binding,ScheduleByDayPage.SATURDAY)}
            binding.tvSunday.setOnClickListener{
                binding.horizontalScroll?.fullScroll(View.FOCUS_LEFT)
                selectDay(binding,ScheduleByDayPage.SUNDAY)}

            binding.topBar.logo.visibility = View.VISIBLE
            binding.listenList.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = scheduleAdapter
            }
            // Only these two station names set a channel label. Any other value leaves tvChannel
            // with its inflated text.
            when(navArgsHolder.radioStation){
                "warna942" -> {
                    binding.tvChannel.text = context?.getText(StringIds.warna_942)
                }
                "ria897" -> {
                    binding.tvChannel.text = context?.getText(StringIds.ria_897)
                }
            }
        }
        // listen for changes on the view model page index and update the viewpager
        radioScheduleViewModel.pageIndex.observe(viewLifecycleOwner) { index ->
            viewBinding?.let { binding ->
                updateDayColors(index)
                // Jumps without smooth scrolling, so the pager only ever mirrors pageIndex.
                binding.schedulePager.setCurrentItem(index, false)
            }
        }
        radioScheduleViewModel.landingStatus.observe(viewLifecycleOwner) {
            // handleListenStatus also sets this spinner, so the status that updates last decides
            // whether it shows.
            viewBinding?.swipeRefresh?.isRefreshing = Resource.isLoading(it)
        }
        radioScheduleViewModel.programmeEvents.observe(viewLifecycleOwner, EventObserver {
            openProgrammeDetails(it)
        })
        radioScheduleViewModel.components.observe(viewLifecycleOwner) {
            handleWebComponents(it)
        }
        // Takes the first component of the emitted value. When the schedule is null, the tracked
        // path contains "null" where the channel would be.
        radioScheduleViewModel.radioSchedule.observe(viewLifecycleOwner) { (schedule) ->
            viewBinding?.let { binding ->
                binding.tvTitle.text = binding.root.context.getString(StringIds.full_schedule)
                tracker.trackPage("/dengar/${schedule?.channel}//schedule/", "berita")
            }
        }
        // The listener keeps scrollPosition current. It sits on the view's tree observer and is
        // removed at the view's ON_DESTROY, because the fragment can outlive its view.
        val scrollListener = ViewTreeObserver.OnScrollChangedListener { updateScrollPosition() }
        val scrollView = viewBinding?.scrollContainer
        scrollView?.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                scrollView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
            }
        })
        // Deep link events are checked against the selected station in handleNavigationState.
        navigationViewModel.getDeeplinkEvents().observe(viewLifecycleOwner) {
            handleNavigationState(it)
        }
    }

    private fun selectDay(
        binding: FragmentRadioScheduleBinding,
        page: ScheduleByDayPage
    ){
        // Asks for a page change only when the tapped day is not already shown. Tapping the
        // current day does nothing.
        val currentPage = binding.schedulePager.currentItem
        val selectedPage = page.ordinal
        if(currentPage != selectedPage){
            radioScheduleViewModel.changePage(selectedPage)
        }
    }
    private fun refreshSchedule() {
        // Runs before the station check, so the pager moves to today's page even while no station
        // id has arrived.
        setFirstPage()
        val stationId = selectedStation ?: return
        radioScheduleViewModel.fetch(stationId)
        // Builds a new adapter and rebinds the listen observers on every refresh.
        setupListenList()
        listenLandingViewModel.fetchData(stationId)
    }
    private fun setupListenList() {
        val scheduleAdapter = createLandingAdapter()
        viewBinding?.let { binding ->
            binding.topBar.ivBack.isVisible = true
            binding.listenList.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = scheduleAdapter
            }
            binding.topBar.ivBack.setOnClickListener { findNavController().popBackStack() }
        }
        // Old observers are removed first, so observers from earlier refreshes don't keep feeding
        // their own adapters or repeat status handling.
        listenLandingViewModel.status.removeObservers(viewLifecycleOwner)
        listenLandingViewModel.uiState.removeObservers(viewLifecycleOwner)
        listenLandingViewModel.status.observe(viewLifecycleOwner, EventObserver {
            handleListenStatus(it)
        })
        // Each state carries the items and a text size, and the size is applied before the list is
        // submitted.
        listenLandingViewModel.uiState.observe(viewLifecycleOwner) { (items, textSize) ->
            scheduleAdapter.textSize = textSize
            // only radio programme entries are shown in the schedule list
            scheduleAdapter.submitList(
                items.toListenItems()
                    .filterIsInstance<RadioProgrammeItem>()
                    .map { item ->
                        ScheduleProgrammeItem(
                            item.componentId,
                            item.programme,
                            item.isOnAir,
                            item.backgroundColor,
                            item.upcomingProgramme,
                            item.programFile,
                            item.ctaInfo,
                            item.radioStation,
                            item.showViewMoreButton
                        )
                    }
            )
        }
    }
    /**
     * Bolds and colours the label at position day and resets the others. For example, day = 2
     * turns Wednesday to the black font in berita_green and all other labels to regular
     * black_white. A value outside 0..6 leaves every label regular.
     */
    private fun updateDayColors(
        day: Int,
    ) {
        val binding = viewBinding ?: return
        listOf(
            binding.tvMonday,
            binding.tvTuesday,
            binding.tvWednesday,
            binding.tvThursday,
            binding.tvFriday,
            binding.tvSaturday,
            binding.tvSunday
        ).forEachIndexed { index, text ->
            val fontResId = if(index == day) FontRes.nunito_sans_black else FontRes.nunito_sans_regular
            val colorResId = if(index == day) ColorResources.berita_green else ColorResources.black_white
            text.setTextColor(
                ContextCompat.getColor(
                    text.context,
                    colorResId
                )
            )
            text.typeface = text.context?.let { ResourcesCompat.getFont(it, fontResId) }
        }
    }
    private fun openProgrammeDetails(programme: RadioProgramme){
        // Programmes without a tid open nothing.
        val tid = programme.tid ?: return
        findNavController().navigate(AppDirections.programDetails(tid))
    }
    /**
     * Shared handler for listen data status. It drives the spinner, shows errors with a retry, and
     * clears deep links on success.
     */
    private fun handleListenStatus(resource: Resource<*>){
        viewBinding?.swipeRefresh?.isRefreshing = Resource.isLoading(resource)
        if (Resource.isError(resource)) {
            resource.error?.printStackTrace()
            viewBinding?.let { binding ->
                binding.mitaVik.root.visibility = View.GONE
                // Retry runs baseErrorRetry, which shows mitaVik again and repeats the whole
                // refresh with the current selectedStation.
                showError(resource.error, false, viewBinding?.swipeRefresh, onRetry = { baseErrorRetry(binding) })
            }
        }

        // Pending deep links are cleared only after the listen data loads, and only when
        // MainActivity is the host.
        if (resource.status == Status.SUCCESS) {
            if (activity is MainActivity) {
                navigationViewModel.resetDeeplinkCache()
            }
        }
    }
    private fun baseErrorRetry(binding: FragmentRadioScheduleBinding) {
        binding.mitaVik.root.isVisible = true
        refreshSchedule()
    }

    /**
     * Only the first WebViewComponent is used, and its label serves as the URL. A null label does
     * nothing. Otherwise the URL opens in the app and this screen is popped from the back stack.
     */
    private fun handleWebComponents(components: List<Component>) {
        components.filterIsInstance<WebViewComponent>().firstOrNull()?.let { component ->
            val url = component.label ?: return
            openUrlInApp(url)
            findNavController().popBackStack()
        }
    }

    private fun handleNavigationState(state: NavigationState?) {
        // A deep link is acted on only when it is of the landing page type and its id equals
        // selectedStation. All other states are ignored.
        if (state != null && state.deepLinkType == deepLinkType) {
            if (state.id == selectedStation) {
                openWebView(state.originalUrl)
            }
        }
    }

    private fun updateScrollPosition() {
        // Falls back to 0 when the view binding is gone.
        scrollPosition = viewBinding?.scrollContainer?.scrollY ?: 0
    }

    private fun setFirstPage() {
        // The weekday is taken in UTC+8 whatever the device time zone is. For example, Sunday
        // 23:30 UTC is Monday 07:30 in UTC+8, so Monday's page opens.
        val dayOfWeek = today.toUtcPlus8().dayOfWeek
        radioScheduleViewModel.showPageByDayOfWeek(dayOfWeek)
    }
}
