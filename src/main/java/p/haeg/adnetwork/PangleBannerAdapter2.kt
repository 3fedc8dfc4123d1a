/*
 * Wraps a Pangle banner ad for inspection. It builds a feature manager with a quiet video player
 * set up for Pangle JSON banners, binds an ad handler only while a Pangle banner config exists,
 * and locates the banner's WebView for the verifier. Construction loads the config and then binds.
 * Refresh reloads the config after the base refresh. When an ad loads and the bound handler's
 * markup type is unified native with video, player data is published on the event bus. toJson
 * copies handler settings to the renderer before returning the holder data as JSON.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import org.json.JSONObject

class PangleBannerAdapter2(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(
        adNetworkParams,
        factory.createAdSession(factory, adNetworkParams),
        true
    ) {
    private var pangleConfig : BannerAdConfig? = null

    companion object {
        /**
         * Kept in the companion because the superclass constructor argument needs a session before
         * any instance state exists.
         */
        private val factory = Factory()
    }

    internal class Factory {

        fun createAdSession(
            factory: Factory,
            adNetworkParams: AdNetworkParams
        ) = factory.buildAdSession(adNetworkParams)

        private fun buildAdSession(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.PANGLE,
                    emptyList(),
                    AdFormat.BANNER,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    buildPlayerConfig(adNetworkParams)
                )
            )
        }

        /**
         * Fixes the SDK, format, JSON data type and cache type, and puts extraction and callbacks
         * on the device-wide dispatchers.
         */
        private fun buildPlayerConfig(adNetworkParams: AdNetworkParams): QuietPlayerAdapter {
            return QuietPlayerAdapter(
                PlayerParams(
                    AdSdk.PANGLE,
                    AdFormat.BANNER,
                    AdDataType.JSON,
                    adNetworkParams.coroutineScope,
                    CacheType.PANGLE_JSON_BANNER_CUSTOM_VIDEO_PLAYER,
                    DeviceInfo.playerExtractorDispatcher,
                    DeviceInfo.callbackDispatcher,
                    null,
                    PlayerConfigOwner.AD
                )
            )
        }
    }

    init {
        // bindAdData builds a handler only when pangleConfig is set, so the config is loaded
        // before binding starts.
        loadPangleConfig()
        bindAndCreateRenderer(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null
        )
    }
    override fun bindAdData(adObject: Any?, adData:  AdInfo2?) {
        // Without ad info the current adapter is left as it was.
        adData?:return
        adapter = if(pangleConfig!=null){
            PangleAdHandler(adData, AdMarkupType.NATIVE_BANNER_AD, com.mibefen.sdk.engine.adformat.AdFormat.BANNER, PangleBannerAdapter3(adNetworkParams.coroutineScope), null, eventBus)
        }else{
            null
        }
    }

    override fun refresh() {
        super.refresh()
        loadPangleConfig()
    }

    override  fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)
        if (isUnifiedVideoAd()) {
            eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, ad)
        }
    }

    private fun isUnifiedVideoAd(): Boolean {
        return adapter?.settings == AdMarkupType.UNIFIED_NATIVE_AD_WITH_VIDEO
    }

    private fun loadPangleConfig(){
        // Looked up from the manager on each call, so a refresh picks up whatever banner config
        // the manager holds at that moment.
        pangleConfig = (AdNetworkManager.getInstance().getAdapter(AdSdk.PANGLE,AdFormat.BANNER)) as BannerAdConfig
    }

    override fun toJson(data: Any): JSONObject? {
        (adapter)?.apply {
            settings?.let {
                renderer?.settings = it
            }
        }
        return (adapter as AdHandler?)?.adHolder?.getData() as? JSONObject
    }

    override fun extractAdObject(response: Any?, script: String?): Any? {
        if (response == null) {
            return null
        }
        // Without the Pangle banner class the response is returned untouched and the verifier gets
        // no WebView.
        if(!MediationUtils.isClassAvailableCached("com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd")){
            return response
        }
        var webView: Any? = null
        // Searches the banner's view hierarchy first and falls back to a reflective search guided
        // by the config's WebView metadata. Any other response type hands the verifier null.
        if (response is PAGBannerAd) {
            webView = (WebViewUtils.findWebViewInView(response.bannerView)
                ?: ReflectionHelper.findByType(
                    CacheType.PANGLE_JSON_BANNER_WEBVIEW,
                    WebView::class.java,
                    response.bannerView,
                    pangleConfig?.webViewConfig?.jsonMD
                ))
        }
        verifier.attachWebView(webView as? WebView)
        return response
    }

    //No Adview for Pangle
    override fun extractAdView(response: Any?): Any? = null
}
