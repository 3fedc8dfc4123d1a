/*
 * Provides a cached-ad holder for AppLovin rewarded ads and finds the ad's owner object by
 * reflection, based on which mediation SDK serves it. The primary cache is a handler built from
 * the constructor params, and there is no secondary cache. createOwner picks the owner by
 * mediator: an AppLovin adapter or SDK singleton, a listener pulled from IronSource's adapters, or
 * the plain ad reference. Every lookup reads the same params object through createParams.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.MibeFen
import com.applovin.sdk.AppLovinSdk
import com.google.ads.mediation.applovin.AppLovinMediationAdapter
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter

class ApplovinRewardedAdNetwork(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2 {
        return ApplovinRewardedHandlerFactory().createHandler(createParams())
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    override fun createOwner(): Any? {
        // The mediator's SDK picks the owner, and any SDK not listed falls through to the ad
        // reference itself.
        return when (createParams().mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.GAM, AdSdk.ADMOST, AdSdk.GRAVITE -> getAppLovinInstance()
            AdSdk.LEVELPLAY, AdSdk.IRONSOURCE -> getIronSourceListener()
            else -> createParams().adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    private fun getAppLovinInstance(): Any? {
        val sessionId = createParams().sessionTag

        // If the AppLovin mediation adapter is in use, return the adapter instance
        if (sessionId.contains("AppLovinMediationAdapter")
            && MediationUtils.isClassAvailableCached("com.google.ads.mediation.applovin.AppLovinMediationAdapter")
        ) {
            // Once the session tag names the adapter and the class loads, this reflective result
            // is returned even when it is null, so the singleton below is not tried as a fallback.
            return ReflectionHelper.getNestedField(
                clazz = AppLovinMediationAdapter::class.java,
                target = createParams().adReference,
                depth = 7
            )
        }

        // Else use the singleton instance
        if (MediationUtils.isClassAvailableCached("com.applovin.sdk.AppLovinSdk") && MibeFen.getContext() != null) {
            return AppLovinSdk.getInstance(MibeFen.getContext())
        }

        return null
    }

    private fun getIronSourceListener(): Any? {
        if (MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter")
        ) {
            // Walks from LevelPlay's adapter to its rewarded listener map, unwraps the weak
            // reference to reach a BaseAdAdapter, then reads that adapter's AppLovin listener map.
            // Both map reads are keyed by the mediation unit id, and a null at any step ends in
            // null.
            val unityAdapter = LevelPlayAdapterHelper.resolveAdObject()
            val rewardedListener =
                unityAdapter?.readAdNetworkField("mZoneIdToRewardedVideoSmashListener")

            val baseAdapter =
                rewardedListener?.let { listener ->
                    ReflectionHelper.getNestedField(
                        clazz = BaseAdAdapter::class.java,
                        target = LevelPlayAdapterHelper.getWeakAdObject(listener),
                        depth = 0
                    )
                }

            return baseAdapter?.readAdNetworkField("mZoneIdToAppLovinRewardedVideoListener")
        }

        return null
    }

    /**
     * A member extension, so it can only be called inside this class. It finds the receiver's
     * AppLovin ad response, locates a Map field with the given name in that response or its
     * superclasses, and returns the entry for the mediation unit id. The return inside the lambda
     * exits the whole function, so null comes back for a null receiver, a missing response, a
     * missing map or an absent key.
     */
    fun Any?.readAdNetworkField(fieldName: String): Any? {
        this?.let {
            ReflectionHelper.getAdResponse(it, "AppLovin", 0)
                ?.let { response ->
                    val vadMap = ReflectionUtils.findFieldInSuperclasses(
                        response,
                        fieldName,
                        0,
                        Map::class.java
                    )
                    vadMap?.let { vad ->
                        return vad[createParams().mediatorData.mediationUnitId]
                    }
                }
        }
        return null
    }
}
