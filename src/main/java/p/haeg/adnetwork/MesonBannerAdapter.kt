package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * The Meson banner controller AdNetworkHandlerFactory wraps: its handler is AdWrapper2 over the
 * banner's ad view and the Meson banner config, which is read before the ad is rendered and again
 * on each refresh.
 */
internal class MesonBannerAdapter(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createFeatures(adNetworkParams), false) {

    private var config: BannerConfigDetails? = null

    init {
        loadConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(ad: Any?, data: AdInfo2?) {
        // Without the ad or its data, the current handler stays.
        if (ad != null && data != null) {
            adHandle = AdWrapper2(ad, data, config)
        }
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    private fun loadConfig() {
        config = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.MESON, AdFormat.BANNER) as? BannerConfigDetails
    }

    companion object {
        /**
         * Banners pass no activity class names and no player.
         */
        fun createFeatures(adNetworkParams: AdNetworkParams): FeatureManager =
            FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.MESON,
                    emptyList(),
                    AdFormat.BANNER,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
    }
}
