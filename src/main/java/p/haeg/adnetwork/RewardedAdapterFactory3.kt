package p.haeg.adnetwork

import java.lang.ref.WeakReference

class RewardedAdapterFactory3 : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        // The handler is registered as the ad holder and given a weak reference to the ad before
        // isBiddingEnabled decides which adapter to build.
        val winningBidHandler = PrebidWinningBidHandler(adNetworkParams).also { handler ->
            adNetworkParams.adHolder = handler
            handler.onAdViewAttached(WeakReference(adNetworkParams.adReference))
        }

        return if (winningBidHandler.isBiddingEnabled) {
            PrebidBannerAdapter5(adNetworkParams)
        } else {
            PrebidBannerHandler(adNetworkParams)
        }
    }
}
