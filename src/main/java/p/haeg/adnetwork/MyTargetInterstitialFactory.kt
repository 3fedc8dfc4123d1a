/*
 * Supplies CachedAdHolder with a primary cache, no secondary cache, fixed params and an owner
 * object for an interstitial. The owner depends on the mediating SDK. For MAX, AdMob, GAM, AdMost
 * and Gravite, it is a BaseAd pulled out of the ad reference by reflection. For any other SDK, it
 * is the ad reference itself.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.my.target.common.BaseAd

class MyTargetInterstitialFactory(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2? {
        // A new factory, and a new adapter from it, are built on every call.
        return MyTargetAdapterFactory().create(createParams())
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    override fun createOwner(): Any? {
        when (createParams().mediatorData.adSdk) {
            AdSdk.MAX, AdSdk.ADMOB, AdSdk.GAM, AdSdk.ADMOST, AdSdk.GRAVITE->
                return createMyTargetObject()
            else -> return createParams().adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    /**
     * Returns null when the BaseAd class is not available or no InterstitialConfigData is
     * registered for the MyTarget interstitial adapter. Otherwise ReflectionHelper looks up the
     * BaseAd inside the ad reference, guided by the config's md.
     */
    fun createMyTargetObject(): Any? {
        when {
            MediationUtils.isClassAvailableCached("com.my.target.common.BaseAd") -> {
                val config = AdNetworkManager.getDefaultInstance().getAdapter(
                    AdSdk.MYTARGET,
                    AdFormat.INTERSTITIAL
                ) as InterstitialConfigData? ?: return null
                return ReflectionHelper.getObject(
                    AdEventType.MYTARGET_INTERSTITIAL_OBJECT,
                    BaseAd::class.java,
                    createParams().adReference,
                    config.obj.md
                )
            }
            else -> return null
        }
    }

}
