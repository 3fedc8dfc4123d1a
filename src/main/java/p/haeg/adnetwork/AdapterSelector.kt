/*
 * Builds a Prebid winning-bid handler, stores it as the params' ad holder and binds it weakly to
 * the ad reference. The handler's VAST check then picks one of two interstitial adapters, both
 * built from the same params.
 */
package p.haeg.adnetwork

import java.lang.ref.WeakReference

class AdapterSelector : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val bidHandler = PrebidWinningBidHandler(adNetworkParams).also {
            adNetworkParams.adHolder = it
            it.bindReference(WeakReference<Any>(adNetworkParams.adReference))
        }


        val handler = if (bidHandler.isVastType()) {
            PrebidInterstitialAdapter5(adNetworkParams)
        } else {
            PrebidInterstitialAdapter4(adNetworkParams)
        }

        return handler
    }
}
