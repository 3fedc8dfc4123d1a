/*
 * Puts a NavHostController on the app's global graph with a recording fragment navigator, then
 * navigates with two AppDirections actions. It checks the screen each action reaches and the
 * argument it puts on the back stack entry.
 */
package app.res

import android.app.Application
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import com.obveren.ui.main.tab.menu.listen.listing.program.Station
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** AppDirections actions taken on the app's global nav graph reach their screens with their arguments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDirectionsNavigationTest {

    /** Fragment destinations are only recorded; no fragment is created. */
    @Navigator.Name("fragment")
    private class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private fun controllerOnGlobalGraph() =
        NavHostController(RuntimeEnvironment.getApplication()).apply {
            // This takes the "fragment" navigator name, so the graph's fragment destinations
            // resolve without a FragmentManager. It must come before setGraph, which needs a
            // navigator for each destination it inflates.
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(NavigationIds.global)
        }

    @Test
    fun stationAndRadioScheduleActionsReachTheirScreensWithTheirArguments() {
        val nav = controllerOnGlobalGraph()

        nav.navigate(AppDirections.obviVo(Station.RIA_897))
        assertEquals(ViewIds.obviVoFragment, nav.currentDestination!!.id)
        // The station travels as a Serializable under "station", so it is read back with
        // getSerializable and compared with the value passed in.
        assertEquals(Station.RIA_897, nav.currentBackStackEntry!!.arguments!!.getSerializable("station"))

        nav.navigate(AppDirections.radioSchedule("warna942"))
        assertEquals(ViewIds.radioScheduleFragment, nav.currentDestination!!.id)
        // The radio station is passed as a plain String under "radioStation".
        assertEquals("warna942", nav.currentBackStackEntry!!.arguments!!.getString("radioStation"))
    }
}
