/*
 * Searching podcasts through the listing view model returns each found podcast together with its
 * paging info. Each test starts a fresh StubServer and puts its base URL in the ApiHosts system
 * property. The test then builds the Algolia search repository and a Retrofit entity repository by
 * hand, without dependency injection, and wraps them in the view model. It observes the listing
 * LiveData and calls search. It then pumps the main looper until the expected first podcast
 * arrives or ten seconds pass, and checks the titles and the paging info.
 */
package com.obveren.ui.main.tab.menu.listen.listing.podcast

import android.app.Application
import android.content.Context
import android.os.Looper
import app.config.ApiHosts
import app.search.mapping.SearchResponseMapper
import app.settings.prefs.TextSizePreferences
import com.google.gson.Gson
import com.obveren.content.model.ListenPodCast
import com.obveren.content.model.PagingInfo
import com.obveren.content.network.BeritaEntityService
import com.obveren.content.network.RetrofitClient
import com.obveren.content.repository.BeritaEntityRepository
import com.obveren.di.AlgoliaModule
import com.obveren.search.repository.SearchRepository
import java.nio.file.Paths
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The Listen podcast listing searched through Algolia (the stand-in server): the found podcasts
 * and the page they stand on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodCastListingViewModelTest {

    /**
     * Created anew for every test in start and stopped in stop, so no server state is carried
     * between tests.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        // The stub data is read from stubs/server-data, relative to the directory the tests run
        // in.
        server = StubServer.start(Paths.get("stubs/server-data"), 0)
        // This is set before the test method builds any client, so every client built here is
        // created while the server URL is in place.
        System.setProperty(ApiHosts.PROPERTY, server.baseUrl())
    }

    @After
    fun stop() {
        // System properties live for the whole JVM, so the property is cleared to keep later test
        // classes from seeing this server's URL.
        System.clearProperty(ApiHosts.PROPERTY)
        server.stop()
    }

    @Test
    fun searchedPodcastsComeWithTheirPage() {
        val client = AlgoliaModule.providesClientSearch()
        // The repository is assembled from the AlgoliaModule providers, and all three indices
        // share the one search client.
        val search = SearchRepository(
            AlgoliaModule.providesDataIndex(client), AlgoliaModule.providesDataReplicaIndex(client),
            AlgoliaModule.providesSuggestionIndex(client), Gson(), SearchResponseMapper()
        )
        // The service uses RetrofitClient.gson, so it reads responses with the app's own Gson
        // settings.
        val entities = BeritaEntityRepository(
            Retrofit.Builder().client(OkHttpClient()).baseUrl(ApiHosts.url("https://content.example/"))
                .addConverterFactory(GsonConverterFactory.create(RetrofitClient.gson)).build()
                .create(BeritaEntityService::class.java)
        )
        val context = RuntimeEnvironment.getApplication()
        // TextSizePreferences reads the Robolectric application's "settings-pref" shared
        // preferences in private mode.
        val viewModel = PodCastListingViewModel(
            entities, search, TextSizePreferences(context.getSharedPreferences("settings-pref", Context.MODE_PRIVATE))
        )
        // Only the first two parts of the triple are read; the third is ignored.
        var listing: Triple<PagingInfo, List<*>, *>? = null
        // observeForever needs no lifecycle owner, so every emitted value is stored in listing.
        viewModel.listing.observeForever { listing = it }
        viewModel.search("ekonomi")

        // The results arrive asynchronously and are delivered through the main looper. The loop
        // therefore runs posted tasks with idle() and sleeps 20 ms between rounds, stopping at the
        // expected title or after 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        while ((listing?.second?.firstOrNull() as? ListenPodCast)?.title != "Podcast Ekonomi minggu ini" &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the deadline passed with nothing emitted, listing is still null and the !! fails the
        // test here.
        val (paging, podcasts, _) = listing!!
        assertEquals(listOf("Podcast Ekonomi minggu ini"), podcasts.map { (it as ListenPodCast).title })
        // The whole PagingInfo is compared with assertEquals against the values the stub data
        // yields for this query.
        assertEquals(PagingInfo(1, 16, 1, 0, 1), paging)
    }
}
