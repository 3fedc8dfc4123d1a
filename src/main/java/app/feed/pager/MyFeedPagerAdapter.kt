/*
 * Supplies the My Feed pager with one fragment per MyFeedPage entry, matching each page position
 * to an enum ordinal.
 */
package app.feed.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obveren.ui.main.tab.my_feed.MyFeedPage
import com.obveren.ui.main.tab.my_feed.bookmarked.BookmarkedFragment
import com.obveren.ui.main.tab.my_feed.following.FollowingFragment

class MyFeedPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Any position other than the two handled ordinals throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            MyFeedPage.FOLLOWING.ordinal -> FollowingFragment()
            MyFeedPage.BOOKMARKED.ordinal -> BookmarkedFragment.newInstance()
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }

    override fun getItemCount(): Int = MyFeedPage.pages.size

}
