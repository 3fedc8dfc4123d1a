/*
 * Gives CachedAdHolder a primary cache from VastAdapterFactory and no secondary cache. The owner
 * is the ad reference for any mediating SDK.
 */
package p.haeg.adnetwork

class NoOpAdapter(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createPrimaryCache() = VastAdapterFactory().create(createParams())

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            else -> createParams().adReference
        }
    }

    override fun createParams() = adNetworkParams

    override fun createSecondaryCache(): Nothing? = null

}
