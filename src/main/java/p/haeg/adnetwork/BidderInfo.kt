/*
 * Pairs a bidding factory with a bidder UUID; its map always returns null.
 */
package p.haeg.adnetwork

class BidderInfo(val network: InAppBiddingFactory?, val bidderUUID: String) :
    AdResponseMapper {
    override fun map(adNetworkParams: AdNetworkParams): AdHandler2? {
        return null
    }
}
