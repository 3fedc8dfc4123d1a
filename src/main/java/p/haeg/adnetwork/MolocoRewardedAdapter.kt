/*
 * Sets up verification for a Moloco rewarded ad. A shared factory builds a FeatureManager from the
 * Moloco activity class names and a muting player adapter, then passes it to the base controller.
 * Construction loads the rewarded config and reports the ad as rendered. On load, a reflective
 * WebView extraction runs on the ad. If the ad is null or no WebView is found, the status becomes
 * WAIT_FOR_DIAGNOSING and the ad unit is reported as not verified. Display then retries the
 * extraction on the shown activity.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * The factory is called in the superclass constructor arguments, before an instance exists, so it
 * lives in the companion object.
 */
class MolocoRewardedAdapter(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, factory.createRewardedAd(adNetworkParams), false) {

    companion object {
        private val factory = Factory()
    }

    private class Factory {
        fun createPlayerParams(adNetworkParams: AdNetworkParams): ExoPlayerMuteAdapter {
            val cacheType = CacheType.MOLOCO_REWARDED_EXOPLAYER
            val params = PlayerParams(
                AdSdk.MOLOCO,
                AdFormat.REWARDED,
                AdDataType.MRAID,
                adNetworkParams.coroutineScope,
                cacheType,
                kotlinx.coroutines.Dispatchers.Main,
                kotlinx.coroutines.Dispatchers.IO,
                cacheType.name + "Mraid_Pref_Key",
                PlayerConfigOwner.AD
            )
            return ExoPlayerMuteAdapter(params)
        }

        fun createRewardedAd(adNetworkParams: AdNetworkParams): FeatureManager {
            val eventBus = adNetworkParams.eventBus
            val coroutineScope = adNetworkParams.coroutineScope
            val account = AdSdk.MOLOCO
            // Class names of the Moloco VAST and MRAID activities, passed to FeaturesParams.
            val adNetwork = listOf(
                "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity",
                "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity"
            )
            val adFormat = AdFormat.REWARDED
            val adSdk = adNetworkParams.mediatorData.adSdk
            val adSdkName = adNetworkParams.mediatorData.adUnitId
            val playerParams = createPlayerParams(adNetworkParams)
            val featuresParams = FeaturesParams(
                eventBus,
                coroutineScope,
                account,
                adNetwork,
                adFormat,
                adSdk,
                adSdkName,
                playerParams
            )
            return FeatureManager(featuresParams)
        }
    }

    /**
     * Assigned in init before any extraction reads it.
     */
    private lateinit var config: RewardedAdConfig

    /**
     * Only reportNotVerified changes this value.
     */
    private var verificationStatus = VerificationStatus.DO_NOT_WAIT

    init {
        // The cast in loadConfig throws if the registered adapter is not a RewardedAdConfig.
        loadConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)

        activity?.let {
            // The display-time extraction runs only after a failed load check; it uses the default
            // method name "onAdDisplayed".
            if (verificationStatus == VerificationStatus.WAIT_FOR_DIAGNOSING) {
                attachWebViewCheck(it)
            }

            // Published on every display that has an activity, whatever the verification status.
            eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, it)
        }
    }

    override fun destroy() {
        adHandle.release()
    }

    override fun getVerificationStatus(): VerificationStatus {
        return verificationStatus
    }

    override fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)
        ad?.let {
            attachWebViewCheck(it,
                "onAdLoaded",
                doOnError = { webView: WebView? ->
                    if (webView == null) {
                        // Reports only when the extraction found no WebView at all.
                        reportNotVerified()
                    }
                })
        } ?: run {
            // A null ad can never be checked, so it is reported at once.
            reportNotVerified()
        }
    }

    private fun reportNotVerified() {
        // Set before reporting, so the status is already WAIT_FOR_DIAGNOSING by the next display.
        verificationStatus = VerificationStatus.WAIT_FOR_DIAGNOSING
        adNetworkParams.adUnitParams?.reportNotVerified(
            adNetworkParams.mediatorData.adUnitId,
            AdFormat.REWARDED,
            AdSdk.MOLOCO,
            adNetworkParams.mediatorData.mediationUnitId,
            DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
            adNetworkParams.listener
        )
    }

    private fun loadConfig() {
        config = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.MOLOCO,
            AdFormat.REWARDED
        ) as RewardedAdConfig
    }

    override fun onAdObjectReady(adObject: Any?, adData: AdInfo2?) {
        // Both values must be non-null and adHolder must be an AdAdapter; otherwise adHandle is
        // left unchanged.
        if (adObject != null && adData != null) {
            (adNetworkParams.adHolder as? AdAdapter<*>)?.let { obj ->
                adHandle = MolocoAdData(
                    adObject,
                    featureManager?.params?.displayActivityClassNameList,
                    AdFormat.REWARDED,
                    adData,
                    obj,
                    eventBus
                )
            }
        }
    }

    private fun attachWebViewCheck(
        adObject: Any,
        methodName: String = "onAdDisplayed",
        doOnError: ((WebView?) -> Unit)? = null
    ) {
        tracker.extract(
            ReflectionRequest(
                adNetworkParams.coroutineScope,
                CacheType.MOLOCO_REWARDED_MRAID_WEBVIEW,
                adObject,
                config.objectConfig.md ?: 6,
                blockChecker,
                MolocoRewardedAdapter::class.java,
                methodName,
                doOnError?.let { onError -> { view: Any? -> onError(view as? WebView) } }
            )
        )
    }
}
