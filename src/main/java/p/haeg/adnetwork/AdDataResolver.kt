/*
 * Picks, for one mediated ad, the object treated as its owner and the server bid data to attach,
 * based on the mediator SDK in adNetworkParams. createOwner sends MAX ads to resolveMaxAd and
 * ironSource or LevelPlay ads to resolveLevelPlayAd. Both write isPaused and mediatedObject on the
 * shared adNetworkParams as a side effect. The LevelPlay path chains fetchLevelPlayServerData into
 * getServerData, and each step first checks that the SDK class it needs is available.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData

class AdDataResolver(@JvmField val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {
    /**
     * Returns null without touching AdData when that class is unavailable. Otherwise it reads
     * serverData from the owner cast to AdData, or returns null if that cast yields null.
     */
    fun getServerData(owner: Any?): String? {
        if (!MediationUtils.isClassAvailableCached(
                "com.ironsource.mediationsdk.adunit.adapter.utility.AdData"
            )
        ) {
            return null
        }
        return ReflectionHelper.castTo<AdData>(
            AdData::class.java,
            owner,
            0
        )?.serverData
    }

    override fun createPrimaryCache(): AdHandler2? {
        return IronSourceRewardedAdapterFactory().create(adNetworkParams)
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.MAX -> resolveMaxAd()
            AdSdk.IRONSOURCE, AdSdk.LEVELPLAY -> resolveLevelPlayAd()
            else -> adNetworkParams.adReference
        }
    }

    override fun createParams(): AdNetworkParams = adNetworkParams

    fun resolveLevelPlayAd(): Any? {
        // Bidding instances are paused and their server data is looked up. Non-bidding instances
        // are unpaused and get Unit, a non-null owner with no data, and mediatedObject is left as
        // it was.
        if (LevelPlayAdapterHelper.isBiddingInstance(adNetworkParams.adReference)) {
            adNetworkParams.isPaused = true
            val serverData = fetchLevelPlayServerData()
            adNetworkParams.mediatedObject = getServerData(serverData)
            return serverData
        } else {
            adNetworkParams.isPaused = false
            return Unit
        }
    }

    fun fetchLevelPlayServerData(): Any? {
        if (!MediationUtils.isClassAvailableCached(
                "com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseWrapper"
            )
        ) {
            return null
        }
        val adInfo = LevelPlayAdapterHelper.toLevelPlayAdInfo(adNetworkParams.adReference)
        // Without ad info or an ad id there is nothing to match wrapper keys against, so the
        // lookup ends with null.
        val adId = adInfo?.getAdId() ?: return null
        val response = AdDataFetcher.fetch(null, LevelPlayAdapterHelper.resolveAdObject(), adId, 0)
        // The response parent is iterated as a map from wrapper keys to wrappers; a null parent
        // ends the lookup.
        val instance = response?.parent ?: return null
        // Pick the first loaded wrapper whose key mentions this ad id
        val adData = (instance as Map<*, *>).asSequence()
            .filter { (key, _) ->
                key.toString().contains(adId) && key.toString()
                    .contains("rewardedVideo-IronSource")
            }
            .filter { (_, value) -> LevelPlayAdapterHelper.isLoadedSuccessfully(value) }
            .map { it.value }
            .firstOrNull() ?: return null
        return LevelPlayAdapterHelper.getAdapterWrapperData(adData)
    }

    /**
     * A non-null bid response pauses the ad and becomes mediatedObject; a null response unpauses
     * the ad and clears mediatedObject. The ad reference is returned as the owner in both cases.
     */
    fun resolveMaxAd(): Any? {
        val serverData = MaxBidHelper.getBidResponse(adNetworkParams.adReference)
        if (serverData != null) {
            adNetworkParams.isPaused = true
            adNetworkParams.mediatedObject = serverData
        } else {
            adNetworkParams.isPaused = false
            adNetworkParams.mediatedObject = null
        }
        return adNetworkParams.adReference
    }
}
