/*
 * Finds the PAGBannerAd object inside a banner ad reference, using a search setting that depends
 * on the mediator. ADMOB takes md from the banner config's Google object, and MAX takes it from
 * the config's Max object. Other mediators get the reference unchanged. Both searches return null
 * when PAGBannerAd is not available. The primary cache is a PangleBannerAdapter2 over the same
 * params, and there is no secondary cache.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd

class PangleBannerAdapter(val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.ADMOB -> createPangleBannerForAdMob()
            AdSdk.MAX -> createPangleBannerForMax()
            else -> createParams().adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createPrimaryCache(): PangleBannerAdapter2 {
        return PangleBannerAdapter2(createParams())
    }

    private fun createPangleBannerForAdMob(): Any? {
        if (!MediationUtils.isClassAvailableCached("com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd")) {
            return null
        }
        // Unlike the reflective lookups in the other adapters, this call passes no CacheType.
        return ReflectionHelper.findObject(
            PAGBannerAd::class.java,
            createParams().adReference,
            getPangleBannerConfig().getGoogleObject().md,
        )
    }

    /**
     * Same search as the AdMob branch, differing only in which config object supplies md.
     */
    private fun createPangleBannerForMax(): Any? {
        if (!MediationUtils.isClassAvailableCached("com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd")) {
            return null
        }
        return ReflectionHelper.findObject(
            PAGBannerAd::class.java,
            createParams().adReference,
            getPangleBannerConfig().getMaxObject().md,
        )
    }

    /**
     * This is an unchecked cast, so the PANGLE BANNER entry in the adapter registry has to be a
     * BannerAdConfig, or each branch above throws.
     */
    private fun getPangleBannerConfig(): BannerAdConfig {
        return AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.PANGLE, AdFormat.BANNER) as BannerAdConfig
    }

    override fun createSecondaryCache(): Nothing? = null
}
