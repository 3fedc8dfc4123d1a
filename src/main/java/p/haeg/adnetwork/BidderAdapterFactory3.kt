/*
 * Builds a rewarded adapter only when the params carry bidding data and a prebid object resolves,
 * and returns null otherwise.
 */
package p.haeg.adnetwork

import java.lang.ref.WeakReference

class BidderAdapterFactory3(private val bidderUUID: String) : AdResponseMapper {
    override fun map(adNetworkParams: AdNetworkParams): AdHandler2? {
        adNetworkParams.bidding?.run {
            return BiddingObjectProvider.resolvePrebidObject(adNetworkParams = adNetworkParams)?.run {
                val handler = BidderAdViewHandler(adNetworkParams, bidderUUID)
                // The handler is registered on the params and then holds the resolved prebid
                // object, the inner run's receiver, weakly.
                adNetworkParams.setAdReference(handler)
                handler.bindReference(WeakReference(this))
                PrebidRewardedExoplayerAdapter(adNetworkParams)
            }
        }
        return null
    }
}
