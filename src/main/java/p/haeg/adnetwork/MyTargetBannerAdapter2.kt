/*
 * Adapts a myTarget banner to the BaseAdController flow. Construction loads the banner config from
 * the AdNetworkManager and then reports the ad reference as rendered. onAdObjectReady wraps the ad
 * object in a MyTargetAdapter whose metadata extractor uses that config. refresh reloads the
 * config, and onAdLoaded gives the block checker the WebView found inside the loaded view.
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class MyTargetBannerAdapter2(adNetworkParams: AdNetworkParams) : BaseAdController(
    adNetworkParams,
    createAdParams(adNetworkParams),
    false
) {
    var myTargetConfig: BannerAdConfig5? = null

    /**
     * The config is loaded first, so myTargetConfig is already set when onAdRendered runs.
     */
    init {
        loadMyTargetConfig()
        this.onAdRendered(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null,
            null
        )
    }

    override fun onAdObjectReady(
        data: Any?,
        mediatorData: AdInfo2?
    ) {
        // Both the ad object and the mediator data are required. If either is null, no handle is
        // built and adHandle keeps its previous value.
        if (data == null) return
        if (mediatorData == null) return

        adHandle = MyTargetAdapter(
            adObject = data,
            adUnitIds = null,
            adFormat = AdFormat.BANNER,
            mediatorExtraData = mediatorData,
            extractor = AdMetaExtractor(adFormat = AdFormat.BANNER, adConfig = myTargetConfig),
            eventBus = eventBus,
        )
    }

    override fun refresh() {
        super.refresh()
        // The config is reloaded after the parent refresh, so handles built later use the
        // manager's current entry.
        loadMyTargetConfig()
    }

    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)
        // When the loaded object is not a ViewGroup, the checker gets a null typed as WebView? in
        // place of a found view.
        if (adObject is ViewGroup) {
            blockChecker.attachWebView(WebViewUtils.findWebViewInView(adObject))
        } else {
            blockChecker.attachWebView(null as WebView?)
        }
    }

    companion object {
        /**
         * Builds the feature settings for the parent constructor. The ad SDK is fixed to MYTARGET
         * and the format to BANNER, while the mediation SDK and ad unit id come from the mediator
         * data. No activity names and no player muter are given.
         */
        fun createAdParams(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    coroutineScope = adNetworkParams.coroutineScope,
                    eventBus = adNetworkParams.eventBus,
                    adSdk = AdSdk.MYTARGET,
                    displayActivityClassNameList = emptyList(),
                    presentationAdFormat = AdFormat.BANNER,
                    mediationSdk = adNetworkParams.mediatorData.adSdk,
                    adUnitId = adNetworkParams.mediatorData.adUnitId,
                    playerMuter = null,
                )
            )
        }
    }

    /**
     * Stores null when the manager has no MYTARGET banner entry or the entry is not a
     * BannerAdConfig5, because the safe cast yields null instead of throwing.
     */
    fun loadMyTargetConfig() {
        myTargetConfig = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.MYTARGET,
            AdFormat.BANNER
        ) as? BannerAdConfig5
    }
}
