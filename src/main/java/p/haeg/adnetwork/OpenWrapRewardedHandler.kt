/*
 * Controls an OpenWrap DFP rewarded ad. The constructor builds a feature manager naming the
 * PubMatic full-screen activity, renders from the mediator data and loads the holder's HTML
 * markup. onAdObjectReady wraps the ad object in an OpenWrapDfpAdWrapper that uses the holder as
 * its extractor.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class OpenWrapRewardedHandler(
    adNetworkParams: AdNetworkParams,
) : BaseAdController(
    adNetworkParams,
    createFeatureManager(adNetworkParams),
    false
) {

    init {
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
        adTracker.loadMarkup((adNetworkParams.adHolder as? AdAdapter<*>)?.getHtmlMarkup())
    }

    override fun onAdObjectReady(adObject: Any?, adInfo: AdInfo2?) {
        // Both the ad object and the mediator info are required. If either is null, or the holder
        // is not an AdAdapter, adHandle is left unchanged.
        if (adObject == null || adInfo == null) return
        ((adNetworkParams.adHolder as? AdAdapter<*>)?.let { holder ->
            adHandle = OpenWrapDfpAdWrapper(
                adObject = adObject,
                adUnitIds = featureManager?.params?.displayActivityClassNameList,
                adFormat = AdFormat.REWARDED,
                mediatorExtraData = adInfo,
                extractor = holder,
                eventBus = eventBus
            )

        })
    }

    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)
    }

    companion object {
        /**
         * It lives in the companion so the constructor can build it and pass it to
         * BaseAdController before the instance exists.
         */
        fun createFeatureManager(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.OPEN_WRAP_DFP,
                    listOf("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity"),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId
                )
            )
        }
    }
}
