/*
 * Adapts Pangle interstitials to the SDK's ad network base. The companion builds a FeatureManager
 * from the Pangle activity class names and a media player adapter, and each instance keeps the
 * interstitial config loaded from AdNetworkManager. That config feeds the PangleAdHandler created
 * in bindAdData and the URL collection in extractAdObject. When the ad's activity is displayed,
 * player data is published and its WebView is handed to the verifier; toJson reads the ad data
 * from the adapter's holder.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class PangleInterstitialAdapter(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(
        adNetworkParams,
        Factory.createAdDefinition(adNetworkParams),
        false
    ) {

    private var pangleConfig: InterstitialConfig4? = null

    /**
     * pangleConfig is loaded before binding, because bindAdData sets the adapter to null while the
     * config is missing.
     */
    init {
        loadPangleConfig()
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun bindAdData(ad: Any?, method: AdInfo2?) {
        // With no ad info, the current adapter is kept as is.
        if (method == null) return

        adapter = pangleConfig?.let { config ->
            PangleAdHandler(
                mediatorExtraData = method,
                nativeFormatClass = AdMarkupType.INTERSTITIAL_AD_JSON,
                adFormat = AdFormat.INTERSTITIAL,
                metaDataExtractor = PangleAdData(
                    pangleConfig = config,
                    dataRefId = CacheType.PANGLE_JSON_INTERSTITIAL_DATA,
                    alternativeDataRefId = CacheType.PANGLE_JSON_INTERSTITIAL_ALTERNATIVE_DATA,
                    adFormat = AdFormat.INTERSTITIAL
                ),
                parents = featureManager?.params?.displayActivityClassNameList,
                eventBus = eventBus
            )
        }
    }

    override fun attach(view: Any?) {
        onAdDisplayed(view)
    }

    override fun extractAdView(ad: Any?): Any? {
        return ad
    }

    companion object Factory {

        /**
         * Pangle activity classes, passed into FeaturesParams by createAdDefinition.
         */
        fun getActivityClassNames() =
            listOf(
                "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity",
                "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity",
                "com.bytedance.sdk.openadsdk.activity.TTAdActivity",
                "com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity",
                "com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity",
                "com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity",
                "com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity",
                "com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity",
                "com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity"
            )

        /**
         * Player data is extracted on IO and callbacks come back on Main; no shared-preferences
         * key is set for stats.
         */
        fun buildMediaPlayerParams(params: AdNetworkParams): MediaPlayerAdapter {
            val playerParams = PlayerParams(
                adSdk = AdSdk.PANGLE,
                adFormat = AdFormat.INTERSTITIAL,
                adDataType = AdDataType.JSON,
                coroutineScope = params.coroutineScope,
                reflectionId = CacheType.PANGLE_JSON_INTERSTITIAL_MEDIA_PLAYER,
                playerExtractorDispatcher = Dispatchers.IO,
                callbackDispatcher = Dispatchers.Main,
                sharedPrefKeyForStats = null,
                playerConfigOwner = PlayerConfigOwner.AD
            )
            return MediaPlayerAdapter(playerParams)
        }

        fun createAdDefinition(adNetworkParams: AdNetworkParams): FeatureManager {

            val featureParams = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.PANGLE,
                getActivityClassNames(),
                AdFormat.INTERSTITIAL,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                buildMediaPlayerParams(adNetworkParams)
            )

            return FeatureManager(featureParams)
        }
    }

    private fun loadPangleConfig() {
        // The hard cast throws if the manager returns null or another type, so a missing config
        // fails construction or refresh rather than leaving pangleConfig null.
        pangleConfig = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.PANGLE,
            AdFormat.INTERSTITIAL
        ) as InterstitialConfig4
    }

    override fun refresh() {
        super.refresh()
        // Reloaded after the base refresh so that the next bindAdData uses the current config.
        loadPangleConfig()
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // The player-data event is published only for a real activity, but the WebView search runs
        // even when the activity is null.
        if (activity != null) {
            eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        }
        verifier.attachWebView(WebViewUtils.findWebView(activity))
    }

    override fun toJson(data: Any): JSONObject? {
        // The adapter's settings are pushed to the renderer before reading. The result is null
        // unless the adapter, its holder and a JSONObject are all present.
        adapter?.settings?.let {
            renderer?.settings = it
        }

        return (adapter?.adHolder?.getData() as? JSONObject)
    }

    override fun extractAdObject(ad: Any?, source: String?): Any? {
        // URL collection is asynchronous: the ad is returned at once, and any URLs found reach the
        // verifier later, when the callback gets a non-null list.
        UrlCollector.collectUrlsAsync(ad, pangleConfig?.urls?.jsonMD) { views ->
            views?.let { verifier.addUrls(it) }
        }
        return ad
    }
}
