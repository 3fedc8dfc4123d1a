package com.obveren.content.network

import com.obveren.content.model.analytics.PageAnalyticsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each method is a Kotlin suspend call that returns a Retrofit Response.
 */
interface AnalyticsService {

    /**
     * encoded = true inserts analyticsPath as written, so slashes in it stay path separators.
     */
    @GET("{" + URL_PATH_ENDPOINT + "}")
    suspend fun getPageAnalytics(
        @Path(value = URL_PATH_ENDPOINT, encoded = true) analyticsPath: String?,
        @Query(value = QUERY_PARAM_PATH) path: String?,
        @Query(value = MOBILE_TYPE) platform: String?,
        @Query(value = UUID) uuid: String?
    ): Response<PageAnalyticsResponse>

    /**
     * The nid argument is sent under the "id" query key, not "nid".
     */
    @GET("{" + URL_PATH_ENDPOINT + "}")
    suspend fun getArticleAnalytics(
        @Path(value = URL_PATH_ENDPOINT, encoded = true) analyticsPath: String?,
        @Query(value = QUERY_PARAM_ID) nid: Int,
        @Query(value = QUERY_PARAM_PATH) path: String?,
        @Query(value = MOBILE_TYPE) platform: String?,
        @Query(value = DOC_TYPE) docType: String?
    ): Response<PageAnalyticsResponse>

    /**
     * Fixed path already carries site=berita; Retrofit appends the other query keys after it.
     */
    @GET("occnahoroscopestage/analytics?site=berita")
    suspend fun getHoroscopeAnalyticsService(
        @Query(value = QUERY_PARAM_ID) nid: Int,
        @Query(value = QUERY_PARAM_SITELANG) sitelang: String?,
        @Query(value = QUERY_PARAM_PATH) path: String?,
        @Query(value = MOBILE_TYPE) platform: String?
    ): Response<PageAnalyticsResponse>

    /**
     * Sends both id and nid; nid is a boxed Long, and Retrofit omits a query key whose value is
     * null.
     */
    @GET("{" + URL_PATH_ENDPOINT + "}")
    suspend fun getLiveStreamLandingAnalyticsService(
        @Path(value = URL_PATH_ENDPOINT, encoded = true) analyticsPath: String?,
        @Query(value = QUERY_PARAM_ID) id: Long,
        @Query(value = QUERY_PARAM_PATH) path: String?,
        @Query(value = MOBILE_TYPE) platform: String?,
        @Query(value = QUERY_PARAM_NID) nid: Long?
    ): Response<PageAnalyticsResponse>

    companion object {
        const val URL_PATH_ENDPOINT = "endpoint"
        const val QUERY_PARAM_NID = "nid"
        const val QUERY_PARAM_ID = "id"
        const val QUERY_PARAM_SITELANG = "sitelang"
        const val QUERY_PARAM_PATH = "path"
        const val DOC_TYPE = "doctype"
        const val MOBILE_TYPE = "platform"
        const val UUID = "uuid"
    }
}
