package com.obveren.content.network

import com.obveren.content.network.response.TopicResponse
import com.obveren.content.network.response.TrendingTopicResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface TrendingTopicsService {
    /**
     * No paging parameter; the whole trending list comes back in one call.
     */
    @GET("api/v1/trending-topics?_format=json")
    suspend fun getTrendingTopics(): List<TrendingTopicResponse>

    /**
     * Same term endpoint as TopicLandingService.getTopicDetails, parsed into a different response
     * type.
     */
    @GET("api/v1/term/{id}")
    suspend fun getTopicName(@Path("id") id: String?): List<TopicResponse>
}
