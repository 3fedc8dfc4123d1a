/*
 * Wires an AdMob rewarded interstitial into the shared ad controller. The constructor builds a
 * feature manager for AdMob's ad activity with an audio-track muter, and init loads the
 * rewarded-interstitial config before reporting the ad as rendered with HTML markup. A ready ad
 * object is wrapped in an AdMobAdapter2. On load, the config's webview settings are used to pull a
 * WebView from the ad object for the block checker, and on display one player loader is started
 * for the activity. The lateinit admobConfig is shared by these callbacks, so it must be loaded
 * before any of them runs.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class AdmobRewardedInterstitialNetwork(
    adNetworkParams: AdNetworkParams
) : BaseAdController(
    adNetworkParams,
    FeatureManager(
        featuresParams = FeaturesParams(
            eventBus = adNetworkParams.eventBus,
            coroutineScope = adNetworkParams.coroutineScope,
            adSdk = AdSdk.ADMOB,
            displayActivityClassNameList = listOf("com.google.android.gms.ads.AdActivity"),
            presentationAdFormat = AdFormat.REWARDED_INTERSTITIAL,
            mediationSdk = adNetworkParams.mediatorData.adSdk,
            adUnitId = adNetworkParams.mediatorData.adUnitId,
            playerMuter = AudioTrackLoader(
                PlayerParams(
                    adSdk = AdSdk.ADMOB,
                    adFormat = AdFormat.REWARDED_INTERSTITIAL,
                    coroutineScope = adNetworkParams.coroutineScope,
                    reflectionId = CacheType.ADMOB_REWARDED_INTERSTITIAL_AUDIO_TRACK,
                    sharedPrefKeyForStats = CacheType.ADMOB_REWARDED_INTERSTITIAL_AUDIO_TRACK.toString()
                )
            )
        )
    ),
    false
) {

    /**
     * loadConfig comes first so admobConfig is assigned before onAdRendered or any later callback
     * can read it.
     */
    init {
        loadConfig()
        onAdRendered(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            AdMarkupType.REWARDED_INTERSTITIAL_AD_HTML,
            null
        )
    }

    override fun onAdObjectReady(adObject: Any?, adInfo: AdInfo2?) {
        // The mediator object is built before the adInfo check, so it is simply dropped when
        // adInfo is null.
        val mediatorAdObject = MediatorAdObject(
            adNetworkParams.mediatorData.adSdk,
            AdFormat.REWARDED_INTERSTITIAL,
            CacheType.UNKNOWN,
            null
        )
        // Without adInfo no adapter is created and adHandle keeps whatever it held before.
        adInfo ?: return
        adHandle = AdMobAdapter2(
            adObject,
            featureManager?.params?.displayActivityClassNameList,
            eventBus,
            adFormat,
            adInfo,
            mediatorAdObject
        )
    }

    private var presenter: PlayerLoader? = null

    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)
        // After the base handling, the WebView that invokeWithView resolves from the ad object,
        // keyed by the cache type and the config's md value, is handed to the block checker.
        ReflectionHelper.invokeWithView(
            CacheType.ADMOB_REWARDED_INTERSTITIAL_WEBVIEW,
            WebView::class.java,
            adObject,
            admobConfig.wvConfig.md
        ) {
            blockChecker.attachWebView(it)
        }
    }

    private lateinit var admobConfig: AdMobRewardedInterstitialConfig
    override fun onAdActivityDisplayed(activity: Activity?) {
        try {
            super.onAdActivityDisplayed(activity)
            // Any running loader is stopped before being replaced, so this controller holds at
            // most one at a time. Any exception, including reading an unassigned admobConfig, is
            // logged rather than thrown.
            admobConfig.let {
                presenter?.stop()
                presenter = PlayerLoader(
                    it.exoplayerDynamicPoller,
                    it.genericConfig,
                    adNetworkParams.coroutineScope,
                    adNetworkParams.eventBus
                ).apply {
                    start(activity)
                }
            }
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }

    /**
     * The hard cast throws ClassCastException if the manager returns another type, and from init
     * that failure reaches the constructor's caller.
     */
    private fun loadConfig() {
        admobConfig =
            AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.ADMOB, AdFormat.REWARDED_INTERSTITIAL) as AdMobRewardedInterstitialConfig
    }

    /**
     * The presenter is stopped and cleared before the base teardown runs.
     */
    override fun destroy() {
        presenter?.stop()
        presenter = null
        super.destroy()
    }

    /**
     * The config is reloaded so later callbacks use the current one, and the adapter is refreshed
     * only when adHandle is an AdMobAdapter2.
     */
    override fun refresh() {
        loadConfig()
        (adHandle as? AdMobAdapter2)?.refresh()
    }
}
