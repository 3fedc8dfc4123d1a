/*
 * Runs app services and repositories against a StubServer serving stubs/server-data. Each test
 * checks what a call returns and what it writes into the settings-pref preferences or a settings
 * database. Several tests then stop the server mid-test to check behaviour on failure. start
 * launches the server on a free port and sets the ApiHosts property. retrofit() then builds every
 * service through ApiHosts.url with the app's Gson, optionally over a caller's OkHttpClient.
 */
package com.obveren.content.repository

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import app.config.ApiHosts
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.AnalyticsRepository
import com.obveren.analytics.api360.Api360UidService
import com.obveren.content.mapper.ComponentMapper
import com.obveren.content.network.AnalyticsService
import com.obveren.content.network.LandingService
import com.obveren.content.network.StoryService
import com.obveren.content.network.response.SDKConfigType
import com.obveren.short_forms.repository.ShortFormRepository
import kotlinx.coroutines.flow.last
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.gson.reflect.TypeToken
import com.obveren.account.network.UserInfoService
import com.obveren.account.network.response.UserInfoResponse
import com.obveren.content.network.AdService
import com.obveren.content.network.PreBidService
import com.obveren.content.db.DefaultRoomTransactionExecutor
import com.obveren.content.network.RetrofitClient
import com.obveren.model.Status
import com.obveren.ui.DeepLinkType
import com.obveren.settings.db.SettingDatabase
import com.obveren.settings.network.DeepLinkService
import com.obveren.settings.network.NotificationCategoryService
import com.obveren.settings.repository.DeeplinkRepository
import com.obveren.settings.repository.NotificationRepository
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * The app's services and repositories against the stand-in server (stubs/server-data, started
 * here on a free port of 127.0.0.1, with api.hosts pointing every base URL at it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInServerTest {

    private lateinit var server: StubServer
    /**
     * The settings-pref preferences, shared by the repositories these tests build.
     */
    private lateinit var prefs: SharedPreferences

    @Before
    fun start() {
        server = StubServer.start(Paths.get("stubs/server-data"), 0)
        // Set before any retrofit() call, so base URLs built through ApiHosts.url reach the
        // StubServer.
        System.setProperty(ApiHosts.PROPERTY, server.baseUrl())
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings-pref", Context.MODE_PRIVATE)
    }

    @After
    fun stop() {
        System.clearProperty(ApiHosts.PROPERTY)
        server.stop()
    }

    /** A Retrofit as the content module builds them: base URL through ApiHosts, the app's Gson. */
    private fun retrofit(baseUrl: String, client: OkHttpClient = OkHttpClient()): Retrofit =
        Retrofit.Builder()
            .client(client)
            .baseUrl(ApiHosts.url(baseUrl))
            .addConverterFactory(GsonConverterFactory.create(RetrofitClient.gson))
            .build()

    @Test
    fun prebidConfigIsFetchedAndItsAndroidIdsKeptUntilAFetchSucceedsAgain() = runBlocking {
        // The repository stores the fetched config in the preferences given here.
        val repository = PreBidRepository(
            retrofit("https://config.example/").create(PreBidService::class.java), RetrofitClient.gson, prefs
        )

        val fetched = repository.fetchPreBid()
        assertEquals(Status.SUCCESS, fetched.status)
        assertEquals("stub-account", fetched.data?.prebidAccountid)
        // The stored value is JSON for a map from ad-unit path to config id. It is decoded through
        // a TypeToken because the map type is generic.
        val ids: Map<String, String> = RetrofitClient.gson.fromJson(
            prefs.getString("prebid_config", null), object : TypeToken<Map<String, String>>() {}.type
        )
        assertEquals("cfg-banner", ids["/1234567/berita_app/home_banner"])

        // a failed fetch reports the error and leaves the stored ids alone
        server.stop()
        // With the server stopped, the request fails and the result is ERROR.
        assertEquals(Status.ERROR, repository.fetchPreBid().status)
        // Still three entries after the failure: the map from the earlier success is untouched.
        assertEquals(3, RetrofitClient.gson.fromJson<Map<String, String>>(
            prefs.getString("prebid_config", null), object : TypeToken<Map<String, String>>() {}.type
        ).size)
        repository.clearPrebidStoredData()
        assertNull(prefs.getString("prebid_config", null))
    }

    @Test
    fun notificationCategoriesAreSyncedIntoTheSettingsDatabase() = runBlocking {
        // A settings database for this test alone, closed in finally.
        val db = SettingDatabase.create(RuntimeEnvironment.getApplication())
        try {
            val repository = NotificationRepository(
                retrofit("https://content.example/").create(NotificationCategoryService::class.java),
                db.getNotificationDao(), DefaultRoomTransactionExecutor(db), prefs
            )

            val channels = repository.fetchNotificationChannels()
            assertEquals(listOf("41" to "Berita terkini", "42" to "Sukan"), channels.map { it.id to it.name })
            // Stores the second channel as deselected. The first keeps its selected state of true.
            repository.updateChannel(channels[1], false)
            assertEquals(listOf(true, false), repository.getNotificationChannels().first().map { it.selected })

            // offline: the stored channels stay as they were
            server.stop()
            // With the server stopped, a fetch returns an empty list instead of throwing.
            assertEquals(emptyList<Any>(), repository.fetchNotificationChannels())
            assertEquals(listOf(true, false), repository.getNotificationChannels().first().map { it.selected })
        } finally {
            db.close()
        }
    }

    @Test
    fun webLinksResolveToTheScreenTheyOpen() = runBlocking {
        val links = DeeplinkRepository(retrofit("https://content.example/").create(DeepLinkService::class.java))

        // Each lookup returns a pair of the screen type and the id it opens.
        assertEquals(DeepLinkType.ARTICLE to "1001", links.getDeeplinkMetaData("/singapura/harga-minyak-naik-lagi"))
        assertEquals(DeepLinkType.WATCH_PROGRAM to "31", links.getDeeplinkMetaData("/program/bual-pagi"))
        assertEquals(DeepLinkType.LANDING_PAGE to "11", links.getDeeplinkMetaData("/singapura"))
        assertEquals(DeepLinkType.TOPIC to "21", links.getDeeplinkMetaData("/topik/ekonomi"))
        // unknown paths and no path at all open nothing
        assertEquals(DeepLinkType.UNKNOWN to null, links.getDeeplinkMetaData("/tiada"))
        // A null path is accepted and maps to UNKNOWN with no id.
        assertEquals(DeepLinkType.UNKNOWN to null, links.getDeeplinkMetaData(null))
    }

    @Test
    fun contextualChannelsOfAPageAreKeptForAdTargeting() {
        val repository = AdRepository(retrofit("https://contextual.example").create(AdService::class.java), prefs)

        // The return value is not checked. The channels are read back from where the repository
        // stores them.
        repository.getGrapShot("https://www.berita.example/singapura/harga-minyak-naik-lagi")

        // the answer comes back on the main looper
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the main looper between short sleeps so posted
        // callbacks run. A null value means no answer has arrived yet.
        while (prefs.getString("grapshot_data", null) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The channel names are joined with a comma.
        assertEquals("Singapura,Ekonomi", prefs.getString("grapshot_data", null))
    }

    @Test
    fun bookmarksAreAddedAndRemovedOnTheAccountServer() = runBlocking {
        // the signed-in session's header, as AuthHeaderInterceptor adds it for marked requests
        val session = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().removeHeader("authorization_required")
                .header("Authorization", "Bearer token-test").build())
        }.build()
        // Built over the session client, so every request carries the bearer header.
        val userInfo = retrofit("https://login.example/", session).create(UserInfoService::class.java)
        val bookmark = UserInfoResponse.Beritarevamp.Bookmark(
            path = "/dunia/pilihan-raya", uuid = "a-1002", entityId = "1002", isDeleted = false
        )

        // The account starts with no bookmarks on the server.
        assertEquals(emptyList<Any>(), userInfo.getUserInfoRevamp().beritarevamp?.bookmarks)
        userInfo.updateUserInfoRevamp(UserInfoResponse(UserInfoResponse.Beritarevamp(bookmarks = listOf(bookmark))))
        assertEquals(listOf("a-1002"), userInfo.getUserInfoRevamp().beritarevamp?.bookmarks?.map { it.uuid })

        // Sending the same bookmark with isDeleted true removes it from the list the server
        // returns.
        userInfo.updateUserInfoRevamp(
            UserInfoResponse(UserInfoResponse.Beritarevamp(bookmarks = listOf(bookmark.copy(isDeleted = true))))
        )
        assertEquals(emptyList<Any>(), userInfo.getUserInfoRevamp().beritarevamp?.bookmarks)
    }

    @Test
    fun sdkSwitchesComeFromTheConfigUntilAFetchFails() = runBlocking {
        val config = SDKConfigRepository(
            retrofit("https://config.example/").create(LandingService::class.java), RetrofitClient.gson, prefs
        )
        assertEquals(Status.SUCCESS, config.fetchSDKConfig().status)
        // OUTBRAIN is switched off by the fetched config, while INBOX_FEATURE is on.
        assertFalse(config.isSDKConfigEnabled(SDKConfigType.OUTBRAIN))
        assertTrue(config.isSDKConfigEnabled(SDKConfigType.INBOX_FEATURE))
        // a switch the config does not name stays on
        assertTrue(config.isSDKConfigEnabled(SDKConfigType.PREBID))

        // a failed fetch drops the stored switches, so none stays off from an older config
        server.stop()
        // With the server stopped, the fetch reports ERROR and OUTBRAIN reads as on again.
        assertEquals(Status.ERROR, config.fetchSDKConfig().status)
        assertTrue(config.isSDKConfigEnabled(SDKConfigType.OUTBRAIN))
    }

    @Test
    fun theReadersMeIdAndThePagesAnalyticsComeFromTheirServices() = runBlocking {
        val analytics = AnalyticsRepository(
            RuntimeEnvironment.getApplication(),
            retrofit("https://datahub.example/app/analytics/").create(AnalyticsService::class.java),
            retrofit("https://uid.example/").create(Api360UidService::class.java), prefs
        )
        // The me id comes from the uid service.
        assertEquals("me-0001", analytics.getMeIdAwait())

        // Destructures a pair of the HTTP status code and the page's analytics data.
        val (code, page) = analytics.getPageAnalyticsData("Singapura", "/singapura")
        assertEquals(200, code)
        assertEquals("news", page?.adobe?.pageView?.get("channel"))
        // The call also stores the ad safety context in the preferences.
        assertEquals("bs=safe", prefs.getString("adSafetyContext", null))
        // The last analytics request the server recorded has a path ending in section.
        assertEquals("section", server.records().last { it["kind"].asString == "analytics" }["path"].asString.substringAfterLast('/'))
    }

    @Test
    fun shortFormsListTheLandingsStoriesAfterTheOpenedArticle() = runBlocking {
        val shortForms = ShortFormRepository(
            retrofit("https://content.example/").create(LandingService::class.java),
            retrofit("https://content.example/").create(StoryService::class.java), prefs, ComponentMapper(), AnalyticsManager()
        )
        // Home landing with 1002 as the opened article, read until the flow completes.
        val page = shortForms.fetchLandingPage("home", "1002", null, false).last()
        assertEquals(Status.SUCCESS, page.status)
        // The first page's short forms hold only story 1002.
        assertEquals(listOf("1002"), page.data!!.first().shortForms!!.map { it.nid })
    }
}
