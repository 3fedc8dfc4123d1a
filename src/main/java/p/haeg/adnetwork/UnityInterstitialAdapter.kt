/*
 * Controls Unity interstitials. Construction renders the ad at once, and renderAd wraps a loaded
 * object and its info in a UnityRewardedAd. Activity display publishes player data and then
 * extracts display data by reflection. Before the duration-exceeded and close events reach the
 * base class, the session id is set from the mediation unit id. The companion builds the
 * FeatureManager with two Unity activity names and a VAST player adapter.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers

internal class UnityInterstitialAdapter(
    adNetworkParams: AdNetworkParams
) : AbstractAdController(
    adNetworkParams,
    createAdapterParams(adNetworkParams),
    false
) , UnitySessionAware{

    init {
        // Renders during construction with a null third argument.
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun onDurationExceeded(duration: Long?) {
        // Routes through onVastLoad so the session id is set before the base handler runs.
        onVastLoad(duration)
    }

    private fun onVastLoad(
        duration: Long?
    ) {
        setSessionId(adNetworkParams.mediatorData.mediationUnitId)
        super.onDurationExceeded(duration)
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // Player data is published even for a null activity, but notifyAdDisplayed then returns
        // early without extracting.
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
        notifyAdDisplayed(activity)
    }

    private fun notifyAdDisplayed(displayAdObject: Any?) {
        displayAdObject ?: return
        // The extraction is uncacheable and uses the vastMD value from UnityInterstitialAdapter2's
        // config, or 0 when any link in that chain is null; verifier is passed as the holder.
        tracker.extract(
            ReflectionRequest(
                coroutineScope = adNetworkParams.coroutineScope,
                adNetworkClass = UnityInterstitialAdapter::class.java,
                from = displayAdObject,
                reflectionId = CacheType.UNCACHEABLE,
                functionName = "onAdDisplayed",
                adIndex = UnityInterstitialAdapter2.config?.wvConfig?.vastMD ?: 0,
                adHolder = verifier,
            )
        )
    }

    override fun onAdClosed() {
        // The session id is set before the base close handling, the same order as in onVastLoad.
        setSessionId(adNetworkParams.mediatorData.mediationUnitId)
        super.onAdClosed()
    }

    // Only builds the ad object once both the loaded object and its info are present
    override fun renderAd(adLoadedObject: Any?, loadedAdInfo: AdInfo2?) {
        if (adLoadedObject == null || loadedAdInfo == null) {
            return
        }
        // A holder that is not an AdAdapter becomes null through the safe cast instead of
        // throwing.
        adWrapper = UnityRewardedAd(
            adLoadedObject,
            featureManager?.params?.displayActivityClassNameList,
            loadedAdInfo,
            eventBus,
            adNetworkParams.adHolder as? AdAdapter<Any>,
            adNetworkParams.isPaused
        )
    }

    override fun onAdDisplayed(displayAdObject: Any?) {
        super.onAdDisplayed(displayAdObject)
    }

    companion object {
        fun createAdapterParams(
            adNetworkParams: AdNetworkParams
        ): FeatureManager {
            // A local factory for a UnityVideoAdapter over VAST data, with IO and Main dispatchers
            // and AD as the config owner.
            fun createPlayerParams(): AdCallback2 {
                return UnityVideoAdapter(
                    PlayerParams(
                        AdSdk.UNITY,
                        AdFormat.INTERSTITIAL,
                        AdDataType.VAST,
                        adNetworkParams.coroutineScope,
                        CacheType.UNCACHEABLE,
                        Dispatchers.IO,
                        Dispatchers.Main,
                        null,
                        PlayerConfigOwner.AD
                    )
                )
            }

            // The two Unity activity class names go in as the display-activity list.
            val featureParams = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.UNITY,
                listOf("com.unity3d.services.ads.adunit.AdUnitActivity", "com.unity3d.ads.adplayer.FullScreenWebViewDisplay"),
                AdFormat.INTERSTITIAL,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                createPlayerParams()
            )
            return FeatureManager(featureParams)
        }
    }
}
