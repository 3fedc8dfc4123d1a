/*
 * Wires a Vungle rewarded ad into the shared controller. Its config lives in a companion field,
 * loaded when the companion first initializes and reloaded on refresh, so every instance sees the
 * same value. Construction reports the ad as rendered, and a ready ad object is wrapped in a
 * VungleAdHandler. When the Vungle activity shows, a dynamic poller searches it for a WebView to
 * give to the block checker, but only if the config has a webview section.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class VungleRewardedNetwork(
    adNetworkParams: AdNetworkParams
) : BaseAdController(adNetworkParams, adNetworkData(adNetworkParams), false) {
    init {
        onAdRendered(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null,
            null
        )
    }

    /**
     * Returns its input unchanged and ignores key.
     */
    fun resolveAdObject(adObject: Any?, key: String?): Any? = adObject

    /**
     * Both data and adInfo must be non-null, otherwise adHandle is left as it was, and the cast
     * throws if adHolder is not an AdAdapter at all.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onAdObjectReady(data: Any?, adInfo: AdInfo2?) {
        data ?: return
        adInfo ?: return
        adHandle = VungleAdHandler(
            data,
            featureManager?.params?.displayActivityClassNameList,
            adInfo,
            AdFormat.REWARDED,
            adNetworkParams.adHolder as AdAdapter<Any>,
            eventBus,
        )
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)

        // Nothing is polled when the config or its webview section is null. Otherwise findWebView
        // runs on the activity with the configured initial delay, timeout and delay multiplier,
        // and each result is attached to the block checker.
        rewardedAd?.dynamicWvConfig?.let { wvConfig ->
            DynamicPoller.create(
                PollerConfig(
                    initialDelayMs = wvConfig.initialDelayMS,
                    timeoutMs = wvConfig.timeoutMS,
                    delayMultiplier = wvConfig.delayMultiplier,
                    coroutineScope = adNetworkParams.coroutineScope,
                    logTag = "VungleRewardedJsonAdNetwork_dmp_pref_key",
                    className = "VungleRewardedJsonAdNetwork"
                ),
                content = {
                    WebViewUtils.findWebView(activity)
                },
                callback = {
                    blockChecker.attachWebView(it)
                }
            )
        }
    }

    /**
     * The data argument is ignored, and the adapter's data is returned only if it is a JSONObject.
     */
    fun getJsonData(data: Any): JSONObject? = adHandle?.adHolder?.getData() as? JSONObject

    /**
     * Attaching goes straight to onAdDisplayed.
     */
    override fun attach(adObject: Any?) {
        onAdDisplayed(adObject)
    }

    /**
     * Always returns null.
     */
    fun extractAdObject(adObject: Any?): Any? = null

    /**
     * Reloading the companion config changes it for every instance, not just this one.
     */
    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    companion object {
        /**
         * Null when the manager returns something other than a VungleRewardedConfig, because of
         * the safe cast.
         */
        var rewardedAd: VungleRewardedConfig? = null

        /**
         * Runs once, the first time the companion is used, for example by adNetworkData during the
         * first construction.
         */
        init {
            loadConfig()
        }

        fun loadConfig() {
            rewardedAd =
                AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.VUNGLE, AdFormat.REWARDED) as? VungleRewardedConfig
        }

        fun adNetworkData(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                featuresParams = FeaturesParams(
                    eventBus = adNetworkParams.eventBus,
                    coroutineScope = adNetworkParams.coroutineScope,
                    adSdk = AdSdk.VUNGLE,
                    displayActivityClassNameList = listOf("com.vungle.ads.internal.ui.VungleActivity"),
                    presentationAdFormat = AdFormat.REWARDED,
                    mediationSdk = adNetworkParams.mediatorData.adSdk,
                    adUnitId = adNetworkParams.mediatorData.adUnitId,
                    playerMuter = null
                )
            )
        }
    }
}
