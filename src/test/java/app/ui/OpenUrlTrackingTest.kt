/*
 * Calls openUrl on a Robolectric activity and reads the ACTION_VIEW intent it started back from
 * the shadow, to see the exact link that was handed out.
 */
package app.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opening a link: the app's own (berita) links get the in-app tracking parameters, others go out as given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenUrlTrackingTest {

    /**
     * A fresh activity is built for each test instance, so no started intent carries over between
     * tests.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * If openUrl started nothing, nextStartedActivity is null and reading the action fails the
     * test.
     */
    private fun openedUrl(url: String): String {
        activity.openUrl(url)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    @Test
    fun beritaLinksGetTrackingParamsAndOtherLinksStayAsGiven() {
        // The digit part allows any eight digits, so the check does not depend on the exact value.
        val tracked = Regex("cid=internal_app-web-view_app_mobileandroidphone_\\d{8}_berita&mobileWebView=true")

        val plain = openedUrl("https://www.example.com/berita/story-1")
        assertTrue(plain, plain.startsWith("https://www.example.com/berita/story-1?"))
        assertTrue(plain, tracked.matches(plain.substringAfter('?')))

        // A link that already has a query gets the parameters after "&" instead of "?".
        val withQuery = openedUrl("https://www.example.com/berita/story-2?page=2")
        assertTrue(withQuery, withQuery.startsWith("https://www.example.com/berita/story-2?page=2&"))
        assertTrue(withQuery, tracked.matches(withQuery.substringAfter("page=2&")))

        // A link outside berita comes back unchanged.
        assertEquals("https://www.example.com/sport/story-3", openedUrl("https://www.example.com/sport/story-3"))
    }

    @Test
    fun aLinkThatNoAppCanOpenIsDroppedWithoutACrash() {
        // no browser on the device: neither the link nor its custom tab fallback can start
        shadowOf(activity.application).checkActivities(true)
        // With activity checking on, a start that no activity can handle throws. Reaching the
        // assertion shows that openUrl absorbs both failures and starts nothing.
        activity.openUrl("https://www.example.com/sport/story-3")
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
