/*
 * Drives a Prebid interstitial video ad: it builds its feature manager, renders on construction,
 * wraps the bid in an ad object and hooks verification and dialog events. Player configuration and
 * extra settings both come from one PrebidConfigHolder, which refresh clears. On load, a WebView
 * found by reflection goes to the verifier; on attach, the InterstitialVideo found by reflection
 * triggers player-data and dialog events on the shared event bus.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView

import com.mibefen.sdk.adapter.VerificationStatus
import p.haeg.adnetwork.am.ListUtils
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

import org.prebid.mobile.rendering.views.interstitial.InterstitialVideo

class PrebidInterstitialVideoAdapter(
    adNetworkParams: AdNetworkParams,
    private val reflectionIdParams: PrebidMediationRefIdParams
) : AbstractAdController(
    adNetworkParams,
    createFeatureManager(adNetworkParams, reflectionIdParams),
    false
), PlayerConfigProvider {

    /**
     * Initialised before the init block runs, so handleRender during construction can already
     * reach it.
     */
    private val playerConfigHelper = PrebidConfigHolder(adNetworkParams)
    private val adHelper = DialogForceCloseHandler(adNetworkParams)

    /**
     * Rendering starts inside the constructor, after both helper fields above are assigned.
     */
    init {
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun getPlayerConfig(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner
    ): RefPlayerConfigBase? =
        playerConfigHelper.getPlayerConfig(adDataType, playerConfigOwner)

    /**
     * The parent refresh runs first, then the cached player configs are dropped.
     */
    override fun refresh() {
        super.refresh()
        releasePlayerConfigs()
    }

    /**
     * Verification does not hold the ad back.
     */
    override fun getVerificationStatus(): VerificationStatus =
        VerificationStatus.DO_NOT_WAIT

    override fun onAdActivityDisplayed(activity: Activity?) {}

    override fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)
        // Nothing happens without a webViewConfig; otherwise the WebView is looked up in the ad
        // through the webView reflection id and the config's vastMD, and the callback passes it to
        // the verifier.
        getExtraData().webViewConfig?.let { config ->
            ReflectionHelper.invokeWithCallback(
                reflectionIdParams.webView, WebView::class.java, ad, config.vastMD
            ) { webView ->
                verifier.attachWebView(webView)
            }
        }
    }

    /**
     * adWrapper ends up null when there is no bidding data; the cast requires adHolder to
     * implement PrebidMetaDataExtractor, and any other holder makes it throw.
     */
    override fun renderAd(adObject: Any?, adData: AdInfo2?) {
        adWrapper = adNetworkParams.bidding?.let {
            PrebidAdObject(
                inAppBidding = it,
                activityClasses = featureManager?.params?.displayActivityClassNameList,
                dataExtractor = adNetworkParams.adHolder as PrebidMetaDataExtractor,
                mediatorExtraData = adData,
                contentType = AdMarkupType.INTERSTITIAL_VAST,
                eventBus = eventBus
            )
        }
    }

    override fun attach(adObject: Any?) {
        // Copies the wrapper's settings, or null when no wrapper was built.
        adHandler.settings = adWrapper?.settings
        // Publishes the displayed event before the dialog lookup, so it is sent even when the
        // Prebid class or dialog config is absent.
        eventBus.publish(AdEvent.ON_AD_DISPLAYED, adObject)
        // Checked by name so the Prebid class is only touched when it is on the classpath
        if ("org.prebid.mobile.rendering.views.interstitial.InterstitialVideo".isClassAvailableCached()) {
            getExtraData().adDialog?.let { config ->
                ReflectionHelper.invokeWithCallback(
                    reflectionIdParams.androidDialog, InterstitialVideo::class.java, adObject, config.vastMD
                ) { onVideoReady(config, it as? InterstitialVideo) }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        releaseAdHelper()
    }

    private fun releaseAdHelper() {
        adHelper.unregister()
    }

    private fun releasePlayerConfigs() {
        playerConfigHelper.refresh()
    }

    /**
     * Returns the settings held by playerConfigHelper, the same holder that refresh clears.
     */
    fun getExtraData(): AdNetworkConfig15 {
        return playerConfigHelper.getPlayerSettings()
    }

    private fun onVideoReady(
        config: RefGenericConfigAdNetworksDetails,
        androidDialog: InterstitialVideo?
    ) {
        // A reflection result that is not an InterstitialVideo arrives here as null and publishes
        // nothing.
        if (androidDialog == null) {
            return
        }
        // Player-data-ready is always published before dialog-displayed for the same object.
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, androidDialog)
        eventBus.publish(AdEvent.ON_AD_DIALOG_DISPLAYED, androidDialog)
    }

    companion object {
        /**
         * Lives in the companion because it is called in the superclass constructor arguments,
         * before any instance member exists.
         */
        private fun createFeatureManager(
            adParams: AdNetworkParams,
            reflectionParams: PrebidMediationRefIdParams
        ): FeatureManager {
            // The muter is bound to VAST interstitial playback, the PREBID config owner and the
            // exoPlayer reflection id.
            with(adParams) {
                return FeatureManager(
                    FeaturesParams(
                        eventBus,
                        coroutineScope,
                        AdSdk.PREBID,
                        ListUtils.getDefaultClassNames(),
                        AdFormat.INTERSTITIAL,
                        mediatorData.adSdk,
                        mediatorData.adUnitId,
                        playerMuter = ExoPlayerMuteAdapter(
                            PlayerParams(
                                adSdk = mediatorData.adSdk,
                                adFormat = AdFormat.INTERSTITIAL,
                                adDataType = AdDataType.VAST,
                                coroutineScope = coroutineScope,
                                reflectionId = reflectionParams.exoPlayer,
                                playerConfigOwner = PlayerConfigOwner.PREBID,
                            )
                        )
                    )
                )
            }
        }
    }
}
