/*
 * Reads a Prebid extra response id from the bound adapter and hands it to parseBidResponse,
 * working only until a content format is known. Any exception is swallowed.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import java.lang.ref.WeakReference

class PrebidExtraIdTracker(
    adNetworkParams: AdNetworkParams
) : PrebidBidParser(adNetworkParams) {


    override fun bindReference(adView: WeakReference<Any>) {
        try {
            // A format other than UNKNOWN means a bid response was already parsed, so binding
            // again does nothing.
            if (getContentFormat() == AdDataType.UNKNOWN) {
                val extraId: String? = adView.get()?.let { adapter ->
                    when (getAdNetworkParams().mediatorData.adSdk) {
                        AdSdk.MAX -> getCacheValue(adapter, "PrebidMaxMediationAdapterExtraResponseId")
                        else -> fetchUrlValue(adapter, "PrebidInterstitialAdapterExtraId")
                    }
                }
                extraId?.let {
                    parseBidResponse(adView, it)
                }

            }
        } catch (_: Exception) {
        }
    }

}
