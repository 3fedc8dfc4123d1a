package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class InterstitialAdFactory2: AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        var handler: AdHandler2? = null
        val bidResponse = PubMaticBidResponse(AdFormat.INTERSTITIAL)
        bidResponse.loadBid(WeakReference(adNetworkParams.adReference))
        // The ad reference is replaced with the bid response before a handler is chosen. VAST goes
        // to the player adapter and every other type to the OpenWrap mediator.
        adNetworkParams.adReference = bidResponse
        when (bidResponse.adType) {
            AdDataType.VAST -> handler = InterstitialPlayerAdapter(adNetworkParams)
            else -> handler = OpenWrapInterstitialMediator(adNetworkParams)
        }
        return handler
    }
}
