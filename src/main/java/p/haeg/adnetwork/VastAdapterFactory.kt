/*
 * Wraps the ad reference weakly in a banner bid response, stores that on the params as adHolder,
 * and picks the handler by its data type: VAST goes to BannerAdProvider and any other type to
 * PubMaticBannerAdapter.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class VastAdapterFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val vastDT = PubMaticBidResponse(AdFormat.BANNER)
        vastDT.bindReference(WeakReference(adNetworkParams.adReference))
        adNetworkParams.adHolder = vastDT
        return when (vastDT.getAdDataType()) {
            AdDataType.VAST -> BannerAdProvider(adNetworkParams)
            else -> PubMaticBannerAdapter(adNetworkParams)
        }
    }
}
