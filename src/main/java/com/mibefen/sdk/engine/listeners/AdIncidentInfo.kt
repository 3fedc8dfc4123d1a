package com.mibefen.sdk.engine.listeners

import com.mibefen.sdk.engine.AdBlockReason

/** One incident on an ad: the reasons it was blocked and reported, and whether a new ad should be loaded. */
class AdIncidentInfo @JvmOverloads constructor(
    var blockReasons: Array<AdBlockReason> = emptyArray(),
    var reportReasons: Array<AdBlockReason> = emptyArray(),
    var shouldLoadNewAd: Boolean = false,
    var userDefineApp: String? = null,
    var userDefineDomain: String? = null
) : AdInfoBase() {
    var creativeId: String? = null
}
