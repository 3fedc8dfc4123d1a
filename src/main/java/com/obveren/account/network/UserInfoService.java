/*
 * Retrofit service for reading and updating user info and fetching rewards; each method takes a
 * Kotlin Continuation, so it is called as a suspending function that returns its typed response
 * body.
 */
package com.obveren.account.network;

import com.obveren.account.network.response.UpdateUserInfoResponse;
import com.obveren.account.network.response.UserInfoResponse;
import com.obveren.account.network.response.UserMeRewards;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserInfoService {
    @Headers({"Cache-Control: no-cache", "content-type: application/json", "authorization_required: true"})
    @GET("api/api/v3/userinfo/berita")
    Object getUserInfoRevamp(
            Continuation<? super UserInfoResponse> continuation
    );

    /**
     * Posts to the same path the GET reads, sending the body as JSON and expecting an
     * UpdateUserInfoResponse back.
     */
    @Headers({"content-type: application/json", "authorization_required: true"})
    @POST("api/api/v3/userinfo/berita")
    Object updateUserInfoRevamp(
            @Body UserInfoResponse userInfoResponse,
            Continuation<? super UpdateUserInfoResponse> continuation
    );

    /**
     * Unlike the user info calls, the caller passes the Authorization header directly and supplies
     * client credentials as query parameters.
     */
    @Headers("Cache-Control: no-cache")
    @GET("api/api/v2/profile/reward")
    Object getUserMeRewards(
            @Query("client_id") String client_id,
            @Query("secret_key") String secret_key,
            @Header("Authorization") String token,
            Continuation<? super UserMeRewards> continuation
    );
}
