/*
 * Lazily creates one AppConfigService on each of the two RetrofitClient instances, content and
 * prebid.
 */
package com.obveren.content.network

object ApiClient {
    val apiService: AppConfigService by lazy {
        RetrofitClient.retrofit.create(AppConfigService::class.java)
    }

    val preBidService: AppConfigService by lazy {
        RetrofitClient.prebidRetrofit.create(AppConfigService::class.java)
    }
}
