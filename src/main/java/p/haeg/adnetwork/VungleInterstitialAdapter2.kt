/*
 * Tracks a Vungle interstitial on top of the shared ad network base, watching a single Vungle
 * activity class. When that activity displays and a dynamic WebView config is loaded, a poller
 * searches the activity for a WebView using the config's initial delay, timeout and delay
 * multiplier. Any WebView it finds goes to the verifier. The config sits in the companion, is
 * shared by all instances, and reloads on every refresh.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class VungleInterstitialAdapter2(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(
        adNetworkParams,
        createInterstitialParams(adNetworkParams),
        false
    ) {

    init {
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun extractAdObject(value: Any, key: String) = value

    override fun extractAdView(value: Any) = null

    override fun attach(activity: Any?) {
        onAdDisplayed(activity)
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // No poller starts when the config or its dynamicWvConfig is absent.
        val dynamicWvConfig = adapterConfig?.dynamicWvConfig
        dynamicWvConfig?.let {
            DynamicPoller.create(
                PollerConfig(
                    initialDelayMs = it.getInitialDelayMS(),
                    timeoutMs = it.getTimeoutMS(),
                    delayMultiplier = it.getDelayMultiplier(),
                    coroutineScope = adNetworkParams.coroutineScope,
                    logTag = "VungleInterstitialJsonAdNetwork_dmp_pref_key",
                    className = "VungleInterstitialJsonAdNetwork"
                ),
                content = { WebViewUtils.findWebView(activity) },
                callback = { verifier.attachWebView(it) },
            )
        }
    }

    override fun toJson(data: Any) = adapter?.adHolder?.getData() as? JSONObject

    override fun bindAdData(currentAd: Any?, data: AdInfo2?) {
        if (currentAd == null || data == null) return
        // adHolder is cast without a check, so a holder of another type throws ClassCastException
        // here.
        adapter = VungleAdHandler(
            currentAd,
            featureManager?.params?.displayActivityClassNameList,
            data,
            AdFormat.INTERSTITIAL,
            adNetworkParams.adHolder as AdAdapter<Any>,
            eventBus,
        )
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    companion object {

        private var adapterConfig: InterstitialAdConfig? = null

        init {
            loadConfig()
        }

        fun loadConfig() {
            // The safe cast stores null when the manager returns another type, and that leaves
            // onAdActivityDisplayed without a poller.
            setConfig(AdNetworkManager.getDefaultInstance().getAdapter(
                AdSdk.VUNGLE,
                AdFormat.INTERSTITIAL
            ) as? InterstitialAdConfig)
        }

        fun createInterstitialParams(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.VUNGLE,
                    listOf(
                        "com.vungle.ads.internal.ui.VungleActivity"
                    ),
                    AdFormat.INTERSTITIAL,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null,
                )
            )
        }

        fun setConfig(config: InterstitialAdConfig?) {
            adapterConfig = config
        }
    }
}
