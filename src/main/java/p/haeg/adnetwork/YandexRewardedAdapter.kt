/*
 * Provides a rewarded cache holder with one primary cache, built by the factory from the stored
 * params, and no secondary cache. The owner depends on the mediator SDK: for the five listed
 * mediators it is a RewardedAd found by reflection inside the ad reference, and otherwise it is
 * the ad reference itself.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.yandex.mobile.ads.rewarded.RewardedAd

internal class YandexRewardedAdapter(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2? {
        return YandexAdapterFactory2().create(createParams())
    }

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.ADMOB,
            AdSdk.GAM,
            AdSdk.MAX,
            AdSdk.ADMOST,
            AdSdk.GRAVITE -> getYandexRewardedObject()
            else -> createParams().adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    /**
     * Returns null when the RewardedAd class is absent at runtime. Falls back to the ad reference
     * when the config is not RewardedAdSettings or no object is found.
     */
    private fun getYandexRewardedObject(): Any? {
        if (!MediationUtils.isClassAvailableCached("com.yandex.mobile.ads.rewarded.RewardedAd")) return null
        val config = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.YANDEX, AdFormat.REWARDED) as? RewardedAdSettings
            ?: return createParams().adReference

        return ReflectionHelper.findObject(CacheType.YANDEX_REWARDED_OBJECT,RewardedAd::class.java,createParams().adReference, config.obj.md ) ?: createParams().adReference
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

}
