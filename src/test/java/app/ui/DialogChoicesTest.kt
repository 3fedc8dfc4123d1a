/*
 * Hosts a blank fragment in a Robolectric activity and builds the two- and three-button custom
 * dialogs through the fragment extensions. Each test clicks one button by view id, then checks
 * that only that button's callback ran and that the dialog closed.
 */
package app.ui

import android.app.Application
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.res.StyleIds
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's custom dialogs: each button runs its own choice once and closes the dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogChoicesTest {

    private lateinit var fragment: Fragment
    /**
     * JUnit makes a new test instance for each test, so this record of callbacks starts empty
     * every time.
     */
    private val chosen = mutableListOf<String>()

    @Before
    fun hostFragment() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup runs onCreate, because the AppCompat AlertDialog needs an
        // AppCompat theme that a plain activity would lack.
        controller.get().setTheme(StyleIds.AppTheme)
        val activity = controller.setup().get()
        fragment = Fragment()
        // commitNow attaches the fragment at once, so its context is ready when a test builds a
        // dialog.
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
    }

    /**
     * Looks the button up in the dialog's own layout; the !! fails the test if that view is
     * missing.
     */
    private fun AlertDialog.click(buttonId: Int) = findViewById<View>(buttonId)!!.performClick()

    @Test
    fun twoButtonDialogRunsTheChosenActionAndHidesTheThirdButton() {
        val dialog = fragment.createTwoButtonCustomDialog(
            "Cancel sign up?", "Your account will not be created", "Yes, cancel", "No, continue",
            { chosen += "yes" }, { chosen += "no" },
        )
        dialog.show()

        assertEquals(View.GONE, dialog.findViewById<View>(ViewIds.layout_custom_alert_tv_button_3)!!.visibility)
        // Button 2 carries the second action ("No, continue"), so only "no" may be recorded.
        dialog.click(ViewIds.layout_custom_alert_tv_button_2)

        assertEquals(listOf("no"), chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun threeButtonDialogRunsOnlyTheThirdChoice() {
        val dialog = fragment.createThreeButtonDialog(
            "Title", "Message", "One", "Two", "Three",
            { chosen += "one" }, { chosen += "two" }, { chosen += "three" },
        )
        dialog.show()
        // Only button 3 is clicked, so the first two callbacks must not run.
        dialog.click(ViewIds.layout_custom_alert_tv_button_3)

        assertEquals(listOf("three"), chosen)
        assertFalse(dialog.isShowing)
    }
}
