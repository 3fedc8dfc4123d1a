package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * The InMobi rewarded controller InMobiRewardedAdapter caches: its handler is
 * InMobiRewardedAdWrapper over the ad and the InMobi rewarded config, which is read before the ad
 * is rendered and again on each refresh. InMobi shows the ad in its own activity, as it does the
 * interstitial (InMobiInterstitial2).
 */
internal class RewardedAdWrapper2(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createFeatures(adNetworkParams), false) {

    private var config: RewardedAdConfig4? = null

    init {
        loadConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(ad: Any?, data: AdInfo2?) {
        // Without the ad or its data, the current handler stays.
        if (ad != null && data != null) {
            adHandle = InMobiRewardedAdWrapper(ad, featureManager?.params?.displayActivityClassNameList, data, config, eventBus)
        }
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    private fun loadConfig() {
        config = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.INMOBI, AdFormat.REWARDED) as? RewardedAdConfig4
    }

    companion object {
        fun createFeatures(adNetworkParams: AdNetworkParams): FeatureManager =
            FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.INMOBI,
                    listOf("com.inmobi.ads.rendering.InMobiAdActivity"),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
    }
}
