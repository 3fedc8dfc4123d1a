/*
 * Controls a Prebid-rendered rewarded VAST ad. Construction loads the Prebid rewarded config and
 * renders the ad into a PrebidAdObject with a winning-bid extractor. On load, it finds the ad's
 * WebView reflectively and attaches it to the verifier. On display, it publishes the displayed
 * event and, in a coroutine, finds the InterstitialVideo dialog, publishes the player-data-ready
 * and dialog-displayed events, and keeps a weak reference to that dialog. The feature manager's
 * end-card callback later searches that reference for an AdInterstitialDialog. Config and
 * reference live in the companion, so every instance shares them.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.app.Dialog
import android.webkit.WebView

import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import org.prebid.mobile.rendering.interstitial.AdInterstitialDialog
import org.prebid.mobile.rendering.views.interstitial.InterstitialVideo

internal class PrebidRewardedRenderingVastAdNetwork(adNetworkParams: AdNetworkParams) : AbstractAdController(
    adNetworkParams,
    FeatureManager(
        FeaturesParams(
            adNetworkParams.eventBus,
            adNetworkParams.coroutineScope,
            AdSdk.PREBID,
            emptyList(),
            AdFormat.REWARDED,
            adNetworkParams.mediatorData.adSdk,
            adNetworkParams.mediatorData.adUnitId,
            ExoPlayerMuteAdapter(
                playerParams = PlayerParams(
                    AdSdk.PREBID,
                    AdFormat.REWARDED,
                    AdDataType.VAST,
                    adNetworkParams.coroutineScope,
                    CacheType.PREBID_REWARDED_VAST_EXOPLAYER
                )
            )
        ) {
            /**
             * Passed as a lambda, so the end-card lookup runs only when the feature manager calls
             * it, by which time attach may have stored the dialog reference.
             */
            extractEndCardDialog()
        }
    ),
    false
) {

    init {
        // Loaded before rendering so the later load and display steps find the shared config
        // already set.
        loadRewardedConfig()
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun destroy() {
        super.destroy()
        // The reference is shared through the companion, so clearing it here also drops it for any
        // other live instance.
        endCardViewRef?.clear()
        endCardViewRef = null
    }

    override fun refresh() {
        super.refresh()
        // Reread on refresh so that a config replaced in the manager since construction is picked
        // up.
        loadRewardedConfig()
    }

    override fun getVerificationStatus(): VerificationStatus = VerificationStatus.DO_NOT_WAIT

    override fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)

        rewardedConfig?.getWebViewConfig()?.let { config ->
            ReflectionHelper.findObject(
                CacheType.PREBID_REWARDED_VAST_WEBVIEW,
                WebView::class.java,
                ad,
                config.getVastMD()
            ) {
                verifier.attachWebView(it)
            }
        }

    }

    override fun onAdActivityDisplayed(
        activity: Activity?,
    ) {
    }

    private fun loadRewardedConfig() {
        rewardedConfig = AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.PREBID, AdFormat.REWARDED) as GenericAdNetworkConfig
    }

    override fun renderAd(ad: Any?, mediatorExtraData: AdInfo2?) {
        adWrapper = PrebidAdObject(
            inAppBidding = InAppBiddingWrapper(ad),
            activityClasses = featureManager?.params?.displayActivityClassNameList,
            dataExtractor = PrebidWinningBidHandler(adNetworkParams),
            mediatorExtraData = mediatorExtraData,
            contentType = AdMarkupType.REWARDED_AD_VAST,
            eventBus = eventBus
        )
    }

    override fun attach(ad: Any?) {

        trackUserConsumed(adNetworkParams.mediatorData.adObject)

        eventBus.publish(AdEvent.ON_AD_DISPLAYED, ad)

        // Guards the InterstitialVideo reference, so without that Prebid rendering class the
        // dialog lookup is skipped instead of failing.
        if (isClassAvailableCached("org.prebid.mobile.rendering.views.interstitial.InterstitialVideo")) {
            rewardedConfig?.getAdDialog()?.let { mediatorExtraData ->
                adNetworkParams.coroutineScope.launch {
                    // Runs inside the launched coroutine, so attach returns before the dialog is
                    // found and the reference below may be set later.
                    val dialogContainer = ReflectionHelper.findObjectOrNull(
                        CacheType.PREBID_REWARDED_VAST_DIALOG,
                        InterstitialVideo::class.java,
                        ad,
                        mediatorExtraData.getVastMD()
                    )

                    dialogContainer?.let {
                        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, dialogContainer)
                        eventBus.publish(AdEvent.ON_AD_DIALOG_DISPLAYED, dialogContainer)

                        // Kept weakly for extractEndCardDialog, which searches it for the end-card
                        // dialog.
                        endCardViewRef = WeakReference(it)
                    }
                }
            }
        }
    }

    companion object {

        private var rewardedConfig: GenericAdNetworkConfig? = null
        private var endCardViewRef: WeakReference<Any?>? = null

        // The stored end card reference is released after every lookup, found or not
        private fun extractEndCardDialog(): Dialog? {

            return if (isClassAvailableCached("org.prebid.mobile.rendering.interstitial.AdInterstitialDialog")) {

                // If attach has not stored a dialog, or the dialog was collected, the search
                // receives a null object.
                ReflectionHelper.findObject(
                    cacheType = CacheType.PREBID_REWARDED_VAST_DIALOG_END_CARD,
                    type = AdInterstitialDialog::class.java,
                    obj = endCardViewRef?.get(),
                    md = rewardedConfig?.getAdDialog()?.getVastMD()
                ).also {
                    endCardViewRef?.clear()
                    endCardViewRef = null
                }

            } else {
                null
            }
        }
    }

}
