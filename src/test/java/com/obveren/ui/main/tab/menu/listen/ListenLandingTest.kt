package com.obveren.ui.main.tab.menu.listen

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.obveren.R
import com.obveren.start.AppSession
import com.obveren.ui.main.Page
import com.obveren.ui.main.tab.NewSubNavHostFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Menu → the listen landing: its podcast carousel from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ListenLandingTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppSession.startServer() }
        @JvmStatic @AfterClass fun stopServer() = AppSession.stopServer()
    }

    @Test
    fun theMenusListenEntryOpensTheListenLandingWithItsPodcasts() {
        val session = AppSession.start(null, File("target/screenshots"))
        session.activity().findViewById<TabLayout>(R.id.tab_layout).getTabAt(Page.MENU.ordinal)!!.select()
        session.settle()
        session.tap("Dengar")

        val main = (session.activity() as FragmentActivity).supportFragmentManager.fragments.first()
            .childFragmentManager.fragments.first()
        val menuTab = main.childFragmentManager.fragments.filterIsInstance<NewSubNavHostFragment>()[Page.MENU.ordinal]
        assertTrue(menuTab.currentChildFragment() is ListenLandingFragment)
        assertTrue(session.texts().contains("[tv_header] Dengar"))
        val list = session.activity().findViewById<RecyclerView>(R.id.rv_listen_landing)
        val items = (list.adapter as ListAdapter<*, *>).currentList
        // the podcast carousel holds the component's episode
        assertTrue(items.toString(), items.any { it.toString().contains("title=Podcast Ekonomi minggu ini") })
    }
}
