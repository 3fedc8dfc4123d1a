/*
 * Suspend endpoints for topic, program, category and author landing lists, and for author and
 * topic details. The four list calls share one path and differ only in their filter query: topic,
 * programme, byline, or category alone. Each list call takes a page number and sends type,
 * category and the sort direction encoded. Callers must therefore pass those values already
 * URL-encoded.
 */
package com.obveren.content.network;

import com.obveren.content.network.response.AuthorResponse;
import com.obveren.content.network.response.TopicDetailsResponse;
import com.obveren.content.network.response.TopicLandingResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TopicLandingService {

    @GET("api/v1/entity-list?_format=json")
    Object getTopicLanding(
            @Query("page") int page,
            @Query("topic") String topic,
            @Query(encoded = true, value = "type") String type,
            @Query(encoded = true, value = "category") String category,
            @Query(encoded = true, value = "sort[publishdate][direction]") String direction,
            Continuation<? super TopicLandingResponse> continuation
    );

    /**
     * This call filters by the programme query instead of topic and is otherwise the same as
     * getTopicLanding.
     */
    @GET("api/v1/entity-list?_format=json")
    Object getVideoProgramTopicLanding(
            @Query("page") int page,
            @Query("programme") String programme,
            @Query(encoded = true, value = "type") String type,
            @Query(encoded = true, value = "category") String category,
            @Query(encoded = true, value = "sort[publishdate][direction]") String direction,
            Continuation<? super TopicLandingResponse> continuation
    );

    /**
     * This is the only list call with no extra filter, and its category parameter comes before
     * type.
     */
    @GET("api/v1/entity-list?_format=json")
    Object getCategoryLanding(
            @Query("page") int page,
            @Query(encoded = true, value = "category") String category,
            @Query(encoded = true, value = "type") String type,
            @Query(encoded = true, value = "sort[publishdate][direction]") String direction,
            Continuation<? super TopicLandingResponse> continuation
    );

    /**
     * Here byline replaces topic as the filter, and Retrofit omits a null byline from the query.
     */
    @GET("api/v1/entity-list?_format=json")
    Object getAuthorTopicLanding(
            @Query("page") int page,
            @Query("byline") String byline,
            @Query(encoded = true, value = "type") String type,
            @Query(encoded = true, value = "category") String category,
            @Query(encoded = true, value = "sort[publishdate][direction]") String direction,
            Continuation<? super TopicLandingResponse> continuation
    );

    /**
     * The id fills the path segment, and the reply is parsed as a list of AuthorResponse.
     */
    @GET("api/v1/data/{id}?_format=json")
    Object getAuthorDetails(@Path("id") String id, Continuation<? super List<AuthorResponse>> continuation);

    /**
     * Shares api/v1/term/{id} with TrendingTopicsService.getTopicName but parses the reply as
     * TopicDetailsResponse.
     */
    @GET("api/v1/term/{id}")
    Object getTopicDetails(
            @Path("id") String id,
            Continuation<? super List<TopicDetailsResponse>> continuation
    );
}
