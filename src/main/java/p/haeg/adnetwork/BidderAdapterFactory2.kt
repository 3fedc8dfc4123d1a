/*
 * Turns bidding ad-network parameters into an interstitial adapter, returning null when there is
 * no bidding data or no prebid object can be resolved. A BidderAdViewHandler is stored as the
 * params' adHolder before the adapter is built, so the adapter receives params already carrying
 * it.
 */
package p.haeg.adnetwork

import java.lang.ref.WeakReference

class BidderAdapterFactory2(private val bidderUUID: String) : AdResponseMapper {
    override fun map(adNetworkParams: AdNetworkParams): AdHandler2? {
        if (adNetworkParams.bidding == null) return null

        val prebidObject =
            BiddingObjectProvider.resolvePrebidObject(adNetworkParams) ?: return null

        return BidderAdViewHandler(adNetworkParams, bidderUUID)
            .also { adNetworkParams.adHolder = it }
            .apply {
                // The handler's VAST check in the run block runs after this reference is bound.
                bindReference(WeakReference(prebidObject))
            }.run {
                when {
                    isVastType() -> PrebidInterstitialAd(adNetworkParams)
                    else -> PrebidInterstitialAdapter2(adNetworkParams)
                }

            }
    }
}
