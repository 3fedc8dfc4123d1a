package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * Creates the handler for GAM banner ads.
 */
class VerificationStrategyFactory : AdCreator {

    /**
     * Creates the handler for the ad described by the given parameters.
     *
     * Picks the data adapter by [AdNetworkParams.isReady], stores it in the parameters,
     * hands it the ad object and then picks the handler by the adapter's data type.
     *
     * @param adNetworkParams The parameters of the ad, including the ad object and mediator data.
     * @return The handler for the ad.
     */
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        // Ready params get the JSON-based native data adapter; otherwise the GAM banner config is
        // used, and the cast requires it to be a GamAdapter.
        val adAdapter = if (adNetworkParams.isReady) {
            GamNativeAdData(
                mediationSdk = adNetworkParams.mediatorData.adSdk,
                adFormat = AdFormat.BANNER,
                admobGamNativeAdReflectionIds = AdmobGamNativeAdReflectionIds(CacheType.GAM_NATIVE_JSON, null, null)
            )
        } else {
            MediationValueExtractor(
                AdNetworkManager.getInstance().getAdapter(AdSdk.GAM, AdFormat.BANNER) as GamAdapter,
                adNetworkParams.mediatorData.adSdk,
                AdFormat.BANNER,
                CacheType.GAM_BANNER_JSON
            )
        }
        // This is stored before the handlers are built, since they receive these same params.
        adNetworkParams.adHolder = adAdapter

        // The ad is passed weakly so the data adapter does not keep the ad object alive.
        adAdapter.bindReference(WeakReference(adNetworkParams.adReference))

        // Pick the handler by the adapter's data type
        return when (adAdapter.getAdDataType()) {
            AdDataType.JSON -> {
                GamBannerAdNetwork(adNetworkParams)
            }

            else -> {
                GamBannerAdapter2(adNetworkParams)
            }
        }
    }
}
