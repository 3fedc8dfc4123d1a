/*
 * Binds an ad view by passing it, with the bidder UUID given at construction, to the inherited bid
 * handling, and swallows any exception that handling throws.
 */
package p.haeg.adnetwork

import java.lang.ref.WeakReference

class BidderAdViewHandler(adnetworkParams: AdNetworkParams, private val bidderUUID: String) : PrebidBidHandler(adnetworkParams) {

    override fun bindReference(adView: WeakReference<Any>) {
        try {
            handleBid(adView, bidderUUID)
        } catch (ex: Exception) {}
    }
}
