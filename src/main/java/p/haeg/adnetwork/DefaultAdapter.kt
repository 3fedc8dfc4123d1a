package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * The Facebook banner controller for markup that is not JSON (AdNetworkAdapterFactory builds it):
 * its handler is a FacebookAdWrapper over the banner's ad view and the banner data the factory
 * set on the params.
 */
internal class DefaultAdapter(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createFeatures(adNetworkParams), false) {

    init {
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(ad: Any?, data: AdInfo2?) {
        // Without the ad or its data, the current handler stays.
        if (ad != null && data != null) {
            adHandle = FacebookAdWrapper(ad, data, adNetworkParams.adHolder as? AdAdapter<*>)
        }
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
                    AdSdk.FACEBOOK,
                    emptyList(),
                    AdFormat.BANNER,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
    }
}
