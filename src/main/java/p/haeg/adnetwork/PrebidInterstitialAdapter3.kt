/*
 * Wraps a Prebid interstitial ad unit. An internal listener, exposed by getListener, updates the
 * ad network handler and then forwards each Prebid event to the client listener from the params.
 * On load, the adapter checks whether Prebid itself can show the ad. If it cannot, the adapter
 * finds the GAM AdManagerInterstitialAd in the unit by reflection and runs it through
 * AdCallbackWrapper, with callbacks that map GAM events back onto the client listener. Otherwise
 * it sets up a loader with an AdInfo2 built from the event handler's GAM ad unit id. The Prebid
 * adapter config that guides reflection is fetched at construction and again on refresh.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.mediators.gam.interstitial.AHGamInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.api.rendering.InterstitialAdUnit
import org.prebid.mobile.api.rendering.listeners.InterstitialAdUnitListener
import org.prebid.mobile.rendering.bidding.interfaces.InterstitialEventHandler

class PrebidInterstitialAdapter3(private val params: MediationParams) 
    : AdHandler3<InterstitialAdUnit>(params) {

    /**
     * Its md values steer the reflection lookups. A null config passes null md.
     */
    private var prebidAdObject: GenericAdNetworkConfig? = null
    /**
     * Set from params.adListener and internal so the GAM callback classes can forward to it. It is
     * null when that listener is not an InterstitialAdUnitListener, and then events are handled
     * only internally.
     */
    internal var clientListener: InterstitialAdUnitListener? = null
    private lateinit var internalAdListener: InterstitialAdUnitListener

    private fun createInternalListener(): InterstitialAdUnitListener {
        return object : InterstitialAdUnitListener {

            /**
             * Installs full-screen callbacks on the GAM ad before returning the load callback, so
             * GAM show, click and dismiss events also reach the client listener. When no GAM ad
             * was found, only load results are relayed.
             */
            private fun createLoadCallback(
                interstitialAdUnit: InterstitialAdUnit,
                gamInterstitialAd: AdManagerInterstitialAd?
            ): AdManagerInterstitialAdLoadCallback {
                gamInterstitialAd?.setFullScreenContentCallback(
                    PrebidInterstitialFullScreenCallback(
                        this@PrebidInterstitialAdapter3,
                        interstitialAdUnit
                    )
                )
                return PrebidGamLoadCallback(this@PrebidInterstitialAdapter3, interstitialAdUnit)
            }

            override fun onAdClicked(interstitialAdUnit: InterstitialAdUnit?) {
                adNetworkHandler?.onAdClicked()
                clientListener?.onAdClicked(interstitialAdUnit)
            }

            override fun onAdClosed(interstitialAdUnit: InterstitialAdUnit?) {
                adNetworkHandler?.onAdClosed()
                // Closing also stops the handler, right after it has received the close event.
                adNetworkHandler?.onStop()
                clientListener?.onAdClosed(interstitialAdUnit)
            }

            override fun onAdDisplayed(interstitialAdUnit: InterstitialAdUnit?) {
                adStateManager.block()
                adNetworkHandler?.attach(interstitialAdUnit)
                clientListener?.onAdDisplayed(interstitialAdUnit)
            }

            override fun onAdFailed(interstitialAdUnit: InterstitialAdUnit?, adException: AdException?) {
                clientListener?.onAdFailed(interstitialAdUnit, adException)
            }

            override fun onAdLoaded(interstitialAdUnit: InterstitialAdUnit?) {
                // State is cleared on every load, before either the GAM path or the Prebid path
                // runs.
                clearState()
                if (interstitialAdUnit != null) {
                    if (!isReadyToDisplayPrebid(interstitialAdUnit)) {
                        // The ad was rendered through GAM, so hand it to the GAM interstitial flow
                        val gamClass = ReflectionHelper.findObject(
                            AdManagerInterstitialAd::class.java,
                            interstitialAdUnit,
                            prebidAdObject?.getAdObject()?.md
                        )
                        val adObject = AHGamInterstitialAd()
                        val callback = createLoadCallback(interstitialAdUnit, gamClass)
                        // The copied params swap in a fresh AHGamInterstitialAd and the relay
                        // callback, so AdCallbackWrapper reports to this adapter's client listener
                        // rather than to the original listener.
                        val gamParams = params.copy(adObject = adObject, adListener = callback)
                        AdCallbackWrapper(gamParams).loadAd(gamClass)
                        // Returning here skips the Prebid loadAd and the direct client onAdLoaded.
                        // The client learns of the load through PrebidGamLoadCallback instead.
                        return
                    }
                    // Loader setup runs before the client's onAdLoaded is called.
                    loadAd(interstitialAdUnit)
                    clientListener?.onAdLoaded(interstitialAdUnit)
                }
            }

            private fun loadAd(ad: InterstitialAdUnit) {
                try {
                    // createAdInfo also stores the found GAM ad unit id in adUnitId as a side
                    // effect.
                    loadWithRetry(ad, createAdInfo(ad, null, null), "PrebidInterstitialAdapter")

                    // The handler is taken from the loader only when no missing-loader report was
                    // made. Any exception is logged, and onAdLoaded still reaches the client
                    // afterwards.
                    val missingLoaderReported = reportMissingLoader(adLoader, AdFormat.INTERSTITIAL)
                    if (!missingLoaderReported) {
                        adLoader?.let {
                            adNetworkHandler = it.sharedParamsCache
                            adNetworkHandler?.onAdLoaded(it.owner)
                        }
                    }
                } catch (e: Exception) {
                    MibeFenLogger.logException(e)
                }
            }

            private fun isReadyToDisplayPrebid(interstitialAdUnit: InterstitialAdUnit): Boolean {
                return ReflectionAdHelper.isReadyToDisplayPrebid(interstitialAdUnit)
            }
        }
    }

    init {
        // The config is resolved first so reflection lookups have it. getListener reads the
        // lateinit internalAdListener, so calling it before the assignment below would throw.
        resolvePrebidAdapter()
        clientListener = params.adListener as? InterstitialAdUnitListener
        internalAdListener = createInternalListener()
        initialize()
    }

    override fun getListener(): InterstitialAdUnitListener = internalAdListener

    private fun resolvePrebidAdapter() {
        prebidAdObject = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.PREBID,
            AdFormat.INTERSTITIAL
        ) as? GenericAdNetworkConfig
    }

    override fun refresh() {
        // Re-reads the adapter config so later reflection lookups use the current md.
        super.refresh()
        resolvePrebidAdapter()
    }

    /**
     * Finds the InterstitialEventHandler inside the unit by reflection and reads its GAM ad unit
     * id. If no handler is found, both adUnitId and the AdInfo2's id are null.
     */
    fun createAdInfo(view: InterstitialAdUnit, tag: String?, extra: Any?): AdInfo2 {
        val handler = ReflectionHelper.findObject(
            InterstitialEventHandler::class.java,
            view,
            prebidAdObject?.getEventConfig()?.md
        )
        val handlerAdUnitId = handler?.let { ReflectionAdHelper.getGamAdUnitId(it) }
        adUnitId = handlerAdUnitId
        return AdInfo2(AdSdk.PREBID, view, AdFormat.INTERSTITIAL, handlerAdUnitId)
    }

    override fun setupListeners() {
    }

    override fun prepareAd() {
    }
}
