/*
 * Ties a mediated BidMachine interstitial to the SDK's ad controller. The constructor builds a
 * FeatureManager naming two VAST activity classes and a media player adapter, and init then passes
 * the ad reference and mediator data to handleRender. renderAd wraps a loaded ad in a
 * PrebidMediationAdWrapper, using the holder as extractor and the same event bus. When the ad
 * activity is shown, ON_AD_PLAYER_DATA_READY is published with that activity after the superclass
 * has handled it.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class BidMachineInterstitialAdapter2(adNetworkParams: AdNetworkParams) : AbstractAdController(adNetworkParams, createAdapterParams(adNetworkParams), false) {
    init {
        // Runs after the superclass constructor, so adNetworkParams and the feature manager it
        // built are in place here.
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun renderAd(
        adObject: Any?, adInfoCustom: AdInfo2?
    ) {
        // The wrapper is replaced only when both values are non-null and the holder is an
        // AdAdapter; otherwise adWrapper keeps its previous value.
        if (adObject != null && adInfoCustom != null) {
            (adNetworkParams.adHolder as? AdAdapter<*>)?.let { adCallback ->
                adWrapper = PrebidMediationAdWrapper(adObject = adObject, adUnitIds = featureManager?.params?.displayActivityClassNameList, adFormat = AdFormat.INTERSTITIAL, mediatorExtraData = adInfoCustom, eventBus = eventBus, extractor = adCallback)
            }
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // Published after the superclass call, so its handling of the activity comes first; the
        // activity may be null.
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
    }

    override fun attach(adObject: Any?) {
        super.attach(adObject)
    }

    companion object {
        /**
         * Kept in the companion because it is called in the superclass constructor arguments,
         * before any instance exists.
         */
        fun createAdapterParams(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.BID_MACHINE,
                    listOf("com.explorestack.iab.vast.activity.VastActivity", "io.bidmachine.iab.vast.activity.VastActivity"),
                    AdFormat.INTERSTITIAL,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    createPlayerAdapter(adNetworkParams)
                )
            )
        }

        /**
         * Player extraction runs on Main and callbacks on IO. The poller config is null unless the
         * registered BidMachine interstitial adapter is a PlayerPollerConfig with a non-null
         * playerPoller.
         */
        fun createPlayerAdapter(adNetworkParams: AdNetworkParams): MediaPlayerAdapter {
            return MediaPlayerAdapter(
                PlayerParams(
                    adSdk = AdSdk.BID_MACHINE,
                    adFormat = AdFormat.INTERSTITIAL,
                    adDataType = AdDataType.VAST,
                    coroutineScope = adNetworkParams.coroutineScope,
                    reflectionId = CacheType.BID_MACHINE_INTERSTITIAL_MEDIA_PLAYER,
                    playerExtractorDispatcher = kotlinx.coroutines.Dispatchers.Main,
                    callbackDispatcher = kotlinx.coroutines.Dispatchers.IO,
                    null,
                    playerConfigOwner = PlayerConfigOwner.AD,
                    dynamicPollerParams = AdNetworkManager.getInstance().getAdapter(
                        AdSdk.BID_MACHINE,
                        AdFormat.INTERSTITIAL
                    )
                        .let { it as? PlayerPollerConfig }?.playerPoller?.let {
                            // Copies delay, timeout and multiplier from the registered poller
                            // settings and reuses the ad's coroutine scope.
                            PollerConfig(
                                initialDelayMs = it.initialDelayMS,
                                timeoutMs = it.timeoutMS,
                                delayMultiplier = it.delayMultiplier,
                                coroutineScope = adNetworkParams.coroutineScope,
                                callbackDispatcher = kotlinx.coroutines.Dispatchers.IO,
                                logTag = "javaClassBm_Shared_Pref_key",
                                className = "javaClass"
                            )
                        }
                )
            )
        }
    }
}
