package p.haeg.adnetwork

import kotlin.collections.listOf
import kotlinx.coroutines.Dispatchers
import android.app.Activity
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * Handles the "Moloco" SDK's interstitial ad format in a mediation scenario.
 *
 * Inherits from [AbstractAdController] to provide a consistent mediation handler interface.
 */
class MolocoInterstitialHandler(adNetworkParams: AdNetworkParams) :
    AbstractAdController(
        adNetworkParams,
        MolocoHandlerFactory.buildHandler(adNetworkParams),
        false
    ) {

    private var adapter: InterstitialAdConfig2? = null

    init {
        loadAdapter()
        // Runs after loadAdapter, so the adapter lookup has already happened when the ad is
        // registered.
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    /**
     * Called when ad activity is displayed.
     * Reports that the player data is ready.
     */
    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        // The player-data event is dispatched only after the base class has handled the activity,
        // and it carries that same activity.
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
    }

    override fun refresh() {
        super.refresh()
        // The adapter is looked up again after each refresh so that a changed registration in
        // AdNetworkManager is used.
        loadAdapter()
    }

    /**
     * Indicates the [VerificationStatus] for this ad type.
     *
     * @return [VerificationStatus.DO_NOT_WAIT].
     */
    override fun getVerificationStatus(): VerificationStatus = VerificationStatus.DO_NOT_WAIT

    /**
     * Attempts to load the "Moloco" adapter for interstitial ads
     * from [AdNetworkManager]. If found, it is stored in [adapter].
     */
    private fun loadAdapter() {
        adapter =
            AdNetworkManager.getInstance().getAdapter(AdSdk.MOLOCO, AdFormat.INTERSTITIAL) as? InterstitialAdConfig2
    }

    /**
     * Creates and prepares the [MolocoAdData] object, which stores reference to the Moloco interstitial ad.
     *
     * @param ad The Moloco interstitial ad instance.
     * @param loader The [AdInfo2] wrapper containing additional metadata.
     */
    override fun renderAd(ad: Any?, loader: AdInfo2?) {
        // With no ad or no loader, adWrapper is left unchanged.
        if (ad == null || loader == null) return
        runSafely {
            // If the ad holder is not an AdAdapter, no MolocoAdData is created.
            val networkRef = adNetworkParams.adHolder as? AdAdapter<*> ?: return@runSafely

            adWrapper = MolocoAdData(
                ad,
                featureManager?.params?.displayActivityClassNameList,
                AdFormat.INTERSTITIAL,
                loader,
                networkRef,
                eventBus
            )
        }
    }

    override fun attach(ad: Any?) {
        // Attaching delegates straight to processAd with the given ad, whatever its type.
        onAdDisplayed(ad)
    }

    /**
     * Creates and packages the [FeatureManager] needed by [AbstractAdController].
     */
    companion object MolocoHandlerFactory {

        /**
         * Builds [FeatureManager] for this Moloco Interstitial.
         *
         * @param adNetworkParams [AdNetworkParams] of the ad network.
         */
        private fun buildHandler(adNetworkParams: AdNetworkParams): FeatureManager =
            FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.MOLOCO,
                    listOf(
                        *arrayOf(
                            "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity",
                            "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity"
                        )
                    ),
                    AdFormat.INTERSTITIAL,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    createPlayerConfig(adNetworkParams),
                )
            )

        private fun createPlayerConfig(adNetworkParams: AdNetworkParams): ExoPlayerMuteAdapter {
            val adEventType = AdEventType.MOLOCO_INTERSTITIAL_EXOPLAYER
            // The mute-state key comes from the event type name, giving
            // "MOLOCO_INTERSTITIAL_EXOPLAYER_Pref_Key".
            return ExoPlayerMuteAdapter(
                PlayerParams(
                    AdSdk.MOLOCO,
                    AdFormat.INTERSTITIAL,
                    AdDataType.VAST,
                    adNetworkParams.coroutineScope,
                    adEventType,
                    Dispatchers.Main,
                    Dispatchers.IO,
                    "${adEventType.name}_Pref_Key",
                    PlayerConfigOwner.AD
                )
            )
        }
    }
}
