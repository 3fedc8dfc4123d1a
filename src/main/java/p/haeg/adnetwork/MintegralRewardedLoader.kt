package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * The Mintegral rewarded video controller (RewardedAdProvider caches it, MediationHandlerFactory
 * builds it for ironSource and LevelPlay). Mintegral's rewarded and interstitial videos are the
 * same campaign shown in the same reward video activity, so its handler is the Mintegral video
 * handler, MintegralInterstitialAd2, over the Mintegral interstitial config.
 */
class MintegralRewardedLoader(adNetworkParams: AdNetworkParams) :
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
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
    }
}
