/*
 * Controls rewarded VAST ads for AdSdk.BID_MACHINE. The companion builds the FeatureManager that
 * goes to the superclass constructor. That FeatureManager lists two VastActivity class names as
 * display activities and adds a media player adapter, whose polling settings come from the
 * registered adapter when it offers them. Rendering is requested from init, and renderAd stores a
 * PrebidMediationAdWrapper on the ad holder. Display callbacks reach the superclass before the
 * player-data event is published.
 */
package p.haeg.adnetwork

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class RewardedVastAdNetwork2(
    adNetworkParams: AdNetworkParams,
) : AbstractAdController(
    adNetworkParams,
    buildAdapterParams(adNetworkParams),
    false
) {

    companion object Factory {
        /**
         * Lives in the companion because it is called in the superclass constructor arguments,
         * before this instance exists.
         */
        fun buildAdapterParams(
            adNetworkParams: AdNetworkParams
        ): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.BID_MACHINE, arrayListOf(
                        "com.explorestack.iab.vast.activity.VastActivity",
                        "io.bidmachine.iab.vast.activity.VastActivity"
                    ), AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk, adNetworkParams.mediatorData.adUnitId,
                    buildPlayerConfig(adNetworkParams)
                )
            )
        }

        fun buildPlayerConfig(
            adNetworkParams: AdNetworkParams
        ): MediaPlayerAdapter {
            // Null when no adapter is registered for BID_MACHINE rewarded, when that adapter is
            // not a PlayerPollerConfig, or when its playerPoller is null. In those cases the
            // player adapter gets no dynamic poller parameters.
            val playerPoller =
                AdNetworkManager.getInstance().getAdapter(AdSdk.BID_MACHINE, AdFormat.REWARDED)?.run {
                    (this as? PlayerPollerConfig)?.playerPoller?.let { setting ->
                        PollerConfig(
                            setting.initialDelayMS,
                            setting.timeoutMS,
                            delayMultiplier = setting.delayMultiplier,
                            coroutineScope = adNetworkParams.coroutineScope,
                            callbackDispatcher = Dispatchers.IO,
                            logTag = "javaClassBm_Shared_Pref_key",
                            className = "javaClass"
                        )
                    }
                }

            return MediaPlayerAdapter(
                PlayerParams(
                    AdSdk.BID_MACHINE,
                    AdFormat.REWARDED,
                    AdDataType.VAST,
                    adNetworkParams.coroutineScope,
                    reflectionId = CacheType.BID_MACHINE_REWARDED_MEDIA_PLAYER,
                    playerExtractorDispatcher = Dispatchers.Main,
                    callbackDispatcher = Dispatchers.IO,
                    sharedPrefKeyForStats = null,
                    playerConfigOwner = PlayerConfigOwner.AD,
                    dynamicPollerParams = playerPoller
                )
            )
        }
    }

    init {
        // Init blocks run after the superclass constructor, so handleRender sees a fully built
        // superclass state.
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun attach(adView: Any?) {
        onAdDisplayed(adView)
    }


    override fun renderAd(ad: Any?, adInfo: AdInfo2?) {
        // Both the ad and its info are required. If either is null, or the holder is not an
        // AdAdapter, no wrapper is set.
        if (ad != null && adInfo != null) {
            (adNetworkParams.adHolder as? AdAdapter<*>)?.run {
                adWrapper = PrebidMediationAdWrapper(
                    ad,
                    featureManager?.params?.displayActivityClassNameList,
                    AdFormat.REWARDED,
                    adInfo,
                    this,
                    eventBus
                )
            }
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        // The superclass handles the displayed activity first. The same activity, possibly null,
        // is then published as the player-data-ready event.
        super.onAdActivityDisplayed(activity)
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
    }

}
