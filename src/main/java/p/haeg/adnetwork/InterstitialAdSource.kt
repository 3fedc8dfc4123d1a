/*
 * Supplies the interstitial ad object for a cached ad holder. createOwner chooses a lookup by the
 * mediating SDK, and the primary cache wraps the same params in a PangleInterstitialAdapter. For
 * the listed Google-style mediators and MAX, the owner is found by reflection inside the ad
 * reference using the Pangle interstitial adapter config. For IronSource, a slot-id map is found
 * in the ad's Pangle adapter and cached in sharedParams, so later lookups reuse it. Any other SDK
 * gets the raw ad reference.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd

class InterstitialAdSource(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {
    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createPrimaryCache(): PangleInterstitialAdapter? {
        return PangleInterstitialAdapter(createParams())
    }

    override fun createSecondaryCache(): Nothing? = null

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.GAM, AdSdk.MAX, AdSdk.ADMOST, AdSdk.GRAVITE -> loadPangleAd()
            AdSdk.IRONSOURCE -> loadIronSourceAd()
            else -> {
                createParams().adReference
            }
        }
    }

    fun loadPangleAd(): Any? {
        // Returns null when the Pangle interstitial class is missing, so the class literal below
        // is only reached when it is present.
        return if (!MediationUtils.isClassAvailableCached("com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd")) {
            null
        } else {
            val config = AdNetworkManager.getInstance()
                .getAdapter(AdSdk.PANGLE, AdFormat.INTERSTITIAL) as InterstitialConfig4
            // The last argument is taken from maxObject under MAX mediation and from googleObject
            // otherwise.
            ReflectionHelper.findInstance(
                PAGInterstitialAd::class.java,
                createParams().adReference,
                (if (createParams().mediatorData.adSdk == AdSdk.MAX) config.maxObject else config.googleObject).md
            )
        }
    }

    fun loadIronSourceAd(): Any? {
        // A map cached by an earlier call answers directly when it holds this unit id.
        sharedParams?.get(createParams().mediatorData.mediationUnitId)?.let {
            return it
        }

        return createParams().adReference?.let { ad ->
            ReflectionHelper.findByName(
                ad, "Pangle", 4
            )?.let { adapterInfo ->
                ReflectionUtils.findFieldInSuperclasses(
                    adapterInfo,
                    "mSlotIdToInterstitialAd",
                    1,
                    Map::class.java
                )?.let { map ->
                    sharedParams = map as? MutableMap<String, Any>
                    // Falls back to the ad reference when the map lacks the unit id. A missing
                    // adapter or field makes the whole chain null.
                    map[createParams().mediatorData.mediationUnitId]
                        ?: createParams().adReference
                }
            }
        }
    }
}
