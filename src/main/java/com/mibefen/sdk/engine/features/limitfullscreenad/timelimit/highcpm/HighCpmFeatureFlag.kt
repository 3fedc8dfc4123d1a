/*
 * Holds the Gson-parsed enabled flags for interstitial ("hcpmi") and rewarded ("hcpmr") ads;
 * either is null when its key is absent.
 */
package com.mibefen.sdk.engine.features.limitfullscreenad.timelimit.highcpm

import com.google.gson.annotations.SerializedName

data class HighCpmFeatureFlag(
    @SerializedName("hcpmi")
    val highCpmInterstitial: HighCpmSettingInfo?,
    @SerializedName("hcpmr")
    val highCpmRewarded: HighCpmSettingInfo?
)
