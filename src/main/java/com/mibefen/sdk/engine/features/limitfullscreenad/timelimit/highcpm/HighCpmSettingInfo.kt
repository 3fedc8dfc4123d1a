/*
 * Wraps one nullable enabled flag, read by Gson from key "e".
 */
package com.mibefen.sdk.engine.features.limitfullscreenad.timelimit.highcpm

import com.google.gson.annotations.SerializedName

data class HighCpmSettingInfo(
    @SerializedName("e")
    val enabled: Boolean?
)
