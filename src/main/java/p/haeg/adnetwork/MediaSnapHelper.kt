package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * The AdMob banner controller for markup that is not JSON (BannerAdapterFactory builds it): its
 * handler is an AdMobAdWrapper over the banner's ad view and the banner data the factory set on
 * the params.
 */
internal class MediaSnapHelper(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createFeatures(adNetworkParams), false) {

    init {
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(ad: Any?, data: AdInfo2?) {
        // Without the ad or its data, the current handler stays.
        if (ad != null && data != null) {
            adHandle = AdMobAdWrapper(ad, data, adNetworkParams.isReady, adNetworkParams.adHolder as? AdAdapter<Any>)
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
                    AdSdk.ADMOB,
                    emptyList(),
                    AdFormat.BANNER,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
    }
}
