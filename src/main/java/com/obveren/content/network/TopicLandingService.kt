package com.obveren.content.network

import com.obveren.content.network.response.AuthorResponse
import com.obveren.content.network.response.TopicDetailsResponse
import com.obveren.content.network.response.TopicLandingResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The four list queries share one entity-list path and differ only in their filter key: topic,
 * programme, category or byline.
 */
interface TopicLandingService {
    /**
     * type, category and sort use encoded = true, so callers must pass them already URL-encoded;
     * topic is encoded by Retrofit.
     */
    @GET("api/v1/entity-list?_format=json")
    suspend fun getTopicLanding(
        @Query("page") page: Int,
        @Query("topic") topic: String?,
        @Query(encoded = true, value = "type") type: String?,
        @Query(encoded = true, value = "category") category: String?,
        @Query(encoded = true, value = "sort[publishdate][direction]") direction: String?
    ): TopicLandingResponse

    @GET("api/v1/entity-list?_format=json")
    suspend fun getVideoProgramTopicLanding(
        @Query("page") page: Int,
        @Query("programme") programme: String?,
        @Query(encoded = true, value = "type") type: String?,
        @Query(encoded = true, value = "category") category: String?,
        @Query(encoded = true, value = "sort[publishdate][direction]") direction: String?
    ): TopicLandingResponse

    /**
     * Parameter order differs here: category comes before type.
     */
    @GET("api/v1/entity-list?_format=json")
    suspend fun getCategoryLanding(
        @Query("page") page: Int,
        @Query(encoded = true, value = "category") category: String?,
        @Query(encoded = true, value = "type") type: String?,
        @Query(encoded = true, value = "sort[publishdate][direction]") direction: String?
    ): TopicLandingResponse

    @GET("api/v1/entity-list?_format=json")
    suspend fun getAuthorTopicLanding(
        @Query("page") page: Int,
        @Query("byline") byline: String?,
        @Query(encoded = true, value = "type") type: String?,
        @Query(encoded = true, value = "category") category: String?,
        @Query(encoded = true, value = "sort[publishdate][direction]") direction: String?
    ): TopicLandingResponse

    /**
     * Both detail calls return a list even though a single id is requested.
     */
    @GET("api/v1/data/{id}?_format=json")
    suspend fun getAuthorDetails(@Path("id") id: String?): List<AuthorResponse>

    @GET("api/v1/term/{id}")
    suspend fun getTopicDetails(@Path("id") id: String?): List<TopicDetailsResponse>
}
