/*
 * Holds one Gson instance and two lazily built Retrofit instances, for the content and prebid
 * hosts, which share that Gson as their converter. Each base URL goes through ApiHosts.url before
 * Retrofit uses it.
 */
package com.obveren.content.network

import app.config.ApiHosts
import com.obveren.content.network.deserializer.InvalidParserTypeAdapterFactory
import com.obveren.search.response.StringListDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness

import com.obveren.search.response.StringList

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Lenient strictness lets Gson accept JSON outside the strict grammar, and the registered
     * adapters apply to every response parsed by both Retrofit instances.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .setStrictness(Strictness.LENIENT)
            .registerTypeAdapterFactory(InvalidParserTypeAdapterFactory())
            .registerTypeAdapter(
                StringList::class.java,
                StringListDeserializer()
            )
            .create()
    }

    /**
     * Built on first access, such as through ApiClient.apiService, not when the object loads.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(ApiHosts.url("https://content.example"))
                .addConverterFactory(GsonConverterFactory.create(gson)) // Add GsonConverterFactory
            .build()
    }

    val prebidRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ApiHosts.url("https://prebid.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson)) // Add GsonConverterFactory
            .build()
    }
}
