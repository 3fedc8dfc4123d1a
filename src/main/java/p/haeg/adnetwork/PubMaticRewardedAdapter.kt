/*
 * Controller for OpenWrap DFP rewarded ads. The companion builds a FeatureManager that lists
 * POBFullScreenActivity as the display activity and carries a PobVideoPlayerAdapter for VAST,
 * using the Main and IO dispatchers. init starts rendering and records the ad unit id. renderAd
 * builds the ad wrapper, and showing the activity publishes ON_AD_PLAYER_DATA_READY.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class PubMaticRewardedAdapter(adNetworkParams: AdNetworkParams) :
    AbstractAdController(adNetworkParams, createNetwork(adNetworkParams),false) {

    companion object {
        fun createNetwork(adNetworkParams: AdNetworkParams): FeatureManager {

            val featureParams =
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.OPEN_WRAP_DFP,
                    listOf("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity"),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    createConfig(adNetworkParams)
                )
            return FeatureManager(featureParams)
        }

        fun createConfig(adNetworkParams: AdNetworkParams): PobVideoPlayerAdapter {
            // The arguments are positional, so their order must match the PlayerParams parameters.
            return PobVideoPlayerAdapter(
                PlayerParams(
                    AdSdk.OPEN_WRAP_DFP,
                    AdFormat.REWARDED,
                    AdDataType.VAST,
                    adNetworkParams.coroutineScope,
                    CacheType.UNCACHEABLE,
                    kotlinx.coroutines.Dispatchers.Main,
                    kotlinx.coroutines.Dispatchers.IO,
                    null,
                    PlayerConfigOwner.AD
                )
            )
        }
    }

    init {
        handleRender(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null,
        )
        // Assigned after handleRender, so anything handleRender does synchronously still sees the
        // earlier adUnitId.
        adHandler.adUnitId = (adNetworkParams.mediatorData.adUnitId)
    }

    override fun renderAd(networkAdObject: Any?, adInfo: AdInfo2?) {
        // The wrapper is built only when the object, adInfo and an AdAdapter holder are all
        // present; otherwise adWrapper keeps its previous value.
        networkAdObject?.also {
            adInfo?.also { info ->
                (adNetworkParams.adHolder as? AdAdapter<*>)?.also { holder ->
                    adWrapper = OpenWrapDfpAdWrapper(
                        networkAdObject,
                        featureManager?.params?.displayActivityClassNameList,
                        AdFormat.REWARDED,
                        info,
                        holder,
                        eventBus
                    )
                }
            }
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // Runs after the base handling and passes the shown Activity as the event payload.
        eventBus.publish(
            AdEvent.ON_AD_PLAYER_DATA_READY,
            activity
        )
    }

    override fun attach(adObject: Any?) {
        // Attaching is handled as the ad being displayed.
        onAdDisplayed(adObject)

    }

}
