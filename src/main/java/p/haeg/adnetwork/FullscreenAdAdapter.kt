/*
 * Locates the rewarded ad object behind a fullscreen ad reference, choosing the method by mediator
 * SDK. For ADMOB, GAM, MAX, ADMOST and GRAVITE, it searches the reference for a FullscreenAd. For
 * LEVELPLAY and IRONSOURCE, it searches the adapter map for a loaded Moloco rewarded entry
 * matching the ad id. Any other mediator gets the reference itself. The primary cache comes from
 * MolocoRewardedAdapterFactory with the same params, and there is no secondary cache.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.moloco.sdk.publisher.FullscreenAd

class FullscreenAdAdapter(val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2 {
        return MolocoRewardedAdapterFactory().create(createParams())
    }

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.ADMOB,
            AdSdk.GAM,
            AdSdk.MAX,
            AdSdk.ADMOST,
            AdSdk.GRAVITE,
            -> {
                loadMolocoRewarded()
            }

            AdSdk.LEVELPLAY, AdSdk.IRONSOURCE -> {
                loadLevelPlayObject()
            }

            else -> {
                createParams().adReference
            }
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    private fun loadLevelPlayObject(): Any? = with(LevelPlayAdapterHelper) {
        // Only bidding instances are searched. Each is marked paused and takes as its mediated
        // object the server data whose adUnitId equals the mediator's ad unit. Non-bidding
        // instances are unpaused and yield null.
        if (isBiddingInstance(createParams().adReference) == true) {
            createParams().isPaused = true
            createParams().mediatedObject =
                findServerData(createParams().adReference, "adUnitId") { key ->
                    key == createParams().mediatorData.adUnitId
                }
            resolveLevelPlayObject()
        } else {
            createParams().isPaused = false
            null
        }
    }

    private fun resolveLevelPlayObject(): Any? {
        return with(LevelPlayAdapterHelper) {
            // A missing ad id or adapter map ends the search with null rather than going on.
            val adId = toLevelPlayAdInfo(createParams().adReference)?.getAdId() ?: return null
            val adapters = AdDataFetcher.fetch(null, resolveAdObject(), adId, 0)?.parent ?: return null

            // A key must contain both the ad id and the rewardedVideo-Moloco tag, and its adapter
            // must have loaded. For example, with adId "42", a loaded entry keyed
            // "rewardedVideo-Moloco-42" qualifies. If several qualify, the first in map iteration
            // order is used.
            val matches = (adapters as Map<*, *>)
                .asSequence()
                .filter { (key, value) ->
                    key.toString().contains(adId) &&
                        key.toString().contains("rewardedVideo-Moloco") &&
                        isLoadedSuccessfully(value)
                }
                .toList()
            val entry = matches.firstOrNull() ?: return null
            getAdapterWrapperData(entry.value)
        }
    }

    private fun loadMolocoRewarded(): Any? {
        if (!MediationUtils.isClassAvailableCached("com.moloco.sdk.publisher.FullscreenAd")) {
            return null
        }

        val molocoRewardedConfig = AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.MOLOCO, AdFormat.REWARDED) as? RewardedAdConfig

        val molocoRewardedObject = ReflectionHelper.findObject(
            CacheType.MOLOCO_REWARDED_OBJECT,
            FullscreenAd::class.java,
            createParams().adReference,
            molocoRewardedConfig?.dataConfig?.md ?: 0,
        )

        // When the search finds nothing, the ad reference itself is returned, so this branch
        // yields null only when the FullscreenAd class is absent.
        return molocoRewardedObject ?: createParams().adReference
    }
}
