/*
 * Finds the live rewarded ad object behind a mediated ad reference for the cached ad holder.
 * createOwner picks a lookup by the mediator's SDK: a cached RewardedAd search for MAX, a plain
 * RewardedAd search for MESON, and a reflective adapter walk for IronSource and LevelPlay. Any
 * other SDK uses the reference itself. The IronSource path can also pause the shared params and
 * store server data on them. Each reflective lookup is guarded by a class-availability check and
 * yields null when a class, field or entry is missing.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.rewarded.RewardedAd
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseWrapper
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter

class RewardedAdFinder(
    private val adNetworkParams: AdNetworkParams
) : CachedAdHolder() {

    /**
     * Returns the same params instance every time, so fields set in runSafely are visible to every
     * later caller.
     */
    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.MAX -> {
                findGamRewardedAd()
            }

            AdSdk.MESON -> {
                findMesonRewardedAd()
            }

            AdSdk.IRONSOURCE, AdSdk.LEVELPLAY -> {
                findIronSourceAd()
            }

            else -> createParams().adReference
        }
    }

    override fun createPrimaryCache(): AdapterWrapper? {
        return AdapterWrapper(createParams())
    }

    override fun createSecondaryCache(): Nothing? = null

    /**
     * Converts the reference to ad info, fetches the adapter map for its ad id, and takes the
     * first entry whose key contains both the id and "rewardedVideo-UnityAds". For id "abc", a key
     * "rewardedVideo-UnityAds-abc" matches, but a key containing only "abc" does not. The matched
     * wrapper's inner adapter is returned through getWeakAdObject.
     */
    private fun findLevelPlayAd(): Any? {
        if (!MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseWrapper")) return null
        val metaData = LevelPlayAdapterHelper.toLevelPlayAdInfo(createParams().adReference)
        return metaData?.getAdId()?.let { adId ->
            val networkStatus = AdDataFetcher.fetch(
                null,
                LevelPlayAdapterHelper.resolveAdObject(),
                adId,
                0
            )
            networkStatus?.parent?.let { data ->
                val adapterBase = (data as Map<*, *>)
                    .filter { entry ->
                        "${entry.key}".contains(adId) &&
                                "${entry.key}".contains("rewardedVideo-UnityAds")
                    }
                    .values
                    .firstOrNull() ?: return null
                return LevelPlayAdapterHelper.getWeakAdObject(
                    (adapterBase as AdapterBaseWrapper).adapterBaseInterface
                )
            }
        }
    }

    private fun findGamRewardedAd(): Any? {
        return if (MediationUtils.isClassAvailableCached("com.google.android.gms.ads.rewarded.RewardedAd")) {
            // The md value of the GAM rewarded config's generic object is passed to the cached
            // search together with the reference, and it may be null.
            val gamConfig = AdNetworkManager.getDefaultInstance().getAdapter(
                AdSdk.GAM,
                AdFormat.REWARDED
            ) as GamRewardedConfig
            ReflectionHelper.findCachedObjectByType(
                CacheType.GAM_REWARDED_OBJECT,
                RewardedAd::class.java,
                createParams().adReference,
                gamConfig.genericObject?.md
            )
        } else {
            null
        }
    }

    private fun findMesonRewardedAd(): Any? {
        return if (MediationUtils.isClassAvailableCached("com.google.android.gms.ads.rewarded.RewardedAd")) {
            // Unlike the MAX path, this search does not go through the reflection cache.
            ReflectionHelper.findObjectByType(
                RewardedAd::class.java,
                createParams().adReference,
                3
            )
        } else {
            null
        }
    }

    /**
     * With a renderer, this always resolves through findLevelPlayAd. Without one, a bidding
     * instance only updates the params and yields null, and any other instance walks the ad units
     * selected for GAM.
     */
    private fun findIronSourceAd(): Any? {
        if (createParams().hasRenderer()) {
            // Comparing to false means a null renderer skips this block as well.
            if (createParams().renderer?.hasRawTag() == false) {
                if (LevelPlayAdapterHelper.isBiddingInstance(createParams().adReference)) {
                    // Records the matching server data; the ad itself is resolved through the adapter below.
                    runSafely(
                        LevelPlayAdapterHelper.findServerData(
                            createParams().adReference,
                            "zoneId",
                            ::isCorrectAdData
                        )
                    )
                }
            }
            return findLevelPlayAd()
        }
        if (LevelPlayAdapterHelper.isBiddingInstance(createParams().adReference)) {
            return runSafely(
                LevelPlayAdapterHelper.findServerData(
                    createParams().adReference,
                    "zoneId",
                    ::isCorrectAdData
                )
            )
        }
        return findAdFromAdUnit(LevelPlayAdapterHelper.selectAdObject(createParams().adReference, AdSdk.GAM))
    }

    /**
     * Server data matches either the ad unit id or the mediation unit id. A null value matches
     * only if one of those ids is null too.
     */
    private fun isCorrectAdData(serverData: String?): Boolean {
        return serverData == createParams().mediatorData.adUnitId
                || serverData == createParams().mediatorData.mediationUnitId
    }

    /**
     * Finds the "AdMob" object, reads its mAdUnitAdapters map and returns the REWARDED_VIDEO
     * entry. Null at any step gives null.
     */
    private fun findRewardedVideoAdapter(adapterBase: Any?): Any? {
        val adUnitAdapters = adapterBase?.let {
            ReflectionHelper.findObjectByName(
                adapterBase,
                "AdMob",
                0
            )
                ?.let {
                    ReflectionUtils.getFieldOfType(
                        it,
                        "mAdUnitAdapters",
                        MutableMap::class.java
                    )
                }
        }
        return adUnitAdapters?.get(IronSource.AD_UNIT.REWARDED_VIDEO)
    }

    /**
     * Takes the first listener in mAdUnitIdToListener, which may come from a superclass, and
     * unwraps it through getWeakAdObject.
     */
    private fun findAdUnitAdapter(adapterBase: Any?): Any? {
        return ReflectionUtils.findFieldInSuperclasses(
            adapterBase,
            "mAdUnitIdToListener",
            2,
            MutableMap::class.java
        )?.values?.firstOrNull()?.let {
            LevelPlayAdapterHelper.getWeakAdObject(it)
        }
    }

    /**
     * Walks from the rewarded video adapter to its first listener, then to the BaseAdAdapter
     * inside it, then to that adapter's own rewarded video adapter, and returns the first value in
     * its mAdUnitIdToAd. A missing link or an empty map gives null.
     */
    @Suppress("NestedBlockDepth")
    private fun findAdFromAdUnit(adapterBase: Any?): Any? {
        if (!MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter")) return null
        findRewardedVideoAdapter(adapterBase)?.also { rewardedVideoAdapterBase ->
            val adUnitObject = findAdUnitAdapter(rewardedVideoAdapterBase)
            findRewardedVideoAdapter(
                ReflectionHelper.findObjectByType(
                    BaseAdAdapter::class.java,
                    adUnitObject,
                    0
                )
            )?.also { adObject ->
                ReflectionUtils.findFieldInSuperclasses(
                    adObject,
                    "mAdUnitIdToAd",
                    0,
                    MutableMap::class.java
                )?.values?.let {
                    return it.firstOrNull()
                }
            }
        }
        return null
    }

    /**
     * Non-null server data pauses the params and stores the data as mediatedObject. Null server
     * data unpauses the params and clears mediatedObject. Either way the block yields null.
     */
    private fun runSafely(serverData: Any?) = p.haeg.adnetwork.runSafely {
        if (serverData != null) {
            createParams().also { params ->
                params.isPaused = true
                params.mediatedObject = serverData
            }
        } else {
            createParams().also { params ->
                params.isPaused = false
                params.mediatedObject = null
            }
        }
        null
    }
}
