package p.haeg.adnetwork

import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import p.haeg.adnetwork.am.ActivityNameProvider

internal class BannerAdProvider(
    adNetworkParams: AdNetworkParams
) : AbstractAdController<Any>(
    adNetworkParams, createRequest(adNetworkParams), true
) {

    internal var renderer: PlayerRenderer? = null

    /**
     * setupAd runs before the holder config is applied and before the renderer is created.
     */
    init {
        setupAd(adNetworkParams.ad, adNetworkParams.mediatorData, null)
        adDetails.setConfig(adNetworkParams.adHolder?.getConfig())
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

    /**
     * Banners never wait for verification.
     */
    override fun getVerificationStatus(): VerificationStatus {
        return VerificationStatus.DO_NOT_WAIT
    }

    override fun onAdLoaded(adView: Any?) {
        super.onAdLoaded(adView)
        // The player data event is published after base handling, with the same view.
        adNetworkParams.eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, adView)
    }

    override fun renderAd(rendererView: Any?, mediatorData: AdInfo2?) {
        // If either input is null, nothing happens. adWrapper also stays unchanged when adHolder
        // is not an AdAdapter.
        if (rendererView == null || mediatorData == null) return
        val cache = adNetworkParams.adHolder?.let { it as? AdAdapter }
        if (cache != null) {
            adWrapper = OpenWrapDfpAdWrapper(
                referenceObject = rendererView,
                activityPackageName = adRequest?.params?.displayActivityClassNameList,
                adFormat = AdFormat.BANNER,
                mediationData = mediatorData,
                adapter = cache,
                eventBus = eventBus,
            )
        }
    }

    /**
     * Base teardown runs first. The renderer is then released and cleared, so a second destroy
     * skips it.
     */
    override fun destroy() {
        super.destroy()
        renderer?.release()
        renderer = null
    }

    companion object {
        /**
         * This runs from the constructor's argument list, before any instance state exists, so it
         * may use only adNetworkParams. The display activity list holds just the PubMatic
         * full-screen activity.
         */
        fun createRequest(adNetworkParams: AdNetworkParams): FeatureManager {
            val params = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.OPEN_WRAP_DFP,
                ActivityNameProvider.singleActivityList("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity"),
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
            val playerParams = PlayerParams(
                adSdk = AdSdk.OPEN_WRAP_DFP,
                adFormat = AdFormat.BANNER,
                adDataType = AdDataType.VAST,
                adRequestConfig = adNetworkParams.coroutineScope,
                renderObject = CacheType.UNCACHEABLE,
                currentVolume = DeviceInfo.playerExtractorDispatcher,
                fullVolume = DeviceInfo.callbackDispatcher,
                null,
                PlayerConfigOwner.AD
            )
            return PobVideoPlayerAdapter(playerParams)
        }
    }

}
