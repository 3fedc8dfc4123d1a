/*
 * Shows one weekday's radio schedule as a list split into the first two programmes, a leaderboard
 * ad, and the remaining programmes, joined by a ConcatAdapter. The view model is taken from the
 * parent fragment. Each emission of radioSchedule (schedule, current instant, text size)
 * re-renders all three parts. The page position stored in the arguments picks the weekday, and
 * on-air highlighting is shown only when that weekday is today in UTC+8. Ads are destroyed
 * whenever the ad list is cleared and when the views are released.
 */
package com.obveren.ui.main.tab.menu.radio_schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.AdsHeaderAdapter
import app.res.DimenResources
import app.res.LayoutIds
import app.ui.AdUtils
import app.ui.binding.CarouselListBinding
import app.ui.getDimensionPixelSize2 as getDimensionPixelSize
import app.ui.toUtcPlus8
import app.ui.restoreLoadedAds
import com.obveren.content.model.RadioProgramme
import com.obveren.content.model.RadioSchedule
import com.obveren.settings.model.TextSize
import com.obveren.util.addLastItemOffset
import dagger.hilt.android.AndroidEntryPoint
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant

@AndroidEntryPoint
class ScheduleByDayFragment : Hilt_ScheduleByDayFragment() {
    /**
     * Scoping the view model to the parent fragment means every day page shares one instance and
     * one schedule.
     */
    private val viewModel: RadioScheduleViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * This is assigned in setupViews, so renderSchedule and releaseViews depend on onViewCreated
     * having run first.
     */
    private lateinit var adsHeaderAdapter: AdsHeaderAdapter

    override fun createViewBinding(view: View): CarouselListBinding = CarouselListBinding.bind(view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_schedule_by_day, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val firstPartAdapter = ProgrammeAdapter(object : ProgrammeAdapter.OnProgrammeClickListener {
            override fun onProgrammeClick(programme: RadioProgramme) {
                viewModel.selectProgramme(programme)
            }
        })
        val secondPartAdapter = ProgrammeAdapter(object : ProgrammeAdapter.OnProgrammeClickListener {
            override fun onProgrammeClick(programme: RadioProgramme) {
                viewModel.selectProgramme(programme)
            }
        })
        adsHeaderAdapter = AdsHeaderAdapter()
        // The ad header sits between the first two programmes and the rest of the day
        val adapter = ConcatAdapter(
            firstPartAdapter,
            adsHeaderAdapter,
            secondPartAdapter
        )
        // If the binding is null, no adapter is attached, but the observer below is still
        // registered.
        viewBinding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            // Adds a trailing offset of screen_margin after the last item.
            addLastItemOffset(requireContext().getDimensionPixelSize(DimenResources.screen_margin), false)
        }

        viewModel.radioSchedule.observe(viewLifecycleOwner) {
            renderSchedule(
                firstPartAdapter,
                secondPartAdapter,
                it
            )
        }
    }

    private fun renderSchedule(
        firstPartAdapter: ProgrammeAdapter,
        secondPartAdapter: ProgrammeAdapter,
        scheduleStateHolder: Triple<RadioSchedule?, Instant, TextSize>,
    ) {
        val (schedule, now, textSize) = scheduleStateHolder
        // The text size must be set before submitting, because submitProgrammes copies it into
        // each item.
        firstPartAdapter.textSize = textSize
        secondPartAdapter.textSize = textSize

        // With no schedule, all three parts are emptied. Ads are destroyed before the ad list is
        // dropped.
        if (schedule == null) {
            firstPartAdapter.submitList(emptyList())
            adsHeaderAdapter.currentList.forEach { AdUtils.destroyAd(it) }
            adsHeaderAdapter.submitList(emptyList())
            secondPartAdapter.submitList(emptyList())
            return
        }

        // The current day is computed in UTC+8, not in the device's time zone.
        val today = now.toUtcPlus8().dayOfWeek
        val currentDay = when (today) {
            DayOfWeek.MONDAY -> ScheduleByDayPage.MONDAY.ordinal
            DayOfWeek.TUESDAY -> ScheduleByDayPage.TUESDAY.ordinal
            DayOfWeek.WEDNESDAY -> ScheduleByDayPage.WEDNESDAY.ordinal
            DayOfWeek.THURSDAY -> ScheduleByDayPage.THURSDAY.ordinal
            DayOfWeek.FRIDAY -> ScheduleByDayPage.FRIDAY.ordinal
            DayOfWeek.SATURDAY -> ScheduleByDayPage.SATURDAY.ordinal
            DayOfWeek.SUNDAY -> ScheduleByDayPage.SUNDAY.ordinal
        }
        // Missing arguments fall back to Monday, and so does an unknown position. A null list for
        // the chosen day becomes an empty list.
        val position = arguments?.getInt(POSITION) ?: ScheduleByDayPage.MONDAY.ordinal
        val programmes = when (position) {
            ScheduleByDayPage.MONDAY.ordinal -> schedule.monday
            ScheduleByDayPage.TUESDAY.ordinal -> schedule.tuesday
            ScheduleByDayPage.WEDNESDAY.ordinal -> schedule.wednesday
            ScheduleByDayPage.THURSDAY.ordinal -> schedule.thursday
            ScheduleByDayPage.FRIDAY.ordinal -> schedule.friday
            ScheduleByDayPage.SATURDAY.ordinal -> schedule.saturday
            ScheduleByDayPage.SUNDAY.ordinal -> schedule.sunday
            else -> schedule.monday
        } ?: emptyList()
        // Only today's page highlights the on-air programme.
        val showOnAir = position == currentDay
        // With more than two programmes the list is split. For example, five programmes put two in
        // the first part and three in the second. The second part restarts at index 0, so its
        // first row has no divider. With two or fewer programmes, everything goes in the first
        // part and there is no ad.
        if (programmes.size > 2) {
            firstPartAdapter.submitProgrammes(programmes.take(2), now, showOnAir)

            val ads = listOf(AdUtils.buildLeaderboardAd("listen_schedule", "landingpage", "na"))
            // Each render builds a new ad list. The ads currently in the adapter are passed to
            // restoreLoadedAds before the new list replaces them.
            restoreLoadedAds(adsHeaderAdapter.currentList, ads)
            adsHeaderAdapter.submitList(ads)

            secondPartAdapter.submitProgrammes(
                programmes.subList(2, programmes.size),
                now,
                showOnAir
            )
        } else {
            firstPartAdapter.submitProgrammes(programmes, now, showOnAir)
            // The ad is removed when the split is not used, so it is destroyed before the list is
            // emptied.
            adsHeaderAdapter.currentList.forEach { AdUtils.destroyAd(it) }
            adsHeaderAdapter.submitList(emptyList())
            secondPartAdapter.submitList(emptyList())
        }
    }

    override fun releaseViews() {
        // Ads are destroyed before super.releaseViews runs.
        adsHeaderAdapter.currentList.forEach { AdUtils.destroyAd(it)}
        super.releaseViews()
    }

    /**
     * Returns null once the view binding is gone.
     */
    override fun getRecyclerViews(): List<RecyclerView>? {
        val binding = viewBinding
        return if (binding != null) {
            listOf(binding.recyclerView)
        } else null
    }

    companion object {
        private const val POSITION = "POSITION"
        /**
         * The position is kept in the arguments bundle so the page still knows its day after the
         * fragment is recreated.
         */
        fun newInstance(position: Int): ScheduleByDayFragment {
            return ScheduleByDayFragment().apply {
                arguments = bundleOf(
                    POSITION to position
                )
            }
        }
    }
}
