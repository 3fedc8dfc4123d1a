/*
 * Turns ad-analysis input into the objects the SDK uses. The extension copies the ad object,
 * format, network SDK, mediation unit id and creative id from AdAnalysisParameters into a new
 * AdIncidentInfo, and the builder function assembles AdAnalysisParameters from loose arguments.
 */
@file:JvmName("AdAnalysisMapper")

package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.listeners.AdIncidentInfo
import com.mibefen.sdk.engine.mediators.AdAnalysisParameters

internal fun AdAnalysisParameters.toAdIncidentInfo(): AdIncidentInfo {
    val parameters = this
    return AdIncidentInfo().apply {
        view = parameters.adObject
        adFormat = parameters.adFormat
        this.adNetwork = parameters.adNetworkSdk
        // The incident's unit id comes from mediationUnitId, not from adUnitId.
        this.unitId = parameters.mediationUnitId
        this.creativeId = parameters.adNetworkCid
    }
}

fun createAdAnalysisParameters(
    adFormat: AdFormat,
    adObject: Any,
    mediationUnitId: String?,
    adNetworkCid: String?,
    adUnitId: String?,
    adUnitName: String?,
    adSubType: String?,
    additionalData: Map<String, Any>?,
    adNetworkSdk: AdSdk
): AdAnalysisParameters {

    // A null adNetworkCid becomes an empty string, so the result always carries a non-null
    // creative id; the other nullable arguments pass through unchanged.
    return AdAnalysisParameters(
        adObject = adObject,
        adFormat = adFormat,
        adNetworkSdk = adNetworkSdk,
        adNetworkCid = adNetworkCid ?: "",
        adUnitId = adUnitId,
        mediationUnitId = mediationUnitId,
        adUnitName = adUnitName,
        adSubType = adSubType,
        additionalData = additionalData
    )
}
