/*
 * Fetches the SDK configuration from the landing service and caches its Android section as JSON in
 * shared preferences under "sdk_config". The enabled-flag and value lookups read only that cached
 * JSON through preference helpers, so they reflect the last fetchSDKConfig call. When the Android
 * section is null, or the fetch throws, the key is removed so that no earlier config lingers.
 */
package com.obveren.content.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.obveren.content.di.Core
import com.obveren.content.di.SDKConfig
import com.obveren.content.network.LandingService
import com.obveren.content.network.response.SDKConfigResponse
import com.obveren.content.network.response.SDKConfigType
import com.obveren.di.App
import com.obveren.model.Resource
import com.obveren.util.getSdkConfigValue
import com.obveren.util.isSdkEnabledInPrefs
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SDKConfigRepository(
    @SDKConfig private val landingService: LandingService,
    @Core val gson: Gson,
    @App private val sharedPreferences: SharedPreferences
) {

    /**
     * Returns success with the full response even when the Android section is null; only a thrown
     * exception produces an error result.
     */
    suspend fun fetchSDKConfig(): Resource<SDKConfigResponse?> {
        try {
            val response = landingService.getSDKConfig()
            val sdkConfigAndroid = response?.beritaAndroid
            if (sdkConfigAndroid == null) {
                clearSDKConfigStoredData()
            } else {
                val sdkConfigJson = gson.toJson(sdkConfigAndroid)
                sharedPreferences.edit {
                    putString("sdk_config", sdkConfigJson)
                }
            }
            return Resource.success(response)
        } catch (e: Exception) {
            // Removes the cached entry on failure, so lookups after a failed fetch never read an
            // older configuration.
            clearSDKConfigStoredData()
            return Resource.error(e, null)
        }
    }

    private fun clearSDKConfigStoredData() {
        sharedPreferences.edit {
            remove("sdk_config")
        }
    }

    /**
     * Answers from the cached JSON, not the network, so it only changes after another
     * fetchSDKConfig call.
     */
    fun isSDKConfigEnabled(sdkConfigType: SDKConfigType): Boolean {
        return sharedPreferences.isSdkEnabledInPrefs(sdkConfigType, gson)
    }

    fun getSDKConfigValue(sdkConfigType: SDKConfigType): String? {
        return sharedPreferences.getSdkConfigValue(sdkConfigType, gson)
    }
}
