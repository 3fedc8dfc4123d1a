/*
 * Creates a PubMatic rewarded bid response, binds it weakly to the ad reference and stores it as
 * the params' ad holder. It returns a VAST rewarded adapter when the response's data type is VAST,
 * and an OpenWrap handler for any other type.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class RewardedAdapterFactory2 : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val bidResponse = PubMaticBidResponse(AdFormat.REWARDED).apply {
            bindReference(WeakReference<Any>(adNetworkParams.adReference))
        }
        adNetworkParams.adHolder = bidResponse

        return when (bidResponse.getAdDataType()) {
            AdDataType.VAST -> PubMaticRewardedAdapter(adNetworkParams)
            else -> OpenWrapRewardedHandler(adNetworkParams)
        }
    }
}
