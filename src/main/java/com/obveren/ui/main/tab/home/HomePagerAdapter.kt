/*
 * Supplies the home ViewPager's tabs from a list of Menu entries. The page count and titles are
 * read straight from that list. getItem maps each entry to a fragment by its attribute class and
 * numeric contentType. setMenus swaps the list, and because getItemPosition returns POSITION_NONE,
 * the pager then rebuilds every page.
 */
package com.obveren.ui.main.tab.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.obveren.content.model.Menu
import com.obveren.content.model.SectionMenu
import com.obveren.ui.main.details.article.author.WebViewFragment
import com.obveren.ui.main.tab.home.section_landing.SectionLandingFragment
import com.obveren.ui.main.tab.menu.listen.ListenLandingFragment
import com.obveren.ui.main.tab.menu.listen.listing.podcast.PodCastListingFragment
import com.obveren.ui.main.tab.menu.listen.listing.program.ObviVoFragment
import com.obveren.ui.main.tab.menu.listen.listing.program.Station
import com.obveren.ui.main.tab.menu.radio_schedule.RadioScheduleFragment
import com.obveren.ui.main.tab.watch.WatchFragment
import com.obveren.ui.main.tab.watch.vod.VodAllVideoFragment
import com.obveren.ui.main.tab.watch.vod.VodListingFragment
import com.obveren.ui.main.topic_landing.TopicLandingFragment

// Behavior 1: only the current fragment is resumed
class HomePagerAdapter(fm: FragmentManager, menus: List<Menu>): FragmentStatePagerAdapter(
    fm, 1
) {

    /**
     * This property is readable from outside but is set only through setMenus, so every change is
     * followed by a notify.
     */
    var menus: List<Menu> = menus
        private set

    override fun getCount(): Int {
        return menus.size
    }

    /**
     * POSITION_NONE marks every existing page as gone, so after notifyDataSetChanged the current
     * fragments are removed and getItem runs again for each position shown.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return menus[position].title
    }

    /**
     * The attribute-class check runs first, so any menu whose attributesClass contains
     * "watch-landing-page" opens WatchFragment whatever its contentType. A contentType with no
     * branch falls back to SectionLandingFragment, built from the menu's id and title.
     */
    override fun getItem(position: Int): Fragment {
        var menu: Menu = menus[position]
        var contentType = menu.contentType
        var id = menu.id
        var title = menu.title
        var menuAttrClass = menu.attributesClass
        if (menuAttrClass != null && menuAttrClass.contains("watch-landing-page")) {
            return WatchFragment.newInstance(menu.id, false)
        }
        if ((contentType == 0 || contentType == 1)) {
            //If Id = -2147483648 = Home
            if (menu.id.equals("-2147483648"))
                return HomeTopStoriesFragment.create()
            else {
                var sectionMenu = SectionMenu(
                    id = menu.id,
                    title = menu.title,
                    showToolBar = false
                )
                return SectionLandingFragment.newInstance(sectionMenu)
            }
        } else if (contentType == 2) {
            return TopicLandingFragment.newInstance(id, false, showToolBar = false)

        } else if (contentType == 9) {
            return ListenLandingFragment.newInstance(id, false)

        } else if (contentType == 11) {
            return VodListingFragment.newInstance(false)

        } else if (contentType == 12) {
            return VodAllVideoFragment.newInstance(false)

        } else if (contentType == 13) {
            return PodCastListingFragment.newInstance(false)
        } else if (contentType == 14) {
            return ObviVoFragment.newInstance(Station.ALL,false)
        } else if (contentType == 15) {
            return ObviVoFragment.newInstance(Station.ALL,false)
        } else if (contentType == 16) {
            return WebViewFragment.newInstance(menu.url,false)
        } else if (contentType == 17) {
            return RadioScheduleFragment.newInstance("ria897",false)
        } else if (contentType == 18) {
            return RadioScheduleFragment.newInstance("warna942",false)
        }else {
            var sectionMenu = SectionMenu(
                id = menu.id,
                title = menu.title,
                showToolBar = false
            )
            return SectionLandingFragment.newInstance(sectionMenu)
        }
    }

    fun setMenus(menuList : List<Menu>){
        // The list is replaced before notifyDataSetChanged() is called, so getCount(), getPageTitle()
        // and getItem() read the new menus from then on.
        menus = menuList
        notifyDataSetChanged()
    }
}
