/*
 * Resolves the Vungle interstitial object behind a mediated ad for the cached ad holder. For MAX,
 * AdMob, GAM, AdMost and Gravite, a factory builds it from the ad reference. For IronSource the ad
 * is looked up by mediation unit id in a placement map cached in sharedParams, or found
 * reflectively. Other mediators use the reference itself.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.ironsource.mediationsdk.IronSource

internal class VungleInterstitialAdapter(
    private val adNetworkParams: AdNetworkParams
) : CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2? = InterstitialAdapterFactory().create(createParams())
    override fun createSecondaryCache() = null
    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }
    override fun createOwner(): Any? = when (createParams().mediatorData.adSdk) {
        AdSdk.MAX, AdSdk.ADMOB, AdSdk.GAM, AdSdk.ADMOST, AdSdk.GRAVITE -> {
            VungleAdFactory.createBaseAd(
                createParams().adReference,
                AdFormat.INTERSTITIAL,
                CacheType.VUNGLE_INTERSTITIAL_OBJECT
            )
        }

        AdSdk.IRONSOURCE -> getCachedAd()
        else -> createParams().adReference
    }

    private fun getCachedAd(): Any? {
        // A shared map that is missing or empty, or one without this unit id, falls back to
        // findVungleAd.
        return ((sharedParams as? Map<*, *>)?.takeIf { it.isNotEmpty() })?.let { mAdMap ->
            mAdMap[createParams().mediatorData.mediationUnitId] ?: findVungleAd()
        } ?: findVungleAd()

    }

    private fun getNestedMap(map: Map<*, *>, key: String): Map<*, *>? {
        // Takes the interstitial entry of the adapter map and reads the named Map field from that
        // entry or its superclasses.
        return map[IronSource.AD_UNIT.INTERSTITIAL]?.let {
            ReflectionUtils.findFieldInSuperclasses(
                it,
                key,
                1,
                Map::class.java
            ) as Map<*, *>?
        }
    }

    private fun findVungleAd(): Any? {
        return createParams().adReference?.let {
            ReflectionHelper.searchByName(
                it,
                "Vungle",
                4,
            )
        }?.let { vungleAdapter ->
            ReflectionUtils.findFieldInSuperclasses(
                vungleAdapter,
                "mAdUnitAdapters",
                0,
                Map::class.java
            ) as Map<*, *>?

        }?.let {
            // Prefers the placement-to-ad map when it has entries, else the listener map. The
            // chosen map is cached in sharedParams so later calls can skip reflection. When the
            // unit id is absent, the raw ad reference is returned.
            var ironSourceCacheMap =
                getNestedMap(it, "mPlacementToInterstitialAd").takeIf { map -> map?.isNotEmpty() == true }
                    ?: getNestedMap(it, "mInterstitialPlacementToListenerMap")
            sharedParams = ironSourceCacheMap as Map<String, Any>?
            sharedParams?.let {
                it[createParams().mediatorData.mediationUnitId]
            } ?: run {
                createParams().adReference
            }
        }
    }
}
