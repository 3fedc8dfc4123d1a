package com.obveren.ui.main.tab.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.i0_2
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
class HomePagerAdapter(fm: FragmentManager, menus: List<Menu>): i0_2(
    fm, 1
) {

    /**
     * This is replaced only through setMenus, so the page count, titles and fragments always come
     * from the same list.
     */
    var menus: List<Menu> = menus
        private set

    override fun c(): Int {
        return menus.size
    }

    override fun e(position: Int): CharSequence {
        return menus[position].title
    }

    override fun q(position: Int): Fragment {
        var menu: Menu = menus[position]
        var contentType = menu.contentType
        var id = menu.id
        var title = menu.title
        var menuAttrClass = menu.attributesClass
        // This attributes-class check runs before the contentType branches, so a
        // "watch-landing-page" menu opens WatchFragment whatever its contentType.
        if (menuAttrClass != null && menuAttrClass.contains("watch-landing-page")) {
            return WatchFragment.getInstance(menu.id, false)
        }
        // Types 0 and 1 share a branch. Only the Home id opens top stories, and every other id
        // opens a section landing.
        if ((contentType == 0 || contentType == 1)) {
            //If Id = -2147483648 = Home
            if (menu.id.equals("-2147483648"))
                return HomeTopStoriesFragment.getInstance()
            else {
                var sectionMenu = SectionMenu(
                    id = menu.id,
                    title = menu.title,
                    isAdvertisement = false
                )
                return SectionLandingFragment.getInstance(sectionMenu)
            }
        } else if (contentType == 2) {
            return TopicLandingFragment.getInstance(id, false, fromPush = false)

        } else if (contentType == 9) {
            return ListenLandingFragment.getInstance(id, false)

        } else if (contentType == 11) {
            return VodListingFragment.getInstance(false)

        } else if (contentType == 12) {
            return VodAllVideoFragment.getInstance(false)

        } else if (contentType == 13) {
            return PodCastListingFragment.getInstance(false)
        } else if (contentType == 14) {
            // Types 14 and 15 both open the programme listing for Station.ALL.
            return ObviVoFragment.getInstance(Station.ALL,false)
        } else if (contentType == 15) {
            return ObviVoFragment.getInstance(Station.ALL,false)
        } else if (contentType == 16) {
            return WebViewFragment.getInstance(menu.url,false)
        } else if (contentType == 17) {
            // Types 17 and 18 differ only in the fixed schedule key they pass.
            return RadioScheduleFragment.getInstance("ria897",false)
        } else if (contentType == 18) {
            return RadioScheduleFragment.getInstance("warna942",false)
        }else {
            var sectionMenu = SectionMenu(
                id = menu.id,
                title = menu.title,
                isAdvertisement = false
            )
            return SectionLandingFragment.getInstance(sectionMenu)
        }
    }

    fun setMenus(menuList : List<Menu>){
        // The list is replaced before i() is called, so c(), e() and q() read the new menus from
        // then on.
        menus = menuList
        i()
    }
}
