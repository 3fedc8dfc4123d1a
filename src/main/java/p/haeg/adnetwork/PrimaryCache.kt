package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * The Fyber banner controller, which AdViewFactory caches: the banner is read into a Fyber holder
 * over the Fyber banner config (set on the params as their ad holder, as AdResponseBuilder does for
 * the interstitial), and its handler is a FyberAdWrapper over the banner and that holder.
 */
internal class PrimaryCache<T>(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createFeatures(adNetworkParams), false) {

    init {
        val config = AdNetworkManager.getInstance().getAdapter(AdSdk.FYBER, AdFormat.BANNER) as? AdUnitConfig
        val mediator = adNetworkParams.mediatorData.adSdk
        val ids = FyberReflectionIds(
            CacheType.UNCACHEABLE,
            CacheType.UNCACHEABLE,
            CacheType.UNCACHEABLE,
            CacheType.UNCACHEABLE,
            CacheType.UNCACHEABLE,
            CacheType.UNCACHEABLE,
            CacheType.UNCACHEABLE,
            CacheType.UNCACHEABLE,
            CacheType.UNCACHEABLE
        )
        val holder = FyberRewardedHolder(
            config, mediator, AdFormat.BANNER,
            adNetworkParams.mediatorData.getBundleStringOrDefault(if (mediator == AdSdk.MAX) "placement_id" else "spotId"),
            ids
        )
        holder.attachAd(WeakReference(adNetworkParams.adReference))
        adNetworkParams.adHolder = holder
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(ad: Any?, data: AdInfo2?) {
        // Without the ad or its data, the current handler stays.
        if (ad != null && data != null) {
            adHandle = FyberAdWrapper(
                ad,
                featureManager?.params?.displayActivityClassNameList,
                data,
                null,
                adNetworkParams.adHolder as? FyberRewardedHolder,
                eventBus
            )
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
                    AdSdk.FYBER,
                    emptyList(),
                    AdFormat.BANNER,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
    }
}
