/*
 * Controls a Unity rewarded ad shown through a mediator. The superclass gets a feature manager
 * built by the companion functions, with two Unity activity class names and a Unity video callback
 * for VAST data, and construction then starts rendering on the mediator's ad reference. Showing
 * the ad activity publishes a player-data event and requests a reflection extraction from that
 * activity. Before duration overruns and closing are handled, the session id is set from the
 * mediation unit id. renderAd builds the wrapper from the ad holder once both the ad object and
 * its info arrive.
 */
package p.haeg.adnetwork

import android.app.Activity

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class UnityRewardedAdapter2(adNetworkParams: AdNetworkParams) :
    AbstractAdController(
        adNetworkParams,
        createAdapterParams(adNetworkParams),
        false
    ), UnitySessionAware {

    /**
     * These are companion functions because their results are passed to the superclass constructor
     * before an instance exists. Each createAdapterParams call builds a new callback.
     */
    companion object {
        fun createCallback(adNetworkParams: AdNetworkParams): AdCallback2 = UnityVideoAdapter(
            PlayerParams(
                AdSdk.UNITY,
                AdFormat.REWARDED,
                AdDataType.VAST,
                adNetworkParams.coroutineScope,
                CacheType.UNCACHEABLE,
                DeviceInfo.playerExtractorDispatcher,
                DeviceInfo.callbackDispatcher,
                null,
                PlayerConfigOwner.AD,
                null
            )
        )

        fun createAdapterParams(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.UNITY,
                    listOf(
                        "com.unity3d.services.ads.adunit.AdUnitActivity",
                        "com.unity3d.ads.adplayer.FullScreenWebViewDisplay"
                    ),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    createCallback(adNetworkParams),
                )
            )
        }
    }

    init {
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    /**
     * The Unity session of the mediation unit ends before the superclass handles the event.
     */
    override fun onDurationExceeded(videoDuration: Long?) {
        setSessionId(adNetworkParams.mediatorData.mediationUnitId)
        super.onDurationExceeded(videoDuration)
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // The event is published even for a null activity; only the extraction below is skipped
        // then.
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        notifyAdDisplayed(activity)
    }

    fun notifyAdDisplayed(activity: Any?) {
        if (activity == null) {
            return
        }
        // The request is uncacheable, runs in the adapter's coroutine scope, and carries this
        // class with the name onAdDisplayed.
        tracker.extract(
            ReflectionRequest(
                adNetworkParams.coroutineScope,
                CacheType.UNCACHEABLE,
                activity,
                0,
                verifier,
                UnityRewardedAdapter2::class.java,
                "onAdDisplayed"
            )
        )
    }

    override fun onAdClosed() {
        // As in onDurationExceeded, the session id is set before the superclass handles the close.
        setSessionId(adNetworkParams.mediatorData.mediationUnitId)
        super.onAdClosed()
    }

    override fun attach(adObject: Any?) {
        onAdDisplayed(adObject)
    }

    override fun renderAd(adObject: Any?, adInfo: AdInfo2?) {
        // The handle is replaced only when both values are present and the ad holder is an
        // AdAdapter; otherwise adHandle keeps its prior value. isStandAlone takes
        // adNetworkParams.isPaused.
        if (adObject != null && adInfo != null) {
            (adNetworkParams.adHolder as? AdAdapter<Any>)?.let { adAdapter ->
                adWrapper = UnityRewardedAd(
                    adObject,
                    featureManager?.params?.displayActivityClassNameList,
                    adInfo,
                    eventBus,
                    adAdapter,
                    adNetworkParams.isPaused
                )
            }
        }
    }

    override fun setSessionId(baseId: String?) {
        super.setSessionId(baseId)
    }

}
