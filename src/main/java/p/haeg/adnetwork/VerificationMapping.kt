/*
 * Converts between AdAnalysisResult and the verification reason and status enums. The mappings are
 * not exact inverses, since several values collapse onto one.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.mediators.AdAnalysisResult

internal fun AdAnalysisResult.toVerifyReason(): DirectMediationAdNotVerifyReason {
    // Every result other than the two listed becomes AD_VALIDATED_ON_DISPLAY, and that includes
    // ANALYZE_WILL_PERFORM_ON_DISPLAY.
    return when (this) {
        AdAnalysisResult.UNSUPPORTED_AD_NETWORK -> DirectMediationAdNotVerifyReason.AD_NETWORK_NOT_SUPPORTED
        AdAnalysisResult.VERSION_MISMATCH -> DirectMediationAdNotVerifyReason.ADAPTER_VERSION_MISMATCH
        else -> DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY
    }
}

internal fun AdAnalysisResult?.toVerificationStatus(): VerificationStatus {
    // Only ANALYZE_WILL_PERFORM_ON_DISPLAY means do not wait. A null receiver and every other
    // result wait for diagnosing.
    return if (this == AdAnalysisResult.ANALYZE_WILL_PERFORM_ON_DISPLAY) {
        VerificationStatus.DO_NOT_WAIT
    } else VerificationStatus.WAIT_FOR_DIAGNOSING

}

internal fun VerificationStatus.statusToAnalysisResult(): AdAnalysisResult? {
    return when (this) {
        VerificationStatus.DO_NOT_WAIT -> AdAnalysisResult.ANALYZE_WILL_PERFORM_ON_DISPLAY
        VerificationStatus.WAIT_FOR_DIAGNOSING -> null
    }
}

internal fun DirectMediationAdNotVerifyReason.reasonToAnalysisResult(): AdAnalysisResult {
    return when (this) {
        DirectMediationAdNotVerifyReason.AD_NETWORK_NOT_SUPPORTED -> AdAnalysisResult.UNSUPPORTED_AD_NETWORK
        DirectMediationAdNotVerifyReason.ADAPTER_VERSION_MISMATCH -> AdAnalysisResult.VERSION_MISMATCH
        // TIMEOUT has no result of its own, so converting it back yields
        // ANALYZE_WILL_PERFORM_ON_DISPLAY rather than a timeout.
        DirectMediationAdNotVerifyReason.TIMEOUT,
        DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY -> AdAnalysisResult.ANALYZE_WILL_PERFORM_ON_DISPLAY
    }
}
