/*
 * Builds Retrofit instances for the age check service on one shared OkHttp client.
 */
package com.valnedor.reusablecodes.agesignal.network.provider

import app.config.ApiHosts
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {
    private const val BASE_URL = "https://www16.agecheck.example/"

    /**
     * Created on first use and shared by every Retrofit built here; BASIC logs request and
     * response lines, not bodies.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .build()
    }

    /**
     * Each call returns a new Retrofit.
     */
    fun provideRetrofit(): Retrofit =
        Retrofit.Builder()
            .baseUrl(ApiHosts.url(BASE_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
