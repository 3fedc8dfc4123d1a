/*
 * Wraps a PubMatic OpenWrap rewarded ad so that every listener callback passes through an inner
 * listener before it reaches the app's own listener. When an ad arrives, one of two paths runs. If
 * PubMaticBidChecker reports the bid as won, the ad is processed on the lifecycle coroutine and
 * the app is told on the main thread. Otherwise, a RewardedAd cast from the ad is wrapped in
 * OpenWrapRewardedCallbacks and tracked by AdBlockTracker, which sends block reasons back to
 * notifyBlocked. The adOpened flag is shared by these paths: it is set on open, reset by
 * clearState, and it gates close forwarding and the close sent on a block.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.mediators.gam.rewarded.AHGamRewardedAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.core.POBAdEventListener
import com.pubmatic.sdk.rewardedad.POBRewardedAd
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenWrapDfpRewardedAdapter(private val mediationParams: MediationParams) :
    AdHandler3<POBRewardedAd>(mediationParams) {

    /**
     * True only between onAdOpened and the next clearState; while it is false, onAdClosed forwards
     * nothing and notifyBlocked may close the ad.
     */
    private val adOpened = AtomicBoolean(false)
    lateinit var internalAdListener: POBRewardedAd.POBRewardedAdListener

    private var externalListener: POBRewardedAd.POBRewardedAdListener? = null

    /**
     * Non-null only after onAdReceived takes the not-won path; while it is set, onAdOpened skips
     * onDestroy and onAdClosed skips onPause.
     */
    private var loadedAdHolder: OpenWrapRewardedCallbacks? = null

    init {
        initState()
        // The safe cast leaves this null when the app's listener is of another type, and then
        // every forwarding call below is skipped through ?.
        externalListener = mediationParams.adListener as? POBRewardedAd.POBRewardedAdListener
        initInnerListener()
        // initInnerListener must run before anything calls getListener, because reading an
        // unassigned lateinit property throws.
        initialize()
    }

    override fun getListener(): POBRewardedAd.POBRewardedAdListener = internalAdListener

    override fun clearState() {
        adOpened.set(false)
        // The holder's references are cleared before the holder is dropped, so a replaced ad does
        // not stay reachable through it.
        loadedAdHolder?.clearReferences()
        loadedAdHolder = null
        super.clearState()
    }

    fun initInnerListener() {
        internalAdListener = InnerListener()
    }

    override fun onAdBlocked(reason: Array<out AdBlockReason>): VoidResult {
        notifyBlocked(*reason)
        return VoidResult
    }

    fun notifyBlocked(vararg reason: AdBlockReason) {
        super.onAdBlocked(reason)
        // A close is sent to the ad only while it has not opened and BlockReasonChecker.isAppExperience
        // rejects the reasons.
        if (!adOpened.get() && !BlockReasonChecker.isAppExperience(reason)) {
            // The cast runs only if the PubMatic event-listener class is present; a null result
            // from castTo, such as when adWeakRef is empty, skips onAdClosed.
            if (MediationUtils.isClassAvailableCached("com.pubmatic.sdk.openwrap.core.POBAdEventListener")) {
                ReflectionHelper.castTo(POBAdEventListener::class.java, adWeakRef.get(), 1)
                    ?.onAdClosed()
            }
        }
    }

    override fun refresh() {
        super.refresh()
        initState()
    }

    override fun setupListeners() {}

    override fun prepareAd() {}

    fun initState() {}

    private inner class InnerListener : POBRewardedAd.POBRewardedAdListener() {

        override fun onAdReceived(ad: POBRewardedAd) {
            // State is reset for each new ad, so adOpened starts false and any holder from an
            // earlier ad is released.
            clearState()

            if (PubMaticBidChecker.INSTANCE.isBidWon(ad)) {
                lifecycleToken?.launch {
                    processAdLoad(ad)
                    // After processAdLoad finishes on the coroutine, the app's callback and
                    // onReset run on the main thread, in that order.
                    withContext(Dispatchers.Main) {
                        externalListener?.onAdReceived(ad)
                        onReset()
                    }
                }
            } else {
                val adapter =
                    ReflectionHelper.castTo(RewardedAd::class.java, ad, 1)
                loadedAdHolder = OpenWrapRewardedCallbacks(ad, adapter, externalListener)
                // The tracker gets a copy of the params with a fresh AHGamRewardedAd and the
                // holder's load callback in place of the app listener.
                AdBlockTracker(
                    mediationParams.copy(
                        adObject = AHGamRewardedAd(),
                        adListener = loadedAdHolder?.loadCallback
                    ),
                    object : BlockReasonListener {
                        override fun onAdBlocked(reason: Array<AdBlockReason>) {
                            this@OpenWrapDfpRewardedAdapter.notifyBlocked(*reason)
                        }
                    }
                ).track(adapter)
                // In this path the app hears of the ad at once, without waiting for the tracker.
                externalListener?.onAdReceived(ad)
            }
        }

        override fun onAdFailedToLoad(ad: POBRewardedAd, error: POBError) {
            externalListener?.onAdFailedToLoad(ad, error)
        }

        override fun onAdImpression(ad: POBRewardedAd) {
            externalListener?.onAdImpression(ad)
        }

        override fun onAdClicked(ad: POBRewardedAd) {
            // The network handler hears of the click before the app listener does.
            adNetworkHandler?.onAdClicked()
            externalListener?.onAdClicked(ad)
        }

        override fun onAdOpened(ad: POBRewardedAd) {
            adOpened.set(true)
            adStateManager?.block()
            adNetworkHandler?.attach(ad)
            externalListener?.onAdOpened(ad)
            // onDestroy runs here only when the ad came through the won-bid path, where no holder
            // is kept.
            if (loadedAdHolder == null) onDestroy()
        }

        override fun onAdClosed(ad: POBRewardedAd) {
            // A close that arrives before any open is dropped entirely, so neither the handler nor
            // the app sees it.
            if (adOpened.get()) {
                adNetworkHandler?.apply {
                    onAdClosed()
                    onStop()
                }
                externalListener?.onAdClosed(ad)
                if (loadedAdHolder == null) onPause()
            }
        }

        override fun onAdExpired(ad: POBRewardedAd) {
            externalListener?.onAdExpired(ad)
        }

        override fun onAdFailedToShow(ad: POBRewardedAd, error: POBError) {
            externalListener?.onAdFailedToShow(ad, error)
            // A failed show hands control back through onResume after the app has been told.
            onResume()
        }

        override fun onAppLeaving(ad: POBRewardedAd) {
            externalListener?.onAppLeaving(ad)
        }

        private fun processAdLoad(ad: POBRewardedAd) {
            try {
                val adData = createAdWrapper(ad, null, null)
                adData.selectedSdk = AdSdk.OPEN_WRAP_DFP
                loadWithRetry(ad, adData, "OpenWrapDfpRewardedAdapter")
                // The network handler is taken from adLoader's sharedParamsCache only when
                // reportMissingLoader returns false.
                if (!reportMissingLoader(adLoader, AdFormat.REWARDED)) {
                    adLoader?.let {
                        adNetworkHandler = it.sharedParamsCache
                        adNetworkHandler?.onAdLoaded(it.owner)
                    }
                }
            } catch (e: Exception) {
                // Exceptions are logged but not rethrown, so the caller still switches to the main
                // thread and notifies the app.
                MibeFenLogger.logException(e)
            }
        }
    }

    fun createAdWrapper(view: POBRewardedAd, location: String?, data: Any?): AdInfo2 {
        // This also sets the adUnitId field as a side effect; it is null when the ad has no
        // adRequest.
        adUnitId = view.adRequest?.adUnitId
        return AdInfo2(AdSdk.OPEN_WRAP_DFP, view, AdFormat.REWARDED, adUnitId)
    }
}
