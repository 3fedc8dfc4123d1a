/*
 * Banner adapter for Prebid ads shown through a mediator. The companion builds the feature manager
 * before the base constructor runs, and init binds the renderer and tags it with the extractor's
 * creative id. bindAdData wraps the bidding object in a PrebidAdObject, and extractAdObject
 * attaches the creative WebView to the verifier, looking first in the mediated view tree and then
 * by reflection on the prebid object. Player settings come from PrebidConfigHolder, which refresh
 * resets.
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import android.webkit.WebView
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class PrebidBannerAdapter(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(adNetworkParams, buildFeatures(adNetworkParams), false), PlayerConfigProvider {

    private val playerConfigProvider = PrebidConfigHolder(
        adNetworkParams
    )

    companion object {
        // Runs inside the superclass constructor call, so it can use only the params; the activity
        // list is empty and the SDK and format are fixed to PREBID and BANNER.
        private fun buildFeatures(adNetworkParams: AdNetworkParams): FeatureManager {
            val attachListener = adNetworkParams.eventBus
            val coroutineScope = adNetworkParams.coroutineScope
            val activityNames = emptyList<String>()
            return FeatureManager(
                FeaturesParams(
                    eventBus = attachListener,
                    coroutineScope = coroutineScope,
                    adSdk = AdSdk.PREBID,
                    displayActivityClassNameList = activityNames,
                    presentationAdFormat = AdFormat.BANNER,
                    mediationSdk = adNetworkParams.mediatorData.adSdk,
                    adUnitId = adNetworkParams.mediatorData.adUnitId,
                )
            )
        }
    }

    init {
        bindAndCreateRenderer(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null
        )
        // adTag is null when adHolder is not a PrebidMetaDataExtractor.
        renderer.adTag = (adNetworkParams.adHolder as? PrebidMetaDataExtractor)?.getCreativeId()
    }

    override fun getPlayerConfig(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner
    ): RefPlayerConfigBase? {
        return playerConfigProvider.getPlayerConfig(adDataType, playerConfigOwner)
    }

    override fun refresh() {
        super.refresh()
        // The base refresh runs first, then the player config holder is reset.
        resetPlayer()
    }

    override fun bindAdData(adObject: Any?, adData: AdInfo2?) {
        // With no bidding object the adapter becomes null; otherwise adHolder must be a
        // PrebidMetaDataExtractor, since the hard cast throws for any other type.
        adapter = (adNetworkParams.bidding)?.let { bidding ->
            PrebidAdObject(
                inAppBidding = bidding,
                activityClasses = null,
                dataExtractor = adNetworkParams.adHolder as PrebidMetaDataExtractor,
                mediatorExtraData = adData,
                contentType = AdMarkupType.NATIVE_BANNER_AD,
                eventBus = adNetworkParams.eventBus
            )
        }
    }

    /**
     * The data argument is ignored; the result is the holder's data only when that data is a
     * JSONObject.
     */
    override fun toJson(data: Any?): JSONObject? = (adapter as? PrebidAdObject)?.getAdHolder()?.getData() as? JSONObject

    override fun extractAdObject(mediatedAd: Any?, adNetwork: String?): Any? {
        val adView = WebViewUtils.findWebViewInView(mediatedAd as? ViewGroup)
        if (adView != null) {
            verifier.attachWebView(adView)
            return mediatedAd
        } else {
            // Reflection is tried only when a webViewConfig exists, using its jsonMD on the
            // resolved prebid object; the callback attaches any WebView it finds.
            getPlayerSettings().webViewConfig?.let { config ->
                ReflectionHelper.invokeWithCallback(
                    cacheType = CacheType.PREBID_GAM_BANNER_JSON_WEBVIEW,
                    type = WebView::class.java,
                    obj = BiddingObjectProvider.resolvePrebidObject(adNetworkParams),
                    md = config.jsonMD,
                ) { webView ->
                    verifier.attachWebView(webView)
                }
            }
            // Both branches return the mediated ad unchanged; only the verifier's attached WebView
            // differs.
            return mediatedAd
        }
    }

    override fun extractAdView(mediatedAd: Any?): Any? {
        // This adapter never supplies a separate ad view.
        return null
    }

    fun getPlayerSettings(): AdNetworkConfig15 = playerConfigProvider.getPlayerSettings()

    fun resetPlayer() = playerConfigProvider.refresh()
}
