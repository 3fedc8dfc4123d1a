/*
 * Finds the Chartboost view behind a mediated ad reference for the cached holder, with
 * ChartboostBannerAd as the primary cache and no secondary cache. Under GAM it returns a
 * FrameLayout field of the reference, and under AdMob it returns a Banner field. The names of both
 * fields come from the Chartboost banner config, which is fetched again from AdNetworkManager on
 * every lookup.
 */
package p.haeg.adnetwork

import android.widget.FrameLayout
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.chartboost.sdk.ads.Banner
import com.google.android.gms.ads.mediation.Adapter

internal class ChartboostBannerFactory(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {
    override fun createOwner(): Any? {
        return when (createParams().mediatorData.getAdSdk()) {
            AdSdk.GAM -> getAdMobFrameLayout()
            AdSdk.ADMOB -> getChartboostBanner()
            else -> createParams().adReference
        }
    }

    override fun createParams(): AdNetworkParams = adNetworkParams
    override fun createPrimaryCache(): ChartboostBannerAd = ChartboostBannerAd(createParams())
    override fun createSecondaryCache(): Nothing? = null

    private fun getBannerConfig(): AdNetworkConfig12 {
        return (AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.CHARTBOOST, AdFormat.BANNER) as AdNetworkConfig12)
    }

    private fun getChartboostBanner(): Any? {
        // Returns null early when the Chartboost Banner class is not on the classpath, so no
        // reflection runs.
        if (!MediationUtils.isClassAvailableCached("com.chartboost.sdk.ads.Banner")) return null
        // First looks for a Banner directly on the reference. If none is found, it reads the
        // adapter object, cached under CHARTBOOST_BANNER_ADMOB_DATA_OBJ, and looks for the Banner
        // there using the listener config's field name.
        return ReflectionHelper.findField(
            Banner::class.java,
            createParams().adReference,
            getBannerConfig().getCidConfig().md
        ) ?: ReflectionHelper.findField(
            Banner::class.java,
            ReflectionHelper.findFieldCached(
                CacheType.CHARTBOOST_BANNER_ADMOB_DATA_OBJ,
                Adapter::class.java,
                createParams().adReference,
                getBannerConfig().getAdObjectConfig().md
            ),
            getBannerConfig().listenerConfig.md
        )
    }

    private fun getAdMobFrameLayout(): Any? {
        return ReflectionHelper.findField(
            FrameLayout::class.java,
            createParams().adReference,
            getBannerConfig().getWebViewConfig().md
        )
    }
}
