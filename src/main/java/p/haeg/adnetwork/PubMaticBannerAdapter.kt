/*
 * Controls PubMatic OpenWrap banners reported through a mediation SDK. The companion builds the
 * FeatureManager before the superclass exists, because it is a constructor argument. The init
 * block reports the ad as rendered at once and sets the tracker's unit id. When both ad object and
 * data arrive, the ad is wrapped for tracking. On load, a POBWebView is found in the view tree, or
 * by reflective lookup, and handed to blockChecker.
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.pubmatic.sdk.common.view.POBWebView

internal class PubMaticBannerAdapter(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createAdConfig(adNetworkParams), false) {

    companion object {
        /**
         * Lives in the companion because it is called in the superclass constructor call, where
         * instance members are not yet usable; adSdk is fixed to OPEN_WRAP_DFP while the mediation
         * SDK and unit id come from mediator data.
         */
        private fun createAdConfig(adNetworkParams: AdNetworkParams): FeatureManager {

            return FeatureManager(
                FeaturesParams(
                    eventBus = adNetworkParams.eventBus,
                    coroutineScope = adNetworkParams.coroutineScope,
                    adSdk = AdSdk.OPEN_WRAP_DFP,
                    displayActivityClassNameList = listOf(),
                    presentationAdFormat = AdFormat.BANNER,
                    mediationSdk = adNetworkParams.mediatorData.adSdk,
                    adUnitId = adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
        }
    }

    init {
        // Runs after the superclass constructor, so adTracker exists; the tracker gets
        // mediationUnitId, not the adUnitId passed to the config.
        this.onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
        adTracker.adUnitId = adNetworkParams.mediatorData.mediationUnitId
    }

    override fun onAdObjectReady(adObject: Any?, adData: AdInfo2?) {

        // If either argument is null or the holder is not an AdAdapter, adHandle is left
        // unchanged.
        if (adObject != null && adData != null) {
            val adAdapter = adNetworkParams.adHolder as? AdAdapter<*>
            if (adAdapter != null) {
                adHandle = OpenWrapDfpAdWrapper(
                    adObject,
                    null,
                    AdFormat.BANNER,
                    adData,
                    adAdapter,
                    eventBus
                )
            }
        }
    }


    private fun attachWebViewListener(adObject: Any?) {
        // Returns before the POBWebView class is referenced when it is not on the classpath.
        if (adObject == null || !MediationUtils.isClassAvailableCached("com.pubmatic.sdk.common.view.POBWebView")) return

        // Passes depth 0, and the callback attaches whatever WebView the lookup finds.
        ReflectionHelper.getCachedObject<POBWebView>(
            POBWebView::class.java,
            adObject,
            0
        ) { webView ->
            blockChecker.attachWebView(webView)
        }
    }

    override fun onAdLoaded(adObject: Any?) {
        // The superclass handling runs first, before any WebView is attached.
        super.onAdLoaded(adObject)
        // Searches the view tree first. The reflective lookup is the fallback when the ad object
        // is not a ViewGroup or no matching WebView is found.
        if (adObject == null) return
        (adObject as? ViewGroup)?.let {
            (ViewFinder.searchClassTree(
                it,
                arrayOf("com.pubmatic.sdk.common.view.POBWebView")
            ) as? WebView)?.let { view ->
                blockChecker.attachWebView(view)
            } ?: attachWebViewListener(adObject)
        } ?: attachWebViewListener(adObject)
    }

}
