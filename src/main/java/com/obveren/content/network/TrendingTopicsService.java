/*
 * Suspend calls for the trending topics list and for a topic's name by id.
 */
package com.obveren.content.network;

import com.obveren.content.network.response.TopicResponse;
import com.obveren.content.network.response.TrendingTopicResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TrendingTopicsService {

    @GET("api/v1/trending-topics?_format=json")
    Object getTrendingTopics(
            Continuation<? super List<TrendingTopicResponse>> continuation
    );

    /**
     * Uses the same term endpoint as TopicLandingService.getTopicDetails, but reads the reply as a
     * list of TopicResponse.
     */
    @GET("api/v1/term/{id}")
    Object getTopicName(
            @Path("id") String id,
            Continuation<? super List<TopicResponse>> continuation
    );
}
