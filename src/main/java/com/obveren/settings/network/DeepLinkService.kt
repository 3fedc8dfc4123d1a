package com.obveren.settings.network

import com.obveren.settings.network.response.DeepLinkMetaDataResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Suspend call. Retrofit URL-encodes the path as the value of the "path" query parameter.
 */
interface DeepLinkService {
    @GET("api/v1/translate-path")
    suspend fun translateDeeplinkPath(@Query("path") path: String?): DeepLinkMetaDataResponse
}
