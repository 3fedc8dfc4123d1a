/*
 * Supplies the cache setup for Fyber rewarded ads. The primary cache comes from
 * FyberRewardedFactory with the given params, and there is no secondary cache. The owner object is
 * the raw ad reference, or, under LevelPlay or IronSource mediation, the matching LevelPlay
 * adapter wrapper data.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

class FyberRewardedNetwork(
    private val adNetworkParams: AdNetworkParams
) : CachedAdHolder() {

    override fun createPrimaryCache() = FyberRewardedFactory().create(createParams())

    override fun createParams(): AdNetworkParams = adNetworkParams

    override fun createSecondaryCache(): Nothing? = null

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.LEVELPLAY, AdSdk.IRONSOURCE -> findLevelPlayAd()
            else -> adNetworkParams.adReference
        }
    }

    private fun findLevelPlayAd(): Any? {
        if (!MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseWrapper"))
            return null

        val lpAdInfo = LevelPlayAdapterHelper.toLevelPlayAdInfo(adNetworkParams.adReference)
        val loadId = lpAdInfo?.getAdId() ?: return null

        val baseWrappers = AdDataFetcher.fetch(null, LevelPlayAdapterHelper.resolveAdObject(), loadId, 0)
        // Keeps the first map entry whose key text contains both the load id and the Fyber
        // rewarded token, and whose value reports a successful load; with no match the result is
        // null.
        val baseWrapper = (baseWrappers?.parent as Map<*, *>?)?.asSequence()?.filter { entry ->
            val key = entry.key
            val value = entry.value

            val adNetworkMediaTypeCombo = key.toString()
            val loadIdMatches = adNetworkMediaTypeCombo.contains(loadId)
            val tokenMatch = adNetworkMediaTypeCombo.contains("rewardedVideo-Fyber")

            loadIdMatches && tokenMatch && LevelPlayAdapterHelper.isLoadedSuccessfully(value)
        }?.toList()?.firstOrNull() ?: return null

        return LevelPlayAdapterHelper.getAdapterWrapperData(baseWrapper)
    }
}
