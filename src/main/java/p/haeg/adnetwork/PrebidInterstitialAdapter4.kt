/*
 * Controls a Prebid interstitial. On creation it loads the Prebid interstitial config from the
 * default network manager and reports the ad as rendered. On load and display it uses that config
 * to reach the ad's WebView and dialog by reflection: the WebView goes to blockChecker, the dialog
 * is announced as ON_AD_DIALOG_DISPLAYED, and each display is published as ON_AD_DISPLAYED.
 * refresh reloads the config and destroy unregisters the dialog close handler.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.prebid.mobile.rendering.interstitial.AdInterstitialDialog

internal class PrebidInterstitialAdapter4(adNetworkParams: AdNetworkParams) :
    BaseAdController(
        adNetworkParams, FeatureManager(
            FeaturesParams(
                eventBus = adNetworkParams.eventBus,
                coroutineScope = adNetworkParams.coroutineScope,
                adSdk = AdSdk.PREBID,
                displayActivityClassNameList = emptyList(),
                presentationAdFormat = AdFormat.INTERSTITIAL,
                mediationSdk = adNetworkParams.mediatorData.adSdk,
                adUnitId = adNetworkParams.mediatorData.adUnitId,
                null
            )
        ),
        false
    ) {

    /**
     * Declared before init, so its null initializer runs first and the value that loadPrebidConfig
     * sets in init is kept.
     */
    private var prebidConfig: GenericAdNetworkConfig? = null
    private val interstitialHelper = DialogForceCloseHandler(adNetworkParams)

    init {
        loadPrebidConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, FileUrlEnricher())
    }

    override fun onAdObjectReady(ad: Any?, adClosableProvider: AdInfo2?) {
        val networkPrivateObject = InAppBiddingWrapper(ad)
        val adIds = featureManager?.params?.displayActivityClassNameList
        // Hard cast: adHolder must be a PrebidMetaDataExtractor here, or a ClassCastException is
        // thrown.
        val prebidData = adNetworkParams.adHolder as PrebidMetaDataExtractor
        adHandle = PrebidAdObject(
            networkPrivateObject,
            adIds,
            prebidData,
            adClosableProvider,
            null,
            eventBus = eventBus
        )
    }

    override fun refresh() {
        super.refresh()
        loadPrebidConfig()
    }

    override fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)
        // With no config or no WebView entry, nothing is attached to blockChecker.
        prebidConfig?.let { adNetworkInfo ->
            adNetworkInfo.getWebViewConfig()?.let {
                ReflectionHelper.invokeRender(
                    CacheType.PREBID_INTERSTITIAL_MRAID_WEBVIEW,
                    WebView::class.java,
                    ad,
                    it.md
                ) { webView ->
                    blockChecker.attachWebView(webView)
                }
            }
        }
    }

    private fun loadPrebidConfig() {
        val adNetworkInfo =
            AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.PREBID, AdFormat.INTERSTITIAL)
        // Hard cast, so a missing or differently typed config throws instead of leaving
        // prebidConfig null.
        this.prebidConfig = adNetworkInfo as GenericAdNetworkConfig
    }

    companion object {
        fun notifyDialogDisplayed(prebidInterstitialAdapter: PrebidInterstitialAdapter4, dialog: AdInterstitialDialog?) {
            // A null dialog publishes nothing.
            dialog?.let { dialog ->
                prebidInterstitialAdapter.eventBus.publish(AdEvent.ON_AD_DIALOG_DISPLAYED, dialog)
            }
        }
    }

    override fun attach(target: Any?) {
        trackUserConsumed(adNetworkParams.mediatorData.adObject)
        eventBus.publish(AdEvent.ON_AD_DISPLAYED, target)

        // Checking the class first keeps AdInterstitialDialog::class.java from being resolved when
        // the Prebid rendering library is absent.
        if (MediationUtils.isClassAvailableCached("org.prebid.mobile.rendering.interstitial.AdInterstitialDialog")) {
            prebidConfig?.getAdDialog()?.let { dialogInfo ->
                ReflectionHelper.invokeRender(
                    CacheType.PREBID_INTERSTITIAL_MRAID_DIALOG,
                    AdInterstitialDialog::class.java,
                    target,
                    dialogInfo.md
                ) {
                    notifyDialogDisplayed(this, it as? AdInterstitialDialog)
                }
            }
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {

    }

    override fun destroy() {
        super.destroy()
        releaseHelper()
    }

    /**
     * Called after super.destroy() so the close handler is unregistered once the base controller
     * has torn down.
     */
    private fun releaseHelper() {
        interstitialHelper.unregister()
    }

}
