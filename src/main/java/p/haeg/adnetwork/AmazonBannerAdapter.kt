/*
 * Wraps an Amazon banner shown through a mediator. Construction loads the Amazon banner config and
 * then starts rendering on the mediator's ad reference, and onAdObjectReady builds the handle from
 * that reference and the loaded config.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class AmazonBannerAdapter(adNetworkParams: AdNetworkParams) :
    BaseAdController(
        adNetworkParams,
        FeatureManager(
            FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.AMAZON,
                emptyList(),
                AdFormat.BANNER,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                null
            )
        ),
        false
    ) {

    init {
        // This must run before anything reads config, since reading the unassigned lateinit field
        // throws.
        loadAmazonConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, FileUrlEnricher())
    }

    lateinit var config: BannerAdConfig3

    /**
     * Ignores ad and always wraps adNetworkParams.adReference; adInfo may be null.
     */
    override fun onAdObjectReady(ad: Any?, adInfo: AdInfo2?) {
        adHandle = AmazonBannerAdapter2(
            adObject = adNetworkParams.adReference,
            mediatorExtraData = adInfo,
            eventBus = eventBus,
            adNetworkCoroutineScope = adNetworkParams.coroutineScope,
            bannerConfig = config
        )
    }

    fun loadAmazonConfig() {
        // The cast throws if the manager returns null or a different config type for Amazon
        // banners.
        config =
            AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.AMAZON, AdFormat.BANNER) as BannerAdConfig3
    }
}
