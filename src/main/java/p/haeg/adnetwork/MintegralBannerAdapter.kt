/*
 * Wires up a Mintegral banner. During construction it creates a banner feature manager, loads the
 * Mintegral banner config from the adapter registry and binds a renderer to the ad reference. When
 * ad data arrives, bindAdData wraps it in a MintegralNativeAdapter built with that config. toJson
 * and extractAdObject then read whatever that adapter's holder contains.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class MintegralBannerAdapter(
    adNetworkParams: AdNetworkParams
) : AdNetworkBase(
    adNetworkParams,
    buildParams(adNetworkParams),
    true
) {

    private lateinit var config: MintegralBannerConfig

    companion object {
        /**
         * Lives in the companion because it is evaluated as a superclass constructor argument,
         * where instance members cannot yet be called. The feature list is empty and the last
         * parameter is null.
         */
        private fun buildParams(
            adNetworkParams: AdNetworkParams
        ): FeatureManager {
            return with(adNetworkParams) {
                FeatureManager(
                    FeaturesParams(
                        eventBus,
                        coroutineScope,
                        AdSdk.MINTEGRAL,
                        emptyList(),
                        AdFormat.BANNER,
                        mediatorData.adSdk,
                        mediatorData.adUnitId,
                        null
                    )
                )
            }
        }
    }

    init {
        // The config is loaded first so it already holds a value for the rest of construction.
        loadConfig()
        bindAndCreateRenderer(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null
        )
    }

    override fun toJson(data: Any): JSONObject? {
        // Pushes the adapter's current settings into the renderer before returning data. With no
        // adapter or no settings, the renderer is left unchanged.
        adapter?.getSettings()?.let {
            renderer?.settings = it
        }

        // Only a JSONObject held by the adapter's holder is returned; any other type, or a missing
        // adapter, gives null.
        return when (val data = adapter?.adHolder?.getData()) {
            is JSONObject -> data
            else -> {
                null
            }
        }
    }

    override fun onAdLoaded(adView: Any?) {
        super.onAdLoaded(adView)
    }

    private fun loadConfig() {
        // The registry entry must be a MintegralBannerConfig, because the as cast throws for any
        // other type or for null.
        config =
            AdNetworkManager.getInstance().getAdapter(AdSdk.MINTEGRAL, AdFormat.BANNER) as MintegralBannerConfig
    }

    override fun bindAdData(ad: Any?, adData: AdInfo2?) {
        // Null ad data keeps any previously bound adapter in place.
        if (adData == null) {
            return
        }
        runSafely {
            adapter = MintegralNativeAdapter(ad, adData, config)
        }
    }

    override fun extractAdObject(adView: Any?, activityContext: String?): Any? {
        return adapter?.adHolder?.getData()
    }

    override fun extractAdView(adObject: Any?): Void? {
        return null
    }
}
