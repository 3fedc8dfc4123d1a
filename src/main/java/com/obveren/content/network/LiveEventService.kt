package com.obveren.content.network

import com.obveren.content.network.response.LiveEventWrapper
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveEventService {
    /**
     * The token travels in a request header here; limit caps how many entries are requested.
     */
    @GET("v1/update_server/event/{source}/news/")
    suspend fun getEvents(
        @Header("token") token: String?,
        @Path("source") source: String?,
        @Query("limit") limit: Int
    ): LiveEventWrapper

    /**
     * Same endpoint as getEvents with keypoint_news=1 fixed in the path; limit is appended after
     * it.
     */
    @GET("v1/update_server/event/{source}/news/?keypoint_news=1")
    suspend fun getKeyPoints(
        @Header("token") token: String?,
        @Path("source") source: String?,
        @Query("limit") limit: Int
    ): LiveEventWrapper
}
