/*
 * Declares suspend Retrofit endpoints for app update info, landing pages, program and radio
 * schedules, SDK config and component data, each returning a parsed response object. Several
 * component calls send the same path and parameters but parse into different response types, so
 * the method the caller picks decides the shape.
 */
package com.obveren.content.network

import com.obveren.content.model.AppVersion
import com.obveren.content.network.response.ComponentDetailsResponse
import com.obveren.content.network.response.ComponentInfiniteResponse
import com.obveren.content.network.response.LandingResponse
import com.obveren.content.network.response.LiveStreamItemResponse
import com.obveren.content.network.response.ParagraphComponentDetailsResponse
import com.obveren.content.network.response.RadioScheduleResponse
import com.obveren.content.network.response.SDKConfigResponse
import com.obveren.content.network.response.ScheduleProgramDetailsResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LandingService {
    @GET("api/v1/app_updates?_format=json")
    suspend fun getAppInfo(): AppVersion

    @GET("api/v2/landing/{id}")
    suspend fun getLanding(@Path("id") id: String): LandingResponse

    /**
     * encoded = true keeps slashes in url, so a relative path with several segments is sent as
     * given rather than escaped into one segment.
     */
    @GET("{url}")
    suspend fun getScheduleProgramDetails(
        @Path("url", encoded = true) url: String
    ): ScheduleProgramDetailsResponse

    @GET("{programFile}")
    suspend fun getLandingRadioPrograms(
        @Path("programFile", encoded = true) programFile: String
    ): RadioScheduleResponse

    /**
     * Retrofit leaves a null page or limit out of the query string, so by default only viewMode is
     * sent.
     */
    @GET("api/v2/component/{uuid}")
    suspend fun getParagraphComponent(
        @Path("uuid") uuid: String,
        @Query("viewMode") viewMode: String,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null
    ): ParagraphComponentDetailsResponse

    /**
     * The fixed _format=json stays in the URL, and viewMode, page and limit are appended after it.
     */
    @GET("api/v2/component/{uuid}?_format=json")
    suspend fun getLiveStreamData(
        @Path("uuid") uuid: String,
        @Query("viewMode") viewMode: String,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null
    ): LiveStreamItemResponse

    @GET("static/sdk_config.json")
    suspend fun getSDKConfig(): SDKConfigResponse

    /**
     * Sends the same request as getParagraphComponent; only the parsed response type differs.
     */
    @GET("api/v2/component/{uuid}")
    suspend fun getComponentDetails(
        @Path("uuid") uuid: String,
        @Query("viewMode") viewMode: String,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null
    ): ComponentDetailsResponse

    @GET("api/v1/infinitelisting/{uuid}")
    suspend fun getInfiniteList(
        @Path("uuid") uuid: String,
        @Query("viewMode") viewMode: String,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null
    ): ComponentInfiniteResponse
}
