/*
 * Declares suspend Retrofit endpoints for related articles, article, author and audio data,
 * reference-card stories, program terms and podcast episode pages. Several methods call the same
 * api/v1/data/{nid} path and differ only in the type they parse, so the method chosen decides how
 * the node is read.
 */
package com.obveren.content.network

import com.obveren.content.network.response.ArticleResponse
import com.obveren.content.network.response.ArticleWithOffsetWrapper
import com.obveren.content.network.response.AudioDetailsResponse
import com.obveren.content.network.response.AuthorResponse
import com.obveren.content.network.response.PodcastEpisodeWrapper
import com.obveren.content.network.response.ProgramDetailsResponse
import com.obveren.content.network.response.StoryResponse

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface StoryService {
    /**
     * Overload of getArticle, told apart by its extra parameters; offset and fallback are
     * required, so both are always sent.
     */
    @GET("api/v1/related-article/{nid}")
    suspend fun getArticle(
        @Path("nid") nid: String,
        @Query("offset") offset: Int,
        @Query("fallback") fallback: Int
    ): ArticleWithOffsetWrapper

    /**
     * Retrofit sends these as ordinary request headers named CONNECT_TIMEOUT, READ_TIMEOUT and
     * WRITE_TIMEOUT, each with the value 3000.
     */
    @GET("api/v1/data/{nid}?_format=json")
    @Headers(
        "CONNECT_TIMEOUT:3000",
        "READ_TIMEOUT:3000",
        "WRITE_TIMEOUT:3000"
    )
    suspend fun getArticle(
        @Path("nid") id: String
    ): List<ArticleResponse>


    /**
     * Same three headers as the single-argument getArticle; the order of the annotations does not
     * change the request.
     */
    @Headers(
        "CONNECT_TIMEOUT:3000",
        "READ_TIMEOUT:3000",
        "WRITE_TIMEOUT:3000"
    )
    @GET("api/v1/data/{nid}?_format=json")
    suspend fun getAuthor(
        @Path("nid") id: String
    ): List<AuthorResponse>

    @GET("api/v1/data/{nid}?_format=json")
    suspend fun getAudioDetails(@Path("nid") nid: String): List<AudioDetailsResponse>

    /**
     * A list is sent as one nid[] parameter per element, so two ids give two nid[] parameters, and
     * an empty list sends none.
     */
    @GET("api/v1/ref-card-articles")
    suspend fun getStories(
        @Query("nid[]") nids: List<String>,
    ): List<StoryResponse>

    @GET("api/v1/data-source/{nid}?_format=json")
    suspend fun getArticleDataSource(@Path("nid") nid: String): List<ArticleResponse>

    @GET("api/v1/term/{id}")
    suspend fun getProgramDetails(@Path("id") id: String): List<ProgramDetailsResponse>

    /**
     * A null page is left out of the query.
     */
    @GET("api/v1/related-episode")
    suspend fun getEpisodeList(
        @Query("program") program: String,
        @Query("season") season: String,
        @Query("page") page: Int? = null
    ): PodcastEpisodeWrapper
}
