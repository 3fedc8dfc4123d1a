/*
 * Controls an OpenWrap DFP interstitial. The companion builds a FeatureManager set up for the
 * PubMatic full-screen activity before the superclass is constructed. Construction then reports
 * the ad as rendered and passes the adapter's HTML markup to the tracker. When the ad object
 * arrives, it is wrapped in an OpenWrapDfpAdWrapper that carries the interstitial format, the
 * activity class names and the adapter as extractor.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class OpenWrapInterstitialMediator(adNetworkParams: AdNetworkParams) : BaseAdController(
    adNetworkParams,
    createMediatorParams(adNetworkParams),
    false
) {

    // OpenWrap interstitials keep no extra state to reset
    fun resetAdState() {}

    init {
        resetAdState()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
        // A holder that is not an AdAdapter passes null markup to the tracker.
        adTracker.loadMarkup((adNetworkParams.adHolder as? AdAdapter<*>)?.getHtmlMarkup())
    }

    override fun onAdObjectReady(adObject: Any?, adInfo: AdInfo2?) {
        // A null ad object, null ad info or a holder that is not an AdAdapter leaves adHandle
        // unchanged.
        val ad = adObject ?: return
        adInfo ?: return
        val adAdapter = adNetworkParams.adHolder as? AdAdapter<*> ?: return
        adHandle = OpenWrapDfpAdWrapper(
            adObject = ad,
            adUnitIds = featureManager?.params?.displayActivityClassNameList,
            adFormat = AdFormat.INTERSTITIAL,
            mediatorExtraData = adInfo,
            extractor = adAdapter,
            eventBus = eventBus,
        )
    }


    override fun refresh() {
        super.refresh()
        resetAdState()
    }

    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)
    }


    companion object {
        fun createMediatorParams(adNetworkParams: AdNetworkParams): FeatureManager {
            val adAdapterInit = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.OPEN_WRAP_DFP,
                listOf("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity"),
                AdFormat.INTERSTITIAL,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                null
            )
            return FeatureManager(adAdapterInit)
        }
    }
}
