/*
 * Holds one ad type's high-CPM rule as parsed by Gson from short JSON keys: the currency, network
 * IDs, a CPM threshold and an enabled flag, where every field except the threshold may be null.
 */
package com.mibefen.sdk.engine.features.limitfullscreenad.timelimit.highcpm

import com.google.gson.annotations.SerializedName

data class HighCpmItem(
    @SerializedName("cur")
    val currency: String? = "USD",
    @SerializedName("n")
    val networks: List<Int>?,
    @SerializedName("cpm_v")
    val highCpmLimit: Double,
    @SerializedName("e")
    val enabled: Boolean?
)
