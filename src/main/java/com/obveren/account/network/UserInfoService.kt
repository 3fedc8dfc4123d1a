package com.obveren.account.network

import com.obveren.account.network.response.UpdateUserInfoResponse
import com.obveren.account.network.response.UserInfoResponse
import com.obveren.account.network.response.UserMeRewards
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface UserInfoService {
    /**
     * The same path serves reads by GET and writes by POST. The no-cache header asks caches to
     * revalidate before answering.
     */
    @Headers("Cache-Control: no-cache", "content-type: application/json", "authorization_required: true")
    @GET("api/api/v3/userinfo/berita")
    suspend fun getUserInfoRevamp(): UserInfoResponse

    /**
     * This is a suspending call, so the result arrives through the continuation.
     */
    @Headers("content-type: application/json", "authorization_required: true")
    @POST("api/api/v3/userinfo/berita")
    suspend fun updateUserInfoRevamp(
        @Body userInfoResponse: UserInfoResponse
    ): UpdateUserInfoResponse

    /**
     * The caller supplies the client id, secret and token on every call, unlike the two calls
     * above, which send only the marker header.
     */
    @Headers("Cache-Control: no-cache")
    @GET("api/api/v2/profile/reward")
    suspend fun getUserMeRewards(
        @Query("client_id") client_id: String?,
        @Query("secret_key") secret_key: String?,
        @Header("Authorization") token: String?
    ): UserMeRewards
}
