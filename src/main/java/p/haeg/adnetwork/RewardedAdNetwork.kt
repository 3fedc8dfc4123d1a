/*
 * Picks which object stands for a rewarded ad based on the mediation SDK that served it.
 * IronSource and LevelPlay are searched by reflection: with a renderer, through the LevelPlay
 * adapter wrapper map, and without one, through the AdMob adapter chain. MAX, AdMost and Gravite
 * look up a Google `RewardedAd` using the AdMob rewarded adapter's `md`. Every other SDK uses the
 * raw ad reference. The LevelPlay path may also set `isPaused` and `mediatedObject` on the params
 * before the search.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.rewarded.RewardedAd
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter

internal class RewardedAdNetwork(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2? {
        return AdmobRewardedAdapterFactory().create(adNetworkParams)
    }

    override fun createSecondaryCache() = null

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.IRONSOURCE, AdSdk.LEVELPLAY -> {
                findIronSourceAd()
            }
            AdSdk.MAX, AdSdk.ADMOST, AdSdk.GRAVITE -> {
                findGoogleRewardedAd()
            }
            else -> {
                adNetworkParams.adReference
            }
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    private fun findGoogleRewardedAd(): Any? {
        // Returns null when the Google `RewardedAd` class is not present at runtime.
        return if (MediationUtils.isClassAvailableCached("com.google.android.gms.ads.rewarded.RewardedAd")) {

            val details =  (AdNetworkManager.getDefaultInstance().getAdapter(
                AdSdk.ADMOB,
                AdFormat.REWARDED
            ) as AdMobRewardedConfig).getDetails()

            ReflectionHelper.findObject(
                CacheType.ADMOB_REWARDED_OBJECT,
                RewardedAd::class.java,
                adNetworkParams.adReference,
                details?.md
            )
        } else null
    }

    private fun findIronSourceAd(): Any? {
        return if (adNetworkParams.hasRenderer()) {
            val renderer = adNetworkParams.renderer
            // Server data is looked up only for a renderer without a raw tag on a bidding
            // instance. Its result sets or clears the paused state, and `findLevelPlayAd` runs
            // either way.
            if (renderer != null && !renderer.hasRawTag()) {
                if (LevelPlayAdapterHelper.isBiddingInstance(adNetworkParams.adReference)) {
                    // Only entries whose unit id passes `isCorrectAdData` are accepted by this
                    // lookup.
                    runOnUiThread(LevelPlayAdapterHelper.findServerData(adNetworkParams.adReference, "zoneId",::isCorrectAdData))
                }
            }
            findLevelPlayAd()
        } else {
            findAdMobAd(
                simpleAdObject = LevelPlayAdapterHelper.selectAdObject(
                    adNetworkParams.adReference,
                    AdSdk.ADMOB
                )
            )
        }
    }

    fun runOnUiThread(adObject: Any?) {
        // A non-null object pauses the params and stores it as the mediated object. Null clears
        // both values.
        runSafely {
            if (adObject != null) {
                adNetworkParams.isPaused = true; adNetworkParams.mediatedObject = adObject
            } else {
                adNetworkParams.isPaused = false; adNetworkParams.mediatedObject = null
            }
        }
    }


    fun findLevelPlayAd(): Any? {
        if (!MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseWrapper")) return null

        val levelPlayAdInfo = LevelPlayAdapterHelper.toLevelPlayAdInfo(adNetworkParams.adReference)
        // Without a LevelPlay ad id there is nothing to match map keys against, so the search
        // stops.
        val adId = levelPlayAdInfo?.getAdId() ?: return null

        val adapterWrapper = AdDataFetcher.fetch(
            null,
            LevelPlayAdapterHelper.resolveAdObject(),
            adId,
            0
        )

        // The fetched entry's `parent` is treated as a map keyed by strings that embed the ad id.
        val extra = adapterWrapper?.parent ?: return null
        val target =
            (extra as Map<*, *>).asSequence()
                .filter { map ->
                    val key = map.key.toString()
                    // For example, a key containing the ad id and "rewardedVideo-UnityAds" is
                    // chosen only if its value also reports a successful load. The first such
                    // entry wins.
                    key.contains(adId) &&
                            key.contains("rewardedVideo-UnityAds") &&
                            LevelPlayAdapterHelper.isLoadedSuccessfully(map.value)
                }
                .toList()
                .firstOrNull()?.value

        return LevelPlayAdapterHelper.getAdapterWrapperData(target)
    }



    /**
     * Accepts either the unit id or the mediation unit id. A null `unitId` therefore matches
     * whenever either of those ids is null.
     */
    private fun isCorrectAdData(unitId: String?) =
        unitId == adNetworkParams.mediatorData.adUnitId || unitId == adNetworkParams.mediatorData.mediationUnitId

    private fun findListenerAd(adapter: Any?): Any? {
        // Takes the first value of the listener map, so with several listeners the choice follows
        // the map's iteration order.
        val listener = ReflectionUtils.findFieldInSuperclasses(
            adapter,
            "mAdUnitIdToListener",
            2,
            Map::class.java
        )?.values?.firstOrNull()

        return listener?.let { LevelPlayAdapterHelper.getWeakAdObject(it) }
    }


    private fun findRewardedAdapter(adObject: Any?): Any? {
        // Finds the "AdMob" field by class name, then takes the rewarded-video entry from its
        // `mAdUnitAdapters` map.
        val searchingObj = ReflectionHelper.findFieldByClassName(adObject, "AdMob", 0) ?: return null
        return ReflectionUtils.getFieldOfType(
            searchingObj,
            "mAdUnitAdapters",
            Map::class.java
        )?.get(IronSource.AD_UNIT.REWARDED_VIDEO)
    }

    private fun findAdMobAd(simpleAdObject: Any?): Any? {
        if (!MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter")) return null

        // Makes two hops: from the outer rewarded adapter to its listener's ad, then to the
        // `BaseAdAdapter` inside that ad and its own rewarded adapter. The result is the first ad
        // in that adapter's `mAdUnitIdToAd` map, and any missing step gives null.
        val mediationAdapter = findRewardedAdapter(simpleAdObject)
        if (mediationAdapter != null) {
            val listenerAd = findListenerAd(mediationAdapter)
            val adapter =
                findRewardedAdapter(adObject = ReflectionHelper.findFieldOfType(BaseAdAdapter::class.java, listenerAd, 0))
            if (adapter != null) {
                return ReflectionUtils.findFieldInSuperclasses(
                    adapter,
                    "mAdUnitIdToAd",
                    0,
                    Map::class.java
                )?.let {
                    it.values.firstOrNull()
                }
            }
        }
        return null
    }


}
