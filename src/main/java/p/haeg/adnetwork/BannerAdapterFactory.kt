package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class BannerAdapterFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        // Ready params use the native-JSON cache type, others the mediated banner path.
        val adData: AdAdapter<Any> = if (adNetworkParams.isReady) {
            GamNativeAdData(
                adSdk = adNetworkParams.mediatorData.getAdSdk(),
                adFormat = AdFormat.BANNER,
                admobGamNativeAdReflectionIds = AdmobGamNativeAdReflectionIds(CacheType.ADMOB_NATIVE_JSON)
            )
        } else {
            MediatedBannerAd(adNetworkParams.mediatorData.getAdSdk())
        }

        // The data is attached before loading, and the handler is picked from the type it reports
        // after loading.
        adNetworkParams.setAdData(adData)
        adData.bindReference(WeakReference(adNetworkParams.adReference))
        return when (adData.getDataType()) {
            AdDataType.JSON -> AdMobBannerNetwork(adNetworkParams)
            else -> MediaSnapHelper(adNetworkParams)
        }
    }
}
