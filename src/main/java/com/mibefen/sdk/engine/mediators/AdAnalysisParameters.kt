package com.mibefen.sdk.engine.mediators

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * What a mediation adapter hands the SDK about one ad to analyse: the ad object, its format and
 * network, its creative and unit ids and extra data. The mediation creative id and the bid response
 * are added when the adapter knows them.
 */
class AdAnalysisParameters(
    val adObject: Any,
    val adFormat: AdFormat,
    val adNetworkSdk: AdSdk,
    val adNetworkCid: String,
    val adUnitId: String?,
    val mediationUnitId: String?,
    val adUnitName: String?,
    val adSubType: String?,
    val additionalData: Map<String, Any>?
) {
    var mediationCid: String? = null
    var bidResponse: String? = null
}
