/*
 * Creates one Algolia search client for the app's lifetime and opens three indices from it. Each
 * index is exposed under its own qualifier, so callers choose the data, replica or suggestion
 * index by annotation rather than by name. The client is built first and passed into every index
 * provider, so all three share its credentials and HTTP settings.
 */
package com.obveren.di

import com.algolia.search.model.APIKey
import com.algolia.search.model.IndexName
import com.obveren.content.di.DataIndex
import com.obveren.content.di.DataReplicaIndex
import com.obveren.content.di.SuggestionIndex

import app.config.ApiHosts

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import com.algolia.search.client.ClientSearch
import com.algolia.search.client.Index
import com.algolia.search.configuration.ConfigurationSearch
import com.algolia.search.model.ApplicationID

@Module
@InstallIn(SingletonComponent::class)
object AlgoliaModule {
    private const val ALGOLIA_APP_ID: String = "YOUR_ALGOLIA_APP_ID"

    private const val SEARCH_API_KEY: String = "YOUR_SEARCH_API_KEY"
    private const val DATA_INDEX_NAME: String = "berita-ezrqv5hx"
    private const val SUGGESTION_INDEX_NAME: String = "berita-qs-ezrqv5hx"
    private const val DATA_REPLICA_INDEX_NAME: String = "berita-ezrqv5hx-replica"

    @Provides
    @Singleton
    fun providesClientSearch(): ClientSearch {
        val key = APIKey(SEARCH_API_KEY)
        // The HTTP client configuration block is handed to ApiHosts::redirect, so whatever it sets
        // applies to every request made through all three indices.
        return ClientSearch(
            ConfigurationSearch(
                ApplicationID(ALGOLIA_APP_ID),
                key,
                httpClientConfig = ApiHosts::redirect
            )
        )
    }

    @Provides
    @Singleton
    @DataIndex
    fun providesDataIndex(clientSearch: ClientSearch): Index {
        return clientSearch.initIndex(IndexName(DATA_INDEX_NAME))
    }

    @Provides
    @Singleton
    @DataReplicaIndex
    fun providesDataReplicaIndex(clientSearch: ClientSearch): Index {
        return clientSearch.initIndex(IndexName(DATA_REPLICA_INDEX_NAME))
    }

    @Provides
    @Singleton
    @SuggestionIndex
    fun providesSuggestionIndex(clientSearch: ClientSearch): Index {
        return clientSearch.initIndex(IndexName(SUGGESTION_INDEX_NAME))
    }
}
