package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class InterstitialAdFactory2: AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        var handler: AdHandler2? = null
        val bidResponse = PubMaticBidResponse(AdFormat.INTERSTITIAL)
        bidResponse.bindReference(WeakReference<Any>(adNetworkParams.adReference))
        // The bid response becomes the params' ad holder before a handler is chosen. VAST goes
        // to the player adapter and every other type to the OpenWrap mediator.
        adNetworkParams.adHolder = bidResponse
        when (bidResponse.getAdDataType()) {
            AdDataType.VAST -> handler = InterstitialPlayerAdapter(adNetworkParams)
            else -> handler = OpenWrapInterstitialMediator(adNetworkParams)
        }
        return handler
    }
}
