package com.obveren.content.network

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The contextual-targeting service (@Ads Retrofit): the channels a page URL belongs to, which
 * AdRepository keeps for ad targeting.
 */
interface AdService {
    /**
     * The map carries url, already URL-encoded by the caller, so it is sent as given. The answer
     * is {"channels": [{"name": ...}, ...]}.
     */
    @GET("/")
    fun getGrapShot(@QueryMap(encoded = true) params: Map<String, String>): Call<JsonObject>
}
