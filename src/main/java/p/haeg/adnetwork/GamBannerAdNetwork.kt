/*
 * Ad network for GAM banners: the companion builds a FeatureManager for a GAM banner tied to the
 * mediator's SDK and ad unit, and each instance wraps bound ad data in a GamBannerBinding. The
 * GamAdapter config stays null until refresh loads it, so data bound before the first refresh is
 * wrapped with a null config. toJson pushes the adapter's settings to the renderer and returns the
 * held data.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class GamBannerAdNetwork(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(adNetworkParams, createAdNetwork(adNetworkParams), true) {

    companion object {
        private fun createAdNetwork(adNetworkParams: AdNetworkParams) : FeatureManager {
            val featuresParams = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.GAM,
                emptyList(),
                AdFormat.BANNER,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                null
            )
            return FeatureManager(featuresParams)
        }
    }

    private var config: GamAdapter? = null

    init {
        // Runs during construction, before any refresh has loaded the config.
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun bindAdData(adObject: Any?, adData: AdInfo2?) {
        if (adData == null) return
        // Any exception while building the binding is logged and the previous adapter is kept.
        try {
            adapter = GamBannerBinding(
                adObject,
                adData,
                config,
                adNetworkParams.adHolder as AdAdapter<Any>,
                adNetworkParams.isReady
            )

        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }

    override fun refresh() {
        super.refresh()
        // The config is fetched again after the base refresh on every call.
        loadConfig()
    }

    private fun loadConfig() {
            // The cast throws if the registered adapter is not a GamAdapter.
            config =
                AdNetworkManager.getDefaultInstance()
                    .getAdapter(
                        AdSdk.GAM,
                        AdFormat.BANNER
                    ) as GamAdapter

    }

    override fun toJson(data: Any): JSONObject? {
        // Copies the adapter's settings to the renderer as a side effect; the returned data is
        // null when the holder's data is not a JSONObject.
        adapter?.getSettings()?.let { settings ->
            renderer?.settings = settings
        }
        return adapter?.adHolder?.getData() as? JSONObject
    }

    override fun extractAdObject(adObject: Any?, tag: String?): Any? = adNetworkParams.adHolder?.getData()

    /**
     * This network supplies no separate view, so callers always get null.
     */
    override fun extractAdView(adObject: Any?): Nothing? = null
}
