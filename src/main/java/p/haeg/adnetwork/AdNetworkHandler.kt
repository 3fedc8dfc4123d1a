package p.haeg.adnetwork

/**
 * A bid matcher of the in-app bidding path (Nimbus, Prebid cache, Amazon): given the mediation
 * adapter of a loaded ad, it gives the response mapper that builds the ad's handler, or null when
 * the ad is not one of its bids. AdapterFactory tries the matchers in order; the first mapper wins.
 */
interface AdNetworkHandler {
    fun findResponseMapper(adAdapter: AdAdapter<*>?): AdResponseMapper?
}
