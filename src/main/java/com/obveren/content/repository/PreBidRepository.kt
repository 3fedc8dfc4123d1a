/*
 * Fetches the prebid configuration, caches its Android section as JSON in shared preferences under
 * "prebid_config", and wraps the outcome in a Resource. clearPrebidStoredData removes that same
 * key.
 */
package com.obveren.content.repository

import android.content.SharedPreferences
import com.obveren.content.di.Core
import com.obveren.content.network.PreBidService
import com.obveren.di.App
import com.obveren.model.Resource
import com.obveren.settings.network.response.PrebidDataResponse
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PreBidRepository(
    private val preBidService: PreBidService,
    @Core val gson: Gson,
    @App private val sharedPreferences: SharedPreferences
) {

    fun clearPrebidStoredData() {
        val editor = sharedPreferences.edit()
        editor.remove("prebid_config")
        editor.apply()
    }

    suspend fun fetchPreBid(): Resource<PrebidDataResponse> {
        return try {
            val dataResponse = preBidService.getPrebid()
            // When the Android section is null nothing is written, so a previously cached value
            // stays.
            dataResponse.berita.android?.let { android ->
                val editor = sharedPreferences.edit()
                editor.putString("prebid_config", gson.toJson(android))
                editor.apply()
            }
            Resource.success(dataResponse)
        } catch (e: Exception) {
            Resource.error(e, null)
        }
    }
}
