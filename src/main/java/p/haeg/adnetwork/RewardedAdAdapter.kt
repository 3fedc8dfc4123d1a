/*
 * Gives rewarded ads a cached ad holder and picks the owner by mediator. For LevelPlay or
 * IronSource bidding instances, reflection walks from the mediator through its Vungle adapter's
 * rewarded-video unit to the first listener's weak ad object. The matching placement id is stored
 * as the mediated object, and isPaused is set true only for those bidding instances. MAX, AdMost,
 * GAM, Gravite and AdMob go through the Vungle base-ad factory, and any other mediator uses the
 * raw ad reference.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.ironsource.mediationsdk.IronSource

class RewardedAdAdapter(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {
        override fun createParams() = adNetworkParams
        override fun createPrimaryCache(): AdHandler2 = RewardedAdapterFactory().create(createParams())
        override fun createSecondaryCache(): Nothing? = null
        override fun createOwner(): Any? {
            return when (adNetworkParams.mediatorData.adSdk) {
                AdSdk.LEVELPLAY, AdSdk.IRONSOURCE -> {
                    loadIronSourceRewarded()
                }

                AdSdk.MAX,
                AdSdk.ADMOST,
                AdSdk.GAM,
                AdSdk.GRAVITE,
                AdSdk.ADMOB -> {
                    VungleAdFactory.createBaseAd(
                        adNetworkParams.adReference,
                        AdFormat.REWARDED,
                        CacheType.VUNGLE_REWARDED_OBJECT
                    )
                }

                else -> adNetworkParams.adReference
            }
        }

    private fun loadIronSourceRewarded(): Any? {
        val isBiddingInstance = LevelPlayAdapterHelper.isBiddingInstance(adNetworkParams.adReference)
        // A non-bidding instance has isPaused reset to false and yields a null owner.
        if (isBiddingInstance) {
            adNetworkParams.isPaused = true
            val vungleAdObject = findVungleListenerAd()
            // The id is looked up on the Vungle ad object first and on the raw ad reference only
            // if that fails; a null from both is stored as is.
            val placementId = findPlacementId(vungleAdObject)
                ?: findPlacementId(adNetworkParams.adReference)

            adNetworkParams.mediatedObject = placementId

            return vungleAdObject
        } else {
            adNetworkParams.isPaused = false
            return null
        }
    }

    private fun findVungleListenerAd(): Any? {
        // Every hop is null-safe, so a missing mediator, no "Vungle" adapter, no mAdUnitAdapters
        // map or no rewarded-video entry makes the whole chain null.
        val adUnitAdapter =
            LevelPlayAdapterHelper.resolveAdObject()?.let { mediator: Any? ->

                val baseAdapter =
                    (ReflectionHelper.findAdapter(
                        mediator,
                        "Vungle",
                        0
                    ))?.let { vungleAdapter: Any ->
                        ReflectionUtils.getFieldOfType(vungleAdapter, "mAdUnitAdapters", Map::class.java)
                            ?.let { adapters ->
                                adapters[IronSource.AD_UNIT.REWARDED_VIDEO]
                            }
                    }

                baseAdapter
            }

        // With several listeners, only the first in the map's iteration order is used.
        return adUnitAdapter
            ?.let { adapters ->
                ReflectionUtils.getFieldOfType(adapters, "mPlacementIdToListener", Map::class.java)
            }?.values
            ?.firstOrNull()
            ?.let { baseAdapter ->
                LevelPlayAdapterHelper.getWeakAdObject(baseAdapter)
            }
    }

    private fun findPlacementId(adObject: Any?): String? {
        // The predicate accepts a "PlacementId" value only when it equals the mediator's mediation
        // unit id, which ties the result to this ad unit.
        val placementId = LevelPlayAdapterHelper.findServerData(
            adObject,
            "PlacementId"
        ) { value ->
            value == adNetworkParams.mediatorData.getMediationUnitId()
        }
        return placementId
    }
}
