/*
 * Controls a Moloco rewarded ad. Construction loads the Moloco rewarded config and calls
 * handleRender. renderAd wraps the ad in MolocoAdData bound to the holder's adapter. The feature
 * manager watches Moloco's VAST and MRAID activity names and carries an ExoPlayerMuteAdapter. When
 * an ad activity shows, the activity is published as ON_AD_PLAYER_DATA_READY.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers

class MolocoRewardedAdapter2(adNetworkParams: AdNetworkParams) :
    AbstractAdController(adNetworkParams, createAdSet(adNetworkParams), false) {

    private var config: RewardedAdConfig? = null

    init {
        loadConfig()
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun renderAd(ad: Any?, adInfo: AdInfo2?) {
        // Nothing is built unless ad and adInfo are non-null and the holder is an AdAdapter;
        // otherwise adWrapper keeps its previous value.
        if (ad != null && adInfo != null) {
            val adAdapter = adNetworkParams.adHolder as? AdAdapter<*>
            if (adAdapter != null) {
                adWrapper = MolocoAdData(
                    ad,
                    featureManager?.params?.displayActivityClassNameList,
                    AdFormat.REWARDED,
                    adInfo,
                    adAdapter,
                    eventBus
                )
            }
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // The event is published after the base handling, even when activity is null.
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
    }

    override fun refresh() {
        // Base refresh runs first, then the config is re-read.
        super.refresh()
        loadConfig()
    }

    /**
     * DO_NOT_WAIT is returned on every call, whatever the state of the ad.
     */
    override fun getVerificationStatus() = VerificationStatus.DO_NOT_WAIT

    private fun loadConfig() {
        // A safe cast: config becomes null when the registry returns null or another type.
        config = AdNetworkManager.getInstance().getAdapter(AdSdk.MOLOCO, AdFormat.REWARDED) as? RewardedAdConfig?
    }

    override fun attach(ad: Any?) {
        // Attaching counts the ad as displayed right away.
        onAdDisplayed(ad)
    }

    companion object {
        /**
         * This lives in the companion because it runs inside the supertype call, before the
         * instance exists.
         */
        private fun createAdSet(params: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    params.eventBus,
                    params.coroutineScope,
                    AdSdk.MOLOCO,
                    listOf(
                        "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity",
                        "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity"
                    ),
                    AdFormat.REWARDED,
                    params.mediatorData.adSdk,
                    params.mediatorData.adUnitId,
                    createPlayerData(params),
                )
            )
        }

        /**
         * Builds a mute-tracking player from PlayerParams that use the MOLOCO_REWARDED_EXOPLAYER
         * reflection id.
         */
        fun createPlayerData(params: AdNetworkParams): AdCallback2 {
            return ExoPlayerMuteAdapter(
                createPlayerConfig(
                    params,
                    AdEventType.MOLOCO_REWARDED_EXOPLAYER
                )
            )
        }

        /**
         * The stats key is built from the event name, so MOLOCO_REWARDED_EXOPLAYER gives
         * "MOLOCO_REWARDED_EXOPLAYER_Pref_Key".
         */
        private fun createPlayerConfig(
            params: AdNetworkParams,
            eventType: AdEventType
        ) = PlayerParams(
            AdSdk.MOLOCO,
            AdFormat.REWARDED,
            AdDataType.VAST,
            params.coroutineScope,
            eventType,
            Dispatchers.Main,
            Dispatchers.IO,
            "${eventType.name}_Pref_Key",
            PlayerConfigOwner.AD
        )
    }
}
