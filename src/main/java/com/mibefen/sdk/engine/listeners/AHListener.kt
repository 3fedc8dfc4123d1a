package com.mibefen.sdk.engine.listeners

/** The publisher's listener for an ad the SDK inspects: told when the ad is blocked. */
interface AHListener {
    fun onAdBlocked(incidentInfo: AdIncidentInfo)
}
