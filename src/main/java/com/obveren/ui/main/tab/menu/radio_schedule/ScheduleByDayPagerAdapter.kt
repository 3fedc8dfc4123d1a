/*
 * Supplies one ScheduleByDayFragment per ScheduleByDayPage entry, passing the page position as the
 * day index.
 */
package com.obveren.ui.main.tab.menu.radio_schedule

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ScheduleByDayPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return ScheduleByDayFragment.newInstance(position)
    }

    override fun getItemCount(): Int = ScheduleByDayPage.entries.size
}
