/*
 * Controller for Prebid banner ads. The companion builds the FeatureManager with an
 * ExoPlayerMuteAdapter for VAST data, and init starts rendering from the ad reference. renderAd
 * wraps the network object in a PrebidAdObject with NATIVE_BANNER_AD content. attach publishes
 * ON_AD_PLAYER_DATA_READY on its first call, and destroy resets that flag.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.util.concurrent.atomic.AtomicBoolean

class PrebidBannerAdapter5(adNetworkParams: AdNetworkParams) :
    AbstractAdController(adNetworkParams, createParams(adNetworkParams),false) {

    companion object {
        fun createParams(adNetworkParams: AdNetworkParams): FeatureManager {
            val adFormat = AdFormat.BANNER

            val playerAdapter = ExoPlayerMuteAdapter(
                PlayerParams(
                    AdSdk.PREBID,
                    adFormat,
                    AdDataType.VAST,
                    reflectionId = CacheType.UNCACHEABLE,
                    coroutineScope = adNetworkParams.coroutineScope
                )
            )
            val featureParams =
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.PREBID,
                    emptyList(),
                    adFormat,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    playerAdapter

                )
            return FeatureManager(featureParams)
        }
    }

    private var playerAdapter: ExoPlayerController? = null
    private val dataReadySent = AtomicBoolean(false)
    init {
        // A second player component, separate from the mute adapter given to FeatureManager;
        // destroy releases only this one.
        playerAdapter = ExoPlayerController(
            eventBus,
            PlayerParams(
                AdSdk.PREBID,
                AdFormat.BANNER,
                AdDataType.VAST,
                reflectionId = CacheType.UNCACHEABLE,
                coroutineScope = adNetworkParams.coroutineScope
            )
        )
        // The fields above are declared before this block, so they are already set if handleRender
        // calls back into renderAd or attach.
        handleRender(
            adNetworkParams.adReference,
            adNetworkParams.mediatorData,
            null,
        )
    }

    override fun renderAd(networkAdObject: Any?, adInfo: AdInfo2?) {
        val inAppBiddingWrapper = InAppBiddingWrapper(networkAdObject)
            // adHolder must be a PrebidMetaDataExtractor; the hard cast throws otherwise.
            adWrapper = PrebidAdObject(
                inAppBiddingWrapper,
                null,
                adNetworkParams.adHolder as PrebidMetaDataExtractor,
                mediatorExtraData = adInfo,
                contentType = AdMarkupType.NATIVE_BANNER_AD,
                eventBus = eventBus
            )
    }

    override fun getVerificationStatus(): VerificationStatus {
        return VerificationStatus.DO_NOT_WAIT
    }

    override fun attach(adObject: Any?) {
        // After the first call the flag makes later calls return early until destroy clears it.
        if (dataReadySent.get()) {
            return
        }

        dataReadySent.set(true)
        adNetworkParams.eventBus.publish(
            AdEvent.ON_AD_PLAYER_DATA_READY,
            adObject
        )
    }

    override fun destroy() {
        super.destroy()
        playerAdapter?.release()
        // Nulled so that a repeated destroy does not release the controller again.
        playerAdapter = null
        dataReadySent.set(false)
    }
}
