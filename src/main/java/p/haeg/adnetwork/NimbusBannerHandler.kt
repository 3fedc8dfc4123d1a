/*
 * Controls a Nimbus banner. The constructor renders from the mediator data and loads the bidding
 * markup. onAdLoaded passes the bidding object to the base controller and hands the WebView found
 * in the Nimbus response to the verifier, so attach has nothing to do.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class NimbusBannerHandler(
    adNetworkParams: AdNetworkParams
) : AbstractAdController(
    adNetworkParams,
    FeatureManager(
        FeaturesParams(
            adNetworkParams.eventBus,
            adNetworkParams.coroutineScope,
            AdSdk.NIMBUS,
            emptyList(),
            AdFormat.BANNER,
            adNetworkParams.mediatorData.adSdk,
            adNetworkParams.mediatorData.adUnitId,
            null
        )
    ),
    false
) {

    init {
        handleRender(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null
        )
        // The safe cast gives null markup when the ad holder is not a NimbusInAppBidding.
        adHandler.loadMarkup((adNetworkParams.adHolder as? NimbusInAppBidding)?.getMarkup())
    }

    // Verification is not awaited for Nimbus banners
    override fun getVerificationStatus(): VerificationStatus {
        return VerificationStatus.DO_NOT_WAIT
    }

    override fun attach(adObject: Any?) {
        // The WebView is attached from onAdLoaded()
    }

    override fun onAdLoaded(adObject: Any?) {
        // Without a bidding object, neither the base load nor the WebView lookup happens. The base
        // class gets the bidding object rather than adObject.
        adNetworkParams.bidding ?: return
        super.onAdLoaded(adNetworkParams.bidding)

        // Look up the WebView inside the Nimbus response and hand it to the verifier
        ReflectionHelper.invokeWithCallback(
            type = WebView::class.java,
            obj = NimbusResponseFinder.resolveResponseFromParams(adNetworkParams),
            md = 10,
            verifier::attachWebView
        )
    }

    override fun renderAd(adObject: Any?, adInfo: AdInfo2?) {
        // adWrapper becomes null when bidding is null, and the plain cast throws if adHolder is
        // not a NimbusInAppBidding.
        adWrapper = adNetworkParams.bidding?.let { BiddingInfo(it, adNetworkParams.adHolder as NimbusInAppBidding, adInfo, AdMarkupType.NATIVE_BANNER_AD, eventBus) }
    }
}
