package p.haeg.adnetwork

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason
import com.mibefen.sdk.engine.mediators.AdAnalysisResult

/** The analysis result an analyze listener hears for an ad direct mediation did not verify. */
object AnalysisResultMapper {

    @JvmStatic
    fun reasonToAnalysisResult(reason: DirectMediationAdNotVerifyReason): AdAnalysisResult =
        when (reason) {
            DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
            DirectMediationAdNotVerifyReason.TIMEOUT -> AdAnalysisResult.ANALYZE_WILL_PERFORM_ON_DISPLAY
            DirectMediationAdNotVerifyReason.AD_NETWORK_NOT_SUPPORTED -> AdAnalysisResult.UNSUPPORTED_AD_NETWORK
            DirectMediationAdNotVerifyReason.ADAPTER_VERSION_MISMATCH -> AdAnalysisResult.VERSION_MISMATCH
        }
}
