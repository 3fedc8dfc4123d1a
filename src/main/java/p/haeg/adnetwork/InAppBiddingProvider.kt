/*
 * Wraps an in-app bidding result into an AdDataPair. The bidding object, mediator data and winning
 * bid become a PrebidAdObject whose view handler gets fresh network params, and that object is
 * paired with a NativeAdJsonMapper.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding

class InAppBiddingProvider : InAppBiddingFactory {
    override fun createBidding(
        functionContext: Any?,
        inAppBidding: InAppBidding?,
        mediatorExtraData: AdInfo2,
        nativeFormatClass: AdMarkupType,
        winningBid: String?
    ): AdDataPair? {
        // Both a bidding object and a winning bid are required; if either is missing, no pair is
        // built and the caller gets null.
        if (inAppBidding == null) return null
        if (winningBid == null) return null
        val params = AdNetworkParams(
            adUnitParams = AdVerificationHandler(),
            mediatorData = mediatorExtraData,
            adObject = functionContext,
            eventBus = EventBus(ScopeProvider.getMainScope()),
            bidding = inAppBidding
        )

        val adData = PrebidAdObject(
            inAppBidding,
            null,
            BidderAdViewHandler(params, winningBid),
            mediatorExtraData,
            nativeFormatClass,
            null
        )

        return AdDataPair(NativeAdJsonMapper(), adData)
    }
}
