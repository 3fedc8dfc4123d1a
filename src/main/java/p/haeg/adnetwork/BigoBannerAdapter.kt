/*
 * Banner controller for Bigo ads. It builds its feature manager for the base constructor, loads
 * the Bigo banner config and reports the rendered ad during construction. Once the ad object and
 * mediator data are both present, it wraps them in a BigoAdAdapter with a creative loader. On load
 * it looks up the ad's WebView and attaches it to the block checker, and each refresh reloads the
 * config.
 */
package p.haeg.adnetwork

import kotlin.collections.emptyList
import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class BigoBannerAdapter(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createRequest(adNetworkParams), false) {

    private var config: BannerMediatorData? = null

    init {
        // The config is loaded before onAdRendered is called; onAdObjectReady builds no handle
        // while the config is null.
        loadConfig()
        val adReference = adNetworkParams.adReference
        val mediatorExtraData = adNetworkParams.mediatorData
        onAdRendered(adReference, mediatorExtraData, null, null)
    }

    override fun onAdObjectReady(adObject: Any?, mediatorData: AdInfo2?) {
        if (adObject != null && mediatorData != null) {
            val config = this.config
            if (config != null) {
                this.adHandle = BigoAdAdapter(
                    adObject,
                    null,
                    AdFormat.BANNER,
                    mediatorData,
                    AdCreativeLoader(
                        AdFormat.BANNER, config,
                        BigoRefIdParams(
                            AdEventType.BIGO_BANNER_DATA
                        )
                    ),
                    eventBus
                )
            }
        }
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)
        ReflectionHelper.findInstance(
            AdEventType.BIGO_BANNER_WV,
            WebView::class.java,
            adObject,
            config?.wv?.md,
            onResultCallback = { this.blockChecker.attachWebView(it) })
    }

    private fun loadConfig() {
        // The cast has no null check, so a missing or differently typed adapter throws here.
        config = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.BIGO_ADS, AdFormat.BANNER) as BannerMediatorData
    }

    companion object {
        /**
         * This lives in the companion because it is called in the superclass constructor argument,
         * before the instance exists.
         */
        fun createRequest(adNetworkParams: AdNetworkParams): FeatureManager {
            val featuresParams = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.BIGO_ADS,
                emptyList(),
                AdFormat.BANNER,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                null
            )
            return FeatureManager(featuresParams)
        }
    }
}
