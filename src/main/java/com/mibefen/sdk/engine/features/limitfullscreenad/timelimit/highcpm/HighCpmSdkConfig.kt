/*
 * Uses the same JSON keys as HighCpmFeatureFlag but carries a full HighCpmItem rule for
 * interstitial and rewarded ads.
 */
package com.mibefen.sdk.engine.features.limitfullscreenad.timelimit.highcpm

import com.google.gson.annotations.SerializedName

data class HighCpmSdkConfig(
    @SerializedName("hcpmi")
    val highCpmInterstitial: HighCpmItem?,
    @SerializedName("hcpmr")
    val highCpmRewarded: HighCpmItem?
)
