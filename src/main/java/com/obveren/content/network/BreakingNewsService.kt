package com.obveren.content.network

import com.obveren.content.network.response.BreakingNewsResponse
import retrofit2.http.GET

interface BreakingNewsService {
    /**
     * Suspend call returning the whole breaking-news list in one request.
     */
    @GET("api/v2/breaking-news?_format=json")
    suspend fun getBreakingNews(): List<BreakingNewsResponse>
}
