/*
 * Reads per-SDK settings from the "sdk_config" JSON map in shared preferences. getSdkConfigValue
 * returns the raw string, or null when no config is stored or the key is absent. The enabled
 * checks treat a missing config or key as enabled. Otherwise they require the value "enable".
 */
package com.obveren.util

import android.content.Context
import android.content.SharedPreferences
import com.obveren.content.network.response.SDKConfigType
import com.obveren.di.AppModule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun SharedPreferences.getSdkConfigValue(sdkConfigType: SDKConfigType, gson: Gson): String? {
    val rawJson = getString("sdk_config", "")
    if (rawJson.isNullOrEmpty()) return null
    val map: HashMap<String, String> = gson.fromJson(
        rawJson,
        object : TypeToken<HashMap<String, String>>() {}.type
    )
    return map[sdkConfigType.key]
}

/**
 * Builds a new Gson and re-parses the stored JSON on every call.
 */
fun Context.isSdkEnabled(sdkConfigType: SDKConfigType): Boolean {
    val prefs = AppModule.providesSharedPreferences(this)
    val gson = Gson()
    return prefs.isSdkEnabledInPrefs(sdkConfigType, gson)
}

fun SharedPreferences.isSdkEnabledInPrefs(sdkConfigType: SDKConfigType, gson: Gson): Boolean {
    val rawJson = getString("sdk_config", "")
    if (rawJson.isNullOrEmpty()) return true // Default to enabled if not set
    val map: HashMap<String, String> = gson.fromJson(
        rawJson,
        object : TypeToken<HashMap<String, String>>() {}.type
    )
    val value = map[sdkConfigType.key] ?: "enable" // Default to enabled if key missing
    // The comparison ignores case, so "ENABLE" gives true, while "disable" or "" gives false.
    return value.equals("enable", ignoreCase = true)
}

/** Function form of Context.isSdkEnabled, as half the callers write it. */
@JvmName("isSdkEnabledFor")
fun isSdkEnabled(context: Context, sdkConfigType: SDKConfigType): Boolean = context.isSdkEnabled(sdkConfigType)
