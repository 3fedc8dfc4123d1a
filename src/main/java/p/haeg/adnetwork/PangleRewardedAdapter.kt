/*
 * Adapts Pangle rewarded ads to AdNetworkBase, using a FeatureManager built by the companion
 * object. A RewardedUrlsConfig is fetched from AdNetworkManager at construction and again on every
 * refresh. bindAdData turns that config into PangleAdData and a PangleAdHandler, and toJson later
 * reads that handler's data back out. extractAdObject feeds URLs to verifier asynchronously, and
 * onAdActivityDisplayed publishes a player-data event and attaches the activity's WebView.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class PangleRewardedAdapter(
    adNetworkParams: AdNetworkParams,
) : AdNetworkBase(
    adNetworkParams,
    PangleAdapterFactory.createAdapterConfig(adNetworkParams),
    false
) {

    /**
     * Stays null until loadConfig runs; while it is null, bindAdData sets no handler.
     */
    private var pangleConfig: RewardedUrlsConfig? = null

    init {
        // This runs first so that pangleConfig is already assigned when bindAndCreateRenderer is
        // called.
        loadConfig()
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun bindAdData(mediationAdObject: Any?, externalAdObject: AdInfo2?) {
        // With a null externalAdObject, adapter keeps its previous value.
        externalAdObject?.let {
            val adData = pangleConfig?.let { cfg ->
                PangleAdData(
                    cfg,
                    AdEventType.PANGLE_JSON_REWARDED_DATA,
                    AdEventType.PANGLE_JSON_REWARDED_ALTERNATIVE_DATA,
                    AdFormat.REWARDED
                )
            }
            // A missing config sets adapter to null, overwriting any earlier handler.
            adapter = adData?.let { data ->
                PangleAdHandler(
                    it,
                    AdMarkupType.REWARDED_AD_JSON,
                    AdFormat.REWARDED,
                    data,
                    featureManager?.params?.displayActivityClassNameList,
                    eventBus,
                )
            }
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // The event is published only for a non-null activity, but attachWebView is always called
        // with whatever findWebView returns for it.
        activity?.let { eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, it) }
        verifier.attachWebView(WebViewUtils.findWebView(activity))
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    fun loadConfig() {
        // The plain cast requires getAdapter to return a RewardedUrlsConfig; any other result,
        // null included, throws instead of leaving pangleConfig null.
        pangleConfig = AdNetworkManager.getInstance().getAdapter(
            AdSdk.PANGLE, AdFormat.REWARDED
        ) as RewardedUrlsConfig
    }

    override fun toJson(data: Any): JSONObject? =
        adapter?.adHolder?.getData() as? JSONObject

    override fun extractAdObject(mediationAdView: Any?, location: String?): Any? {
        // URLs are gathered asynchronously and added to verifier when ready; a null result adds
        // nothing. The ad object is returned unchanged.
        UrlCollector.collectUrlsAsync(
            mediationAdView,
            pangleConfig?.urls?.jsonMD
        ) { sizes ->
            sizes?.let { verifier.addUrls(it) }
        }
        return mediationAdView
    }

    override fun extractAdView(mediationAdObject: Any?): Any? = mediationAdObject

    override fun attach(ad: Any?) {
        // For this network, attaching an ad is handled as the ad being displayed.
        onAdDisplayed(ad)
    }

    /**
     * These functions are called while arguments for the superclass constructor are built, before
     * the init block runs, so they use only adNetworkParams.
     */
    companion object PangleAdapterFactory {

        fun createAdapterConfig(adNetworkParams: AdNetworkParams) =
            FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.PANGLE,
                    getActivityClassNames(),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    createPlayerConfig(adNetworkParams)
                )
            )

        /**
         * A fixed list of nine fully qualified Pangle activity class names, handed to
         * FeaturesParams.
         */
        fun getActivityClassNames(): List<String> = listOf(
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTAdActivity",
            "com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity",
            "com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity",
            "com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity"
        )

        /**
         * The player config is marked JSON data owned by AD, and is given Dispatchers.Default and
         * Dispatchers.Main in that order.
         */
        fun createPlayerConfig(adNetworkParams: AdNetworkParams): MediaPlayerAdapter =
            MediaPlayerAdapter(
                PlayerParams(
                    AdSdk.PANGLE,
                    AdFormat.REWARDED,
                    AdDataType.JSON,
                    adNetworkParams.coroutineScope,
                    AdEventType.PANGLE_JSON_REWARDED_MEDIA_PLAYER,
                    Dispatchers.Default,
                    Dispatchers.Main,
                    null,
                    PlayerConfigOwner.AD
                )
            )
    }
}
