/*
 * Intercepts an OpenWrap banner served through Google Ad Manager. setupListeners finds the
 * banner's existing listener by reflection and keeps it as wrappedListener. prepareAd then
 * installs internalAdListener on the banner, so every event passes through here first. When an ad
 * is received, invokeAdLoaded takes one of two paths. If the PubMatic bid won, it loads an adapter
 * in a coroutine and forwards the event on the main thread. Otherwise it sets adLoadedFlag, wraps
 * the inner AdManagerAdView in a GamBannerAdapter, and forwards the event at once.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenWrapDFPBannerMediatorHandler(private val mediationParams: MediationParams) : AdHandler3<POBBannerView>(mediationParams) {

    lateinit var internalAdListener: POBBannerView.POBBannerViewListener
    private var wrappedListener: POBBannerView.POBBannerViewListener? = null
    private var adapterHelper: GamBannerAdapter? = null
    /**
     * This is true only after a banner whose PubMatic bid did not win; the open and close
     * callbacks read it.
     */
    private val adLoadedFlag = AtomicBoolean(false)

    init {
        // internalAdListener must exist before initialize, because getListener reads the lateinit
        // field unchecked and would throw if it were unset.
        createInternalListener()
        initialize()
    }

    override fun clearState() {
        super.clearState()
        // Clearing state also returns the handler to the bid-won assumption until a non-won banner
        // arrives.
        adLoadedFlag.set(false)
    }

    override fun setupListeners() {
        try {
            val view = adWeakRef.get()
            wrappedListener =
                ReflectionHelper.findFieldOfType(POBBannerView.POBBannerViewListener::class.java, view, 0)
        } catch (e: Exception) {
            AdLogger.logEventWithName(
                ErrorType.MISSING_AD_LISTENER,
                "POBBannerViewListener",
                "Missing OpenWrapDFP BannerViewListener"
            )
            logException(e)
        }
    }

    override fun prepareAd() {
        if (this::internalAdListener.isInitialized)
            adWeakRef.get()?.setListener(internalAdListener)
    }

    private fun createInternalListener() {
        internalAdListener = object : POBBannerView.POBBannerViewListener {
            override fun onAdReceived(ad: POBBannerView) {
                clearState()
                invokeAdLoaded(ad)
            }

            override fun onAdFailed(ad: POBBannerView, error: POBError) {
                wrappedListener?.onAdFailed(ad, error)
            }

            override fun onAdOpened(ad: POBBannerView) {
                adNetworkHandler?.attach(ad)
                wrappedListener?.onAdOpened(ad)
                // When the flag is false (the bid-won path), opening the ad calls onDestroy, and
                // closing it calls onPause.
                if (!adLoadedFlag.get()) {
                    onDestroy()
                }
            }

            override fun onAdClosed(view: POBBannerView) {
                wrappedListener?.onAdClosed(view)
                if (!adLoadedFlag.get()) {
                    onPause()
                }
            }

            override fun onAdClicked(view: POBBannerView) {
                wrappedListener?.onAdClicked(view)
            }

            override fun onAppLeaving(view: POBBannerView) {
                wrappedListener?.onAppLeaving(view)
            }
        }
    }

    override fun getListener(): POBBannerView.POBBannerViewListener {
        return internalAdListener
    }

    private fun onBannerReady(ad: POBBannerView?) {
        if (ad == null) return
        val adInfo = createAdInfo(ad, null, null)
        adInfo.selectedSdk = AdSdk.OPEN_WRAP_DFP

        // loadWithRetry is expected to fill adLoader; if it is still missing, this is reported and
        // no handler is set.
        loadWithRetry(ad, adInfo, "OpenWrapDFPBannerAdapter")

        val missing = reportMissingLoader(adLoader, AdFormat.BANNER)
        if (missing) return

        adLoader?.let {
            adNetworkHandler = it.sharedParamsCache
            // The handler receives the loader's owner, not the banner passed in.
            adNetworkHandler?.onAdLoaded(it.owner)
        }
    }

    fun createAdInfo(view: POBBannerView, placementId: String?, extras: Any?): AdInfo2 {
        // adUnitId is null when the banner has no ad request.
        val adUnitId = view.getAdRequest()?.adUnitId
        this.adUnitId = adUnitId
        return AdInfo2(
            AdSdk.OPEN_WRAP_DFP,
            view,
            AdFormat.BANNER,
            adUnitId
        )
    }

    override fun destroy() {
        // The GAM adapter is released and dropped before the base class tears down.
        adapterHelper?.destroy()
        adapterHelper = null
        super.destroy()
    }

    fun invokeAdLoaded(ad: Any?) {
        // Without a state manager nothing happens, including no forwarding to wrappedListener.
        val stateManager = adStateManager ?: return  // exit early if null
        stateManager.reset()

        // For a null ad, state is reset but no event is forwarded.
        if (ad == null) return

        if (PubMaticBidChecker.INSTANCE.isBidWon(ad)) {
            // onBannerReady runs in the lifecycle coroutine; the wrapped onAdReceived and then
            // onReset run afterwards on the main thread.
            lifecycleToken.launch {
                onBannerReady(ad as? POBBannerView)
                withContext(Dispatchers.Main) {
                    (ad as? POBBannerView)?.let {
                        wrappedListener?.onAdReceived(it)
                        onReset()
                    }
                }
            }
            return
        }

        adLoadedFlag.set(true)
        // The adapter is built once per handler, so later non-won banners reuse it without another
        // onAdLoaded call.
        if (adapterHelper == null) {
            val adManagerAdView = ReflectionHelper.findFieldOfType(AdManagerAdView::class.java, ad, 0)
            adManagerAdView?.let {
                // Params are copied with adObject set to the inner GAM view, so the adapter tracks
                // that view.
                val adapterParams = mediationParams.copy(
                    adObject = adManagerAdView
                )
                adapterHelper = GamBannerAdapter(adapterParams)
                adapterHelper?.onAdLoaded(adManagerAdView)
            }
        }

        // On this path the app is told at once, on the calling thread.
        wrappedListener?.onAdReceived(ad as POBBannerView)
    }

}
