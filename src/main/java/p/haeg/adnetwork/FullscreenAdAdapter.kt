package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.moloco.sdk.publisher.FullscreenAd

class FullscreenAdAdapter(val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2 {
        return MolocoRewardedAdapterFactory().create(createParams())
    }

    /**
     * Most mediators get the Moloco FullscreenAd lookup, and LevelPlay and ironSource search their
     * adapter map. Anything else uses the ad reference.
     */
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
        // Only bidding instances are resolved and marked paused. Non-bidding instances get no
        // owner.
        if (isBiddingInstance(createParams().adReference) == true) {
            createParams().isPaused = true
            // mediatedObject is the server data entry whose adUnitId equals the mediator's.
            createParams().mediatedObject =
                createParams().adReference.findServerData("adUnitId") { key ->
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
            val adId = createParams().adReference.toLevelPlayAdInfo()?.adId ?: return null
            // A missing ad id or no map entry for it ends the search with null.
            val adapters = ReflectionSearch.findByKey(resolveAdObject(), adId, 0)?.value ?: return null

            // Keeps the Moloco rewarded-video entries for this ad id that loaded successfully.
            val matches = (adapters as Map<*, *>)
                .asSequence()
                .filter { (key, value) ->
                    key.toString().contains(adId) &&
                        key.toString().contains("rewardedVideo-Moloco") &&
                        value.isLoadedSuccessfully()
                }
                .toList()
            val entry = am.a0_2.j0(matches) ?: return null
            entry.getAdapterWrapperData()
        }
    }

    private fun loadMolocoRewarded(): Any? {
        if (!MediationUtils.isClassAvailableCached("com.moloco.sdk.publisher.FullscreenAd")) {
            return null
        }

        val molocoRewardedConfig = AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.MOLOCO, AdFormat.REWARDED) as? RewardedAdConfig

        val molocoRewardedObject = ReflectionUtils.findObjectCached(
            cacheType = CacheType.MOLOCO_REWARDED_OBJECT,
            clazz = FullscreenAd::class.java,
            keyObject = createParams().adReference,
            identifier = molocoRewardedConfig?.dataConfig?.md ?: 0,
        )

        // Falls back to the ad reference when no FullscreenAd object is found.
        return molocoRewardedObject ?: createParams().adReference
    }
}
