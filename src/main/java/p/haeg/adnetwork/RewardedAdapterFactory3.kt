package p.haeg.adnetwork

import java.lang.ref.WeakReference

class RewardedAdapterFactory3 : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        // The handler is registered as the ad holder and given a weak reference to the ad before
        // isVastType decides which adapter to build.
        val winningBidHandler = PrebidWinningBidHandler(adNetworkParams).also { handler ->
            adNetworkParams.adHolder = handler
            handler.bindReference(WeakReference<Any>(adNetworkParams.adReference))
        }

        return if (winningBidHandler.isVastType()) {
            PrebidBannerAdapter5(adNetworkParams)
        } else {
            PrebidBannerHandler(adNetworkParams)
        }
    }
}
