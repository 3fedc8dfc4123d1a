/*
 * Fits a Nimbus banner into the BaseAdController flow. Construction reports the render with a
 * FileUrlEnricher, loads this instance's Nimbus config and tags the tracker with the creative id
 * from a NimbusInAppBidding holder. When a load completes, the banner's WebView is looked for
 * through a NimbusAdView first and by reflection second, and any result goes to blockChecker.
 * Bidding data becomes the ad handle when the ad object is ready. The config belongs to each
 * instance and is reloaded on every refresh.
 */
package p.haeg.adnetwork

import android.view.View
import android.webkit.WebView
import com.adsbynimbus.render.NimbusAdView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class NimbusBannerAdapter(
    adNetworkParams: AdNetworkParams
) : BaseAdController(adNetworkParams, FeatureManager(FeaturesParams(adNetworkParams.eventBus, adNetworkParams.coroutineScope, AdSdk.NIMBUS, listOf(), AdFormat.BANNER, adNetworkParams.mediatorData.adSdk, adNetworkParams.mediatorData.adUnitId, null)), false) {

    init {
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, FileUrlEnricher())
        refreshConfig()
        // The tag is null when the holder is not a NimbusInAppBidding.
        adTracker.adTag = (adNetworkParams.adHolder as? NimbusInAppBidding)?.getCrid()
    }

    override fun refresh() {
        super.refresh()
        refreshConfig()
    }

    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)
        findNimbusView(adObject) {
            // A null result, whether from a missing Nimbus class or no WebView found, falls back
            // to the reflection search.
            if (it != null) {
                blockChecker.attachWebView(it)
            } else {
                loadWebView(adObject, blockChecker::attachWebView)
            }
        }
    }

    fun findNimbusView(adObject: Any?, function: (WebView?) -> Unit) {
        // This check runs before NimbusAdView::class.java is touched, so the class is never
        // referenced when the library is absent.
        if (!MediationUtils.isClassAvailableCached("com.adsbynimbus.render.NimbusAdView")) {
            function(null)
            return
        }

        // A non-View adObject gives the finder null. The reflection search then uses the config's
        // md, or 3 when the config or navigationDetails is missing.
        val nimbusView =
            NimbusResponseFinder.findNimbusAdView(adObject as? View)
                ?: ReflectionHelper.findObject(NimbusAdView::class.java, adObject, nimbusConfig?.navigationDetails?.md ?: 3)

        // nimbusView may still be null here, and it is passed on as is.
        function(WebViewUtils.findWebViewInView(nimbusView))
    }

    /**
     * The value stays null until refreshConfig finds an AdNetworkConfig13.
     */
    internal var nimbusConfig: AdNetworkConfig13? = null

    fun refreshConfig() {
        nimbusConfig = AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.NIMBUS, AdFormat.BANNER) as? AdNetworkConfig13
    }

    private fun loadWebView(adObject: Any?, function: (WebView?) -> Unit) {
        // The md value falls back to 10 when the config or webViewDetails is missing.
        ReflectionHelper.reflect(
            CacheType.NIMBUS_MRAID_BANNER_WV,
            WebView::class.java,
            adObject,
            nimbusConfig?.webViewDetails?.md ?: 10
        ) { function(it) }
    }

    override fun onAdObjectReady(adObject: Any?, info: AdInfo2?) {
        // Without bidding, adHandle becomes null. With bidding, the holder must be a
        // NimbusInAppBidding, or the cast throws.
        adHandle = adNetworkParams.bidding?.let {
            val metaDataExtractor = adNetworkParams.adHolder as NimbusInAppBidding

            BiddingInfo(it, metaDataExtractor, info, null, eventBus)
        }
    }
}
