package p.haeg.adnetwork

import com.mibefen.sdk.adapter.AdQualityListener
import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason
import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * What a direct-mediation adapter hears about its ad: verified on load, not verified (and why),
 * an incident (block and report reasons), and the end of the request.
 */
interface VerificationCallback {
    fun onAdVerified(ad: Any?, adFormat: AdFormat, sdkId: Int, sdkName: String, timestamp: Long)

    fun onAdNotVerified(
        ad: Any?,
        adFormat: AdFormat,
        reason: DirectMediationAdNotVerifyReason,
        sdkId: Int,
        sdkName: String,
        timestamp: Long
    )

    fun onAdIncident(
        ad: Any?,
        adFormat: AdFormat,
        adUnitId: String,
        sdkId: Int,
        sdkName: String,
        creativeId: String,
        blockReasons: Array<AdBlockReason>,
        reportReasons: Array<AdBlockReason>,
        timestamp: Long
    )

    fun onRelease()

    /** Hands over the publisher's quality listener of an ad verified asynchronously; nothing to keep by default. */
    fun onAdAsync(ad: Any?, listener: AdQualityListener?) {}
}
