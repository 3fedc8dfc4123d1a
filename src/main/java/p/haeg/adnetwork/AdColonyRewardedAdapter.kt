/*
 * Wires an AdColony rewarded ad into the base ad controller. At construction it reads the AdColony
 * rewarded config from the network manager and then registers the rendered ad. When the ad object
 * is ready, a handle is built around it with a creative handler that shares that config. On
 * attach, the view is searched by reflection for an AdColonyInterstitial container, and a poller
 * then looks inside it for a WebView, handing the result to the block checker and logging an
 * extraction failure when none turns up.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.adcolony.sdk.AdColonyInterstitial
import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class AdColonyRewardedAdapter(
    adNetworkParams: AdNetworkParams
) : BaseAdController(adNetworkParams, createAdData(adNetworkParams), false) {

    companion object {
        /**
         * Runs before this instance exists, because its result goes to the base constructor. It
         * pairs AdColony's interstitial activity class, as the display activity, with the
         * mediator's SDK and ad unit id, and passes no ad player.
         */
        fun createAdData(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.ADCOLONY,
                    listOf(
                        "com.adcolony.sdk.AdColonyInterstitialActivity"
                    ),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
        }
    }

    /**
     * Set in init by loadConfig and read by onAdObjectReady and attach; reading it while still
     * unset throws.
     */
    lateinit var config: RewardedAdJson

    init {
        // Must come before onAdRendered, since config is lateinit and the handle and attach code
        // read it.
        loadConfig()
        onAdRendered(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null,
            null
        )
    }

    override fun refresh() {
        // Only the handle's creative data is dropped; config is not reloaded.
        adHandle.adHolder?.reload()
    }

    override fun onAdLoaded(adObject: Any?) {
        // Marks the ad as not verified at load time, with the reason that validation happens on
        // display. It reports the mediator's ad object rather than the adObject argument.
        adNetworkParams.adUnitParams?.reportNotVerified(
            adNetworkParams.mediatorData.adObject,
            AdFormat.REWARDED, AdSdk.ADCOLONY,
            adNetworkParams.mediatorData.adUnitId,
            DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
            adNetworkParams.listener,
        )
    }

    private fun loadConfig() {
        val config = AdNetworkManager.getInstance().getAdapter(AdSdk.ADCOLONY, AdFormat.REWARDED)
        // The cast throws if the manager returns null or another config type, which fails
        // construction.
        this@AdColonyRewardedAdapter.config = config as RewardedAdJson
    }

    override fun onAdObjectReady(adObject: Any?, adInfo: AdInfo2?) {
        // Replaces any previous handle, and the creative handler gets the rewarded data cache type
        // and the same config instance.
        adHandle = AdColonyHandle(
            classReference = adObject,
            displayActivityClassNameList = featureManager?.params?.displayActivityClassNameList,
            adInfo = adInfo,
            creativeHandler = AdColonyCreativeHandler(CacheType.ADCOLONY_REWARDED_DATA, config),
            eventBus = eventBus
        )
    }

    override fun attach(view: Any?) {
        super.attach(view)
        val interstitialClass = AdColonyInterstitial::class.java
        val containerClass = ReflectionHelper.findObject(
            interstitialClass,
            view,
            config.genericWebViewConfig.md
        )
        // With no container there is nothing to poll, so attach ends after the base attach.
        containerClass ?: return

        val startAt = System.currentTimeMillis()
        // This local shadows the field with the poller settings, which is why the lambdas below
        // reach the full config through this@AdColonyRewardedAdapter.
        val config = config.dynamicPollerConfig
        // Polls for the interstitial's WebView and reports when it could not be found
        DynamicPoller.create(
            PollerConfig(
                initialDelayMs = config.initialDelayMS,
                timeoutMs = config.timeoutMS,
                delayMultiplier = config.delayMultiplier,
                coroutineScope = adNetworkParams.coroutineScope,
                logTag = AdColonyRewardedAdapter::class.java.simpleName,
                className = "Adcolony Webview",
            ),
            {
                ReflectionHelper.findObject(
                    CacheType.ADCOLONY_REWARDED_WEBVIEW,
                    WebView::class.java,
                    containerClass,
                    this@AdColonyRewardedAdapter.config.genericWebViewConfig.md
                )
            },
            {
                // Every poll result, null or not, goes to the block checker first. On null, the
                // failure log records the time elapsed since attach began and uses 0 when the md
                // index is missing.
                blockChecker.attachWebView(it)
                if (it == null) {
                    tracker.logExtractionFailure(
                        from = containerClass,
                        adIndex = this@AdColonyRewardedAdapter.config.genericWebViewConfig.md ?: 0,
                        adNetworkClass = AdColonyRewardedAdapter::class.java,
                        functionName = "onAdDisplayed",
                        totalTime = System.currentTimeMillis() - startAt,
                    )
                }
            }
        )
    }
}
