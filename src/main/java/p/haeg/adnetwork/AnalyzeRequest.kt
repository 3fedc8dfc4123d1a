/*
 * Sends each verification outcome of an ad to two optional listeners. The VerificationCallback
 * gets flat arguments plus a millisecond timestamp. The AHAnalyzeListener gets an AdAnalysisResult
 * together with an AdIncidentInfo describing the ad. Every listener call is a safe call, so either
 * listener may be null; after release both are null and every report method does nothing.
 * createIncidentInfo builds the basic info object that most report methods pass along.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason
import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.listeners.AdIncidentInfo
import com.mibefen.sdk.engine.mediators.AHAnalyzeListener
import com.mibefen.sdk.engine.mediators.AdAnalysisResult

class AnalyzeRequest(
    @JvmField var verificationListener: VerificationCallback? = null,
    @JvmField var analyzeListener: AHAnalyzeListener? = null
) {

    /**
     * Both listeners fire for one outcome. The raw reason goes to the verification callback, while
     * the analyze listener gets the reason mapped through AnalysisResultMapper.
     */
    fun reportNotVerified(
        ad: Any?,
        adFormat: AdFormat,
        reason: DirectMediationAdNotVerifyReason,
        adSdk: AdSdk,
        adunitId: String
    ) {
        verificationListener?.onAdNotVerified(
            ad,
            adFormat,
            reason,
            adSdk.id.toInt(),
            adSdk.name,
            System.currentTimeMillis()
        )
        analyzeListener?.onAdAnalyzed(
            AnalysisResultMapper.reasonToAnalysisResult(reason),
            createIncidentInfo(ad, adFormat, adunitId, adSdk)
        )
    }

    fun reportTimeLimitWillExecute(adNetworkParams: AdNetworkParams) {
        // The null check skips building incident info when no analyze listener is set. The network
        // reported here is mediatorData.selectedSdk.
        if (analyzeListener != null) {
            val info = createIncidentInfo(adNetworkParams.adReference, adNetworkParams.mediatorData.format, adNetworkParams.mediatorData.adUnitId, adNetworkParams.mediatorData.selectedSdk)
            analyzeListener?.onAdAnalyzed(AdAnalysisResult.TIME_LIMIT_WILL_EXECUTE, info)
        }
    }

    fun reportVerified(
        ad: Any?,
        adFormat: AdFormat,
        adSdk: AdSdk,
        adunitId: String
    ) {
        verificationListener?.onAdVerified(
            ad, adFormat, adSdk.id.toInt(), adSdk.name, System.currentTimeMillis()
        )
        analyzeListener?.onAdAnalyzed(
            AdAnalysisResult.AD_ANALYZED_ON_LOAD,
            createIncidentInfo(ad, adFormat, adunitId, adSdk)
        )
    }

    fun reportIncident(
        ad: Any?,
        adFormat: AdFormat,
        adSdk: AdSdk,
        creativeId: String?,
        adunitId: String,
        blockReasons: Set<AdBlockReason>,
        reportReasons: Set<AdBlockReason>,
        extra: String?,
        viewAdIdentifier: String?,
        generatedImpression: Boolean,
        analyzeOnDisplay: Boolean
    ) {
        // The verification callback receives the incident even when both reason sets are empty. A
        // null creativeId is passed as an empty string here but stays null in the AdIncidentInfo
        // below.
        verificationListener?.onAdIncident(
            ad,
            adFormat,
            adunitId,
            adSdk.id.toInt(),
            adSdk.name,
            creativeId ?: "",
            blockReasons.toTypedArray(),
            reportReasons.toTypedArray(),
            System.currentTimeMillis()
        )
        if (analyzeListener != null) {
            val incidentInfo = AdIncidentInfo(
                blockReasons.toTypedArray(),
                reportReasons.toTypedArray(),
                generatedImpression,
                extra,
                viewAdIdentifier
            ).apply {
                view = ad
                this.adFormat = adFormat
                unitId = adunitId
                adNetwork = adSdk
                this.creativeId = creativeId
            }
            // Block reasons take precedence: any block reason yields a blocked result, chosen as
            // after or before display by analyzeOnDisplay. Report reasons alone yield
            // INCIDENT_REPORT, e.g. empty blockReasons with one report reason. With both sets
            // empty the analyze listener is not called.
            if (blockReasons.isNotEmpty()) {
                val result = if (analyzeOnDisplay) {
                    AdAnalysisResult.BLOCKED_AFTER_AD_DISPLAY
                } else {
                    AdAnalysisResult.BLOCKED_BEFORE_AD_DISPLAY
                }
                analyzeListener?.onAdAnalyzed(result, incidentInfo)
            } else if (reportReasons.isNotEmpty()) {
                analyzeListener?.onAdAnalyzed(AdAnalysisResult.INCIDENT_REPORT, incidentInfo)
            }
        }
    }

    fun reportClicksThresholdWillExecute(adNetworkParams: AdNetworkParams) {
        if (analyzeListener != null) {
            val info = createIncidentInfo(
                adNetworkParams.adReference,
                adNetworkParams.mediatorData.format,
                adNetworkParams.mediatorData.adUnitId,
                adNetworkParams.mediatorData.selectedSdk
            )
            analyzeListener?.onAdAnalyzed(AdAnalysisResult.CLICKS_THRESHOLD_WILL_EXECUTE, info)
        }
    }

    /**
     * Sets only the ad, format, unit id and network; reason arrays, creative id and the other
     * incident fields are not set here.
     */
    fun createIncidentInfo(
        ad: Any?,
        adFormat: AdFormat,
        adUnitId: String,
        adSdk: AdSdk
    ): AdIncidentInfo {
        return AdIncidentInfo().apply {
            view = ad
            this.adFormat = adFormat
            unitId = adUnitId
            adNetwork = adSdk
        }
    }

    fun release() {
        // onRelease is called before the reference is dropped, so the callback is notified of the
        // release; afterwards both listeners are null.
        verificationListener?.onRelease()
        verificationListener = null
        analyzeListener = null
    }
}
