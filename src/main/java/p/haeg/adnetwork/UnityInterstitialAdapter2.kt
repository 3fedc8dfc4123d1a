/*
 * Adapts a Unity interstitial to the ad network base, with a Unity video player attached. The
 * config lives in the companion, is loaded once when the companion initializes and is reloaded on
 * each refresh, so all instances share it. When the ad activity shows, the adapter publishes the
 * player-data-ready event and starts a reflective search of that activity for the ad's JSON web
 * view, at an index taken from the config. Before pause and duration-expiry handling, it sets the
 * Unity session id from the mediation unit id.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

internal class UnityInterstitialAdapter2(
    adNetworkParams: AdNetworkParams,
) : AdNetworkBase(adNetworkParams, createAdData(adNetworkParams), false), UnitySessionAware {

    companion object {

        /**
         * Null until the companion's init runs loadConfig, and notifyAdDisplayed uses index 0
         * whenever it or its web view config is missing.
         */
        var config: UnityInterstitialConfig? = null

        init {
            loadConfig()
        }

        fun loadConfig() {
            // A null result or one of another type makes the cast throw, and during companion init
            // that fails the class initialization.
            config = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.UNITY, AdFormat.INTERSTITIAL) as UnityInterstitialConfig
        }

        /**
         * Lists both Unity display activity classes so that either can be recognized as the ad's
         * screen, and attaches the Unity video player.
         */
        fun createAdData(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.UNITY,
                    listOf(
                        "com.unity3d.services.ads.adunit.AdUnitActivity",
                        "com.unity3d.ads.adplayer.FullScreenWebViewDisplay",
                    ),
                    AdFormat.INTERSTITIAL,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    createAdPlayer(adNetworkParams),
                )
            )
        }

        /**
         * The player treats the data as MRAID, uses the uncacheable cache type and runs on the
         * shared extractor and callback dispatchers.
         */
        private fun createAdPlayer(adNetworkParams: AdNetworkParams): AdCallback2 {
            return UnityVideoAdapter(
                PlayerParams(
                    AdSdk.UNITY,
                    AdFormat.INTERSTITIAL,
                    AdDataType.MRAID,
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
    }

    init {
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun refresh() {
        super.refresh()
        // The base refresh runs first, and the reload then changes the config for every instance
        // because it lives in the companion.
        loadConfig()
    }

    override fun bindAdData(adObject: Any?, adInfo: AdInfo2?) {
        // When either argument is missing, any existing adapter is left untouched.
        if (adObject == null || adInfo == null) return
        adapter = UnityRewardedAd(
            adObject,
            featureManager?.params?.displayActivityClassNameList,
            adInfo,
            eventBus,
            adNetworkParams.adHolder as? AdAdapter<Any>,
            adNetworkParams.isPaused,

            )
    }

    override fun extractAdObject(target: Any?, containerTag: String?): Any? {
        // The target itself is used as the ad object, unchanged.
        return target
    }

    override fun attach(view: Any?) {
        // Attaching a view is handled as the ad being displayed.
        onAdDisplayed(view)
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // The event is published even for a null activity, and notifyAdDisplayed then returns
        // early in that case.
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        notifyAdDisplayed(activity)
    }

    override fun onDurationExpired(duration: Long?): VoidResult {
        // The Unity session ends before the base expiry handling, as before the base onPause.
        setSessionId(adNetworkParams.mediatorData.mediationUnitId)
        return super.onDurationExpired(duration)
    }

    override fun onPause() {
        setSessionId(adNetworkParams.mediatorData.mediationUnitId)
        super.onPause()
    }

    override fun toJson(adObject: Any): JSONObject? {
        // Ignores adObject and returns the adapter holder's data only when it is a JSONObject;
        // otherwise it returns null.
        return adapter?.adHolder?.getData() as? JSONObject
    }

    override fun extractAdView(target: Any?): Any? {
        // Always null, so no ad view is extracted for this format.
        return null
    }

    // Searches the displayed activity for the ad's JSON web view data
    private fun notifyAdDisplayed(activity: Any?) {
        // A null activity leaves nothing to search. Found data goes to the verifier, which is
        // passed as the adHolder.
        if (activity == null) return
        tracker.extract(
            ReflectionRequest(
                coroutineScope = adNetworkParams.coroutineScope,
                reflectionId = CacheType.UNITY_INTERSTITIAL_JSON_WEBVIEW,
                from = activity,
                adIndex = config?.wvConfig?.jsonMD ?: 0,
                adHolder = verifier,
                adNetworkClass = UnityInterstitialAdapter2::class.java,
                functionName = "onAdDisplayed",
            )
        )
    }
}
