package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class VastAdapterFactory : AdHandlerFactory {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler {
        val vastDT = PubMaticBidResponse(AdFormat.BANNER)
        vastDT.loadBid(WeakReference(adNetworkParams.adReference))
        adNetworkParams.adHolder = vastDT
        // loadBid must run first because getAdType reads the loaded bid. Only VAST markup gets
        // BannerAdProvider. Anything else gets the PubMatic banner adapter.
        return when (vastDT.getAdType()) {
            AdDataType.VAST -> BannerAdProvider(adNetworkParams)
            else -> PubMaticBannerAdapter(adNetworkParams)
        }
    }
}
