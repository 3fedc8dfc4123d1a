package com.obveren.ui.main.tab.watch

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.landing.carousel.LandingAdapter
import app.landing.item.HeroVideoPlayerItem
import app.landing.item.LiveStreamItem
import com.google.android.material.tabs.TabLayout
import com.obveren.R
import com.obveren.start.AppSession
import com.obveren.ui.main.Page
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The Watch tab: its landing from the stand-in server, and a video opened from its hero. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class WatchTabTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppSession.startServer() }
        @JvmStatic @AfterClass fun stopServer() = AppSession.stopServer()
    }

    private fun openWatchTab(): AppSession {
        val session = AppSession.start(null, File("target/screenshots"))
        session.activity().findViewById<TabLayout>(R.id.tab_layout).getTabAt(Page.WATCH.ordinal)!!.select()
        session.settle()
        return session
    }

    private fun landingItems(session: AppSession): List<Any> {
        val list = session.activity().findViewById<RecyclerView>(R.id.rv_watch)
        val adapter = (list.adapter as ConcatAdapter).adapters.filterIsInstance<LandingAdapter>().first()
        return adapter.currentList
    }

    @Test
    fun watchTabShowsTheHeroVideoAndTheLiveStreamOfItsLanding() {
        val session = openWatchTab()
        val items = landingItems(session)
        assertEquals("Bual Pagi episod 2", items.filterIsInstance<HeroVideoPlayerItem>().single().story.title)
        assertEquals("Siaran langsung", items.filterIsInstance<LiveStreamItem>().single().liveStream!!.single()!!.name)
    }

    @Test
    fun aHeroVideoOpensItsDetailsWithTitleProgrammeAndAbout() {
        val session = openWatchTab()
        session.activity().findViewById<RecyclerView>(R.id.rv_watch).scrollToPosition(1)
        session.settle()
        session.tap("Bual Pagi episod 2")

        val details = session.activity().findViewById<RecyclerView>(R.id.rv_video_details)
        val texts = session.texts()
        assertTrue(details.adapter!!.itemCount > 0)
        assertTrue(texts.toString(), texts.containsAll(listOf("[tv_category] Bual Pagi", "[tv_about_show] Rancangan bual pagi.")))
        assertTrue(texts.toString(), texts.contains("[tv_title] Bual Pagi episod 2"))
    }
}
