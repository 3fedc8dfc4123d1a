/*
 * Checks that the analytics data fetched for an article ends up as ad targeting. The class starts
 * one local server before the tests and stops it after them, and keeps its address so a test can
 * read back the requests the app sent. Tracking an article screen through the analytics manager
 * fetches that article's data; the ad request bundle built next must carry its keywords and safety
 * value next to the c_id passed in. The other tests read the device-id requests recorded at start
 * and decode a video ad URL's targeting parameters.
 */
package com.obveren.analytics

import app.res.ComponentFactory
import app.ui.buildAdRequestBundle
import app.ui.buildArticleAdUrl
import com.obveren.analytics.domain.AnalyticsEvent
import com.obveren.di.EntryPointsProvider
import com.google.gson.JsonParser
import com.obveren.start.AppSession
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL
import java.net.URLDecoder

/**
 * An article's analytics data: tracking the article screen fetches it from the datahub, and its keywords and ad
 * safety context are what the next GAM request carries as targeting.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleAdTargetingTest {

    companion object {
        /**
         * Set by startServer before any test runs; the second test builds its record-query URL
         * from this address.
         */
        private lateinit var server: String
        @BeforeClass @JvmStatic fun startServer() { server = AppSession.startServer() }
        @AfterClass @JvmStatic fun stopServer() = AppSession.stopServer()
    }

    @Test
    fun articleKeywordsAndSafetyContextBecomeAdTargeting() {
        val app = RuntimeEnvironment.getApplication()
        // The analytics manager is reached through the entry point cast to ComponentFactory, so
        // the cast fails if the entry point is of another type.
        val analytics = (EntryPointsProvider.airShipEntryPoint(app) as ComponentFactory).analyticsManager()
        val article = object : AnalyticsEvent {
            override val id = "1001"
            override val title = "Harga minyak naik"
            override val url: String? = "https://www.example.com/berita/story-1"
            override val uuid: String? = null
        }

        // trackArticleScreen suspends until the datahub answers, and runBlocking waits for it, so
        // the bundle built below already sees the fetched keywords.
        assertEquals("Berita_Utama", runBlocking { analytics.trackArticleScreen(article) })

        // Only c_id comes from this map; cmskeywords and bs must come from the data the tracking
        // call above stored.
        val targeting = buildAdRequestBundle(app, hashMapOf<String, Any?>("c_id" to "1001"))
        assertEquals("Berita_Utama", targeting.getString("cmskeywords"))
        assertEquals("safe", targeting.getString("bs"))
        assertEquals("1001", targeting.getString("c_id"))
    }

    /** The app's start asks API360 for the reader's id with the device's ids; the id's segments become targeting. */
    @Test
    fun api360MeIdRequestsCarryTheDeviceIdsAndTheSegmentsBecomeAdTargeting() {
        AppSession.start(null, null)
        // Only records on the GetMobileMeID path count, so other uid requests the start makes
        // don't affect the check.
        val requests = JsonParser.parseString(URL("$server/_stub/records?kind=uid").readText()).asJsonArray
            .map { it.asJsonObject }.filter { it["path"].asString == "/api/Profiles/GetMobileMeID" }
        // Without this, the forEach below would pass on an empty list.
        assertTrue(requests.isNotEmpty())
        requests.forEach { assertTrue(it.toString(), it["query"].asJsonObject.has("DeviceID")) }

        val app = RuntimeEnvironment.getApplication()
        // The segments arrive after the start returns, so this polls until meid_seg changes before
        // checking its value.
        AppSession.awaitUntil { buildAdRequestBundle(app, null).getString("meid_seg") != "" }
        assertEquals("news,sport", buildAdRequestBundle(app, null).getString("meid_seg"))
    }

    /** A video's ad request carries its title as one targeting value, an ampersand in it included. */
    @Test
    fun aVideoTitleWithAnAmpersandStaysOneTargetingValue() {
        val app = RuntimeEnvironment.getApplication()
        val adUrl = app.buildArticleAdUrl(null, "https://www.example.com/video/clip-1", "v1", "Q&A: Harga minyak", null)!!
        // The whole cust_params value is URL-encoded, so one decode gives key=value pairs to split
        // on "&", and each value is decoded again; the title's "&" only survives the split because
        // it is still encoded after the first decode, and the second decode gives back "Q&A: Harga
        // minyak".
        val targeting = URLDecoder.decode(adUrl.substringAfter("&cust_params="), "UTF-8").split("&")
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals("Q&A: Harga minyak", targeting["mediatitle"])
    }
}
