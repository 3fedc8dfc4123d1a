/*
 * Picks the adapter for an ad network: MintegralBannerAdapter when the params report isReady,
 * otherwise DefaultAdNetworkAdapter.
 */
package p.haeg.adnetwork

class AdNetworkFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdNetworkWrapper {
        val adNetwork = when {
            adNetworkParams.isReady -> MintegralBannerAdapter(adNetworkParams)
            else -> DefaultAdNetworkAdapter(adNetworkParams)
        }
        return adNetwork
    }
}
