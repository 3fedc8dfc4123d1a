package p.haeg.adnetwork

import java.lang.ref.WeakReference

class BidderAdapterFactory(
    private val bidderUUID: String
) : AdResponseMapper {

    override fun map(adNetworkParams: AdNetworkParams): AdHandler2? {
        adNetworkParams.bidding ?: return null
        val adObject = BiddingObjectProvider.resolvePrebidObject(adNetworkParams) ?: return null
        // Stored on the params first so the adapter built below sees this handler.
        val adReference = BidderAdViewHandler(adNetworkParams, bidderUUID)
        adNetworkParams.adReference = adReference
        // Weakly held so the handler does not keep the ad alive.
        adReference.setAdObject(WeakReference(adObject))
        return when {
            // VAST is tested before JSON and wins if both match.
            adReference.isVast() -> PrebidBannerAdapter3(adNetworkParams)
            adReference.isJson() -> PrebidBannerAdapter(adNetworkParams)
            else -> PrebidBannerAdapter2(adNetworkParams)
        }
    }
}
