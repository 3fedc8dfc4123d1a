/*
 * Supplies the owner object, the params and a Yandex primary cache to CachedAdHolder for banner
 * ads. When the mediator is AdMob, GAM or MAX, the owner is the Yandex BannerAdView found inside
 * the ad reference by a structure search.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.yandex.mobile.ads.banner.BannerAdView

internal class YandexBannerAdapter(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            // For these mediators the reference wraps the Yandex view, so a search is made; other
            // mediators use the reference itself.
            AdSdk.ADMOB, AdSdk.GAM, AdSdk.MAX -> findBannerAdView()

            else -> createParams().adReference
        }
    }

    override fun createParams(): AdNetworkParams = adNetworkParams
    override fun createPrimaryCache(): AdHandler2 = YandexAdapterFactory().create(createParams())
    override fun createSecondaryCache(): Nothing? = null

    private fun findBannerAdView(): Any? {
        // Without the Yandex banner class nothing can be searched, so null is returned rather than
        // the reference.
        if (!MediationUtils.isClassAvailable("com.yandex.mobile.ads.banner.BannerAdView")) {
            return null
        }
        val bannerConfig =
            AdNetworkManager.getInstance().getAdapter(AdSdk.YANDEX, AdFormat.BANNER) as BannerAdConfig2
        val bannerAdView = ReflectionHelper.findByStructure(
            CacheType.YANDEX_BANNER_STRUCTURE_DATA,
            BannerAdView::class.java,
            createParams().adReference,
            bannerConfig.structureDataConfig?.md
        )
        // If the structure search finds nothing, the raw ad reference is used as the owner.
        return bannerAdView ?: createParams().adReference
    }
}
