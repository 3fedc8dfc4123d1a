/*
 * Connects a BidMachine rewarded ad to the shared ad-controller base class and sends its load and
 * display events to the tracker as WebView extraction requests. The constructor builds a
 * FeatureManager through createConfig, and init looks up the BidMachine config handler before it
 * reports the ad as rendered. onAdObjectReady wraps the ad reference for mediation, and refresh
 * looks the handler up again.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class RewardedBidMachineAdapter(
    adNetworkParams: AdNetworkParams,
) : BaseAdController(
    adNetworkParams, createConfig(adNetworkParams),
    false
) {
    /**
     * This is null when the manager has no BID_MACHINE rewarded adapter or that adapter is not an
     * AdNetworkConfigParser; dispatchEvent then sends 0 as md.
     */
    private var bidMachineHandler: AdNetworkConfigParser? = null

    init {
        // The handler is set before onAdRendered is called with the ad reference and mediator
        // data; the two trailing arguments are null.
        loadBidMachineHandler()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(ref: Any?, mediatorData: AdInfo2?) {
        // A wrapper is built only when both values are present and adHolder is an AdAdapter;
        // otherwise adHandle is left as it was.
        if (ref == null || mediatorData == null) return
        (adNetworkParams.adHolder as? AdAdapter<*>)?.let {
            adHandle = PrebidMediationAdWrapper(
                ref,
                featureManager?.params?.displayActivityClassNameList,
                AdFormat.REWARDED,
                mediatorData,
                it,
                eventBus,
            )
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // The empty lambda means the extracted WebView is not used here.
        dispatchEvent(activity, "onAdDisplayed") {}
    }

    override fun refresh() {
        super.refresh()
        // The handler is fetched again, so later requests use the manager's current adapter and
        // its md value.
        loadBidMachineHandler()
    }

    override fun onAdLoaded(adRef: Any?) {
        super.onAdLoaded(adRef)
        dispatchEvent(adRef, "onAdLoaded") {}
    }

    private fun loadBidMachineHandler() {
        bidMachineHandler = AdNetworkManager.getInstance()
            .getAdapter(AdSdk.BID_MACHINE, AdFormat.REWARDED) as? AdNetworkConfigParser
    }

    private fun dispatchEvent(
        adapterRef: Any?,
        methodName: String,
        callback: (WebView) -> Unit
    ) {
        // A null reference sends nothing. The tracker's result is cast to WebView before the
        // callback receives it.
        adapterRef?.let { instance ->
            tracker.extract(
                ReflectionRequest(
                    adNetworkParams.coroutineScope, CacheType.BID_MACHINE_REWARDED_WV,
                    instance, bidMachineHandler?.wv?.md ?: 0,
                    blockChecker, BidMachineInterstitialAdapter::class.java,
                    methodName, { callback(it as WebView) }
                )
            )
        }
    }

    companion object {
        /**
         * Names the two full-screen activity classes for BidMachine together with the event bus,
         * scope and mediator identifiers. onAdObjectReady reads displayActivityClassNameList back
         * through featureManager.
         */
        fun createConfig(adNetworkParams: AdNetworkParams): FeatureManager =
            FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.BID_MACHINE,
                    listOf(
                        "com.explorestack.iab.mraid.MraidActivity",
                        "io.bidmachine.rendering.ad.fullscreen.FullScreenActivity"
                    ),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId
                )
            )
    }
}
