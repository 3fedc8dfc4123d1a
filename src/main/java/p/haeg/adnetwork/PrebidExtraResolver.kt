/*
 * Parses a Prebid bid response from the ad object only while the content format is still UNKNOWN.
 * MAX mediation reads one cached value and other mediators use a URL lookup; any found value goes
 * to parseBidResponse, and exceptions are swallowed.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import java.lang.ref.WeakReference

class PrebidExtraResolver(
    adNetworkParams: AdNetworkParams
) : PrebidBidParser(adNetworkParams) {
    override fun bindReference(adView: WeakReference<Any>) {
        try {
            if (getContentFormat() == AdDataType.UNKNOWN) {
                val extra = adView.get()?.let {
                    when (getAdNetworkParams().mediatorData.adSdk) {
                        AdSdk.MAX -> getCacheValue(it, "PrebidMaxMediationAdapterExtraResponseId")
                        else -> fetchUrlValue(it, "PrebidRewardedAdapterExtraId")
                    }
                }
                extra?.let { parseBidResponse(adView, it) }
            }
        } catch (e: Exception){ /* no-op */}
    }
}
