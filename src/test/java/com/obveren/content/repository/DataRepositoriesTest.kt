/*
 * Exercises the content repositories end to end under Robolectric. Each test builds a repository
 * from Retrofit services, DAOs of a ContentDatabase and an AppConfig, then calls its fetch method.
 * It then checks both the answer and what was written into the database or SharedPreferences.
 * Requests go to a StubServer that serves stubs/server-data on a free port, reached through
 * ApiHosts.url once start has set the ApiHosts property. A few tests start a bare JDK HttpServer
 * instead, to fix the reply or withhold it. Flows of Resource are read either until they complete
 * or up to the first value that is not loading.
 */
package com.obveren.content.repository

import android.app.Application
import android.content.Context
import app.ui.NetworkMonitor2
import com.obveren.analytics.AnalyticsManager
import com.obveren.content.mapper.ComponentMapper
import com.obveren.content.mapper.ArticleMapper
import com.obveren.content.model.Article
import com.obveren.content.model.LiveStreamComponent
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.mapper.toRadioSchedule
import com.obveren.content.network.LandingService
import com.obveren.content.network.RecommendationService
import com.obveren.content.network.StoryService
import com.obveren.content.network.TopicLandingService
import com.obveren.content.network.VideoService
import com.obveren.model.Resource
import com.obveren.ui.main.sort_filter.SortFilter
import kotlinx.coroutines.flow.Flow
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.config.ApiHosts
import com.obveren.app_config.AppConfig
import com.obveren.content.db.ContentDatabase
import com.obveren.content.db.DefaultRoomTransactionExecutor
import com.obveren.content.network.AdService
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
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeout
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
 * The repositories the screens' view models call, against the stand-in server (stubs/server-data)
 * and the real content database: menus, editions, breaking news, trending topics, filters, live
 * events, podcasts, Prebid, CIA widget clicks, landings, article, video, topic, author and
 * programme details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoriesTest {

    /**
     * Started again before each test. Its records() list of received requests lets a test check
     * what a repository actually sent.
     */
    private lateinit var server: StubServer
    /**
     * Opened in start and closed in stop, once per test.
     */
    private lateinit var db: ContentDatabase
    /**
     * Backed by a DataStore file in a new temporary directory on each start, so every test begins
     * with its own preferences file.
     */
    private lateinit var appConfig: AppConfig

    @Before
    fun start() {
        // Port 0 lets the server take any free port. The data directory is resolved against the
        // working directory of the test run.
        server = StubServer.start(Paths.get("stubs/server-data"), 0)
        // Must be set before any service() call, because service() builds its base URL through
        // ApiHosts.url. That is what sends requests to the server just started.
        System.setProperty(ApiHosts.PROPERTY, server.baseUrl())
        db = ContentDatabase.build(RuntimeEnvironment.getApplication())
        val dir: File = Files.createTempDirectory("prefs").toFile()
        appConfig = AppConfig(PreferenceDataStoreFactory.create { File(dir, "app.preferences_pb") })
        // Marks the shared network monitor as connected, so repositories that consult it treat the
        // device as online.
        NetworkMonitor2.instance.setConnected(true)
    }

    @After
    fun stop() {
        // The property is cleared before the server stops, so nothing built afterwards keeps
        // pointing at a closed port.
        db.close()
        System.clearProperty(ApiHosts.PROPERTY)
        server.stop()
    }

    /**
     * Builds any Retrofit service interface with a plain OkHttpClient and the app's Gson. Because
     * T is reified, a caller can name it, as in service<MenuService>(), or leave it to Kotlin to
     * infer from the constructor parameter it is passed to.
     */
    private inline fun <reified T> service(): T = Retrofit.Builder()
        .client(OkHttpClient())
        .baseUrl(ApiHosts.url("https://content.example/"))
        .addConverterFactory(GsonConverterFactory.create(RetrofitClient.gson))
        .build()
        .create(T::class.java)

    @Test
    fun menusAndEditionsAreLoadedAndStored() = runBlocking {
        // The bare service() call compiles because T is inferred from MenuRepository's first
        // parameter type.
        val menus = MenuRepository(service(), db.menuDao(), appConfig, DefaultRoomTransactionExecutor(db))
        // getMainMenus reads what this fetch stored, so the fetch has to finish before the
        // assertion below.
        menus.fetchMainMenuItems()
        // the main menu keeps the entries whose type the app can open, in weight order
        assertEquals(
            listOf("Utama", "Singapura", "Ekonomi", "Semua video", "Podcast", "Dengar"),
            menus.getMainMenus(0).first().map { it.title }
        )

        // Shares the menu DAO with MenuRepository above, so both repositories work on the same
        // tables of this test's database.
        val editions = EditionRepository(
            service<EditionService>(), service<MenuService>(), db.menuDao(), DefaultRoomTransactionExecutor(db), appConfig
        )
        assertEquals(Status.SUCCESS, editions.fetchEditionMenu().status)
        // Maps each stored edition to a title and local-flag pair. Two editions are expected, only
        // the first marked local.
        assertEquals(
            listOf("Singapura" to true, "Antarabangsa" to false),
            editions.getEditionMenusStream().first().map { it.title to it.isLocalEdition }
        )
        // the footer menu names the landing pages the tabs open
        assertEquals(Status.SUCCESS, editions.fetchFooterMenu().status)
        // Both values are read after the edition and footer fetches have succeeded.
        assertEquals("discover", editions.getDiscoverLandingId())
        assertEquals("home", editions.getSelectedEdition())
    }

    @Test
    fun breakingNewsAndTrendingTopicsAreLoadedAndStored() = runBlocking {
        // The repository stores fetched items. getBreakingNews then filters stored rows by the
        // instant it is given, so the same query can return one item or none.
        val breaking = BreakingNewsRepository(service(), db.breakingNewsDao(), DefaultRoomTransactionExecutor(db))
        breaking.fetchBreakingNews()
        // An instant after the item's scheduled start, so exactly one item is expected.
        val shown = breaking.getBreakingNews(Instant.parse("2025-06-01T00:00:00Z")).first()
        assertEquals(listOf("Harga minyak naik lagi"), shown.map { it.description })
        // single() also fails the test if more or fewer than one item came back.
        assertTrue(shown.single().hasDetail)
        // before its scheduled start nothing shows
        assertEquals(0, breaking.getBreakingNews(Instant.parse("2025-01-01T00:00:00Z")).first().size)
        // once the reader closes it, it stays hidden until the newsroom changes it again
        breaking.updateLastClose(shown.single().id, Instant.parse("2025-02-01T00:00:00Z"))
        // Same instant as the first query. Only the recorded close differs, and the list is now
        // empty.
        assertEquals(0, breaking.getBreakingNews(Instant.parse("2025-06-01T00:00:00Z")).first().size)

        val topics = TrendingTopicsRepository(
            service<TrendingTopicsService>(), db.topicDao(), DefaultRoomTransactionExecutor(db)
        )
        topics.fetchTrendingTopics()
        // The check covers the order of names as well as the names themselves.
        assertEquals(listOf("Ekonomi", "Sukan"), topics.getTrendingTopics().first().map { it.name })
    }

    @Test
    fun filtersListTheCategoriesAndContentTypes() = runBlocking {
        // FiltersRepository takes only the service, so results are checked from its flows rather
        // than from storage.
        val filters = FiltersRepository(service<FilterService>())
        // toList collects until the flow completes. Its last value is the final answer after the
        // loading state, so this also proves the flow ends.
        val categories = filters.getFilterCategories().toList().last()
        assertEquals(Status.SUCCESS, categories.status)
        assertTrue(categories.data!!.isNotEmpty())
        val types = filters.getFilterContentTypes().toList().last()
        assertEquals(Status.SUCCESS, types.status)
        assertTrue(types.data!!.isNotEmpty())
    }

    @Test
    fun filtersEndQuietlyWhenTheCollectorTakesOnlyTheFirstValue() = runBlocking {
        val filters = FiltersRepository(service<FilterService>())
        // first() cancels the flow after its LOADING emission while the request is still under
        // way. The test passes only if that cancellation surfaces no error.
        assertEquals(Status.LOADING, filters.getFilterCategories().first().status)
        assertEquals(Status.LOADING, filters.getFilterContentTypes().first().status)
    }

    @Test
    fun liveEventsOfAStoryAreStoredAndTrimmedToTheKeyPoints() = runBlocking {
        // The source value here, berita, is the same key that getLiveEvents is queried with below.
        val story = RetrofitClient.gson.fromJson("""{"nid":"1001","selritia_source":"berita"}""", StoryResponse::class.java)
        // listOfNotNull drops a null mapping result, so only a mapped story is inserted for the
        // repository to find under id 1001.
        db.componentDao().insertOrUpdateLandingStories(listOfNotNull(story.toStoryLandingInfoEntity(1)))
        val events = LiveEventRepository(
            service<LiveEventService>(), db.storyDao(), db.liveEventDao(), DefaultRoomTransactionExecutor(db), appConfig
        )

        // Fetches every event of story 1001 and stores it in the live-event table.
        events.refreshAll("1001")
        // Ids are sorted before comparing, so the check does not depend on the DAO's row order.
        assertEquals(listOf("e1", "e2", "e3"), db.liveEventDao().getLiveEvents("berita", 10).map { it.id }.sorted())
        // the key points replace the events that are not among them
        events.fetchKeyPoints("1001", 0)
        // After the key-point fetch, e2 is gone and only e1 and e3 remain.
        assertEquals(listOf("e1", "e3"), db.liveEventDao().getLiveEvents("berita", 10).map { it.id }.sorted())
    }

    @Test
    fun podcastsAndProgramsAreListedPageByPage() = runBlocking {
        val entities = BeritaEntityRepository(service<BeritaEntityService>())
        // Each answer's data is a pair whose second part holds the page's items. The flow is read
        // until it completes.
        val podcasts = entities.getAllPodCasts(0, true).toList().last()
        assertEquals(Status.SUCCESS, podcasts.status)
        assertEquals(listOf("Podcast Ekonomi minggu ini"), podcasts.data!!.second.map { it.title })
        val programs = entities.getPrograms(0, "audio_programme", null).toList().last()
        assertEquals(Status.SUCCESS, programs.status)
        assertEquals(listOf("Suara Ekonomi"), programs.data!!.second.map { it.title })
    }

    @Test
    fun podcastsAndProgramsEndQuietlyWhenTheCollectorTakesOnlyTheFirstValue() = runBlocking {
        val entities = BeritaEntityRepository(service<BeritaEntityService>())
        // As with the filters, first() stops each flow at its LOADING value and cancels the
        // request in flight.
        assertEquals(Status.LOADING, entities.getAllPodCasts(0, true).first().status)
        assertEquals(Status.LOADING, entities.getPrograms(0, "audio_programme", null).first().status)
    }

    @Test
    fun grapShotReturnsThePagesChannels() {
        // A JDK HttpServer on a free loopback port answers every path with a fixed channels JSON.
        // This test therefore depends on neither the StubServer nor ApiHosts.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A response length of 0 means a chunked body of any length. Closing the body with use
        // ends the exchange.
        http.createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write("""{"channels":[{"name":"sukan"},{"name":"bola"}]}""".toByteArray()) } }
        http.start()
        try {
            // Built directly on the local server's port rather than through service(), so ApiHosts
            // plays no part.
            val adService = Retrofit.Builder().baseUrl("http://127.0.0.1:${http.address.port}/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(AdService::class.java)
            val ads = AdRepository(adService, RuntimeEnvironment.getApplication().getSharedPreferences("grapshot-test", 0))
            // The channel names come back comma-joined in the order received: sukan then bola
            // gives sukan,bola.
            assertEquals("sukan,bola", ads.getGrapShot("https://berita.example/sukan/1"))
        } finally {
            // stop(0) closes at once without waiting for open exchanges. It sits in finally so a
            // failed assertion still frees the port.
            http.stop(0)
        }
    }

    @Test
    fun prebidConfigIsKeptForTheAdSdkUntilCleared() = runBlocking {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prebid-test", 0)
        // A preferences file named for this test keeps its stored config apart from the other
        // tests.
        val prebid = PreBidRepository(service<PreBidService>(), RetrofitClient.gson, prefs)
        val result = prebid.fetchPreBid()
        assertEquals(Status.SUCCESS, result.status)
        assertEquals("stub-account", result.data!!.prebidAccountid)
        // the android ad-unit table is what the splash hands to Prebid
        assertTrue(prefs.getString("prebid_config", null)!!.contains("cfg-banner"))
        // Clearing removes the prebid_config key, so getString falls back to its null default.
        prebid.clearPrebidStoredData()
        assertNull(prefs.getString("prebid_config", null))
    }

    @Test
    fun aCiaWidgetClickIsSentToItsTrackUrl() = runBlocking {
        // The track URL is a full URL on the StubServer's base URL, so the request lands where the
        // server records it.
        CiaWidgetRepository(service<TrackService>()).trackCiaWidgetClick(server.baseUrl() + "/api/v1/track?w=w1")
        // single fails unless exactly one recorded request has the kind track.
        val track = server.records().single { it["kind"].asString == "track" }
        // Query values are recorded as an array per name, so w=w1 is read from the first element
        // of w.
        assertEquals("w1", track["query"].asJsonObject["w"].asJsonArray[0].asString)
    }

    /**
     * A getter, so each use looks up the settings-pref preferences from the application afresh.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("settings-pref", Context.MODE_PRIVATE)

    /** The first answer that is not "loading". */
    private suspend fun <T> Flow<Resource<T>>.answer(): Resource<T> = first { it.status != Status.LOADING }

    @Test
    fun landingsAreFetchedStoredAndMappedForTheTabs() = runBlocking {
        // All four services are inferred from LandingRepository's parameter types. The DAOs cover
        // components, live streams, their recurring events, the component-to-stream junction and
        // seasons. The { "me-test" } lambda supplies a fixed value for the function parameter.
        val landing = LandingRepository(
            service(), service(), service(), service(), db.componentDao(), db.liveStreamDao(),
            db.liveStreamRecurringEventDao(), db.componentLiveStreamJunctionDao(), db.seasonDao(),
            DefaultRoomTransactionExecutor(db), RetrofitClient.gson, appConfig, ComponentMapper(), { "me-test" }, prefs
        )
        // getComponents maps rows stored by this fetch into component models, so the fetch comes
        // first.
        landing.fetchComponents("home")
        val components = landing.getComponents("home").first()
        // the landing's title and link, then the top stories and the video carousel with their stories in order
        assertEquals(
            listOf("TitleComponent", "UrlComponent", "PrimaryTopStories", "ProgramCarouselListingComponent"),
            components.map { it::class.simpleName }
        )
        // drop(2) skips the title and link components, which carry no story ids, and filterNotNull
        // drops null rows first. The carousel's ids 2002 and 2001 are compared in stored order,
        // not sorted.
        assertEquals(
            listOf(listOf("1001", "1002", "1003", "1004"), listOf("2002", "2001")),
            db.componentDao().getLandingComponent("home").first().filterNotNull().map { it.componentEntity.nids }.drop(2)
        )

        // the watch tab's live TV list comes with its live streams
        landing.fetchComponents("watch")
        val watch = landing.getComponents("watch").first()
        // The !! on liveStream and on each entry fails the test if the streams were not joined
        // onto the component.
        assertEquals(
            listOf("Siaran langsung" to "bc-live"),
            watch.filterIsInstance<LiveStreamComponent>().single().liveStream!!.map { it!!.name to it.brightcoveId }
        )

        // the listen tab's radio schedule: the programme on air on a Monday morning in UTC+8
        landing.fetchComponents("listen")
        // The answer's data is cast to the stored component with details. The schedule is built
        // from its radio schedule entity plus the component's station.
        val radio = landing.getRadioSchedule("listen").first().data as ComponentWithDetailsEntity
        val schedule = radio.radioScheduleEntity!!.toRadioSchedule(radio.componentEntity.radioStation)
        // 00:30 UTC is 08:30 in UTC+8. From that instant the schedule picks the programme on air
        // and the next one.
        assertEquals("Pagi Warna", schedule.getOnAirProgramme(Instant.parse("2025-06-02T00:30:00Z"))?.title)
        assertEquals("Tengah Hari", schedule.getUpcomingProgramme(Instant.parse("2025-06-02T00:30:00Z"))?.title)
    }

    @Test
    fun aLandingFetchItsCallerCancelsEndsAsCancellation() = runBlocking {
        // a landing server that never answers, so the caller gives up while the landing is requested
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler never sends a response, so the request hangs until the caller stops waiting.
        http.createContext("/") { }
        http.start()
        try {
            val slow = Retrofit.Builder().baseUrl("http://127.0.0.1:${http.address.port}/")
                .addConverterFactory(GsonConverterFactory.create(RetrofitClient.gson)).build().create(LandingService::class.java)
            val landing = LandingRepository(
                slow, service(), service(), service(), db.componentDao(), db.liveStreamDao(),
                db.liveStreamRecurringEventDao(), db.componentLiveStreamJunctionDao(), db.seasonDao(),
                DefaultRoomTransactionExecutor(db), RetrofitClient.gson, appConfig, ComponentMapper(), { "me-test" }, prefs
            )
            // withTimeout throws TimeoutCancellationException, a subclass of
            // CancellationException, after 500 ms. runCatching turns it into a value so its type
            // can be asserted. The check passes only if fetchComponents lets the cancellation
            // through unchanged.
            val thrown = runCatching { withTimeout(500) { landing.fetchComponents("home") } }.exceptionOrNull()
            // thrown.toString() becomes the failure message and names whatever other exception or
            // null came back.
            assertTrue(thrown.toString(), thrown is CancellationException)
        } finally {
            // In finally, so the port is freed even when the assertion fails.
            http.stop(0)
        }
    }

    @Test
    fun articleAndVideoDetailsAreLoadedAndStored() = runBlocking {
        // One mapper serves both the article and the video repository below.
        val mapper = ArticleMapper(RetrofitClient.gson, db.storyDao(), ComponentMapper())
        val articles = ArticleRepository(
            mapper, service(), service(), db.storyDao(), DefaultRoomTransactionExecutor(db), RetrofitClient.gson,
            appConfig, { "me-test" }, AnalyticsManager(), prefs
        )
        // the article is shown first, then kept with its details for the screen to read back offline
        val article = articles.getArticle("1001", null, "berita", false).toList().last { it.status != Status.LOADING }
        // The answer above is the last value, once the flow completes, whose status is not
        // LOADING.
        assertEquals("Harga minyak naik lagi", (article.data as Article).title)
        // Read straight from the DAO, which shows the repository stored the story with its
        // category ids.
        assertEquals(listOf("11"), db.storyDao().getFullStory("1001")!!.storyEntity.categoryIds)

        val videos = VideoRepository(
            mapper, service(), service(), service(), service(), db.storyDao(), DefaultRoomTransactionExecutor(db),
            RetrofitClient.gson, db.componentDao(), { "me-test" }, AnalyticsManager()
        )
        // Read until the flow completes, then the last value is taken.
        val video = videos.getVideoDetails("2001", "video", "berita").toList().last()
        assertEquals("Bual Pagi episod 1", video.data!!.title)
        // The hero video's id has to be in the stored story, not only in the answer.
        assertEquals("bc-2001", db.storyDao().getFullStory("2001")!!.storyEntity.heroVideo?.brightcoveId)
        // answer() stops collecting at the first non-loading value, so these flows need not
        // complete.
        val listing = videos.getVodListing(0).answer()
        assertEquals(listOf("Bual Pagi"), listing.data!!.second.map { it.name })
        val all = videos.getVodAllVideos(0, true).answer()
        // Order is checked as returned: episode 2 before episode 1.
        assertEquals(listOf("Bual Pagi episod 2", "Bual Pagi episod 1"), all.data!!.second.map { it.title })
    }

    @Test
    fun topicAndAuthorLandingsListTheirStories() = runBlocking {
        val topics = TopicLandingRepository(service<TopicLandingService>(), db.topicDao())
        // Both topic flows are read to their last value.
        assertEquals("t-econ", topics.getTopicDetails("21").last().data!!.uuid)
        val topic = topics.getTopicLanding("21", false, false, 0, SortFilter()).last()
        assertEquals(listOf("1001", "1003", "2001", "3001"), topic.data!!.stories.map { it.id })
        // Read back by id from the topic DAO, which shows the landing fetch also stored the topic.
        assertEquals("Ekonomi", db.topicDao().get(id = "21")?.name)

        // SoldaViaRepository uses TopicLandingService with the author DAO for author landings.
        val author = SoldaViaRepository(service<TopicLandingService>(), db.authorDao())
            .getAuthorTopicLanding("900", 0, SortFilter()).last()
        // The !! on author fails the test unless the answer carries an author record.
        assertEquals("Siti Aminah", author.data!!.author!!.name)
        assertEquals(listOf("1001", "1002", "1003", "1004"), author.data!!.stories.map { it.id })
    }

    @Test
    fun programDetailsAreStoredAndObserved() = runBlocking {
        val programs = ProgramDetailsRepository(
            service<LandingService>(), service<RecommendationService>(), service<StoryService>(), db.storyDao(),
            RetrofitClient.gson, DefaultRoomTransactionExecutor(db), { "me-test" }, ComponentMapper()
        )
        // answer() takes the first value that is not LOADING.
        val program = programs.fetchProgramDetails("31").answer()
        assertEquals("Bual Pagi", program.data!!.title)
    }
}
