/*
 * Config response holding an android section that converts into AgeConfig.
 */
package com.valnedor.reusablecodes.agesignal.network.model

import com.google.gson.annotations.SerializedName
import com.valnedor.reusablecodes.agesignal.repository.AgeConfig

data class SdkConfigResponse(
    @SerializedName("android")
    val android: PlatformConfig? = null
) {
    /**
     * Without an android section: age 18, both flags false, no popup messages.
     */
    fun toAgeConfig(): AgeConfig = AgeConfig(
        android?.safeAge() ?: 18,
        android?.safeIsUpper() ?: false,
        android?.safeBypassAgeCheck() ?: false,
        android?.popupMessages ?: emptyMap()
    )
}
