/*
 * Asks an in-app bidding source for a prebid object, keyed by the format and ad unit id of the
 * mediator's ad info.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding

object BiddingObjectProvider {

    /**
     * Returns null for null params; otherwise it passes on the params' bidding and mediatorData.
     */
    fun resolvePrebidObject(adNetworkParams: AdNetworkParams?): Any? {
        return adNetworkParams?.let {
            getPrebidObject(it.bidding, it.mediatorData)
        }
    }

    /**
     * Returns null when either argument is null; otherwise it returns whatever bidding gives,
     * which may also be null.
     */
    fun getPrebidObject(bidding: InAppBidding?, ad: AdInfo2?): Any? {
        if (bidding != null) {
            return ad?.let {
                val adFormat: AdFormat = it.format
                val adUnitId: String = it.adUnitId

                bidding.getPrebidObject(adFormat, adUnitId)
            }
        }
        return null
    }
}
