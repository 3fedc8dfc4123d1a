/*
 * Fetches live event updates for a source path segment, sending the token as a header and capping
 * results with limit.
 */
package com.obveren.content.network;

import com.obveren.content.network.response.LiveEventWrapper;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveEventService {
    @GET("v1/update_server/event/{source}/news/")
    Object getEvents(
            @Header("token") String token,
            @Path("source") String source,
            @Query("limit") int limit,
            Continuation<? super LiveEventWrapper> continuation);

    /**
     * Same path as getEvents with keypoint_news=1 fixed in the URL, so limit is appended after it.
     */
    @GET("v1/update_server/event/{source}/news/?keypoint_news=1")
    Object getKeyPoints(
            @Header("token") String token,
            @Path("source") String source,
            @Query("limit") int limit,
            Continuation<? super LiveEventWrapper> continuation);

}
