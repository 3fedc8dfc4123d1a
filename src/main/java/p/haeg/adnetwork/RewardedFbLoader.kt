package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * The Facebook rewarded video's controller, which RewardedVideoProvider caches: it renders the ad
 * and hands it to a FacebookRewardedAdapter2 handler, watching the Audience Network activity.
 */
class RewardedFbLoader(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createFeatureManager(adNetworkParams), false) {

    init {
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(ad: Any?, adInfo: AdInfo2?) {
        // Without both the ad and its info the previous handle stays.
        if (ad == null || adInfo == null) return
        adHandle = FacebookRewardedAdapter2(ad, featureManager?.params?.displayActivityClassNameList, adInfo, eventBus)
    }

    companion object {
        private fun createFeatureManager(adNetworkParams: AdNetworkParams): FeatureManager =
            FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.FACEBOOK,
                    listOf("com.facebook.ads.AudienceNetworkActivity"),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
    }
}
