/*
 * A bookmarked article list is built from uuids and replaced when a new list is fetched. Before
 * each test, the stub server starts, its URL goes into the ApiHosts property, and a
 * BookmarkedArticleViewModel is built over an Algolia-backed SearchRepository. Tests call fetch
 * with lists of uuids and wait through AppSession.awaitUntil until the observed titles match. The
 * second test removes its observer, advances the main looper six seconds and fetches again. It
 * waits for a SUCCESS status, then re-adds the observer and expects the latest list.
 */
package com.obveren.ui.main.tab.my_feed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import app.config.ApiHosts
import app.search.SearchResult
import app.search.mapping.SearchResponseMapper
import com.google.gson.Gson
import com.obveren.di.AlgoliaModule
import com.obveren.model.Status
import com.obveren.search.repository.SearchRepository
import com.obveren.start.AppSession
import com.obveren.ui.main.tab.my_feed.bookmarked.BookmarkedArticleViewModel
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The bookmarks tab: the reader's bookmarked uuids are looked up in the Algolia index (the
 * stand-in server) and listed; a new list of uuids replaces the one shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkedArticlesTest {

    private lateinit var server: StubServer
    /**
     * Built in start after the ApiHosts property is set, so its clients are created while the
     * server URL is in place.
     */
    private lateinit var viewModel: BookmarkedArticleViewModel

    @Before
    fun start() {
        server = StubServer.start(Paths.get("stubs/server-data"), 0)
        System.setProperty(ApiHosts.PROPERTY, server.baseUrl())
        val client = AlgoliaModule.providesClientSearch()
        viewModel = BookmarkedArticleViewModel(
            SearchRepository(
                AlgoliaModule.providesDataIndex(client), AlgoliaModule.providesDataReplicaIndex(client),
                AlgoliaModule.providesSuggestionIndex(client), Gson(), SearchResponseMapper()
            )
        )
    }

    @After
    fun stop() {
        System.clearProperty(ApiHosts.PROPERTY)
        server.stop()
    }

    @Test
    fun bookmarkedUuidsAreListedAndANewListReplacesThem() {
        var shown: List<String>? = null
        // Null titles become empty strings, and the titles are sorted so the check does not depend
        // on hit order. For example, fetching a-1003 then a-1001 yields the two titles in
        // alphabetical order.
        viewModel.articlesLiveData.observeForever { list -> shown = list.map { it.title.orEmpty() }.sorted() }

        viewModel.fetch(listOf("a-1003", "a-1001"))
        AppSession.awaitUntil { shown == listOf("Bank pusat kekalkan kadar faedah", "Harga minyak naik lagi") }

        // Fetching v-2001 alone must drop both earlier articles, not add to them.
        viewModel.fetch(listOf("v-2001"))
        AppSession.awaitUntil { shown == listOf("Bual Pagi episod 1") }
        assertEquals(listOf("Bual Pagi episod 1"), shown)
    }

    @Test
    fun aListLoadedWhileTheTabWasAwayIsShownWhenItComesBack() {
        var shown: List<String>? = null
        // The observer is kept in a val so that the same instance can be removed and later added
        // again.
        val tab = Observer<List<SearchResult.Hit>> { list -> shown = list.map { it.title.orEmpty() }.sorted() }
        var status: Status? = null
        // status holds the content of the latest search state event, so the test can wait for a
        // fetch to finish while no list observer is attached.
        viewModel.searchStateLiveData.observeForever { status = it.peekContent() }
        viewModel.articlesLiveData.observeForever(tab)
        viewModel.fetch(listOf("a-1003", "a-1001"))
        AppSession.awaitUntil { shown == listOf("Bank pusat kekalkan kadar faedah", "Harga minyak naik lagi") }

        // the tab goes away long enough for its list to stop being collected, and the list changes meanwhile
        viewModel.articlesLiveData.removeObserver(tab)
        // Advancing the looper clock six seconds with no observer attached simulates the tab being
        // away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Clearing status here means the wait below can only pass on this fetch's SUCCESS, not the
        // first fetch's.
        status = null
        viewModel.fetch(listOf("v-2001"))
        AppSession.awaitUntil { status == Status.SUCCESS }

        // LiveData sends its current value to an observer when it becomes active again. The
        // reattached tab should therefore get the v-2001 list fetched while it was away.
        viewModel.articlesLiveData.observeForever(tab)
        AppSession.awaitUntil { shown == listOf("Bual Pagi episod 1") }
    }
}
