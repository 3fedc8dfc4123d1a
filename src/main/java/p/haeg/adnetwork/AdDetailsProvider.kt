package p.haeg.adnetwork

/**
 * What an ad adapter tells about the ad it reads. Adapters without header bidding give no bidding
 * properties.
 */
interface AdDetailsProvider<T> {
    fun getHeaderBiddingProperties(): HeaderBiddingProperties? = null
}
