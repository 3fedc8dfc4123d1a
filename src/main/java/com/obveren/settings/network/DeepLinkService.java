/*
 * Retrofit declaration of a suspending GET that sends a deep-link path as the path query parameter
 * and returns the matching metadata response.
 */
package com.obveren.settings.network;

import com.obveren.settings.network.response.DeepLinkMetaDataResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeepLinkService {
    @GET("api/v1/translate-path")
    Object translateDeeplinkPath(
            @Query("path") String path,
            Continuation<? super DeepLinkMetaDataResponse> continuation
    );
}
