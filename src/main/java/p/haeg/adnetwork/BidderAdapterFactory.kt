/*
 * Maps bidding ad parameters to one of three Prebid banner adapters, chosen by the markup type of
 * the resolved bid object.
 */
package p.haeg.adnetwork

import java.lang.ref.WeakReference

class BidderAdapterFactory(
    private val bidderUUID: String
) : AdResponseMapper {

    override fun map(adNetworkParams: AdNetworkParams): AdHandler2? {
        // Returns null when there is no bidding data or no Prebid object can be resolved.
        adNetworkParams.bidding ?: return null
        val adObject = BiddingObjectProvider.resolvePrebidObject(adNetworkParams) ?: return null
        val adReference = BidderAdViewHandler(adNetworkParams, bidderUUID)
        // The holder goes onto the params before the adapter is built, so the adapter receives
        // params that already carry it.
        adNetworkParams.adHolder = adReference
        adReference.bindReference(WeakReference(adObject))
        // The VAST check runs before the JSON check; anything else falls through to
        // PrebidBannerAdapter2.
        return when {
            adReference.isVastType() -> PrebidBannerAdapter3(adNetworkParams)
            adReference.isJsonType() -> PrebidBannerAdapter(adNetworkParams)
            else -> PrebidBannerAdapter2(adNetworkParams)
        }
    }
}
