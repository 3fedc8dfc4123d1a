package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.ironsource.mediationsdk.IronSource

/**
 * Holds a primary cache from InMobiInterstitial2. The secondary cache is always null.
 */
class InterstitialAdapter(val params: AdNetworkParams) : CachedAdHolder() {

    override fun createPrimaryCache(): InMobiInterstitial2 {
        return InMobiInterstitial2(params)
    }

    override fun createParams(): AdNetworkParams {
        return params
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    /**
     * MESON, MAX, ADMOST and GRAVITE wrap the reference directly in an InMobiInterstitial. ADMOB
     * and GAM first wrap it in a listener. IronSource is searched by reflection. Any other
     * mediator gets the raw reference.
     */
    override fun createOwner(): Any? {
        return when (params.mediatorData.adSdk) {
            AdSdk.MESON, AdSdk.MAX, AdSdk.ADMOST, AdSdk.GRAVITE -> {
                createInMobiInterstitial()
            }

            AdSdk.ADMOB, AdSdk.GAM -> {
                createInMobiListener()
            }

            AdSdk.IRONSOURCE -> {
                resolveIronSourceAd()
            }

            else -> {
                params.adReference
            }
        }
    }

    private fun getInMobiConfig(): InterstitialConfig7? {
        return AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.INMOBI,
            AdFormat.INTERSTITIAL
        ) as? InterstitialConfig7
    }

    // IronSource: looks up the InMobi ad inside the mediation adapter's placement maps
    private fun resolveIronSourceAd(): Any? {
        // A map stored by an earlier findAdByPlacement call skips the whole reflective walk below.
        sharedParams?.get(params.mediatorData.mediationUnitId)?.let { return it }
        val outerMediationAdapterFromCollapiseCore = params.adReference?.let {
            ReflectionHelper.findFieldByClassName(it, "InMobi", 4)
        } ?: return null
        // Get the AdUnit adapters map from the outerMediationAdapterFromCollapiseCore
        val mAdUnitAdapters = outerMediationAdapterFromCollapiseCore.let { obj ->
            ReflectionUtils.getFieldOfType(obj, "mAdUnitAdapters", Map::class.java)
        } ?: return null

        // Get the specific adapter for the AD_UNIT.INTERSTITIAL type
        val adUnitAdapters = mAdUnitAdapters[IronSource.AD_UNIT.INTERSTITIAL] ?: return null

        // Try to get the placement to interstitial ad map
        ReflectionUtils.findFieldInSuperclasses(
            adUnitAdapters,
            "placementToInterstitialAd",
            2,
            Map::class.java
        )
            ?.takeIf { it.isNotEmpty() }
            ?.let { map ->
                findAdByPlacement(map)?.let { return it }
            }

        // Try to get the placement to listener map and extract the ad
        ReflectionUtils.findFieldInSuperclasses(
            adUnitAdapters,
            "interstitialPlacementToListenerMap",
            0,
            Map::class.java
        )
            ?.takeIf { it.isNotEmpty() }
            ?.let { listenerMap ->
                val ad = findAdByPlacement(listenerMap)
                // A missing or empty map in either lookup falls through to the raw ad reference.
                if (ad != null) {
                    return ad
                }
            }

        return params.adReference
    }

    private fun createInMobiInterstitial(): Any? {
        return if (MediationUtils.isClassAvailableCached("com.inmobi.ads.InMobiInterstitial")) {
            // An InMobiInterstitial is returned as is, with no reflective build.
            if (params.adReference is InMobiInterstitial) {
                return params.adReference
            }
            // md falls back to 0 when the InMobi adapter is absent or not an
            // InterstitialConfig7.
            ReflectionHelper.createInstance(
                CacheType.INMOBI_INTERSTITIAL_OBJECT,
                InMobiInterstitial::class.java,
                params.adReference,
                getInMobiConfig()?.objConfig?.md ?: 0
            )
        } else null
    }

    private fun createInMobiListener(): Any? {
        if (MediationUtils.isClassAvailableCached("com.inmobi.ads.listeners.InterstitialAdEventListener") &&
            MediationUtils.isClassAvailableCached("com.inmobi.ads.InMobiInterstitial")
        ) {
            if (params.adReference is InMobiInterstitial) {
                return params.adReference
            }
            // Without an InMobi config nothing is built, and the result is null.
            return getInMobiConfig()?.let { config ->
                val listener = ReflectionHelper.createInstance(
                    CacheType.INMOBI_INTERSTITIAL_MIDDLE_OBJECT,
                    InterstitialAdEventListener::class.java,
                    params.adReference,
                    config.mObjConfig?.md ?: 0
                )
                ReflectionHelper.createInstance(
                    CacheType.INMOBI_INTERSTITIAL_OBJECT,
                    InMobiInterstitial::class.java,
                    listener,
                    config.objConfig?.md ?: 0
                )
            }
        }
        return null
    }

    private fun findAdByPlacement(map: Map<*, *>): Any? {
        // Stores the whole map so the next call hits sharedParams. A unit id missing from it
        // yields the raw ad reference.
        sharedParams = map as? Map<String, Any>
        return map[params.mediatorData.mediationUnitId] ?: params.adReference
    }
}
