package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * Because the feature manager is built inside the superclass call, it exists before this class's
 * own init runs.
 */
class IronSourceRewardedAdapter(
    adNetworkParams: AdNetworkParams
) : BaseAdController(
    adNetworkParams = adNetworkParams,
    featuresHandler = createRewardedFeature(adNetworkParams),
    needSync = false
) {

    private var rewardedConfig: IronSourceRewardedConfig? = null

    init {
        // The config is loaded before onAdRendered so that rewardedConfig is already set for
        // anything that call leads to.
        loadRewardedConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(adObject: Any?, vi: AdInfo2?) {
        try {
            adHandle = IronSourceRewardedAd(
                adObject,
                adFormat,
                vi,
                adSdk,
                adTracker.adObject as? AdAdapter,
                adTracker.getAdNetworkSettings()
            )
        } catch (ex: Exception) {
            MibeFenLogger.logException(ex)
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        activity?.let { activity ->
            postAdAction(activity, "onAdDisplayed")
        }
    }

    override fun refresh() {
        loadRewardedConfig()
    }

    override fun getVerificationStatus(): VerificationStatus {
        // For this adapter, the verification status is always DO_NOT_WAIT.
        return VerificationStatus.DO_NOT_WAIT
    }

    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)
        adObject?.let {
            try {
                // Verification is reported from the extraction callback with
                // AD_VALIDATED_ON_DISPLAY. Any exception is logged and goes no further.
                postAdAction(it, "onAdLoaded", { webView ->
                    adTracker.verifier?.reportVerified(
                        adTracker.adInfo.adObject,
                        AdFormat.REWARDED,
                        AdSdk.IRONSOURCE,
                        adTracker.adInfo.cid,
                        DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
                        adTracker.blockedReasons
                    )
                }
                )
            } catch (ex: Exception) {
                MibeFenLogger.logException(ex)
            }
        }
    }

    private fun loadRewardedConfig() {
        // This is a hard cast, so a missing or differently typed adapter throws. When that happens
        // during init, construction fails.
        rewardedConfig =
            AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.IRONSOURCE, AdFormat.REWARDED) as IronSourceRewardedConfig
    }

    private fun postAdAction(adObject: Any, source: String, callback: ((WebView?) -> Unit)? = null) {
        val webViewExtractor = getWebViewExtractor()
        val coroutineScope = adTracker.coroutineScope

        webViewExtractor.extract(
            ReflectionRequest(
                coroutineScope = coroutineScope,
                reflectionId = AdEventType.IRONSOURCE_REWARDED_WEBVIEW,
                from = adObject,
                adIndex = rewardedConfig?.rawDetails?.getActualMd(adHandle.getSdkVersion(), AdFormat.REWARDED) ?: 0,
                adHolder = webViewRef,
                adNetworkClass = IronSourceRewardedAdapter::class.java,
                functionName = source,
                callbackFunction = callback
            )
        )
    }

    companion object {
        fun createRewardedFeature(
            adNetworkParams: AdNetworkParams
        ): FeatureManager {
            // The REWARDED format makes FeatureManager add a RewardedAdTimeLimit feature.
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.IRONSOURCE,
                    AdSdkResolver.displayActivityClassNames,
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
        }
    }

}
