/*
 * Shows a program schedule as a horizontal strip of dates above a vertical list of programs. Data
 * is fetched in onCreate from the navigation arguments, and the view model's dates and
 * selectedProgrammes LiveData feed the two adapters wired in setupViews. Tapping a date asks the
 * view model for that day's programs. Each program list goes through buildItems, which adds
 * time-of-day dividers and one live row, then submitSchedule inserts a leaderboard ad and scrolls.
 * The liveShown field is shared by buildItems and the date click handler, and loaded ads are
 * destroyed on refresh and when views are released.
 */
package com.obveren.ui.main.tab.watch.schedule_program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AdUtils
import app.ui.restoreLoadedAd
import com.obveren.content.model.Program
import com.obveren.model.Status
import com.obveren.ui.PendingAction
import com.obveren.util.isInTimeWindow
import com.obveren.util.smoothScrollToPosition
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProgramScheduleBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.obveren.R
import app.schedule.items.DateItem
import app.schedule.items.DividerScheduleItem
import app.schedule.items.FirstScheduleItem
import app.schedule.items.NormalScheduleItem
import app.schedule.items.ScheduleAdItem
import app.schedule.items.ScheduleItem
import app.schedule.items.ScheduleProgramFragmentArgs

@AndroidEntryPoint
@Instrumented
class ScheduleProgramFragment : Hilt_ScheduleProgramFragment<ProgramScheduleBinding>() {
    private val navArgs: ScheduleProgramFragmentArgs by navArgs()

    private val viewModel: ScheduleProgramViewModel by viewModels()

    private lateinit var dateAdapter: DateScheduleAdapter
    private lateinit var adapter: ScheduleProgramAdapter
    /**
     * Marks whether a program has already been rendered as the live FirstScheduleItem during the
     * current build.
     */
    private var liveShown = false

    private var selectedDate = ""

    /**
     * Main-thread scope for the analytics calls in onPause and onResume; it lives until onDestroy
     * cancels it, so it outlives any single view.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun createViewBinding(view: View) = ProgramScheduleBinding.bind(view)

    // Returns a divider for the program's part of the day, unless that part already has one.
    private fun getTimeSlot(program: Program, map: MutableMap<Int, Pair<Int, Boolean>>): Pair<DividerScheduleItem, Int>? {
        // Windows are compared as strings, so this only works for zero-padded "HH:mm" start times;
        // for example, "13:30" falls in "12:00".."17:59" and gives index 1.
        val slotTimes =
            listOf(
                Pair("06:00", "11:59"),
                Pair("12:00", "17:59"),
                Pair("18:00", "23:59"),
                Pair("00:00", "05:59"),
            )
        val times = slotTimes.map { timeWindow -> !program.startTime.isNullOrEmpty() && program.startTime in timeWindow.first..timeWindow.second }
        // The index is -1 when the start time is null, empty or outside every window (for example
        // "23:59:30" sorts after "23:59"); map[-1] is then null and no divider is made.
        val timeIndex = times.indexOfFirst { it }
        val timeSlot = map[timeIndex]
        // A true second value means this slot already got its divider during the current build, so
        // each slot gets at most one divider.
        if (timeSlot == null || timeSlot.second) return null
        val text =
            when (timeIndex) {
                0 -> "Morning 6am - 12pm"
                1 -> "Afternoon 12pm - 6pm"
                2 -> "Evening 6pm - 12am"
                else -> "Overnight 12am - 6am"
            }
        return Pair(DividerScheduleItem(text), timeIndex)
    }

    private fun releaseAdItems() {
        // Every ad row still in the list is destroyed, so this must run before the list is
        // replaced or the views go away.
        adapter.currentList.filterIsInstance<ScheduleAdItem>().forEach {
            AdUtils.destroyAd(it.ads)
        }
    }

    private fun setupViews() {
        dateAdapter =
            DateScheduleAdapter(
                object : DateScheduleAdapter.ItemClickListener {
                    override fun onItemClick(
                        dateItem: DateItem,
                        idx: Int,
                    ) {
                        // The selected flag is changed in place on the existing DateItem objects,
                        // so notifyDataSetChanged is used to redraw every date row.
                        val dates = dateAdapter.currentList
                        dates.forEachIndexed { index, item ->
                            item as DateItem
                            item.isSelected = idx == index
                        }
                        dateAdapter.notifyDataSetChanged()
                        val selectedItem = dateAdapter.currentList[idx] as DateItem
                        selectedDate = selectedItem.scheduleDate
                        viewModel.selectDate(selectedItem.scheduleDate)
                        // Cleared so the next list built for the new date can mark its own live
                        // program.
                        liveShown = false
                    }
                },
            )
        adapter = ScheduleProgramAdapter()
        viewBinding?.run {
            topBar.backIcon.setOnClickListener { onBackClicked(it) }
            topBar.settingIcon.setOnClickListener { onPrevClicked(it) }
            topBar.searchIcon.setOnClickListener { onNextClicked(it) }
            scheduleWatch.setOnClickListener { onChannelGuideClicked(it) }
            swipeRefresh.setOnRefreshListener { onRefresh() }
            dates.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            dates.adapter = dateAdapter
            scheduleProgram.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@ScheduleProgramFragment.adapter
            }
            // The observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed and are added again on the next setupViews.
            viewModel.status.observe(viewLifecycleOwner) { onStatusChanged(it) }

            viewModel.dates.observe(viewLifecycleOwner) { onDatesLoaded(it) }
            viewModel.selectedProgrammes.observe(viewLifecycleOwner) {
                submitSchedule(
                    it,
                )
            }
        }
    }

    private fun ProgramScheduleBinding.onDatesLoaded(items: List<DateItem>?) {
        // The date strip's indicator label is hidden when the date list is null or empty.
        labelIndicator.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        dateAdapter.submitList(items)
    }

    private fun ProgramScheduleBinding.submitSchedule(pair: Pair<List<Program>, Boolean>) {
        val (items, isToday) = pair
        val schedule = buildItems(items, isToday)
        val schedules = schedule.toMutableList()
        val normalItems = schedule.filterIsInstance<NormalScheduleItem>()
        // The ad goes right before the third program.
        if (normalItems.size > 2) {
            val index = 2
            // This is the third program's position in the mixed list, after dividers and any live
            // row. Inserting the ad there pushes that program down by one. Only NormalScheduleItem
            // instances are counted.
            val selectedIndex = schedules.indexOf(normalItems[index])
            schedules.add(
                selectedIndex,
                ScheduleAdItem(
                    AdUtils.buildLeaderboardAd(
                        "watch_schedule",
                        "landingpage",
                        "na",
                    ),
                    getString(R.string.msg_advertisement),
                    true,
                ),
            )
        }
        // Today scrolls to the live program, other days to the top.
        var idx =
            if (isToday) {
                // This gives -1 when today has no live program; scrollLater then does nothing.
                schedules.indexOfFirst { it is FirstScheduleItem }
            } else {
                0
            }
        adapter.let { existingAdapter ->
            val existingAds = existingAdapter.currentList.filterIsInstance<ScheduleAdItem>()
            // Every new ad item receives the loaded state of each ad from the previous list, so a
            // refresh can reuse an ad that is already loaded.
            existingAds.forEach { existing ->
                schedules
                    .filterIsInstance<ScheduleAdItem>()
                    .forEach { item ->
                        restoreLoadedAd(existing.ads, item.ads)
                    }
            }
        }
        // The scroll is started from the commit callback, so it runs only after the diff has been
        // applied and the positions match the new list.
        adapter.submitList(schedules) { scrollLater(idx) }
    }

    private fun ProgramScheduleBinding.scrollLater(idx: Int) {
        if (idx != -1) {
            // The 100 ms delay lets the RecyclerView lay out the new rows before the smooth scroll
            // starts.
            scheduleProgram.postDelayed({ scrollTo(idx) }, 100L)
        }
    }

    private fun ProgramScheduleBinding.scrollTo(idx: Int) {
        scheduleProgram.smoothScrollToPosition(idx, 0)
    }

    private fun buildItems(
        list: List<Program>,
        todayList: Boolean,
    ): List<ScheduleItem> =
        with(list) {
            // Puts all four time slots back to "not yet divided" (index -1, false), so each build
            // starts with no dividers.
            fun reset(map: MutableMap<Int, Pair<Int, Boolean>>) {
                (0..3).forEach {
                    map[it] = Pair(-1, false)
                }
            }
            val timeToProcessed: MutableMap<Int, Pair<Int, Boolean>> = mutableMapOf()
            reset(timeToProcessed)
            var addedItemCount = 0
            // Reset here so that a list rebuilt without a date tap can still mark its live
            // program.
            liveShown = false
            val items: MutableList<ScheduleItem> = mutableListOf()
            for (index in this.indices) {
                val item = this[index]
                if (todayList) {
                    val timeSlot = getTimeSlot(item, timeToProcessed)
                    if (timeSlot != null) {
                        // index + addedItemCount always equals items.size at this point, so the
                        // divider is appended. For example, a 07:00 program at index 0 puts a
                        // divider at 0 and the program at 1. A 13:00 program at index 1 then puts
                        // a divider at 1 + 1 = 2.
                        items.add(index + addedItemCount, timeSlot.first)
                        timeToProcessed[timeSlot.second] = Pair(index, true)
                        addedItemCount += 1
                    }
                    val timeSlots =
                        isInTimeWindow(
                            item.startTime,
                            item.duration,
                        )
                    // liveShown is a field, not local, so only one program gets FirstScheduleItem.
                    // It is cleared at the start of each build.
                    if (timeSlots && !liveShown) {
                        liveShown = true
                        items.add(FirstScheduleItem(item, true))
                    } else {
                        items.add(NormalScheduleItem(item))
                    }
                } else {
                    // Other days get the same dividers, but no live row.
                    val timeSlot = getTimeSlot(item, timeToProcessed)
                    if (timeSlot != null) {
                        items.add(index + addedItemCount, timeSlot.first)
                        timeToProcessed[timeSlot.second] = Pair(index, true)
                        addedItemCount += 1
                    }
                    items.add(NormalScheduleItem(item))
                }
            }
            items
        }

    /**
     * Both lists are returned for the base class to manage; the result is null when there is no
     * binding.
     */
    override fun getRecyclerViews(): List<RecyclerView>? =
            viewBinding?.run {
                listOf(dates, scheduleProgram)
            }

    override fun releaseViews() {
        // Ads are destroyed while the adapter still holds them, before the base class releases the
        // views.
        releaseAdItems()
        super.releaseViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetching in onCreate runs once per fragment instance, so coming back to a recreated view
        // reuses the view model's data instead of fetching again.
        viewModel.fetchData(navArgs.landingId, navArgs.programFile, navArgs.isFromSectionMenu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_schedule_program, container, false)

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        scope.launch {
            analyticsManager.userLeftView()
        }
    }

    override fun onResume() {
        super.onResume()
        scope.launch {
            analyticsManager.trackUserInteraction()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager.trackPage("/schedule-program", "berita")
        setupViews()
        // The view model observes the view lifecycle, so its lifecycle callbacks follow the view,
        // not the fragment.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
    }

    private fun onBackClicked(view: View) {
        val navController = findNavController()
        // A plain NavController is popped directly. A NavHostController goes through the
        // instrumented NavigationController wrapper.
        if (navController !is NavHostController) {
            navController.popBackStack()
            return
        }
        NavigationController.popBackStack(navController)
    }

    private fun onPrevClicked(view: View) {
        val navAction = PendingAction(6)
        navigationViewModel.postAction(navAction)
    }

    private fun onNextClicked(view: View) {
        val navAction = PendingAction(5)
        navigationViewModel.postAction(navAction)
    }

    private fun onChannelGuideClicked(view: View) {
        openDeepLink("https://www.streaming.example/channel-guide")
    }

    private fun onRefresh() {
        // Old ads are destroyed first, because the refetched schedule builds a new ad item in
        // submitSchedule.
        releaseAdItems()
        viewModel.fetchData(navArgs.landingId, navArgs.programFile, navArgs.isFromSectionMenu)
    }

    private fun ProgramScheduleBinding.onStatusChanged(status: Status) {
        // The pull-to-refresh spinner shows only while the status is LOADING and stops on any
        // other status.
        swipeRefresh.isRefreshing = status == Status.LOADING
        if (status == Status.ERROR) {
            // The retry action fetches again with the same navigation arguments used in onCreate
            // and onRefresh.
            showError(null, false, viewBinding?.swipeRefresh, onRetry = {
                with(navArgs) {
                    viewModel.fetchData(landingId, programFile, isFromSectionMenu)
                }
            })
        }
    }
}
