/*
 * Wraps a BidMachine interstitial for the base ad controller. The constructor first builds a
 * FeatureManager that lists two full-screen activity class names, then reads the BidMachine
 * interstitial config, then reports the render through onAdRendered. A ready ad object is wrapped
 * in a PrebidMediationAdWrapper together with the event bus. On load and on display, dispatchEvent
 * passes the ad view to the tracker as a ReflectionRequest, and a null WebView result on load is
 * reported as not verified.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class BidMachineInterstitialAdapter(adNetworkParams: AdNetworkParams) : BaseAdController(
    adNetworkParams,
    createParams(adNetworkParams),
    false,
) {

    /**
     * This field is declared above init so its null initializer runs first; below init it would
     * overwrite the value set by refreshSdkConfig. It stays null when the manager's adapter is not
     * an AdNetworkConfigParser, and dispatchEvent then passes 0.
     */
    private var bidMachineConfig: AdNetworkConfigParser? = null

    init {
        refreshSdkConfig()
        // The two trailing arguments are passed as null.
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(adObject: Any?, adUnitId: AdInfo2?) {
        // Both values are required; if either is null, adHandle keeps whatever it held before.
        if (adObject == null || adUnitId == null) return
        // Without an AdAdapter holder no wrapper is built.
        val adHolder = adNetworkParams.adHolder as? AdAdapter<*> ?: return
        adHandle = PrebidMediationAdWrapper(
            adObject,
            featureManager?.params?.displayActivityClassNameList,
            AdFormat.INTERSTITIAL,
            adUnitId,
            adHolder,
            eventBus
        )
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // The callback is a no-op, so the extracted WebView is not used on display.
        dispatchEvent(activity, "onAdDisplayed") {}
    }

    override fun refresh() {
        super.refresh()
        // The config is read again after the base refresh, so a different adapter registered in
        // the manager takes effect.
        refreshSdkConfig()
    }

    override fun onAdLoaded(adView: Any?) {
        super.onAdLoaded(adView)
        dispatchEvent(adView, "onAdLoaded") { info ->
            if (info == null) {
                adNetworkParams.adUnitParams?.reportNotVerified(
                    adNetworkParams.mediatorData.adObject,
                    AdFormat.INTERSTITIAL,
                    AdSdk.BID_MACHINE,
                    adNetworkParams.mediatorData.adUnitId,
                    DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
                    adNetworkParams.listener
                )
            }
        }
    }

    fun refreshSdkConfig() {
        bidMachineConfig =
            AdNetworkManager.getInstance()
                .getAdapter(AdSdk.BID_MACHINE, AdFormat.INTERSTITIAL) as? AdNetworkConfigParser
    }

    /**
     * A null adView makes no request. The tracker's result is cast with as?, so any non-WebView
     * value reaches function as null.
     */
    fun dispatchEvent(adView: Any?, functionName: String, function: (WebView?) -> Unit) {
        adView?.let {
            tracker.extract(
                ReflectionRequest(
                    adNetworkParams.coroutineScope,
                    CacheType.BID_MACHINE_INTERSTITIAL_WV, it, bidMachineConfig?.wv?.md ?: 0,
                    blockChecker,
                    BidMachineInterstitialAdapter::class.java,
                    functionName,
                    { function(it as? WebView) }
                )
            )
        }
    }

    companion object {
        /**
         * This lives in the companion because it is called in the superclass constructor argument,
         * before the instance exists. The trailing null fills the last FeaturesParams argument.
         */
        fun createParams(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                featuresParams = FeaturesParams(
                    eventBus = adNetworkParams.eventBus,
                    coroutineScope = adNetworkParams.coroutineScope,
                    adSdk = AdSdk.BID_MACHINE,
                    displayActivityClassNameList = listOf(
                        "com.explorestack.iab.mraid.MraidActivity",
                        "io.bidmachine.rendering.ad.fullscreen.FullScreenActivity"
                    ),
                    presentationAdFormat = AdFormat.INTERSTITIAL,
                    mediationSdk = adNetworkParams.mediatorData.adSdk,
                    adUnitId = adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
        }
    }
}
