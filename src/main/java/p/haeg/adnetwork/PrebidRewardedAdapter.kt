/*
 * Wraps a Prebid rewarded listener so that ad events are both tracked by the SDK and forwarded to
 * the app listener taken from mediationParams. Construction order matters: the Prebid config is
 * read first, then the external listener is captured, the internal listener built, and finally
 * initialize runs. On load the internal listener branches. When ReflectionAdHelper reports the
 * unit not ready for Prebid display, it reaches the underlying GAM RewardedAd and tracks it with a
 * wrapping load callback. Otherwise it builds an AdInfo2, runs the loader and notifies
 * adNetworkHandler. Later click, close and display events update adNetworkHandler and
 * adStateManager before being forwarded.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.mediators.gam.rewarded.AHGamRewardedAd
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.api.rendering.RewardedAdUnit
import org.prebid.mobile.api.rendering.listeners.RewardedAdUnitListener
import org.prebid.mobile.rendering.bidding.interfaces.RewardedEventHandler
import org.prebid.mobile.rendering.interstitial.rewarded.Reward

internal class PrebidRewardedAdapter(
    private val mediationParams: MediationParams
) : AdHandler3<RewardedAdUnit>(mediationParams) {

    /**
     * Assigned in init before initialize runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var internalAdListener: RewardedAdUnitListener
    private var prebidConfig: GenericAdNetworkConfig? = null
    /**
     * Null when the supplied adListener is not a RewardedAdUnitListener; every forward uses a safe
     * call, so events are then dropped.
     */
    private var externalListener: RewardedAdUnitListener? = null

    init {
        loadPrebidConfig()
        externalListener = mediationParams.adListener as? RewardedAdUnitListener
        createInternalListener()
        initialize()
    }

    override fun setupListeners() {}

    override fun getListener(): RewardedAdUnitListener {
        return internalAdListener
    }
    private fun createInternalListener() {
        internalAdListener = object : RewardedAdUnitListener {
            override fun onAdLoaded(unit: RewardedAdUnit?) {
                clearState()
                unit?.let { view ->
                    if (!ReflectionAdHelper.isReadyToDisplayPrebid(view)) {
                        // Rendered through GAM: track the underlying RewardedAd with a wrapping load callback
                        val md: Int? = prebidConfig?.getAdObject()?.md
                        // md comes from the config's ad object; with no config it is null when
                        // passed to castTo.
                        val rewardedAd: RewardedAd? = ReflectionHelper.castTo(RewardedAd::class.java, view, md)
                        val modifiedLoadCallback: RewardedAdLoadCallback? = createLoadCallback(view, rewardedAd)
                        // Tracking uses a copy of mediationParams with a GAM rewarded ad object
                        // and the wrapping callback as its listener. The external onAdLoaded for
                        // this branch comes later, from that callback.
                        AdBlockTracker(mediationParams.copy(adObject = AHGamRewardedAd(), adListener = modifiedLoadCallback)).track(
                            rewardedAd
                        )
                    } else {
                        loadWithPrebid(view)
                        // In the Prebid branch the external listener is told about the load right
                        // after the loader setup.
                        externalListener?.onAdLoaded(view)
                    }
                }
            }

            fun loadWithPrebid(view: RewardedAdUnit) {
                try {
                    val adInfo = createAdObject(view, null, null)
                    adInfo.selectedSdk = AdSdk.PREBID
                    loadWithRetry(view, adInfo, "PrebidRewardedAdapter")
                    // adNetworkHandler is taken from the loader's sharedParamsCache only when
                    // reportMissingLoader returns false.
                    if (!reportMissingLoader(adLoader, AdFormat.REWARDED)) {
                        adLoader?.let {
                            adNetworkHandler = it.sharedParamsCache
                            adNetworkHandler?.onAdLoaded(it.owner)
                        }
                    }
                } catch (e: Exception) {
                    MibeFenLogger.logException(e)
                }
            }

            override fun onAdFailed(unit: RewardedAdUnit?, e: AdException?) {
                externalListener?.onAdFailed(unit,e)
            }

            fun createLoadCallback(unit: RewardedAdUnit, ad: RewardedAd?): RewardedAdLoadCallback {
                // GAM full-screen events are mapped onto the matching Prebid listener methods for
                // the same unit; onAdImpression is not forwarded.
                ad?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        externalListener?.onAdClicked(unit)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        externalListener?.onAdClosed(unit)
                    }

                    override fun onAdFailedToShowFullScreenContent(gamError: com.google.android.gms.ads.AdError) {
                        // GAM errors are wrapped in an AdException that carries the GAM message,
                        // so the external listener only ever sees Prebid types.
                        externalListener?.onAdFailed(unit, AdException(
                            "SDK internal error",
                            gamError.message
                        ))
                    }

                    override fun onAdShowedFullScreenContent() {
                        externalListener?.onAdDisplayed(unit)
                    }

                    override fun onAdImpression() {
                    }
                }

                return object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(gamAd: RewardedAd) {
                        // The GAM load outcome is reported against the Prebid unit, not the GAM
                        // ad.
                        externalListener?.onAdLoaded(unit)
                    }

                    override fun onAdFailedToLoad(gamError: com.google.android.gms.ads.LoadAdError) {
                        externalListener?.onAdFailed(unit, AdException(
                            "SDK internal error",
                            gamError.message
                        ))
                    }
                }
            }

            override fun onAdClicked(unit: RewardedAdUnit?) {
                adNetworkHandler?.onAdClicked()
                externalListener?.onAdClicked(unit)
            }

            override fun onAdClosed(unit: RewardedAdUnit?) {
                // The handler gets onAdClosed before onStop, and both run before the external
                // close callback.
                adNetworkHandler?.apply {
                    onAdClosed()
                    onStop()
                }
                externalListener?.onAdClosed(unit)
            }

            override fun onAdDisplayed(unit: RewardedAdUnit?) {
                // The state manager is blocked and the handler attached to the unit before the app
                // hears about the display.
                adStateManager.block()
                adNetworkHandler?.attach(unit)
                externalListener?.onAdDisplayed(unit)
            }

            override fun onUserEarnedReward(unit: RewardedAdUnit?, reward: Reward?) {
                externalListener?.onUserEarnedReward(unit, reward)
            }
        }
    }

    private fun loadPrebidConfig() {
        prebidConfig = AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.PREBID, AdFormat.REWARDED) as? GenericAdNetworkConfig
    }

    override fun prepareAd() {}

    /**
     * The Prebid config is re-read after the base refresh, so later casts use the current md
     * values.
     */
    override fun refresh() {
        super.refresh()
        loadPrebidConfig()
    }

    fun createAdObject(
        view: RewardedAdUnit,
        cpmValue: String?,
        type: Any?
    ): AdInfo2 {
        // This md comes from the event config, unlike the ad-object md used for the GAM RewardedAd
        // cast.
        val md: Int? = prebidConfig?.getEventConfig()?.md
        val eventHandler: RewardedEventHandler? = ReflectionHelper.castTo(RewardedEventHandler::class.java, view, md)
        // adUnitId is null when the config is missing or the cast fails; AdInfo2 is still built.
        adUnitId = eventHandler?.let {
            ReflectionAdHelper.getGamAdUnitId(it)
        }

        return AdInfo2(AdSdk.PREBID, view, AdFormat.REWARDED, adUnitId)
    }
}
