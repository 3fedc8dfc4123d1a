/*
 * Controls a Moloco interstitial ad mediated by another SDK. The constructor builds a
 * FeatureManager for Moloco's VAST and MRAID activities with an ExoPlayer mute adapter. It then
 * loads the Moloco interstitial config and reports the rendered ad and mediator data to the base
 * controller. When the ad loads, a reflective lookup for the MRAID WebView runs. If it yields no
 * WebView, verificationStatus becomes WAIT_FOR_DIAGNOSING, and the lookup is repeated against the
 * activity once that activity is displayed. Player data readiness is published for every non-null
 * displayed activity.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class MolocoInterstitialAdapter(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createAdRunner(adNetworkParams), false) {

    /**
     * Starts at DO_NOT_WAIT; only the onAdLoaded callback moves it to WAIT_FOR_DIAGNOSING, and
     * nothing here moves it back.
     */
    private var verificationStatus: VerificationStatus = VerificationStatus.DO_NOT_WAIT
    private lateinit var config: InterstitialAdConfig2

    init {
        // Must run before any dispatchEvent call, because config is lateinit and dispatchEvent
        // reads its WebView index.
        loadConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        activity?.let {
            if (verificationStatus == VerificationStatus.WAIT_FOR_DIAGNOSING) {
                // This second lookup passes an empty callback, so its result does not change the
                // status.
                dispatchEvent(activity, onGetWebView = { })
            }
            eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        }
    }

    override fun refresh() {
        (adHandle?.adHolder as? AdAdapter<*>)?.release()
    }

    override fun getVerificationStatus(): VerificationStatus {
        return verificationStatus
    }

    override fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)
        // If the lookup's callback gets no WebView, later activity displays trigger another
        // lookup.
        ad?.let { dispatchEvent(ad, "onAdLoaded") { webView -> if (webView == null) verificationStatus = VerificationStatus.WAIT_FOR_DIAGNOSING } }
    }

    private fun loadConfig() {
        config = AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.MOLOCO, AdFormat.INTERSTITIAL) as InterstitialAdConfig2
    }

    override fun onAdObjectReady(ad: Any?, mediatorExtraData: AdInfo2?) {
        if (ad != null && mediatorExtraData != null) {
            runSafely {
                val adObject =
                    adNetworkParams.adHolder as? AdAdapter<Any> ?: return@runSafely
                adHandle = MolocoAdData(
                    adObject = ad,
                    displayActivityClasses = featureManager?.params?.displayActivityClassNameList,
                    mediatorExtraData = mediatorExtraData,
                    adFormat = AdFormat.INTERSTITIAL,
                    extractor = adObject,
                    eventBus = eventBus
                )
            }
        }
    }

    private fun dispatchEvent(
        adObject: Any?,
        eventName: String = "onAdDisplayed",
        onGetWebView: ((WebView?) -> Unit)? = null
    ) {
        // A null adObject returns before the request is built, so nothing is extracted.
        val scope = adNetworkParams.coroutineScope
        tracker.extract(
            ReflectionRequest(
                coroutineScope = scope,
                reflectionId = CacheType.MOLOCO_INTERSTITIAL_MRAID_WEBVIEW,
                adObject ?: return,
                adIndex = config.webViewConfig.md ?: 12,
                adHolder = blockChecker,
                adNetworkClass = MolocoInterstitialAdapter::class.java,
                functionName = eventName,
                callbackFunction = onGetWebView?.let { onGet -> { view: Any? -> onGet(view as? WebView) } }
            )
        )
    }

    companion object {
        /**
         * Builds the feature manager passed to the base constructor. It runs before the instance
         * exists, so it can use only the params.
         */
        fun createAdRunner(adNetworkParams: AdNetworkParams): FeatureManager {
            val params = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.MOLOCO,
                listOf(
                    "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity",
                    "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity"
                ),
                AdFormat.INTERSTITIAL,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                createPlayerConfig(adNetworkParams)
            )
            return FeatureManager(params)
        }

        fun createPlayerConfig(adNetworkParams: AdNetworkParams): ExoPlayerMuteAdapter {
            val cacheType = CacheType.MOLOCO_INTERSTITIAL_EXOPLAYER
            return ExoPlayerMuteAdapter(
                PlayerParams(
                    AdSdk.MOLOCO,
                    AdFormat.INTERSTITIAL,
                    AdDataType.MRAID,
                    adNetworkParams.coroutineScope,
                    cacheType,
                    kotlinx.coroutines.Dispatchers.Main,
                    kotlinx.coroutines.Dispatchers.IO,
                    cacheType.name + "mr_ad_Pref_Key",
                    PlayerConfigOwner.AD,
                )
            )
        }
    }

}
