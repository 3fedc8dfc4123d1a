/*
 * Drives MainActivity under Robolectric through its retry dialog, age-check screen and onboarding,
 * asserting the nav destination after each step. Before the class, the companion copies
 * stubs/server-data to a temp directory, sets stub.data to it and starts the server. A test breaks
 * the edition load by moving the menu file out, and putTheMenuBack restores it after each test so
 * the next one starts with the full data. Steps click views, then settle before checking.
 */
package com.obveren.ui

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.dialogs.RefreshDialog
import app.res.ViewIds
import com.obveren.di.AppModule
import com.obveren.start.AppSession
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

/** What MainActivity puts over the main screen: the retry dialog, the age-check pop-up, the onboarding screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MainActivityDialogsTest {

    companion object {
        /** A copy of the stand-in data, so a test can take the edition menu away. */
        private lateinit var data: Path

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val source = Paths.get("stubs/server-data")
            data = Files.createTempDirectory("server-data")
            // Files.walk lists each directory before its contents, so folders exist before their
            // files are copied; the root relativizes to an empty path and lands on data itself,
            // which REPLACE_EXISTING allows since it is empty.
            Files.walk(source).forEach { Files.copy(it, data.resolve(source.relativize(it).toString()), StandardCopyOption.REPLACE_EXISTING) }
            System.setProperty("stub.data", data.toString())
            AppSession.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppSession.stopServer()
            // Cleared after the stop so the property does not outlive this class.
            System.clearProperty("stub.data")
        }
    }

    private fun start() = AppSession.start(null, File("target/screenshots"))

    private val menu get() = data.resolve("files/api/v1/menu_items/edition-menu.json")
    /**
     * Kept in the same copy, so each move is a rename inside the temp directory.
     */
    private val away get() = data.resolve("edition-menu.json")

    @After
    fun putTheMenuBack() {
        if (Files.exists(away)) Files.move(away, menu)
    }

    @Test
    fun aFailedEditionLoadOffersARetryThatOpensTheMainScreen() {
        Files.move(menu, away)
        val session = start()
        // The newest dialog Robolectric recorded; the is check fails if none was shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is RefreshDialog && dialog.isShowing)
        assertEquals(ViewIds.splashFragment, (session.activity() as MainActivity).getCurrentDestinationId())

        // Restored before the retry so the second load finds the menu; @After then has nothing to
        // move.
        Files.move(away, menu)
        dialog.findViewById<View>(ViewIds.bt_refresh).performClick()
        session.settle()
        assertFalse(dialog.isShowing)
        assertEquals(ViewIds.mainFragment, (session.activity() as MainActivity).getCurrentDestinationId())
    }

    @Test
    fun closingTheRetryDialogLeavesTheApp() {
        Files.move(menu, away)
        val session = start()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.bt_close).performClick()
        session.settle()
        assertTrue(session.activity().isFinishing)
    }

    @Test
    fun aBlockedAgeCheckShowsThePopUpAndBackLeavesTheApp() {
        val session = start()
        val activity = session.activity() as MainActivity
        // Called directly with these texts, without an age check.
        activity.showAgeSignalDialog("Not for you", "This app needs an older reader.")
        session.settle()
        assertEquals(ViewIds.ageSignalFragment, activity.getCurrentDestinationId())
        assertTrue(session.texts().containsAll(listOf("[tv_title] Not for you", "[tv_message] This app needs an older reader.")))

        activity.onBackPressedDispatcher.onBackPressed()
        // Back on this screen finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingSkipIsRememberedAndOpensTheMainScreen() {
        val session = start()
        val activity = session.activity() as MainActivity
        activity.findNavController().navigate(ViewIds.openOnboarding)
        session.settle()
        assertEquals(ViewIds.onBoardingFragment, activity.getCurrentDestinationId())
        assertEquals(3, activity.findViewById<ViewPager2>(ViewIds.view_pager_on_board).adapter!!.itemCount)

        activity.findViewById<TextView>(ViewIds.tv_skip).performClick()
        session.settle()
        assertEquals(ViewIds.mainFragment, activity.getCurrentDestinationId())
        // Reads the preferences through the app's own provider, and both flags must be set.
        val prefs = AppModule.providesSharedPreferences(RuntimeEnvironment.getApplication())
        assertTrue(prefs.getBoolean("onboardcomplete", false))
        assertTrue(prefs.getBoolean("pref_onboarding", false))
    }
}
