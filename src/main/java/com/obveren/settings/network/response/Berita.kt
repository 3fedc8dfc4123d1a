/*
 * Gson model holding an optional map of string keys to string values, read from "android".
 */
package com.obveren.settings.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Berita(
    @Expose
    @SerializedName("android")
    val android: Map<String, String>?,
)
