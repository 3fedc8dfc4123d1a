/*
 * Controls a GAM rewarded interstitial ad. Construction loads the GAM rewarded interstitial config
 * and then renders the ad reference as REWARDED_INTERSTITIAL_AD_HTML. When the ad activity shows,
 * a PlayerLoader starts for it. When the ad loads, a WebView found by reflection goes to
 * blockChecker. The feature manager watches the GAM AdActivity class name and carries an
 * AudioTrackLoader.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class GamRewardedInterstitialAdapter(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createAdapterParams(adNetworkParams), false) {

    private var config: GamRewardedInterstitialConfig? = null
    private var mediaHelper: PlayerLoader? = null

    init {
        // The config is loaded before onAdRendered, so it is already set if rendering reads it.
        loadConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, AdMarkupType.REWARDED_INTERSTITIAL_AD_HTML, null)
    }

    override fun onAdObjectReady(ad: Any?, adInfo: AdInfo2?) {
        // The verifier gets the current config and the activity names, so a refresh that clears
        // its state keeps the same instance.
        adHandle = GamRewardedAdVerifier(
            ad,
            featureManager?.params?.displayActivityClassNameList,
            adInfo,
            config,
            AdFormat.REWARDED_INTERSTITIAL,
            AdEventType.GAM_REWARDED_INTERSTITIAL_CID,
            eventBus
        )
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        // Failures from the base handling or from starting the player are logged and not rethrown.
        try {
            super.onAdActivityDisplayed(activity)
            config?.let { cfg ->
                mediaHelper?.stop()
                mediaHelper = PlayerLoader(
                    cfg.exoplayerDynamicPoller,
                    cfg.epConfig,
                    adNetworkParams.coroutineScope,
                    adNetworkParams.eventBus
                ).also {
                    it.start(activity)
                }
            }
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }

    override fun refresh() {
        // The running PlayerLoader is kept; only config and the verifier's state are reset.
        loadConfig()
        (adHandle as? GamRewardedAdVerifier)?.clearState()
    }

    override fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)
        // The lookup uses wvConfig.md, which is null when config is missing. A WebView found this
        // way is passed to notifyWebView.
        ReflectionHelper.invokeWithView(
            AdEventType.GAM_REWARDED_INTERSTITIAL_WEBVIEW,
            WebView::class.java,
            ad,
            config?.wvConfig?.md,
            ::notifyWebView
        )
    }

    private fun notifyWebView(webView: WebView) {
        blockChecker.attachWebView(webView)
    }

    private fun loadConfig(){
        config = AdNetworkManager.getInstance().getAdapter(AdSdk.GAM, AdFormat.REWARDED_INTERSTITIAL) as GamRewardedInterstitialConfig
    }

    override fun destroy() {
        // The player stops before the base teardown runs.
        mediaHelper?.stop()
        mediaHelper = null
        super.destroy()
    }

    companion object {
        /**
         * This lives in the companion because it is evaluated in the supertype call, before any
         * instance exists.
         */
        private fun createAdapterParams(params: AdNetworkParams): FeatureManager {
            val audioTrackLoader = AudioTrackLoader(
                PlayerParams(
                    AdSdk.GAM,
                    AdFormat.REWARDED_INTERSTITIAL,
                    coroutineScope = params.coroutineScope,
                    reflectionId = AdEventType.GAM_REWARDED_INTERSTITIAL_AUDIO_TRACK,
                    sharedPrefKeyForStats = AdEventType.GAM_REWARDED_INTERSTITIAL_AUDIO_TRACK.toString(),
                )
            )

            return FeatureManager(
                FeaturesParams(
                    params.eventBus,
                    params.coroutineScope,
                    AdSdk.GAM,
                    listOf("com.google.android.gms.ads.AdActivity"),
                    AdFormat.REWARDED_INTERSTITIAL,
                    params.mediatorData.adSdk,
                    params.mediatorData.adUnitId,
                    audioTrackLoader
                )
            )
        }
    }
}
