package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

class MaxNetworkAdapter(override val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    /**
     * For MAX, every read of owner also overwrites adNetworkParams.mediatedObject.
     */
    override val owner: Any?
        get() {
            return when (adNetworkParams.mediatorData.sdk) {
                AdSdk.MAX -> prepareMaxAd()
                else -> adNetworkParams.adReference
            }
        }

    override fun createPrimaryCache(): AdNetworkWrapper? {
        return AdNetworkFactory().create(adNetworkParams)
    }

    /**
     * This adapter never has a secondary cache.
     */
    override fun createSecondaryCache(): Nothing? {
        return null
    }

    private fun prepareMaxAd(): Any? {
        adNetworkParams.mediatedObject = MaxBidHelper.isNativeAd(adNetworkParams.adReference)
        return adNetworkParams.adReference
    }
}
