/*
 * Cached holder whose primary cache comes from RewardedAdapterFactory2 and whose owner is the ad
 * reference itself.
 */
package p.haeg.adnetwork

internal class PassthroughAdNetwork(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createParams() = adNetworkParams

    /**
     * The factory may return null, which leaves no primary cache.
     */
    override fun createPrimaryCache(): AdHandler2? = RewardedAdapterFactory2().create(createParams())

    override fun createSecondaryCache(): Nothing? = null

    override fun createOwner(): Any? = createParams().run {
        mediatorData.adSdk
        adReference
    }

}
