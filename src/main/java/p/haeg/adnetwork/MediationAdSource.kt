/*
 * Holds an interstitial ad whose primary cache comes from InterstitialAdFactory2 for the given
 * params, and whose owner is the params' ad reference whatever the SDK.
 */
package p.haeg.adnetwork

class MediationAdSource(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {
    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createPrimaryCache(): AdHandler2? {
        return InterstitialAdFactory2().create(createParams())
    }

    override fun createSecondaryCache(): Nothing? = null

    override fun createOwner(): Any? {
            return when (createParams().mediatorData.adSdk) {
                else -> {
                    createParams().adReference
                }
            }
        }
}
