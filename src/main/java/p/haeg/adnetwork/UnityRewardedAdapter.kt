/*
 * Tracks a Unity rewarded ad on top of the shared ad network base. The constructor builds a
 * feature manager that watches two Unity activity classes and uses a Unity video adapter for
 * player data, then binds the renderer. When a watched activity shows, player-data readiness is
 * published and a WebView extraction request goes to the tracker. The rewarded config sits in the
 * companion and all instances share it; it loads when the companion initializes and again on every
 * refresh.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

internal class UnityRewardedAdapter(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(
        adNetworkParams,
        createRewardedParams(adNetworkParams),
        false
    ), UnitySessionAware {

    init {
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun extractAdObject(value: Any, key: String) = value

    override fun extractAdView(value: Any) = null

    override fun attach(activity: Any?) {
        onAdDisplayed(activity)
    }

    override fun setSessionId(baseId: String?) {
        super<UnitySessionAware>.setSessionId(baseId)
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // The event is published even for a null activity, but notifyDisplayed then returns
        // without sending a request.
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        notifyDisplayed(activity)
    }

    override fun toJson(data: Any) = adapter?.adHolder?.getData() as? JSONObject

    override fun bindAdData(currentAd: Any?, data: AdInfo2?) {
        // Both the ad and its info are required, and the rewarded ad is built only when the ad
        // holder is an AdAdapter; otherwise the current adapter stays as it was.
        if (currentAd == null || data == null) return
        (adNetworkParams.adHolder as? AdAdapter<Any>)?.let { adapterData ->
            adapter = UnityRewardedAd(
                currentAd,
                featureManager?.params?.displayActivityClassNameList,
                data,
                eventBus,
                adapterData,
                adNetworkParams.isPaused
            )
        }
    }

    override fun onDurationExpired(displayTime: Long?): VoidResult {
        // The mediation unit id is applied as the session id before the base handles expiry;
        // onPause does the same before pausing.
        setSessionId(adNetworkParams.mediatorData.mediationUnitId)
        return super.onDurationExpired(displayTime)
    }

    override fun onPause() {
        setSessionId(adNetworkParams.mediatorData.mediationUnitId)
        super.onPause()
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    fun notifyDisplayed(adObject: Any?) {
        if (adObject == null) return
        // adIndex falls back to 0 when no config or WebView config is loaded.
        tracker.extract(
            ReflectionRequest(
                coroutineScope = adNetworkParams.coroutineScope,
                reflectionId = CacheType.UNITY_REWARDED_WEBVIEW,
                from = adObject,
                adIndex = adapterConfig?.getWvConfig()?.getJsonMD() ?: 0,
                adHolder = verifier,
                adNetworkClass = UnityRewardedAdapter::class.java,
                functionName = "onAdDisplayed"
            )
        )
    }

    companion object {

        /**
         * Shared by every instance, so a refresh in one instance reloads it for all.
         */
        private var adapterConfig: UnityRewardedConfig? = null

        init {
            loadConfig()
        }

        fun loadConfig() {
            // This cast is unchecked, so a null or differently typed result throws here instead of
            // being stored.
            setConfig((AdNetworkManager.getDefaultInstance().getAdapter(
                AdSdk.UNITY,
                AdFormat.REWARDED
            )) as UnityRewardedConfig)
        }

        fun createPlayerParams(adNetworkParams: AdNetworkParams): AdCallback2 {
            return UnityVideoAdapter(
                PlayerParams(
                    AdSdk.UNITY,
                    AdFormat.REWARDED,
                    AdDataType.JSON,
                    adNetworkParams.coroutineScope,
                    CacheType.UNCACHEABLE,
                    DeviceInfo.playerExtractorDispatcher,
                    DeviceInfo.callbackDispatcher,
                    null,
                    PlayerConfigOwner.AD,
                    null
                )
            )
        }

        fun createRewardedParams(adNetworkParams: AdNetworkParams): FeatureManager {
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
                    createPlayerParams(adNetworkParams)
                )
            )
        }

        fun setConfig(config: UnityRewardedConfig) {
            adapterConfig = config
        }
    }
}
