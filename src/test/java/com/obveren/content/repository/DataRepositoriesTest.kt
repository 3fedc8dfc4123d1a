package com.obveren.content.repository

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.config.ApiHosts
import com.obveren.app_config.AppConfig
import com.obveren.content.db.ContentDatabase
import com.obveren.content.db.DefaultRoomTransactionExecutor
import com.obveren.content.network.BeritaEntityService
import com.obveren.content.network.BreakingNewsService
import com.obveren.content.network.FilterService
import com.obveren.content.network.LiveEventService
import com.obveren.content.network.MenuService
import com.obveren.content.network.PreBidService
import com.obveren.content.network.RetrofitClient
import com.obveren.content.network.TrackService
import com.obveren.content.network.TrendingTopicsService
import com.obveren.content.network.response.StoryResponse
import com.obveren.content.mapper.toStoryLandingInfoEntity
import com.obveren.model.Status
import com.obveren.settings.network.EditionService
import com.obveren.settings.repository.EditionRepository
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Instant
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * The menu, edition, breaking news, trending topic and filter repositories against the stand-in
 * server (stubs/server-data) and the real content database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoriesTest {

    private lateinit var server: StubServer
    private lateinit var db: ContentDatabase
    private lateinit var appConfig: AppConfig

    @Before
    fun start() {
        server = StubServer.start(Paths.get("stubs/server-data"), 0)
        System.setProperty(ApiHosts.PROPERTY, server.baseUrl())
        db = ContentDatabase.build(RuntimeEnvironment.getApplication())
        val dir: File = Files.createTempDirectory("prefs").toFile()
        appConfig = AppConfig(PreferenceDataStoreFactory.create { File(dir, "app.preferences_pb") })
    }

    @After
    fun stop() {
        db.close()
        System.clearProperty(ApiHosts.PROPERTY)
        server.stop()
    }

    private inline fun <reified T> service(): T = Retrofit.Builder()
        .client(OkHttpClient())
        .baseUrl(ApiHosts.url("https://content.example/"))
        .addConverterFactory(GsonConverterFactory.create(RetrofitClient.gson))
        .build()
        .create(T::class.java)

    @Test
    fun menusAndEditionsAreLoadedAndStored() = runBlocking {
        val menus = MenuRepository(service(), db.menuDao(), appConfig, DefaultRoomTransactionExecutor(db))
        menus.fetchMainMenuItems()
        // the main menu keeps the entries whose type the app can open, in weight order
        assertEquals(
            listOf("Utama", "Singapura", "Ekonomi", "Semua video", "Podcast", "Dengar"),
            menus.getMainMenus(0).first().map { it.title }
        )

        val editions = EditionRepository(
            service<EditionService>(), service<MenuService>(), db.menuDao(), DefaultRoomTransactionExecutor(db), appConfig
        )
        assertEquals(Status.SUCCESS, editions.fetchEditionMenu().status)
        assertEquals(
            listOf("Singapura" to true, "Antarabangsa" to false),
            editions.getEditionMenusStream().first().map { it.title to it.isLocalEdition }
        )
        // the footer menu names the landing pages the tabs open
        assertEquals(Status.SUCCESS, editions.fetchFooterMenu().status)
        assertEquals("discover", editions.getDiscoverLandingId())
        assertEquals("home", editions.getSelectedEdition())
    }

    @Test
    fun breakingNewsAndTrendingTopicsAreLoadedAndStored() = runBlocking {
        val breaking = BreakingNewsRepository(service(), db.breakingNewsDao(), DefaultRoomTransactionExecutor(db))
        breaking.fetchBreakingNews()
        val shown = breaking.getBreakingNews(Instant.parse("2025-06-01T00:00:00Z")).first()
        assertEquals(listOf("Harga minyak naik lagi"), shown.map { it.description })
        assertTrue(shown.single().hasDetail)
        // before its scheduled start nothing shows
        assertEquals(0, breaking.getBreakingNews(Instant.parse("2025-01-01T00:00:00Z")).first().size)
        // once the reader closes it, it stays hidden until the newsroom changes it again
        breaking.updateLastClose(shown.single().id, Instant.parse("2025-02-01T00:00:00Z"))
        assertEquals(0, breaking.getBreakingNews(Instant.parse("2025-06-01T00:00:00Z")).first().size)

        val topics = TrendingTopicsRepository(
            service<TrendingTopicsService>(), db.topicDao(), DefaultRoomTransactionExecutor(db)
        )
        topics.fetchTrendingTopics()
        assertEquals(listOf("Ekonomi", "Sukan"), topics.getTrendingTopics().first().map { it.name })
    }

    @Test
    fun filtersListTheCategoriesAndContentTypes() = runBlocking {
        val filters = FiltersRepository(service<FilterService>())
        val categories = filters.getFilterCategories().toList().last()
        assertEquals(Status.SUCCESS, categories.status)
        assertTrue(categories.data!!.isNotEmpty())
        val types = filters.getFilterContentTypes().toList().last()
        assertEquals(Status.SUCCESS, types.status)
        assertTrue(types.data!!.isNotEmpty())
    }

    @Test
    fun liveEventsOfAStoryAreStoredAndTrimmedToTheKeyPoints() = runBlocking {
        val story = RetrofitClient.gson.fromJson("""{"nid":"1001","selritia_source":"berita"}""", StoryResponse::class.java)
        db.componentDao().insertOrUpdateLandingStories(listOfNotNull(story.toStoryLandingInfoEntity(1)))
        val events = LiveEventRepository(
            service<LiveEventService>(), db.storyDao(), db.liveEventDao(), DefaultRoomTransactionExecutor(db), appConfig
        )

        events.refreshAll("1001")
        assertEquals(listOf("e1", "e2", "e3"), db.liveEventDao().getLiveEvents("berita", 10).map { it.id }.sorted())
        // the key points replace the events that are not among them
        events.fetchKeyPoints("1001", 0)
        assertEquals(listOf("e1", "e3"), db.liveEventDao().getLiveEvents("berita", 10).map { it.id }.sorted())
    }

    @Test
    fun podcastsAndProgramsAreListedPageByPage() = runBlocking {
        val entities = BeritaEntityRepository(service<BeritaEntityService>())
        val podcasts = entities.getAllPodCasts(0, true).toList().last()
        assertEquals(Status.SUCCESS, podcasts.status)
        assertEquals(listOf("Podcast Ekonomi minggu ini"), podcasts.data!!.second.map { it.title })
        val programs = entities.getPrograms(0, "audio_programme", null).toList().last()
        assertEquals(Status.SUCCESS, programs.status)
        assertEquals(listOf("Suara Ekonomi"), programs.data!!.second.map { it.title })
    }

    @Test
    fun prebidConfigIsKeptForTheAdSdkUntilCleared() = runBlocking {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prebid-test", 0)
        val prebid = PreBidRepository(service<PreBidService>(), RetrofitClient.gson, prefs)
        val result = prebid.fetchPreBid()
        assertEquals(Status.SUCCESS, result.status)
        assertEquals("stub-account", result.data!!.prebidAccountid)
        // the android ad-unit table is what the splash hands to Prebid
        assertTrue(prefs.getString("prebid_config", null)!!.contains("cfg-banner"))
        prebid.clearPrebidStoredData()
        assertNull(prefs.getString("prebid_config", null))
    }

    @Test
    fun aCiaWidgetClickIsSentToItsTrackUrl() = runBlocking {
        CiaWidgetRepository(service<TrackService>()).trackCiaWidgetClick(server.baseUrl() + "/api/v1/track?w=w1")
        val track = server.records().single { it["kind"].asString == "track" }
        assertEquals("w1", track["query"].asJsonObject["w"].asJsonArray[0].asString)
    }
}
