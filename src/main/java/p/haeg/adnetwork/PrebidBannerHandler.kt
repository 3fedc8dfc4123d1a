/*
 * Controls a Prebid banner. The constructor loads the Prebid banner config from AdNetworkManager
 * and renders with a FileUrlEnricher, and refresh reloads that config. onAdLoaded uses the
 * config's WebView details to find the MRAID WebView inside the ad and attach it to the block
 * checker. onAdObjectReady wraps the ad object in a PrebidAdObject that uses the ad holder as its
 * metadata extractor.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class PrebidBannerHandler(
    adNetworkParams: AdNetworkParams,
) : BaseAdController(
    adNetworkParams,
    FeatureManager(
        FeaturesParams(
            adNetworkParams.eventBus,
            adNetworkParams.coroutineScope,
            AdSdk.PREBID,
            emptyList(),
            AdFormat.BANNER,
            adNetworkParams.mediatorData.adSdk,
            adNetworkParams.mediatorData.adUnitId,
            null
        )
    ),
    false,
) {

    var bannerConfig: GenericAdNetworkConfig? = null

    init {
        loadBannerConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, FileUrlEnricher())
    }

    override fun onAdObjectReady(adObject: Any?, adInfo: AdInfo2?) {
        val inAppBiddingWrapper = InAppBiddingWrapper(adObject)
        // The cast of adHolder throws if it is not a PrebidMetaDataExtractor. A null adObject is
        // still wrapped.
        adHandle = PrebidAdObject(
            inAppBidding = inAppBiddingWrapper,
            activityClasses = null,
            dataExtractor = adNetworkParams.adHolder as PrebidMetaDataExtractor,
            mediatorExtraData = adInfo,
            contentType = null,
            eventBus = eventBus
        )
    }

    override fun refresh() {
        loadBannerConfig()
    }

    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)

        // With no config or no WebView details, the lookup is skipped. Otherwise md comes from the
        // config and the lookup is tagged with the PREBID_BANNER_MRAID_WEBVIEW cache type.
        bannerConfig?.getWebViewConfig()?.let { details ->
            // Look up the MRAID WebView inside the Prebid banner and hand it to the block checker
            ReflectionHelper.invokeWithCallback(
                cacheType = CacheType.PREBID_BANNER_MRAID_WEBVIEW,
                type = WebView::class.java,
                obj = adObject,
                md = details.md,
                blockChecker::attachWebView
            )
        }
    }

    fun loadBannerConfig() {
        // The cast throws if the adapter is not a PrebidAdNetworkBannerConfig; when
        // getAdapter returns null, bannerConfig is left null.
        bannerConfig = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.PREBID, AdFormat.BANNER) as GenericAdNetworkConfig?
    }
}
