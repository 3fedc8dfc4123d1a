/*
 * Supplies the cache holder with its parameters, an owner object and a banner primary cache, with
 * no secondary cache. For MAX-mediated ads the owner is found by reflection over the ad reference;
 * for other SDKs the ad reference itself is the owner.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.applovin.adview.AppLovinAdView

internal class AppLovinBannerAdapter(val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createParams(): AdNetworkParams = adNetworkParams

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.MAX -> createAppLovinBanner()
            else -> adNetworkParams.adReference
        }
    }

    override fun createPrimaryCache(): BannerAdapter {
        return BannerAdapter(adNetworkParams)
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    private fun createAppLovinBanner(): Any? {
        // If the AppLovinAdView class can't be found, no reflection is attempted and the owner is
        // null.
        val appLovinAdViewClass = MediationUtils.isClassAvailableCached("com.applovin.adview.AppLovinAdView")

        if (appLovinAdViewClass) {
            // Expects the adapter registered for APPLOVIN banners to be a BannerAdConfig6; any
            // other value, null included, makes this cast throw.
            val appLovinBannerAdapter = AdNetworkManager.getInstance().getAdapter(
                AdSdk.APPLOVIN, AdFormat.BANNER
            ) as BannerAdConfig6

            return ReflectionHelper.reflect(
                CacheType.APPLOVIN_BANNER_OBJECT,
                AppLovinAdView::class.java,
                adNetworkParams.adReference,
                appLovinBannerAdapter.maxAdViewDetails.md
            )
        }
        return null
    }
}
