/*
 * Bridges PubMatic OpenWrap interstitial callbacks into the SDK's ad handling and relays each one
 * to the app's own listener, taken from the mediation params. When an ad arrives and its bid was
 * won, it is processed on a coroutine and reported as loaded. Otherwise the GAM interstitial
 * inside the OpenWrap ad is loaded through AdCallbackWrapper, with an OpenWrapInterstitialHolder
 * supplying its callback. The adOpened flag and the loadedAd holder are shared state: the open,
 * close and block handling check them to decide whether to force-close, destroy or pause.
 * onAdReceived clears both before each new ad.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.mediators.gam.interstitial.AHGamInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.core.POBAdEventListener
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OpenWrapDfpInterstitialHandler(val mediationParams: MediationParams) :
    AdHandler3<POBInterstitial>(mediationParams) {

    /**
     * Assigned by createInnerListener during init; getListener throws if it is read before that.
     */
    lateinit var internalAdListener: POBInterstitial.POBInterstitialListener

    override fun getListener(): POBInterstitial.POBInterstitialListener = internalAdListener

    private var loadedAd: OpenWrapInterstitialHolder? = null
    private val adOpened = AtomicBoolean(false)
    private var externalListener: POBInterstitial.POBInterstitialListener? = null

    /**
     * initialize runs last, after the inner listener that getListener returns has been assigned.
     */
    init {
        clearState2()
        externalListener = mediationParams.adListener as? POBInterstitial.POBInterstitialListener
        createInnerListener()
        initialize()
    }

    /**
     * Resets per-ad state: the opened flag goes false, and the holder releases its references
     * before it is dropped. A later open or close is then treated as having no GAM holder.
     */
    override fun clearState() {
        adOpened.set(false)
        loadedAd?.clearRefs()
        loadedAd = null
        super.clearState()
    }

    private fun createInnerListener() {
        internalAdListener = object : POBInterstitial.POBInterstitialListener() {

            private fun processLoadedAd(ad: POBInterstitial) {
                try {

                    // The ad unit id comes from the ad's request; placement and extra data are
                    // passed as null.
                    val adData = createAdData(ad, null, null)
                    adData.selectedSdk = AdSdk.OPEN_WRAP_DFP

                    loadWithRetry(ad, adData, "OpenWrapDfpInterstitialAdapter")

                    // Only when reportMissingLoader returns false is the loader's shared params
                    // cache taken as adNetworkHandler and told that the ad loaded. The later open,
                    // close and click callbacks use that same handler.
                    if (!reportMissingLoader(adLoader, AdFormat.INTERSTITIAL)) {

                        adLoader?.let { adAnalytics ->
                            adNetworkHandler = adAnalytics.sharedParamsCache

                            adNetworkHandler?.onAdLoaded(adAnalytics.owner)
                        }
                    }

                } catch (e: Exception) {
                    // Exceptions are logged and swallowed, so the caller still forwards
                    // onAdReceived afterwards.
                    MibeFenLogger.logException(e)
                }
            }

            override fun onAdReceived(ad: POBInterstitial) {
                // Drops the previous ad's state before either branch runs.
                clearState()
                if (PubMaticBidChecker.INSTANCE.isBidWon(ad)) {
                    // Processing runs in the lifecycle coroutine, and the app hears of the ad only
                    // afterwards, on the main thread. With no lifecycleToken, neither happens.
                    lifecycleToken?.launch {
                        processLoadedAd(ad)
                        withContext(Dispatchers.Main) {
                            externalListener?.onAdReceived(ad)
                            onReset()
                        }
                    }

                } else {
                    // Not a won bid: the AdManagerInterstitialAd held by the OpenWrap ad is looked
                    // up one level deep and loaded through AdCallbackWrapper. Its copied params
                    // carry a fresh AHGamInterstitialAd and the holder's load callback, and any
                    // blocks it reports go to this handler's onAdBlocked.
                    val adManagerAd = ReflectionHelper.getFieldValueByType(
                        AdManagerInterstitialAd::class.java,
                        ad,
                        depthToSearch = 1
                    )
                    // A non-null loadedAd marks the GAM path, which the open and close handling
                    // check below.
                    loadedAd = OpenWrapInterstitialHolder(ad, adManagerAd, externalListener)
                    AdCallbackWrapper(
                        mediationParams.copy(
                            adObject = AHGamInterstitialAd(),
                            adListener = loadedAd?.createLoadCallback()
                        ),
                        object : BlockReasonListener {
                            override fun onAdBlocked(reasons: Array<out AdBlockReason>) {
                                this@OpenWrapDfpInterstitialHandler.onAdBlocked(reasons)
                            }
                        }
                    ).loadAd(adManagerAd)
                    // On this path the app hears of the ad right away, without waiting for the
                    // wrapped load.
                    externalListener?.onAdReceived(ad)
                }
            }

            override fun onAdFailedToLoad(interstitial: POBInterstitial, error: POBError) {
                externalListener?.onAdFailedToLoad(interstitial, error)
            }

            override fun onAdImpression(interstitial: POBInterstitial) {
                externalListener?.onAdImpression(interstitial)
            }

            override fun onAppLeaving(interstitial: POBInterstitial) {
                externalListener?.onAppLeaving(interstitial)
            }

            override fun onAdOpened(ad: POBInterstitial) {
                // Set first so that a block reported after opening no longer force-closes the ad.
                adOpened.set(true)
                adStateManager?.block()
                adNetworkHandler?.attach(ad)
                externalListener?.onAdOpened(ad)

                // No GAM ad holder was created for this ad
                if (loadedAd == null) {
                    onDestroy()
                }
            }

            override fun onAdClosed(ad: POBInterstitial) {
                // A close with no prior open, or one after clearState, is ignored entirely,
                // including the app callback.
                if (adOpened.get()) {
                    adNetworkHandler?.let {
                        it.onAdClosed()
                        it.onStop()
                    }
                    externalListener?.onAdClosed(ad)

                    // No GAM ad holder was created for this ad
                    if (loadedAd == null) {
                        onPause()
                    }
                }
            }

            override fun onAdClicked(ad: POBInterstitial) {
                adNetworkHandler?.onAdClicked()
                externalListener?.onAdClicked(ad)
            }

            override fun onAdExpired(ad: POBInterstitial) {
                externalListener?.onAdExpired(ad)
            }

            override fun onAdFailedToShow(interstitial: POBInterstitial, error: POBError) {
                externalListener?.onAdFailedToShow(interstitial, error)
                onResume()
            }
        }
    }

    override fun setupListeners() {
        // no-op
    }

    override fun prepareAd() {
        // no-op
    }

    override fun onAdBlocked(adBlockReasons: Array<out AdBlockReason>): VoidResult {
        super.onAdBlocked(adBlockReasons)
        // This only runs before the ad has opened, and not for an app-experience reason. The ad is then
        // closed through its own POBAdEventListener, found by reflection. It is skipped when that
        // class is absent at runtime or no field is found.
        if (!adOpened.get() && !BlockReasonChecker.isAppExperience(adBlockReasons)) {
            if (MediationUtils.isClassAvailableCached("com.pubmatic.sdk.openwrap.core.POBAdEventListener")) {
                val closeListener = ReflectionHelper.getFieldValueByType(
                    POBAdEventListener::class.java,
                    adWeakRef.get(),
                    depthToSearch = 1
                )
                closeListener?.onAdClosed()
            }
        }
        return VoidResult
    }

    override fun refresh() {
        super.refresh()
        clearState2()
    }

    private fun clearState2() {

    }

    /**
     * Besides building the AdInfo2, this stores the ad unit id on the handler; a missing ad
     * request leaves it null.
     */
    fun createAdData(view: POBInterstitial, placementId: String?, data: Any?): AdInfo2 {
        val adUnitId = view.adRequest?.adUnitId
        this.adUnitId = adUnitId
        return AdInfo2(
            AdSdk.OPEN_WRAP_DFP, view,
            AdFormat.INTERSTITIAL, adUnitId
        )
    }
}
