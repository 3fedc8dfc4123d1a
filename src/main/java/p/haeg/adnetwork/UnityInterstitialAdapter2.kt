package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

/**
 * Unity interstitial controller. Its FeatureManager is built in the companion because it is needed
 * as a base constructor argument, before any instance state exists.
 */
internal class UnityInterstitialAdapter2(
    adNetworkParams: AdNetworkParams,
) : AdNetworkBase(adNetworkParams, createAdData(adNetworkParams), false), UnitySessionAware {

    companion object {

        /**
         * Shared by every instance, so a refresh on any adapter replaces the config for all of
         * them.
         */
        var config: UnityInterstitialConfig? = null

        init {
            // Runs once, when the companion is first used, so the first adapter already has a
            // config.
            loadConfig()
        }

        fun loadConfig() {
            // A hard cast: a null or differently typed registry entry throws here rather than
            // leaving config null.
            config = AdNetworkManager.getAdapter(AdSdk.UNITY, AdFormat.INTERSTITIAL) as UnityInterstitialConfig
        }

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

        private fun createAdPlayer(adNetworkParams: AdNetworkParams): AdCallback2 {
            // MRAID player with an uncacheable cache type and no reuse tag.
            return UnityVideoAdapter(
                PlayerParams(
                    adSdk = AdSdk.UNITY,
                    adFormat = AdFormat.INTERSTITIAL,
                    adMarkupType = AdDataType.MRAID,
                    scope = adNetworkParams.coroutineScope,
                    cacheType = CacheType.UNCACHEABLE,
                    ioDispatcher = DeviceInfo.playerExtractorDispatcher,
                    mainDispatcher = DeviceInfo.callbackDispatcher,
                    reuseContainerTag = null,
                    playerConfigOwner = PlayerConfigOwner.AD,
                    null
                )
            )
        }
    }

    init {
        // Runs after the base constructor, so the inherited fields it relies on are already set.
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    override fun bindAdData(adObject: Any?, adInfo: AdInfo2?) {
        // Both values are required; if either is null, the previous handle stays in place.
        if (adObject == null || adInfo == null) return
        adHandle = UnityAdHandler(
            classReference = adObject,
            displayActivityClassNameList =featureManager?.params?.displayActivityClassNameList,
            adInfo = adInfo,
            adData = adHandle.adData as? AdAdapter<Any>,
            eventBus = eventBus,
            isPaused = adNetworkParams.isPaused,

            )
    }

    override fun extractAdObject(target: Any?, containerTag: String?): Any? {
        return target
    }

    override fun attach(view: Any?) {
        onAdDisplayed(view)
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        // Order matters: the base handler runs first, then listeners get player-data-ready, then
        // the activity is searched.
        super.onAdActivityDisplayed(activity)
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        notifyAdDisplayed(activity)
    }

    override fun prepareAd(duration: Long?) {
        // prepare runs before the base prepareAd, and before the base onPause.
        prepare(adNetworkParams.mediatorData.mediationUnitId)
        super.prepareAd(duration)
    }

    override fun onPause() {
        prepare(adNetworkParams.mediatorData.mediationUnitId)
        super.onPause()
    }

    override fun toJson(adObject: Any): JSONObject? {
        return adHandle?.adData?.getData() as? JSONObject
    }

    override fun extractAdView(target: Any?): Any? {
        return null
    }

    // Searches the displayed activity for the ad's JSON web view data
    private fun notifyAdDisplayed(activity: Any?) {
        // With no activity, nothing is searched.
        if (activity == null) return
        webViewExtractor.extract(
            reflectionRequest = ReflectionRequest(
                coroutineScope = adNetworkParams.coroutineScope,
                reflectionId = CacheType.UNITY_INTERSTITIAL_JSON_WEBVIEW,
                from = activity,
                adIndex = config?.wvConfig?.jsonMD ?: 0,
                adHolder = tracker2,
                adNetworkClass = UnityInterstitialAdapter2::class.java,
                functionName = "onAdDisplayed",
            )
        )
    }
}
