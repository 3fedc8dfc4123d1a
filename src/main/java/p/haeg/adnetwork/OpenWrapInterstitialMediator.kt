package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class OpenWrapInterstitialMediator(adNetworkParams: AdNetworkParams) : BaseBannerAd(
    adNetworkParams,
    createMediatorParams(adNetworkParams),
    false
) {

    // OpenWrap interstitials keep no extra state to reset
    fun resetAdState() {}

    /**
     * Runs after the base constructor, so the ad is marked rendered and tracked as soon as the
     * mediator exists.
     */
    init {
        resetAdState()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, null)
        adTracker.track(adNetworkParams.adHolder?.payload())
    }

    override fun onAdObjectReady(nativeAd: Any?, vi: AdInfo2?) {
        // A missing ad, missing info or non-AdConfig object leaves adHandle unchanged.
        val ad = nativeAd ?: return
        vi ?: return
        val adObject = adDataHolder().adObject as? AdConfig ?: return
        adHandle = PlayerAdProvider(
            ad = ad,
            displayActivityClasses = adAdapterParams?.params?.displayActivityClassNameList,
            type = AdFormat.INTERSTITIAL,
            vi = vi,
            adObject = adObject,
            context = adContext(),
        )
    }


    /**
     * The base refresh runs first, then this mediator's own state is reset.
     */
    override fun refresh() {
        super.refresh()
        resetAdState()
    }

    override fun onAdLoaded(nativeAd: Any?) {
        super.onAdLoaded(nativeAd)
    }


    companion object {
        fun createMediatorParams(adNetworkParams: AdNetworkParams): FeatureManager {
            val adAdapterInit = AdAdapterInit(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.OPEN_WRAP_DFP,
                listOf("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity"),
                AdFormat.INTERSTITIAL,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                null
            )
            return FeatureManager(adAdapterInit)
        }
    }
}
