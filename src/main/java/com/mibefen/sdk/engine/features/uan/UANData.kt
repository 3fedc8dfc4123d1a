package com.mibefen.sdk.engine.features.uan

import org.json.JSONObject

/**
 * One unmonitored-ad event (a row of uan_table): why an ad could not be watched, the mediator and
 * network with their versions, the SDK's state at the time, and how often it happened.
 */
data class UANData(
    val failureReason: UANFailureReason?,
    val description: String = "",
    val originalMediatorId: Int = -1,
    val originalMediatorVersion: String = "",
    val adNetworkId: Int = -1,
    val adNetworkSdkVersion: String = "",
    val adNetworkSupportRange: String = "",
    val isBlacklistedLibrary: Boolean = false,
    val isCounter: Boolean = false,
    val isConfig: Boolean = false,
    val adType: Int = -1,
    val mediatedAdType: Int = -1,
    val quantity: Int = 1,
    val timestamp: Long = System.currentTimeMillis()
) {
    /** The event as reported, under its column names. */
    fun serialize(): JSONObject = JSONObject().apply {
        put("fr", failureReason?.toString() ?: "")
        put("me", originalMediatorId)
        put("me_ver", originalMediatorVersion)
        put("an", adNetworkId)
        put("an_ver", adNetworkSdkVersion)
        put("desc", description)
        put("ah_sr", adNetworkSupportRange)
        put("i_f", isBlacklistedLibrary)
        put("i_d", isCounter)
        put("c_l", isConfig)
        put("q", quantity)
        put("a_f", adType)
        put("p_a_f", mediatedAdType)
        put("ts", timestamp)
    }
}
