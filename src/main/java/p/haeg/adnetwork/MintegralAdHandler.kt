package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * The Mintegral interstitial controller (MintegralInterstitialObjectFinder caches it,
 * MintegralInterstitialVideo builds it on each load): its handler is MintegralInterstitialAd2 over
 * the ad and the Mintegral interstitial config, which is read before the ad is rendered and again
 * on each refresh. Mintegral shows its interstitial videos in its reward video activity.
 */
class MintegralAdHandler(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createFeatures(adNetworkParams), false) {

    private var config: InterstitialConfig? = null

    init {
        loadConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(ad: Any?, data: AdInfo2?) {
        // Without the ad or its data, the current handler stays.
        if (ad != null && data != null) {
            adHandle = MintegralInterstitialAd2(ad, featureManager?.params?.displayActivityClassNameList, data, config, eventBus)
        }
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    private fun loadConfig() {
        config = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.MINTEGRAL, AdFormat.INTERSTITIAL) as? InterstitialConfig
    }

    companion object {
        fun createFeatures(adNetworkParams: AdNetworkParams): FeatureManager =
            FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.MINTEGRAL,
                    listOf(
                        "com.mbridge.msdk.reward.player.MBRewardVideoActivity",
                        "com.mbridge.msdk.newreward.player.MBRewardVideoActivity"
                    ),
                    AdFormat.INTERSTITIAL,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
    }
}
