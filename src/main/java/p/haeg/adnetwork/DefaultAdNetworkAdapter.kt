package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * The Mintegral banner controller for params that are not ready (AdNetworkFactory builds it): its
 * handler is a MintegralNativeAdapter over the banner and the Mintegral banner config, which is
 * read before the ad is rendered and again on each refresh.
 */
class DefaultAdNetworkAdapter(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createFeatures(adNetworkParams), false) {

    private var config: MintegralBannerConfig? = null

    init {
        loadConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(ad: Any?, data: AdInfo2?) {
        // Without the ad data, the current handler stays.
        if (data != null) {
            adHandle = MintegralNativeAdapter(ad, data, config)
        }
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    private fun loadConfig() {
        config = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.MINTEGRAL, AdFormat.BANNER) as? MintegralBannerConfig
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
                    AdSdk.MINTEGRAL,
                    emptyList(),
                    AdFormat.BANNER,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
    }
}
