/*
 * Connects a Bigo Ads interstitial to the shared ad controller. The companion builds a
 * FeatureManager from the Bigo activity names and an MRAID player setup before the superclass
 * constructor runs, and init then loads the Bigo interstitial config and reports the ad as
 * rendered. When both the ad object and its info arrive, a BigoAdAdapter becomes the ad handle,
 * and on load the ad's WebView is found by reflection and attached to the block checker. Display
 * callbacks send a reflection request to the tracker, and the activity callback also publishes a
 * player-data event.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class BigoInterstitialAdapter(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createController(adNetworkParams), false) {

    private var bigoConfig: InterstitialConfig8? = null

    init {
        // bigoConfig is read by onAdObjectReady, onAdLoaded and trackEvent, so it is loaded before
        // onAdRendered is called.
        loadBigoConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(ad: Any?, adData: AdInfo2?) {
        if (ad != null && adData != null) {
            val adapter = adNetworkParams.adHolder as? AdAdapter<Any>
            // A handle is created only when the holder is an AdAdapter and the config has loaded;
            // otherwise adHandle keeps its previous value.
            if (adapter != null && bigoConfig != null) {
                adHandle = BigoAdAdapter(
                    ad,
                    featureManager?.params?.displayActivityClassNameList,
                    AdFormat.INTERSTITIAL,
                    adData,
                    adapter,
                    eventBus,
                )
            }
        }
    }

    /**
     * onAdDisplayed: is triggered when the ad is about to be displayed on the screen.
     *
     * onAdActivityDisplayed: is triggered when the ad activity is about to be displayed.
     */
    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        trackEvent(activity, "onAdActivityDisplayed")
    }

    override fun refresh() {
        super.refresh()
        // The config is reloaded after the superclass refresh, so later reflection uses the
        // current one.
        loadBigoConfig()
    }

    override fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)
        ReflectionHelper.reflect<WebView>(
            CacheType.BIGO_INTERSTITIAL_WV,
            WebView::class.java,
            ad,
            this.bigoConfig?.wv?.md,
        ) {
            blockChecker.attachWebView(it)
        }
    }

    private fun loadBigoConfig() {
        // Expects the adapter registered for BIGO_ADS interstitials to be an InterstitialConfig8;
        // any other value, null included, makes this cast throw.
        bigoConfig = AdNetworkManager.getInstance().getAdapter(
            AdSdk.BIGO_ADS,
            AdFormat.INTERSTITIAL,
        ) as InterstitialConfig8
    }

    override fun onAdDisplayed(ad: Any?) {
        super.onAdDisplayed(ad)
        trackEvent(ad, "onAdDisplayed")
    }

    private fun trackEvent(ad: Any?, eventName: String) {
        // A null activity or ad is not tracked.
        if (ad == null) return
        val requestConfig = adNetworkParams.coroutineScope
        tracker.extract(
            ReflectionRequest(
                coroutineScope = requestConfig,
                reflectionId = CacheType.BIGO_INTERSTITIAL_WV,
                from = ad,
                adIndex = bigoConfig?.wv?.md ?: 7,
                adHolder = blockChecker,
                adNetworkClass = BidMachineInterstitialAdapter::class.java,
                functionName = eventName,
                callbackFunction = {},
            ),
        )
    }

    companion object {

        // Bigo ad Activity class names.
        private val activityClassNames: List<String>
            get() = arrayListOf(
                "sg.bigo.ads.api.AdActivity",
                "sg.bigo.ads.api.CompanionAdActivity",
            )

        private fun createController(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.BIGO_ADS,
                    activityClassNames,
                    AdFormat.INTERSTITIAL,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    buildPlayerParams(adNetworkParams),
                ),
            )
        }

        private fun buildPlayerParams(adNetworkParams: AdNetworkParams): VideoPlayerAdapter {
            return VideoPlayerAdapter(
                PlayerParams(
                    AdSdk.BIGO_ADS,
                    AdFormat.INTERSTITIAL,
                    AdDataType.MRAID,
                    adNetworkParams.coroutineScope,
                    CacheType.BIGO_INTERSTITIAL_MEDIA,
                    Dispatchers.Main,
                    Dispatchers.IO,
                    CacheType.BIGO_INTERSTITIAL_MEDIA.name,
                    PlayerConfigOwner.AD,
                ),
            )
        }
    }
}
