/*
 * Gives a CachedAdHolder its parts for one ad: the given params, a primary cache built by
 * IronSourceBannerFactory, and no secondary cache. For MAX mediation, createOwner looks up a bid
 * response by the ad reference and records on the params whether one was found.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

class MaxRewardedProvider(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2? {
        return IronSourceBannerFactory().create(adNetworkParams)
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.MAX -> fetchMaxAd()
            else -> createParams().adReference
        }
    }

    /**
     * Sets isReady and mediatedObject on the params from the bid lookup, clearing both when the
     * lookup returns null. The ad reference itself is returned in either case.
     */
    fun fetchMaxAd(): Any? {
        val maxAd = MaxBidHelper.getBidResponse(createParams().adReference)
        if (maxAd != null) {
            createParams().isReady = true
            createParams().mediatedObject = maxAd
        }
        if (maxAd == null) {
            createParams().isReady = false
            createParams().mediatedObject = null
        }
        return createParams().adReference
    }
}
