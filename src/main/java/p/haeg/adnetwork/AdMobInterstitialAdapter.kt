/*
 * Works out which object stands for an AdMob interstitial behind a mediation SDK, so the
 * cached-holder base class can track it. createOwner branches on the mediator: some mediators get
 * an AdMob InterstitialAd built by reflection from the ad reference, IronSource and LevelPlay walk
 * the mediator's adapter maps, and the rest use the ad reference itself. The LevelPlay path shares
 * state in two places. One is sharedParams, a map keyed by mediation unit id that resolveAdFromMap
 * fills and getCachedAdFromDataMap reads. The other is the single adNetworkParams instance, whose
 * isPaused and mediatedObject fields checkAdDataAndLoad sets before the lookup runs.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ironsource.mediationsdk.IronSource

internal class AdMobInterstitialAdapter(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    /**
     * Returns the constructor instance rather than a new one, so flags set in executeAndStore are
     * seen by every later createParams() call.
     */
    override fun createParams(): AdNetworkParams = adNetworkParams

    override fun createPrimaryCache(): AdHandler2 = AdNetworkLoaderFactory().create(createParams())

    override fun createSecondaryCache(): Nothing? = null

    override fun createOwner(): Any? {
        val adapterInfo = createParams().mediatorData.adSdk
        return when (adapterInfo) {
            AdSdk.MAX, AdSdk.ADMOST, AdSdk.GRAVITE -> {
                getAdMobInterstitialAd()
            }

            AdSdk.IRONSOURCE, AdSdk.LEVELPLAY -> {
                resolveIronSourceAd()
            }

            else -> {
                createParams().adReference
            }
        }
    }

    private fun getAdMobInterstitialAd(): Any? {
        // Without the Google Mobile Ads class on the classpath the reflective build cannot run, so
        // the unchanged adReference is returned instead.
        if (!MediationUtils.isClassAvailableCached("com.google.android.gms.ads.interstitial.InterstitialAd")) return createParams().adReference
        // createInstance receives the config's md value, or 0 when the AdMob interstitial config
        // is missing or of another type.
        return ReflectionHelper.createInstance(
            CacheType.ADMOB_INTERSTITIAL_OBJECT,
            InterstitialAd::class.java,
            createParams().adReference,
            getConfig()?.adMobObject?.md ?: 0
        )
    }

    private fun getConfig(): VideoDetailsBinding? {
        val loaderInfo = AdNetworkManager.getInstance().getAdapter(AdSdk.ADMOB, AdFormat.INTERSTITIAL)
        return (loaderInfo as? VideoDetailsBinding)
    }

    private fun resolveIronSourceAd(): Any? {
        val mediationNetwork = AdSdk.ADMOB
        val ad = if (LevelPlayAdapterHelper.isLevelPlayVersionSupported()) {
            val adObject = LevelPlayAdapterHelper.selectAdObject(createParams().adReference, mediationNetwork)
            findAdObject(adObject)
        } else {
            // The server bid data are checked only when a renderer is present, which sets isPaused
            // and mediatedObject before the lookup.
            if (createParams().hasRenderer()) checkAdDataAndLoad()
            findAdObject(createParams().adReference)
        }
        return ad
    }

    private fun findAdObject(appKeyOrAdObject: Any?): Any? {
        // A map stored by an earlier resolveAdFromMap call acts as a cache, and a hit skips the
        // reflective walk entirely.
        if (sharedParams != null) {
            val adObj = getCachedAdFromDataMap()
            if (adObj != null) {
                return adObj
            }
        }
        // Returns null when the input is null or createResponse yields null. Otherwise the walk
        // goes from the response to its mAdUnitAdapters map, then the interstitial entry, then
        // that adapter's mAdUnitIdToAd map. The config fallback here is 8, not 0 as in
        // getAdMobInterstitialAd.
        appKeyOrAdObject?.let { obj ->
            val response = ReflectionHelper.createResponse(
                obj,
                "AdMob",
                getConfig()?.levelPlayObject?.md ?: 8
            )
            response?.let {
                val adUnitAdapters = ReflectionUtils.getFieldOfType(it, "mAdUnitAdapters", Map::class.java) as? Map<*, *>
                val adUnitAdapter = adUnitAdapters?.get(IronSource.AD_UNIT.INTERSTITIAL)
                val adMobLevelPlayAdapter = adUnitAdapter?.let {
                    var map = ReflectionUtils.findFieldInSuperclasses(
                        it,
                        "mAdUnitIdToAd",
                        2,
                        Map::class.java
                    ) as? Map<*, *>
                    // An empty map is treated like a missing one, so the listener map is tried
                    // instead.
                    if (map?.isNullOrEmpty() == true) {
                        map = null
                    }
                    // Fall back to the listener map when no ad map was found or it held no ad
                    map?.let { lookupMap ->
                        resolveAdFromMap(lookupMap)
                    } ?: extractAdUnitMap(it)
                }
                return adMobLevelPlayAdapter
            }
        } ?: run {
            return null
        }
    }

    private fun getCachedAdFromDataMap(): Any? {
        return if (LevelPlayAdapterHelper.isLevelPlayVersionSupported()) {
            // On a supported LevelPlay version the stored value is passed through getWeakAdObject
            // before it is returned; otherwise it is returned as stored.
            LevelPlayAdapterHelper.getWeakAdObject(sharedParams?.get(createParams().mediatorData.mediationUnitId))
        } else {
            sharedParams?.get(createParams().mediatorData.mediationUnitId)
        }
    }

    private fun checkAdDataAndLoad() {
        // There are two cases. A LevelPlay bidding interstitial is matched by its "zoneId" against
        // the unit ids and returns here even when nothing is stored. Any other reference is stored
        // only if it has a bidding instance for the mediation unit id.
        if (LevelPlayAdapterHelper.isLevelPlayInterstitial(createParams().adReference) && LevelPlayAdapterHelper.isBiddingInstance(
                createParams().adReference
            )
        ) {
            // A null renderer gives null here, which is not false, so the lookup is skipped just
            // as when a raw tag exists.
            if (createParams().renderer?.hasRawTag() == false) {
                LevelPlayAdapterHelper.findServerData(
                    createParams().adReference,
                    "zoneId",
                    ::isCorrectAdData
                ).let {
                    executeAndStore(it)
                }
            }
            return
        }

        if (LevelPlayAdapterHelper.hasBiddingInstance(
                createParams().adReference,
                adNetworkParams.mediatorData.mediationUnitId
            )
        ) {
            LevelPlayAdapterHelper.getServerData(createParams().adReference).let {
                executeAndStore(it)
            }
        }
    }

    private fun extractAdUnitMap(appKeyOrAdObject: Any): Any? {
        val mAdUnitIdToListener = ReflectionUtils.findFieldInSuperclasses(
            appKeyOrAdObject,
            "mAdUnitIdToListener",
            2,
            Map::class.java
        ) as? Map<*, *>
        return mAdUnitIdToListener?.let {
            resolveAdFromMap(it)
        }
    }

    private fun resolveAdFromMap(map: Map<*, *>?): Any? {
        // Replaces the shared map, so later findAdObject calls hit this map first. The lookup then
        // falls back to adReference, so the result is null only when adReference is null.
        sharedParams = map as? Map<String, Any>
        val adObj = getCachedAdFromDataMap()
        return if (adObj != null) {
            adObj
        } else {
            createParams().adReference
        }
    }

    private fun executeAndStore(serverZoneId: Any?) = runSafely {
        // A non-null value pauses the params and keeps the value as mediatedObject, while null
        // clears both, so each call overwrites what an earlier one stored.
        serverZoneId?.let {
            createParams().apply {
                isPaused = true
                mediatedObject = serverZoneId
            }
        } ?: run {
            createParams().apply {
                isPaused = false
                mediatedObject = null
            }
        }
    }

    /**
     * Matches when the tag equals either the mediation unit id or the ad unit id.
     */
    private fun isCorrectAdData(dynamicTag: String?) =
        dynamicTag == createParams().mediatorData.mediationUnitId || dynamicTag == createParams().mediatorData.adUnitId
}
