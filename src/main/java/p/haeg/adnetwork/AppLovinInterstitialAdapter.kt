/*
 * Builds the cache holder for AppLovin interstitials. AppLovinInterstitialFactory supplies the
 * primary cache and there is no secondary cache. createOwner picks the object to inspect by
 * mediator: ADMOB, ADMOST and GRAVITE go through the AdMob AppLovin adapter or the AppLovinSdk
 * instance, and IRONSOURCE goes through a reflected listener remembered in sharedParams. Any other
 * mediator uses adReference directly.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.MibeFen
import com.applovin.sdk.AppLovinSdk
import com.google.ads.mediation.applovin.AppLovinMediationAdapter

internal class AppLovinInterstitialAdapter(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {
    override fun createPrimaryCache(): AdHandler2 {
        return with(AppLovinInterstitialFactory()) {
            create(createParams())
        }
    }

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.ADMOST, AdSdk.GRAVITE -> {
                getGoogleMediatedAdObject()
            }

            AdSdk.IRONSOURCE -> {
                getIronSourceAdObject()
            }

            else -> {
                createParams().adReference
            }
        }
    }

    /**
     * The sessionTag decides the path. If it names AppLovinMediationAdapter, the ad object is
     * pulled from adReference by reflection against that adapter class. Otherwise the AppLovinSdk
     * instance for the current context is returned. Either path gives null when its class is
     * unavailable, and the SDK path also gives null when there is no context.
     */
    fun getGoogleMediatedAdObject(): Any? {
        val ids = createParams().sessionTag ?: ""
        if (ids.contains("AppLovinMediationAdapter")) {
            val adapterClass = "com.google.ads.mediation.applovin.AppLovinMediationAdapter"
            if (adapterClass.isClassAvailableCached()) {
                return ReflectionHelper.resolveAdObject(
                    CacheType.APPLOVIN_INTERSTITIAL_OBJECT_FROM_GOOGLE_MEDIATION,
                    AppLovinMediationAdapter::class.java, createParams().adReference, 7
                )
            }
        } else {
            val adapterClass = "com.applovin.sdk.AppLovinSdk"
            if (adapterClass.isClassAvailableCached()) {
                MibeFen.getContext()?.let {
                    return AppLovinSdk.getInstance(it)
                }
            }
        }
        return null
    }

    /**
     * A listener already cached in sharedParams for this mediationUnitId is returned first.
     * Otherwise an AppLovin-named object inside adReference is found, its zone-to-listener map is
     * read and the first listener is taken. adReference is the fallback when the map is empty or
     * the unit id is null, and null comes back only when a reflection step finds nothing.
     */
    fun getIronSourceAdObject(): Any? {
        sharedParams?.takeIf { it.isNotEmpty() }
            ?.let { it[createParams().mediatorData.mediationUnitId] }
            ?.let { return it }

        val reflectedObject =
            ReflectionHelper.findByName(createParams().adReference, "AppLovin", 4) ?: return null
        val mapOfListeners = ReflectionUtils.findFieldInSuperclasses(
            reflectedObject,
            "mZoneIdToAppLovinInterstitialListener",
            0,
            Map::class.java
        ) ?: return null
        val firstValue = mapOfListeners.values.firstOrNull()
        // Remember the listener under the unit id only when one is known
        return firstValue?.let { value ->
            createParams().mediatorData.mediationUnitId?.let {
                // This replaces the whole sharedParams map with a single entry for the current
                // unit id.
                sharedParams = mapOf(it to value)
                value
            }
        } ?: createParams().adReference
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }
}
