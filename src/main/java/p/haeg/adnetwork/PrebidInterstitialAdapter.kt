/*
 * Adapts a Prebid interstitial to the base ad controller. Construction renders the ad reference at
 * once. Loading reaches a WebView from the loaded object and hands it to the block checker, and
 * object-ready builds a PrebidAdObject only when bidding data exists. Display marks the ad
 * consumed and publishes events, and when the Prebid dialog class is present it also publishes the
 * interstitial dialog. Player configuration is delegated to a PrebidConfigHolder that refresh
 * resets, while destroy unregisters the dialog force-close handler after the base teardown.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.prebid.mobile.rendering.interstitial.AdInterstitialDialog

/**
 * Adapter class responsible for handling interstitial ads in the Prebid SDK.
 *
 * Manages the lifecycle of interstitial ads and handles rendering, displaying,
 * and detecting ad display states.
 */
internal class PrebidInterstitialAdapter(
    adNetworkParams: AdNetworkParams,
    private val reflectionIdParams: PrebidMediationRefIdParams
) : BaseAdController(
    adNetworkParams, FeatureManager(createFeaturesParams(adNetworkParams)),
    false
), PlayerConfigProvider {

    /**
     * This is the single source of player settings and per-type player configs: getPlayerSettings
     * and getPlayerConfig both delegate here, and refresh calls its refresh.
     */
    private val playerConfigHelper: PrebidConfigHolder = PrebidConfigHolder(adNetworkParams)
    private val adDisplayHelper = DialogForceCloseHandler(adNetworkParams)

    init {
        // This runs during construction after both helpers above are initialized, because Kotlin
        // runs property initializers and init blocks in declaration order. The ad is rendered with
        // a null third argument and a FileUrlEnricher.
        super.onAdRendered(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null,
            FileUrlEnricher()
        )
    }
    fun getPlayerSettings() = playerConfigHelper.getPlayerSettings()

    override fun getPlayerConfig(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner
    ): RefPlayerConfigBase = playerConfigHelper.getPlayerConfig(adDataType, playerConfigOwner)

    /**
     * Nothing happens on activity display here; this adapter reacts in onAdDisplayed.
     */
    override fun onAdActivityDisplayed(activity: Activity?) = Unit

    override fun refresh() {
        super.refresh()
        // Resets the player config holder after the base refresh has run.
        stopPlayerHelper()
    }

    override fun onAdLoaded(adLoadedObject: Any?) {
        super.onAdLoaded(adLoadedObject)
        // This runs only when a WebView config exists; a null config skips it. The WebView is
        // reached by reflection from the loaded object using reflectionIdParams.webView, and the
        // callback attaches it to the block checker.
        getPlayerSettings().webViewConfig?.let {
            ReflectionHelper.invokeWithCallback(
                reflectionIdParams.webView,
                WebView::class.java, adLoadedObject, it.md
            ) { webView ->
                blockChecker.attachWebView(webView)
            }
        }
    }

    override fun onAdObjectReady(adLoadedObject: Any?, loadedAdInfo: AdInfo2?) {
        // adHandle becomes null when adNetworkParams.bidding is null. The hard cast of adHolder to
        // PrebidMetaDataExtractor throws ClassCastException if the holder is any other type.
        adHandle =
            adNetworkParams.bidding?.let {
                PrebidAdObject(
                    it,
                    featureManager?.params?.displayActivityClassNameList,
                    adNetworkParams.adHolder as PrebidMetaDataExtractor,
                    loadedAdInfo,
                    null,
                    eventBus
                )
            }
    }

    override fun onAdDisplayed(displayAdObject: Any?) {
        // Marks the mediator's ad object as consumed before the display event is published.
        trackUserConsumed(adNetworkParams.mediatorData.adObject)
        eventBus.publish(AdEvent.ON_AD_DISPLAYED, displayAdObject)
        // This guards the AdInterstitialDialog reference below, which needs the Prebid class
        // present at runtime.
        if (MediationUtils.isClassAvailableCached("org.prebid.mobile.rendering.interstitial.AdInterstitialDialog")) {
            getPlayerSettings().adDialog?.let {
                // Pulls the dialog out of the displayed object by reflection; when one is found it
                // is published as ON_AD_DIALOG_DISPLAYED.
                ReflectionHelper.invokeWithCallback(
                    reflectionIdParams.androidDialog,
                    AdInterstitialDialog::class.java, displayAdObject, it.md
                ) { dialog ->
                    notifyDialogDisplayed(this, it, dialog)
                }
            }
        }
    }

    private fun startDisplayHelper() {
        adDisplayHelper.unregister()
    }

    private fun stopPlayerHelper() {
        playerConfigHelper.refresh()
    }

    override fun destroy() {
        super.destroy()
        startDisplayHelper()
    }

    companion object {
        /**
         * The Prebid features get an empty display-activity list and null player params.
         */
        private fun createFeaturesParams(adNetworkParams: AdNetworkParams): FeaturesParams {
            return FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.PREBID,
                emptyList(),
                AdFormat.INTERSTITIAL,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                null
            )
        }

        private fun notifyDialogDisplayed(
            adapter: PrebidInterstitialAdapter,
            dialogConfig: RefGenericConfigAdNetworksDetails,
            adDialog: AdInterstitialDialog?
        ) {
            // A null dialog publishes nothing.
            adDialog ?: return
            adapter.eventBus.publish(AdEvent.ON_AD_DIALOG_DISPLAYED, adDialog)
        }
    }

}
