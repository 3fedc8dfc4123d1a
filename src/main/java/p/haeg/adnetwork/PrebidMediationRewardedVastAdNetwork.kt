/*
 * Wraps a Prebid rewarded VAST ad. Construction wires a feature manager with an ExoPlayer mute
 * adapter and the companion's end-card extractor, then starts rendering at once. On load, a
 * configured web view is found by reflection and handed to the verifier. On display, a coroutine
 * looks up the interstitial video dialog, publishes it and stores it weakly, and the extractor
 * later searches that stored object for the end-card dialog. Player and network settings come from
 * a PrebidConfigHolder that refresh renews.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.app.Dialog
import android.webkit.WebView
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.prebid.mobile.rendering.interstitial.AdInterstitialDialog
import org.prebid.mobile.rendering.views.interstitial.InterstitialVideo

/**
 * AdNetwork wrapper for Prebid Mobile SDK Rewarded VAST ads.
 */
class PrebidMediationRewardedVastAdNetwork(
    adNetworkParams: AdNetworkParams,
    private val reflectionIdParams: PrebidMediationRefIdParams
) : AbstractAdController(
    adNetworkParams,
    FeatureManager(
        FeaturesParams(
            adNetworkParams.eventBus,
            adNetworkParams.coroutineScope,
            AdSdk.PREBID,
            listOf(),
            AdFormat.REWARDED,
            adNetworkParams.mediatorData.adSdk,
            adNetworkParams.mediatorData.adUnitId,
            ExoPlayerMuteAdapter(
                PlayerParams(
                    adNetworkParams.mediatorData.adSdk,
                    AdFormat.REWARDED,
                    AdDataType.VAST,
                    adNetworkParams.coroutineScope,
                    reflectionIdParams.exoPlayer,
                    playerConfigOwner = PlayerConfigOwner.PREBID
                )
            ),
            EndCardExtractor::extractEndCardDialog
        )
    ),
    false
), AdNetworkConfigProvider {
    /**
     * Keeps the end card holder of the displayed ad and extracts its dialog.
     */
    companion object EndCardExtractor {
        /**
         * Lives in the companion, so every instance shares it. It is held weakly so the stored
         * object can still be collected, and it is cleared after each extraction and in destroy.
         */
        private var endCardRef: WeakReference<Any?>? = null
        private var displayId = 1

        /**
         * Returns null without any reflection when the Prebid dialog class is absent. Otherwise it
         * searches the last stored object, which is null if nothing was displayed or it was
         * collected. The reference is cleared whatever the result, so a second call without a new
         * display searches null.
         */
        fun extractEndCardDialog(): Dialog? {
            if (!MediationUtils.isClassAvailableCached("org.prebid.mobile.rendering.interstitial.AdInterstitialDialog")) {
                return null
            }
            return ReflectionHelper.findObject(
                CacheType.PREBID_REWARDED_VAST_DIALOG_END_CARD,
                AdInterstitialDialog::class.java,
                endCardRef?.get(),
                displayId
            ).also {
                endCardRef?.clear()
                endCardRef = null
            }
        }
    }

    private val playerConfigProvider = PrebidConfigHolder(adNetworkParams)

    init {
        // Property initializers and init blocks run in source order, so playerConfigProvider
        // already exists when this runs.
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun getConfig(): AdNetworkConfig15 = playerConfigProvider.getPlayerSettings()

    override fun getPlayerConfig(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner
    ) = playerConfigProvider.getPlayerConfig(adDataType, playerConfigOwner)

    override fun refresh() {
        // The base refresh runs first, then the player settings are renewed.
        super.refresh()
        refreshPlayerConfig()
    }

    fun refreshPlayerConfig() {
        playerConfigProvider.refresh()
    }

    override fun getVerificationStatus(): VerificationStatus {
        return VerificationStatus.DO_NOT_WAIT
    }

    override fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)
        // Without a webViewConfig in the player settings, no web view lookup happens and the
        // verifier gets nothing.
        getConfig().webViewConfig?.let { config ->
            ReflectionHelper.executeDetect(
                reflectionIdParams.webView,
                WebView::class.java,
                ad,
                config.vastMD,
                { view -> verifier.attachWebView(view) }
            )
        }
    }

    override fun renderAd(ad: Any?, adInfo: AdInfo2) {
        // adWrapper becomes null when there are no bidding params.
        adWrapper = adNetworkParams.bidding?.let {
            PrebidAdObject(
                it,
                featureManager?.params?.displayActivityClassNameList,
                PrebidExtraResolver(adNetworkParams),
                adInfo,
                AdMarkupType.REWARDED_AD_VAST,
                eventBus
            )
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {

    }

    override fun onAdDisplayed(ad: Any?) {
        trackUserConsumed(adNetworkParams.mediatorData.adObject)
        eventBus.publish(AdEvent.ON_AD_DISPLAYED, ad)

        // The dialog lookup is skipped when InterstitialVideo is not on the classpath, so its
        // class literal is never touched.
        if (MediationUtils.isClassAvailableCached("org.prebid.mobile.rendering.views.interstitial.InterstitialVideo")) {
            getConfig().adDialog?.let { config ->
                adNetworkParams.coroutineScope.launch {
                    ReflectionHelper.findObject(
                        reflectionIdParams.androidDialog,
                        InterstitialVideo::class.java,
                        ad,
                        config.vastMD
                    )?.let {
                        // Both events carry the same found object, which is then kept for
                        // extractEndCardDialog.
                        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, it)
                        eventBus.publish(AdEvent.ON_AD_DIALOG_DISPLAYED, it)
                        endCardRef = WeakReference(it)
                    }
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        endCardRef?.clear()
        endCardRef = null
    }
}
