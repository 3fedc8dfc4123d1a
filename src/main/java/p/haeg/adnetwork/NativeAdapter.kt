/*
 * Holds a native ad whose data pair is supplied from outside. It has no primary cache, and its
 * secondary cache is the pair given to the constructor or the one last passed to
 * setSecondaryCache. Its owner is the ad reference from the params.
 */
package p.haeg.adnetwork

class NativeAdapter(
    private val adNetworkParams: AdNetworkParams,
    private var secondaryCache: AdDataPair?
) : CachedAdHolder() {
    override fun setSecondaryCache(secondaryCache: AdDataPair?) {
        this.secondaryCache = secondaryCache
    }

    override fun createPrimaryCache(): Nothing? {
        return null
    }

    override fun createSecondaryCache(): AdDataPair? {
        return getSecondaryCache()
    }

    override fun createOwner(): Any? {
        return createParams().adReference
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun getSecondaryCache(): AdDataPair? {
        return secondaryCache
    }
}
