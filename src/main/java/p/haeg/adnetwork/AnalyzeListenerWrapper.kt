/*
 * Wraps an optional analysis listener. Each result is forwarded to the wrapped listener first;
 * after that, for native ads only, the ad view's reference is removed from SdkCore.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.listeners.AdIncidentInfo
import com.mibefen.sdk.engine.mediators.AHAnalyzeListener
import com.mibefen.sdk.engine.mediators.AdAnalysisResult

class AnalyzeListenerWrapper(
    private val wrapped: AHAnalyzeListener?,
) : AHAnalyzeListener {

    fun notifyNativeAd(
        adFormat: AdFormat?,
        adView: Any?,
    ) {
        // Other formats leave their references in place.
        if (adFormat == AdFormat.NATIVE) {
            SdkCore.removeAdReference(adView, AdFormat.NATIVE)
        }
    }

    override fun onAdAnalyzed(
        result: AdAnalysisResult,
        info: AdIncidentInfo,
    ) {
        wrapped?.onAdAnalyzed(result, info)
        notifyNativeAd(info.adFormat, info.view)
    }
}
