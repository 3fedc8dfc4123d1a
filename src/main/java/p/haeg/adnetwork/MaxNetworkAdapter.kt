/*
 * Supplies the cache pieces for one ad from a single AdNetworkParams: the params themselves, the
 * ad reference as owner, and a primary wrapper built by AdNetworkFactory, with no secondary cache.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

class MaxNetworkAdapter(val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createParams(): AdNetworkParams = adNetworkParams

    /**
     * For MAX, every owner lookup also sets adNetworkParams.isReady to whether the ad is native.
     */
    override fun createOwner(): Any? {
            // Ads from other SDKs return the reference without touching isReady.
            return when (adNetworkParams.mediatorData.adSdk) {
                AdSdk.MAX -> prepareMaxAd()
                else -> adNetworkParams.adReference
            }
        }

    override fun createPrimaryCache(): AdNetworkWrapper? {
        return AdNetworkFactory().create(adNetworkParams)
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    private fun prepareMaxAd(): Any? {
        // This is overwritten on every call, so a later non-native result resets an earlier true.
        adNetworkParams.isReady = MaxBidHelper.isNativeAd(adNetworkParams.adReference)
        return adNetworkParams.adReference
    }
}
