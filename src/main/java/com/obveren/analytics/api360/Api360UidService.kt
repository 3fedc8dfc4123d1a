package com.obveren.analytics.api360

import com.google.gson.JsonObject
import com.obveren.content.network.response.UidResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The Kotlin suspend style ends in a Continuation and returns Object. getMeIDSeg instead returns a
 * Call the caller must run.
 */
interface Api360UidService {
    @GET("api/Profiles/GetMobileMeID")
    suspend fun get360UidWithQueryMap(@QueryMap queryMap: Map<String, String>): UidResponse

    @GET("api/Profiles/GetSegments")
    fun getMeIDSeg(@QueryMap pageViewId: Map<String, String>): Call<JsonObject>
}
