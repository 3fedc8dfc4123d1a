/*
 * Connects a Yandex-served banner to the shared ad controller, following the same order as other
 * banner networks: load config, report render, wrap the ad object, then attach its WebView on
 * load. The config is read with a safe cast and may be null. In that case the WebView lookup gets
 * a null detail. `refresh` reloads the config so later loads use current settings.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class YandexBannerAdNetwork(adNetworkParams: AdNetworkParams) :
    BaseAdController(
        adNetworkParams,
        createAdNetworkParams(adNetworkParams),
        false
    ) {

    /**
     * This is null whenever the registered adapter config is not a `BannerAdConfig2`.
     */
    private var yandexConfig: BannerAdConfig2? = null

    init {
        loadYandexConfig()
        onAdRendered(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null,
            null
        )
    }

    override fun onAdObjectReady(adObject: Any?, adData: AdInfo2?) {
        // The wrapper is built only when both the ad object and its data are non-null; otherwise
        // any earlier `adHandle` is left unchanged. `adHolder` is cast without a check.
        adObject?.let { ad ->
            adData?.let { params ->
                adHandle = MediatedAdWrapper(
                    ad,
                    null,
                    AdFormat.BANNER,
                    params,
                    adNetworkParams.adHolder as AdAdapter<Any>,
                    eventBus
                )
            }
        }
    }

    override fun refresh() {
        // Base refresh runs first, then the config is reread so the next `onAdLoaded` uses it.
        super<BaseAdController>.refresh()
        loadYandexConfig()
    }

    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)
        // A missing config or WebView section passes null as the detail.
        ReflectionHelper.invokeWithView(
            AdEventType.YANDEX_BANNER_WV,
            WebView::class.java,
            adObject,
            yandexConfig?.wv?.md
        ) { view ->
            notifyWebViewReady(view)
        }
    }

    private fun notifyWebViewReady(view: WebView) {
        blockChecker.attachWebView(view)
    }

    private fun loadYandexConfig() {
        yandexConfig = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.YANDEX, AdFormat.BANNER
        ) as? BannerAdConfig2
    }

    companion object {
        /**
         * This lives in the companion because it is evaluated in the superclass constructor
         * argument, before any instance exists. It returns a `FeatureManager` tagged with the
         * mediator's SDK and ad unit.
         */
        private fun createAdNetworkParams(adNetworkParams: AdNetworkParams): FeatureManager {
            val featuresParams = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.YANDEX,
                listOf(),
                AdFormat.BANNER,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                null,
            )
            return FeatureManager(featuresParams)
        }
    }
}
