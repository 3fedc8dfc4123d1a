/*
 * Finds a Prebid extra response id on the bound ad and parses the bid response with it. Under MAX
 * mediation it reads a cache value, otherwise a URL value. Any exception is swallowed.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import java.lang.ref.WeakReference

internal class PrebidExtraIdResolver(adNetworkParams: AdNetworkParams) : PrebidBidParser(adNetworkParams) {
    override fun bindReference(adView: WeakReference<Any>) {
        try {
            // The extra id is only looked up while the ad data type is still unknown
            if (getContentFormat() == AdDataType.UNKNOWN) {
                val extraId = adView.get()?.let {
                    when (getAdNetworkParams().mediatorData.adSdk) {
                        AdSdk.MAX -> getCacheValue(it, "PrebidMaxMediationAdapterExtraResponseId")
                        else -> fetchUrlValue(it, "PrebidBannerAdapterExtraId")
                    }
                }
                // A null id or a collected ad skips parsing.
                if (extraId != null) parseBidResponse(adView, extraId)
            }
        } catch (e: Exception) {

        }
    }
}
