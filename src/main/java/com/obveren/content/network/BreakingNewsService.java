/*
 * A single suspend call that fetches breaking news and returns the parsed list of
 * BreakingNewsResponse directly.
 */
package com.obveren.content.network;

import com.obveren.content.network.response.BreakingNewsResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.GET;

public interface BreakingNewsService {
    @GET("api/v2/breaking-news?_format=json")
    Object getBreakingNews(Continuation<? super List<BreakingNewsResponse>> continuation );
}
