/*
 * Robolectric tests that select the Menu tab through the activity's TabLayout, tap its Dengar
 * entry and check the screen that opens. One test checks that the Menu tab's nav host now shows
 * ListenLandingFragment and that the landing list's current items include the podcast episode. The
 * other plays the station from the landing's listen button. It then follows the media session's
 * playback state through the mini player, the full player and back to the landing.
 */
package com.obveren.ui.main.tab.menu.listen

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.obveren.R
import com.obveren.start.AppSession
import com.obveren.ui.main.Page
import com.obveren.ui.main.tab.NewSubNavHostFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Menu → the listen landing: its podcast carousel from the stand-in server, and its radio. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ListenLandingTest {
    companion object {
        /**
         * A companion with JvmStatic is needed because JUnit 4 requires BeforeClass and AfterClass
         * methods to be static.
         */
        @JvmStatic @BeforeClass fun startServer() { AppSession.startServer() }
        @JvmStatic @AfterClass fun stopServer() = AppSession.stopServer()
    }

    private fun openListenLanding(): AppSession {
        val session = AppSession.start(null, File("target/screenshots"))
        // The tab index is Page.MENU's ordinal, which relies on the tabs being in the order of
        // Page's constants. !! fails the test if there is no tab at that index.
        session.activity().findViewById<TabLayout>(R.id.tab_layout).getTabAt(Page.MENU.ordinal)!!.select()
        session.settle()
        session.tap("Dengar")
        return session
    }

    @Test
    fun theMenusListenEntryOpensTheListenLandingWithItsPodcasts() {
        val session = openListenLanding()

        val main = (session.activity() as FragmentActivity).supportFragmentManager.fragments.first()
            .childFragmentManager.fragments.first()
        // The nav hosts are filtered by type and indexed by the same ordinal, which relies on them
        // being added in tab order.
        val menuTab = main.childFragmentManager.fragments.filterIsInstance<NewSubNavHostFragment>()[Page.MENU.ordinal]
        assertTrue(menuTab.currentChildFragment() is ListenLandingFragment)
        assertTrue(session.texts().contains("[tv_header] Dengar"))
        val list = session.activity().findViewById<RecyclerView>(R.id.rv_listen_landing)
        // Items are matched through their toString, so the check depends on an item's string form
        // containing the title field.
        val items = (list.adapter as ListAdapter<*, *>).currentList
        // the podcast carousel holds the component's episode
        assertTrue(items.toString(), items.any { it.toString().contains("title=Podcast Ekonomi minggu ini") })
    }

    @Test
    fun listenPlaysTheStationOnAirWithItsMiniAndFullPlayer() {
        val session = openListenLanding()
        val activity = session.activity()
        val hero = activity.findViewById<View>(R.id.btn_listen).parent as View
        val heroTitle = hero.findViewById<TextView>(R.id.tv_title).text.toString()
        // A local function so each call reads the state at that moment, as it changes between
        // taps.
        fun state() = MediaControllerCompat.getMediaController(activity).playbackState.state

        // Listen: the Triton player plays the station, the mini player shows the programme on air
        session.tap("#btn_listen")
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state())
        val miniPlayer = activity.findViewById<View>(R.id.radio_mini_player)
        assertTrue(miniPlayer.isShown)
        assertEquals(heroTitle, miniPlayer.findViewById<TextView>(R.id.tv_player_title).text.toString())
        // matchEntire needs the whole text to match: "On Air: 06:00 - 09:00" gives the groups
        // 06:00 and 09:00. !! fails the test on any other shape, and the two times must differ.
        val time = Regex("On Air: (\\S+) - (\\S+)").matchEntire(
            miniPlayer.findViewById<TextView>(R.id.tv_player_time).text.toString())!!
        assertNotEquals(time.groupValues[1], time.groupValues[2])

        // its title opens the full player with the programme's title and time; pause acts
        session.tap("#tv_player_title")
        val nav = Navigation.findNavController(activity, R.id.fm_container)
        assertEquals(R.id.meListenPlayerFragment, nav.currentDestination!!.id)
        // time.value is the whole matched text, so the full player must show the same On Air line
        // as the mini player.
        assertTrue(session.texts().toString(), session.texts().containsAll(listOf("[tv_title] $heroTitle", "[tv_time] ${time.value}")))
        session.tap("#iv_play_pause")
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state())

        // back on the landing, the mini player's close stops the station
        session.back()
        // Back on the landing, the mini player's own play/pause resumes the station paused in the
        // full player before close is tapped.
        session.tap("#iv_play_pause_player")
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state())
        session.tap("#iv_close_player")
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state())
        // miniPlayer is the view found before, so isShown being false means it or one of its
        // ancestors is now hidden.
        assertFalse(miniPlayer.isShown)
    }
}
