/*
 * Connects an Amazon-served banner to the shared ad controller. The `FeatureManager` is built for
 * Amazon banners, tagged with the mediator's SDK and ad unit. Construction loads the Amazon banner
 * config and then reports the render. When the ad object is ready, a bidding adapter is created
 * only if bidding parameters exist. On load, a WebView is looked up in the ad object using the
 * config's details and attached to the block checker.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class AmazonBannerAdNetwork(adNetworkParams: AdNetworkParams) :
    BaseAdController(
        adNetworkParams,
        FeatureManager(
            FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.AMAZON,
                emptyList(),
                AdFormat.BANNER,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                null,
            )
        ),
        false
    ) {

    /**
     * The config is `lateinit`, so reading it before `loadAmazonConfig` runs throws.
     */
    private lateinit var config: BannerAdConfig3

    init {
        // The config is loaded before `onAdRendered` so it is set before any callback that reads
        // it.
        loadAmazonConfig()
        onAdRendered(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null,
            FileUrlEnricher()
        )
    }

    override fun onAdObjectReady(adObject: Any?, adData: AdInfo2?) {
        // `adHandle` becomes null when there are no bidding parameters.
        adHandle =
            adNetworkParams.bidding?.let {
                AmazonBiddingAdapter(
                    it,
                    config,
                    adData,
                    eventBus
                )
            }
    }

    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)
        val viewDetails: RefGenericConfigAdNetworksDetails = config.getWebViewConfig()
        // The view found in the ad object is passed to the lambda, which attaches it to the block
        // checker.
        ReflectionHelper.invokeWithView(
            AdEventType.AMAZON_GAM_BANNER_MRAID_WEBVIEW,
            WebView::class.java,
            adObject,
            viewDetails.getMd()
        ) { view ->
            blockChecker.attachWebView(view)
        }
    }

    private fun loadAmazonConfig() {
        // This is a hard cast, so an adapter config of another type throws `ClassCastException`
        // here.
        config = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.AMAZON, AdFormat.BANNER
        ) as BannerAdConfig3
    }
}
