package p.haeg.adnetwork

import android.app.Activity

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class UnityRewardedAdapter2(adNetworkParams: AdNetworkParams) :
    AbstractAdController<UnityVideoAdapter>(
        adNetworkParams,
        createAdapterParams(adNetworkParams),
        trackDestroyEvent = false
    ), UnitySessionAware {

    companion object {
        /**
         * Builds a new rewarded VAST player callback on each call, with no delegate, no listener
         * and no player caching.
         */
        fun createCallback(adNetworkParams: AdNetworkParams): AdCallback = UnityVideoAdapter(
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

        /**
         * The display activity names are Unity full-screen classes; onAdObjectReady passes them on
         * to UnityRewardedAd through featureManager.
         */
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
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    /**
     * Player data is refreshed from the mediator before the superclass handles the event, so it
     * sees the current value.
     */
    override fun onDurationExceeded(videoDuration: Long?) {
        setPlayerData(adNetworkParams.mediatorData.playerData)
        super.onDurationExceeded(videoDuration)
    }

    /**
     * Order: superclass handling first, then the player-data event with the activity, then the
     * reflection task on that activity.
     */
    override fun onAdActivityShown(activity: Activity?) {
        super.onAdActivityShown(activity)
        eventBus.post(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        onAdDisplayed(activity)
    }

    fun onAdDisplayed(any: Any?) {
        // A null activity leaves nothing to inspect, so no task is queued.
        if (any == null) {
            return
        }
        reflectionExecutor.execute(
            ReflectionTask(
                adNetworkParams.coroutineScope,
                CacheType.UNCACHEABLE,
                any,
                0,
                adInstanceId,
                UnityRewardedAdapter2::class.java,
                "onAdDisplayed"
            )
        )
    }

    override fun onAdClose() {
        setPlayerData(adNetworkParams.mediatorData.playerData)
        super.onAdClose()
    }

    override fun attach(any: Any?) {
        onAdAttached(any)
    }

    override fun onAdObjectReady(any: Any?, adInfo: AdInfo2?) {
        // The handle is replaced only when both values are present and the listener is an
        // AdAdapter; otherwise adHandle keeps its prior value. isStandAlone takes
        // adNetworkParams.isPaused.
        if (any != null && adInfo != null) {
            (listenerHolder.adListener as? AdAdapter)?.let { adAdapter ->
                adHandle = UnityRewardedAd(
                    adRef = any,
                    displayActivityClassNameList = featureManager?.params?.displayActivityClassNames,
                    adInfo = adInfo,
                    eventBus = eventBus,
                    adAdapter = adAdapter,
                    isStandAlone = adNetworkParams.isPaused
                )
            }
        }
    }

    override fun setPlayerData(data: String?) {
        super.setPlayerData(data)
    }

}
