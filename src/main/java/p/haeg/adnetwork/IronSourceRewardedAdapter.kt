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
    adNetworkParams,
    createRewardedFeature(adNetworkParams),
    false
) {

    private var rewardedConfig: RewardedConfig4? = null

    init {
        // The config is loaded before onAdRendered so that rewardedConfig is already set for
        // anything that call leads to.
        loadRewardedConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    override fun onAdObjectReady(adObject: Any?, adInfo: AdInfo2?) {
        try {
            adHandle = IronSourceRewardedAd(
                adObject,
                featureManager?.params?.displayActivityClassNameList,
                adInfo,
                eventBus,
                adNetworkParams.adHolder as? AdAdapter<Any>,
                adNetworkParams.isPaused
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
                    adNetworkParams.adUnitParams?.reportNotVerified(
                        adNetworkParams.mediatorData.adObject,
                        AdFormat.REWARDED,
                        AdSdk.IRONSOURCE,
                        adNetworkParams.mediatorData.cid,
                        DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY,
                        adNetworkParams.listener
                    ) ?: Unit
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
            AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.IRONSOURCE, AdFormat.REWARDED) as RewardedConfig4
    }

    private fun postAdAction(adObject: Any, source: String, callback: ((Any?) -> Any)? = null) {
        tracker.extract(
            ReflectionRequest(
                coroutineScope = adNetworkParams.coroutineScope,
                reflectionId = AdEventType.IRONSOURCE_REWARDED_WEBVIEW,
                from = adObject,
                adIndex = rewardedConfig?.rawDetails?.getActualMd(adObject, AdFormat.REWARDED) ?: 0,
                adHolder = blockChecker,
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
                    AdSdkResolver.getDisplayActivityClassNames(),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
        }
    }

}
