/*
 * Declares suspend Retrofit endpoints for video details, program playlists, term details and paged
 * video-on-demand listings, each parsed into its own response type.
 */
package com.obveren.content.network

import com.obveren.content.network.response.ArticleResponse
import com.obveren.content.network.response.ProgramDetailsResponse
import com.obveren.content.network.response.ProgramPlaylistResponse
import com.obveren.content.network.response.VodAllVideoResponse
import com.obveren.content.network.response.VodListingResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoService {
    @GET("api/v1/data/{nid}")
    suspend fun getVideoDetails(
        @Path("nid") nid: String,
        @Query("type") type: String
    ): List<ArticleResponse>

    @GET("api/v1/latest-episode-video")
    suspend fun getProgramPlaylist(
        @Query("program") program: String,
        @Query("season") season: String,
        @Query("page") page: Int? = 0,
    ): ProgramPlaylistResponse

    @GET("api/v1/term/{id}")
    suspend fun getGeneralDetails(@Path("id") id: String): List<ProgramDetailsResponse>

    /**
     * The leading slash makes the path absolute, so it resolves from the host root and drops any
     * path segments of the base URL.
     */
    @GET("/api/v1/video-on-demand/all-vod?_format=json")
    suspend fun getVodListing(@Query("page") page: Int): VodListingResponse

    @GET("api/v1/video-on-demand/all?_format=json")
    suspend fun getVodAllVideo(
        @Query("page") page: Int,
        @Query(
            "sort[release_date][direction]",
            encoded = true
        ) direction: String,
    ): VodAllVideoResponse

}
