package app.main.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.res.ViewIds
import com.obveren.ui.main.Page
import com.obveren.ui.main.tab.NewSubNavHostFragment

internal class MainPagerAdapter(
    private val fragment: Fragment,
    val pages: List<Page>,
) : FragmentStateAdapter(fragment) {

    /**
     * Cache keyed by position, holding the latest fragment instance built for that position.
     */
    private val fragmentCache = mutableMapOf<Int, Fragment>()

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        // Position must be within pages, or this index throws. Each Page opens a nav host started
        // at that tab's own destination.
        return when (pages[position]) {
            Page.HOME -> NewSubNavHostFragment.newInstance(ViewIds.homeFragment)
            Page.DISCOVER -> NewSubNavHostFragment.newInstance(ViewIds.discoverFragment)
            Page.MENU -> NewSubNavHostFragment.newInstance(ViewIds.menuFragment)
            Page.INBOX -> NewSubNavHostFragment.newInstance(ViewIds.inboxFragment)
            Page.WATCH -> NewSubNavHostFragment.newInstance(ViewIds.watchFragment)
        }.also {
            fragmentCache[position] = it
        }
    }

    /**
     * The page fragment at position, or null before the pager has created it. ViewPager2 tags
     * each page "f" + its item id, which also finds pages restored after a configuration change.
     */
    fun findFragment(position: Int): Fragment? =
        fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}") ?: fragmentCache[position]
}
