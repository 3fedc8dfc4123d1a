package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * The Vungle rewarded controller for data that is not JSON (RewardedAdapterFactory builds it): its
 * handler is a VungleAdHandler over the ad and the data the factory set on the params; once the
 * Vungle activity shows, the ad's web view is polled for with the rewarded config's poller.
 */
class RewardedDefaultNetwork(
    adNetworkParams: AdNetworkParams
) : BaseAdController(adNetworkParams, VungleRewardedNetwork.adNetworkData(adNetworkParams), false) {

    init {
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAdObjectReady(data: Any?, adInfo: AdInfo2?) {
        // Both values must be present. Otherwise the current handler is kept.
        data ?: return
        adInfo ?: return
        adHandle = VungleAdHandler(
            data,
            featureManager?.params?.displayActivityClassNameList,
            adInfo,
            AdFormat.REWARDED,
            adNetworkParams.adHolder as AdAdapter<Any>,
            eventBus,
        )
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        (AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.VUNGLE, AdFormat.REWARDED) as? VungleRewardedConfig)
            ?.dynamicWvConfig?.let { wvConfig ->
                DynamicPoller.create(
                    PollerConfig(
                        initialDelayMs = wvConfig.initialDelayMS,
                        timeoutMs = wvConfig.timeoutMS,
                        delayMultiplier = wvConfig.delayMultiplier,
                        coroutineScope = adNetworkParams.coroutineScope,
                        logTag = "RewardedDefaultNetwork_dmp_pref_key",
                        className = "RewardedDefaultNetwork"
                    ),
                    content = {
                        WebViewUtils.findWebView(activity)
                    },
                    callback = {
                        blockChecker.attachWebView(it)
                    }
                )
            }
    }
}
