/*
 * Looks up the Prebid config id for an ad unit in a JSON map stored in shared preferences. It
 * returns an empty string when nothing is stored or the unit has no non-empty id.
 */
package com.obveren.util

import android.content.Context
import com.obveren.di.AppModule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object PrebidUtils {

    fun getConfigId(adUnitId: String, context: Context): String {
        val gson = Gson()
        val json = AppModule.providesSharedPreferences(context).getString("prebid_config", "")
        if (!json.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            // Malformed JSON makes Gson throw here, and this method does not catch it.
            val configIds: HashMap<String, String> = gson.fromJson(json, type)
            val configId = configIds[adUnitId]
            if (!configId.isNullOrEmpty()) {
                return configId
            }
        }
        return ""
    }
}
