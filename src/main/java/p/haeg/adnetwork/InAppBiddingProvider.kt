package p.haeg.adnetwork

import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding

class InAppBiddingProvider : InAppBiddingFactory {
    override fun createBidding(
        functionContext: Any?,
        inAppBidding: InAppBidding?,
        mediatorExtraData: AdInfo2,
        nativeFormatClass: AdMarkupType,
        winningBid: String?
    ): AdDataPair<*>? {
        // With no bidding object or no winning bid, nothing is created.
        if (inAppBidding == null) return null
        if (winningBid == null) return null
        val params = AdNetworkParams(
            adVerificationHandler = AdVerificationHandler(),
            mediatorExtraData = mediatorExtraData,
            adReference = functionContext,
            eventBus = EventBus(ScopeProvider.mainScope),
            bidding = inAppBidding
        )

        val adData = InHouseAdObject(
            inAppBidding,
            null,
            InAppBiddingAdNetwork(params, winningBid),
            mediatorExtraData,
            nativeFormatClass,
            null
        )

        return AdDataPair(BiddingDataExtractor(), adData)
    }
}
