/*
 * Controls a Prebid interstitial whose video is handled through an ExoPlayer mute adapter set up
 * in its feature manager. Construction loads the interstitial config, builds the VAST dialog
 * extractor from it and then calls handleRender with the ad reference. renderAd wraps the ad in a
 * PrebidAdObject. Display is driven by attach rather than onAdActivityDisplayed: it marks the ad
 * as consumed, publishes the display event and passes the source to the extractor.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class PrebidInterstitialAdapter5(adNetworkParams: AdNetworkParams) : AbstractAdController(
    adNetworkParams, FeatureManager(
        FeaturesParams(
            adNetworkParams.eventBus,
            adNetworkParams.coroutineScope,
            AdSdk.PREBID,
            displayActivityClassNameList = emptyList(),
            AdFormat.INTERSTITIAL,
            adNetworkParams.mediatorData.adSdk,
            adNetworkParams.mediatorData.adUnitId,
            ExoPlayerMuteAdapter(
                PlayerParams(
                    AdSdk.PREBID, AdFormat.INTERSTITIAL, AdDataType.VAST,
                    coroutineScope = adNetworkParams.coroutineScope,
                    CacheType.PREBID_INTERSTITIAL_VAST_EXOPLAYER
                )
            )
        )
    ), false
) {

    private val forceCloseHandler = DialogForceCloseHandler(adNetworkParams)

    private lateinit var interstitialConfig: GenericAdNetworkConfig

    private var vastAdapter: PrebidInterstitialVastDialogExtractor? = null

    /**
     * The config must load before the extractor is built, since the extractor takes it as an
     * argument. A later refresh reloads the config but keeps the extractor built with the earlier
     * one.
     */
    init {
        loadInterstitialConfig()
        vastAdapter = PrebidInterstitialVastDialogExtractor(adNetworkParams, interstitialConfig)
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    /**
     * The cast needs adNetworkParams.adHolder to be a PrebidMetaDataExtractor; any other holder
     * throws ClassCastException.
     */
    override fun renderAd(adObject: Any?, adInfo: AdInfo2) {
        adWrapper = PrebidAdObject(
            InAppBiddingWrapper(adObject), featureManager?.params?.displayActivityClassNameList,
            adNetworkParams.adHolder as PrebidMetaDataExtractor, adInfo, AdMarkupType.INTERSTITIAL_VAST, eventBus
        )
    }

    override fun refresh() {
        super.refresh()
        loadInterstitialConfig()
    }

    override fun getVerificationStatus(): VerificationStatus {
        return VerificationStatus.DO_NOT_WAIT
    }

    /**
     * Unregisters the force-close handler and cancels the extractor's jobs after the base
     * teardown.
     */
    override fun destroy() {
        super.destroy()
        releaseTracker()
        vastAdapter?.cancelJobs()
        vastAdapter = null
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        // no-op
    }

    override fun attach(source: Any?) {
        trackUserConsumed(adNetworkParams.mediatorData.adObject)
        eventBus.publish(AdEvent.ON_AD_DISPLAYED, source)
        vastAdapter?.extract(source)
    }


    private fun releaseTracker() {
        forceCloseHandler.unregister()
    }

    private fun loadInterstitialConfig() {
        interstitialConfig =
            AdNetworkManager.getDefaultInstance().getAdapter(
                AdSdk.PREBID, AdFormat.INTERSTITIAL
            ) as GenericAdNetworkConfig
    }

}
