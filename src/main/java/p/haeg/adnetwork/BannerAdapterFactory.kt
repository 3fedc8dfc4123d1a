/*
 * Picks the banner ad-data holder and the network handler for one mediated banner. When the params
 * report ready, a GAM native data object is used; otherwise a mediated banner wrapper is used. The
 * data object is stored on the params and bound to a weak reference of the ad before its data type
 * decides the handler.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class BannerAdapterFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val adData: AdAdapter<*> = if (adNetworkParams.isReady) {
            GamNativeAdData(
                mediationSdk = adNetworkParams.mediatorData.getAdSdk(),
                adFormat = AdFormat.BANNER,
                admobGamNativeAdReflectionIds = AdmobGamNativeAdReflectionIds(CacheType.ADMOB_NATIVE_JSON, null, null)
            )
        } else {
            MediatedBannerAd(adNetworkParams.mediatorData.getAdSdk())
        }

        adNetworkParams.adHolder = adData
        // Binding comes before getAdDataType, so the handler choice sees the type reported after
        // binding.
        adData.bindReference(WeakReference(adNetworkParams.adReference))
        // Only JSON data gets the AdMob banner handler; every other type, including UNKNOWN, goes
        // to MediaSnapHelper.
        return when (adData.getAdDataType()) {
            AdDataType.JSON -> AdMobBannerNetwork(adNetworkParams)
            else -> MediaSnapHelper(adNetworkParams)
        }
    }
}
