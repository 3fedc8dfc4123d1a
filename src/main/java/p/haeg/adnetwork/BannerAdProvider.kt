/*
 * Banner provider that wires a fixed SDK and the banner format into the shared controller. The
 * companion builds the feature manager, with a player adapter, that the superclass constructor
 * receives. init sets up rendering, the verifier's callback and a VAST player renderer. Loaded ads
 * are re-published as player data, renderAd wraps the rendered view when the holder is an adapter,
 * and destroy releases the renderer after the superclass.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class BannerAdProvider(
    adNetworkParams: AdNetworkParams
) : AbstractAdController(
    adNetworkParams, createRequest(adNetworkParams), true
) {

    internal var renderer: PlayerRenderer? = null

    /**
     * handleRender runs before the holder config is applied and before the renderer is created.
     */
    init {
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
        verifier.adCallback = adNetworkParams.adHolder?.getBiddingProperties()
        renderer = PlayerRenderer(
            eventBus,
            PlayerParams(
                AdSdk.OPEN_WRAP_DFP,
                AdFormat.BANNER,
                AdDataType.VAST,
                adNetworkParams.coroutineScope,
                CacheType.UNCACHEABLE
            )
        )
    }

    override fun getVerificationStatus(): VerificationStatus {
        // Always DO_NOT_WAIT, whatever the ad's state.
        return VerificationStatus.DO_NOT_WAIT
    }

    override fun onAdLoaded(adView: Any?) {
        // Super runs first, so ON_AD_PLAYER_DATA_READY is published after the base handling.
        super.onAdLoaded(adView)
        adNetworkParams.eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, adView)
    }

    override fun renderAd(rendererView: Any?, mediatorData: AdInfo2?) {
        if (rendererView == null || mediatorData == null) return
        // When the holder is not an AdAdapter, or either argument is null, adWrapper keeps its
        // earlier value.
        val cache = adNetworkParams.adHolder?.let { it as? AdAdapter<Any> }
        if (cache != null) {
            adWrapper = OpenWrapDfpAdWrapper(
                adObject = rendererView,
                adUnitIds = featureManager?.params?.displayActivityClassNameList,
                adFormat = AdFormat.BANNER,
                mediatorExtraData = mediatorData,
                extractor = cache,
                eventBus = eventBus,
            )
        }
    }

    override fun destroy() {
        super.destroy()
        renderer?.release()
        renderer = null
    }

    companion object {
        /**
         * Called in the constructor's argument list, before the instance exists, so it may use
         * only adNetworkParams. The full-screen activity name is the only class name in the list;
         * the mediation SDK and unit ID come from the mediator data.
         */
        fun createRequest(adNetworkParams: AdNetworkParams): FeatureManager {
            val params = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.OPEN_WRAP_DFP,
                listOf("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity"),
                AdFormat.BANNER,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                createPlayerParams(adNetworkParams),
            )
            return FeatureManager(params)
        }

        private fun createPlayerParams(
            adNetworkParams: AdNetworkParams
        ): PobVideoPlayerAdapter {
            // Same SDK, format, data type and cache type as the renderer built in init, plus
            // dispatchers and PlayerConfigOwner.AD.
            val playerParams = PlayerParams(
                AdSdk.OPEN_WRAP_DFP,
                AdFormat.BANNER,
                AdDataType.VAST,
                adNetworkParams.coroutineScope,
                CacheType.UNCACHEABLE,
                DeviceInfo.playerExtractorDispatcher,
                DeviceInfo.callbackDispatcher,
                null,
                PlayerConfigOwner.AD
            )
            return PobVideoPlayerAdapter(playerParams)
        }
    }

}
