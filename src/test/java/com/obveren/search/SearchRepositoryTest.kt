/*
 * Builds a SearchRepository from AlgoliaModule's client and indexes, pointed through the ApiHosts
 * property at a StubServer serving stubs/server-data. It then runs a keyword search, a suggestion
 * lookup and a filter request against it. Each test gets its own server, started before it and
 * stopped after it.
 */
package com.obveren.search

import android.app.Application
import app.config.ApiHosts
import app.search.mapping.SearchResponseMapper
import com.google.gson.Gson
import com.obveren.content.model.StoryType
import com.obveren.di.AlgoliaModule
import com.obveren.model.Status
import com.obveren.search.repository.SearchRepository
import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilter
import java.nio.file.Paths
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Search through the app's Algolia indexes, answered by the stand-in server: results, the
 * suggestions typed ahead, and the filters the results screen offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRepositoryTest {

    private lateinit var server: StubServer
    private lateinit var repository: SearchRepository

    @Before
    fun start() {
        server = StubServer.start(Paths.get("stubs/server-data"), 0)
        // Set before AlgoliaModule builds the client, so the client is built against this server's
        // address.
        System.setProperty(ApiHosts.PROPERTY, server.baseUrl())
        val client = AlgoliaModule.providesClientSearch()
        repository = SearchRepository(
            AlgoliaModule.providesDataIndex(client), AlgoliaModule.providesDataReplicaIndex(client),
            AlgoliaModule.providesSuggestionIndex(client), Gson(), SearchResponseMapper()
        )
    }

    @After
    fun stop() {
        // Cleared so later tests do not inherit this server's address.
        System.clearProperty(ApiHosts.PROPERTY)
        server.stop()
    }

    @Test
    fun keywordSearchSuggestionsAndFilters() = runBlocking {
        // last() takes the search flow's final emission, skipping any earlier states, so the
        // status is checked on the settled result.
        val result = repository.search("minyak", 0, AlgoliaSortFilter()).last()
        assertEquals(Status.SUCCESS, result.status)
        val hit = result.data!!.hits.first { it.title == "Harga minyak naik lagi" }
        assertEquals(StoryType.ARTICLE, hit.type)
        assertTrue(hit.canBookmark)
        assertEquals("minyak", result.data!!.keyword)

        // single() fails unless exactly one suggestion comes back. Its highlighted form must wrap
        // the keyword in em tags.
        val suggestion = repository.getSuggestion("minyak").data!!.single()
        assertEquals("harga minyak", suggestion.original)
        assertTrue(suggestion.highlighted, suggestion.highlighted.contains("<em>minyak</em>"))

        // The filters must come back with these attributes, in this order.
        assertEquals(listOf("type", "categories"), repository.getFilter().last().data!!.map { it.attribute })
    }
}
