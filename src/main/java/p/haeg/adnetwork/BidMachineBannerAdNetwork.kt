/*
 * Controls a BidMachine banner shown through a mediation SDK and wraps the rendered ad so its data
 * and WebView can be inspected. Construction builds a banner feature config, looks up the
 * BidMachine config parser, and then reports the ad reference as rendered. Each refresh repeats
 * the lookup. When the ad object arrives it is wrapped with a BidMachine extractor, and on load
 * the banner's WebView is handed to the block checker.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class BidMachineBannerAdNetwork(adNetworkParams: AdNetworkParams) :
    BaseAdController(
        adNetworkParams, createAdConfig(adNetworkParams), false
    ) {
    private var bidMachine: AdNetworkConfigParser? = null

    /**
     * bidMachine's initializer sits above this block, so it does not overwrite the lookup. The
     * lookup also runs before onAdRendered, so the parser is already set when that call is made.
     */
    init {
        loadBidMachineAdapter()
        onAdRendered(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null,
            null
        )
    }

    override fun onAdObjectReady(adObject: Any?, adData: AdInfo2?) {
        if (adObject == null || adData == null) return
        // With no parser loaded, adHandle becomes null rather than keeping an older wrapper.
        adHandle = bidMachine?.let {
            PrebidMediationAdWrapper(
                adObject = adObject,
                adUnitIds = null,
                adFormat = AdFormat.BANNER,
                mediatorExtraData = adData,
                extractor = BidMachineAdWrapper(AdFormat.BANNER, it),
                eventBus = eventBus
            )
        }
    }

    override fun refresh() {
        super.refresh()
        // The parser is read again after each refresh, so a change in the manager's adapter is
        // picked up.
        loadBidMachineAdapter()
    }

    override fun onAdLoaded(instance: Any?) {
        super.onAdLoaded(instance)
        // The reflection path comes from the parser and is null when no parser is loaded.
        ReflectionHelper.subscribeAdEvent(
            event = AdEventType.BID_MACHINE_BANNER_WV,
            resultClass = WebView::class.java,
            targetObject = instance,
            path = bidMachine?.wv?.md
        ) { view: WebView -> blockChecker.attachWebView(view) }
    }

    /**
     *
     * Loads the BidMachine adapter from the default ad network manager and updates the state.
     *
     */
    private fun loadBidMachineAdapter() {
        val adapter = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.BID_MACHINE, AdFormat.BANNER)
        // A missing adapter, or one of another type, leaves bidMachine null.
        bidMachine = adapter as? AdNetworkConfigParser
    }

    companion object {
        /**
         * Kept in the companion because superclass constructor arguments are evaluated before this
         * instance exists, so they cannot call instance members.
         */
        private fun createAdConfig(adNetworkParams: AdNetworkParams): FeatureManager {
            val featuresParams = FeaturesParams(
                eventBus = adNetworkParams.eventBus,
                coroutineScope = adNetworkParams.coroutineScope,
                adSdk = AdSdk.BID_MACHINE,
                displayActivityClassNameList = emptyList(),
                presentationAdFormat = AdFormat.BANNER,
                mediationSdk = adNetworkParams.mediatorData.adSdk,
                adUnitId = adNetworkParams.mediatorData.adUnitId,
                null
            )

            return FeatureManager(featuresParams)
        }
    }
}
