/*
 * Wraps a LevelPlay interstitial ad so that each callback passes through an inner listener before
 * reaching the publisher's listener from the mediation params. On load, state is cleared and the
 * bidding tracker starts. On display, the handler either launches a coroutine that resolves the
 * winning network and then reports the display, or reports it at once. A blocked ad that has not
 * been shown is closed through a reflected smash listener or, failing that, expired by reflection.
 * The displayed flag, tracker and winner job are shared by these paths and reset on reload, info
 * change and destroy.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LevelPlayInterstitialHandler(mediationParams: MediationParams) :
    AdHandler3<LevelPlayInterstitialAd>(mediationParams) {

    /**
     * Receives the forwarded callbacks, except where the block check or the displayed flag stops
     * them.
     */
    private var externalListener: LevelPlayInterstitialAdListener? = null
    private val interstitialListener: InterstitialListener
    private var networkConfig: AdNetworkConfig7? = null
    /**
     * Set only in handleDisplayed and reset in clearState. It gates onAdClosed and stops blockAd
     * from closing or expiring an ad already shown.
     */
    private val adDisplayed = AtomicBoolean(false)
    private var biddingTracker: LevelPlayInterstitialBiddingTracker? = null
    /**
     * The winner-resolution coroutine started from onAdDisplayed, held so that destroy can cancel
     * it.
     */
    private var processWinnerJob: Job? = null

    inner class InterstitialListener : LevelPlayInterstitialAdListener {
        override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
            clearState()
            // Tracking starts after clearState because clearState cancels the tracker's jobs and
            // would otherwise stop the new ones.
            biddingTracker?.startTracking(adWeakRef.get(), adInfo)
            handleLoaded(adInfo)
        }

        override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
            biddingTracker?.cancelJobs()
            clearState()
            // The tracker sees the new info before the publisher does.
            biddingTracker?.onAdInfoChanged(adInfo)
            externalListener?.onAdInfoChanged(adInfo)
        }

        override fun onAdLoadFailed(error: LevelPlayAdError) {
            externalListener?.onAdLoadFailed(error)
        }

        override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
            // The coroutine path runs only when there is no loader and the tracker says the
            // network differs. With no tracker the comparison gives null, not false, so the
            // display is reported directly.
            if (adLoader == null && biddingTracker?.isSameAdNetwork(adInfo) == false) {
                replaceAdNetwork(adInfo)
            } else {
                handleDisplayed(adInfo)
            }
        }

        // Re-resolves the winning ad network, then reports the display on the main dispatcher.
        private fun replaceAdNetwork(info: LevelPlayAdInfo) {
            biddingTracker?.cancelJobs()
            clearState()
            // isActive is read once the coroutine runs, so a job cancelled before then skips the
            // lookup.
            processWinnerJob = lifecycleToken.launch {
                processWinnerAdNetwork(info, isActive)
            }.also { job ->
                job.invokeOnCompletion { ctx ->
                    lifecycleToken.launch(Dispatchers.Main) {
                        handleDisplayed(info)
                    }
                }
            }
        }

        override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
            // For a blocked ad the failure is dropped: the publisher is not told and onResume does
            // not run.
            if (isBlocked()) return
            externalListener?.onAdDisplayFailed(error, adInfo)
            onResume()
        }

        override fun onAdClicked(adInfo: LevelPlayAdInfo) {
            adNetworkHandler?.onAdClicked()
            externalListener?.onAdClicked(adInfo)
        }

        override fun onAdClosed(adInfo: LevelPlayAdInfo) {
            // A close with no reported display before it is dropped.
            if (!adDisplayed.get()) return
            adNetworkHandler?.onAdClosed()
            externalListener?.onAdClosed(adInfo)
            onPause()
        }

        private fun handleLoaded(info: LevelPlayAdInfo) {
            externalListener?.onAdLoaded(info)
            onReset()
        }

        private fun handleDisplayed(info: LevelPlayAdInfo) {
            // The flag is set first, so a later block leaves this ad alone and its close is
            // forwarded.
            adDisplayed.set(true)
            adStateManager?.block()
            adNetworkHandler?.attach(adWeakRef.get())
            externalListener?.onAdDisplayed(info)
            onDestroy()
        }
    }

    /**
     * Returns true only when the listener class exists, a listener is found through reflection and
     * its close callback runs. Any missing step returns false, and blockAd then falls back to
     * expiration.
     */
    fun closeSmashListener(): Boolean {
        if (!isClassAvailableCached("com.ironsource.mediationsdk.sdk.InterstitialSmashListener")) return false
        ReflectionHelper.findSmashListener(
            cacheType = CacheType.LEVELPLAY_INTERSTITIAL_SMASH_LISTENER_CLASS_NAME,
            targetClass = InterstitialSmashListener::class.java,
            lpAd = adWeakRef?.get(),
            md = networkConfig?.biddingDataObj?.md ?: 7
        )?.onInterstitialAdClosed() ?: return false
        return true
    }

    private fun loadNetworkConfig() {
        networkConfig = AdNetworkManager.getInstance()
            .getAdapter(AdSdk.LEVELPLAY, AdFormat.INTERSTITIAL) as? AdNetworkConfig7
    }

    /**
     * The config loads first because the impression bridge and the bidding tracker both receive
     * it.
     */
    init {
        loadNetworkConfig()
        ImpressionListenerBridge.createAndAttach(networkConfig, lifecycleToken, adScheduler)
        LevelPlayAdapterHelper.reloadAdFormat(AdFormat.INTERSTITIAL)
        biddingTracker = LevelPlayInterstitialBiddingTracker(
            networkConfig,
            lifecycleToken,
            ::processWinnerAdNetwork
        )
        // A null listener or one of another type makes this cast throw, so construction fails.
        externalListener = mediationParams.adListener as LevelPlayInterstitialAdListener
        initialize()
        interstitialListener = InterstitialListener()

    }

    override fun getListenerObject(): LevelPlayInterstitialAdListener = getListener()

    override fun getListener(): LevelPlayInterstitialAdListener = interstitialListener

    override fun setupListeners() {
    }

    override fun prepareAd() {
    }

    /**
     * Runs on load, on info change and before winner resolution. Clearing the displayed flag lets
     * a reloaded ad be blocked again.
     */
    override fun clearState() {
        super.clearState()
        adDisplayed.set(false)
        biddingTracker?.cancelJobs()
    }

    // Calls the ad's expiration method through reflection.
    private fun invokeExpirationMethod() {
        runSafely {
            ReflectionHelper.findReflectedObject(
                cacheType = CacheType.LEVELPLAY_INFO,
                targetClass = LevelPlayAdInfo::class.java,
                obj = adWeakRef.get(),
                md = networkConfig?.expirationObj?.md ?: 3
            )?.let { target ->
                target.javaClass
                    .getDeclaredMethod(LevelPlayAdapterHelper.getExpirationMethod()).apply {
                        // The method name comes from LevelPlayAdapterHelper, and accessibility is
                        // forced so that a non-public method can be invoked.
                        isAccessible = true
                    }.invoke(target)
            }
        }
    }

    override fun onAdBlocked(reasons: Array<out AdBlockReason>): VoidResult {
        blockAd(reasons)
        return VoidResult
    }

    private fun blockAd(reasons: Array<out AdBlockReason>) {
        super.onAdBlocked(reasons)
        // Once shown, the ad is left alone. Before that, closing through the smash listener is
        // tried first, and expiration runs only if it fails.
        if (adDisplayed.get()) return
        if (!closeSmashListener()) {
            invokeExpirationMethod()
        }
    }

    override fun refresh() {
        super.refresh()
        // The tracker keeps the config object it was built with, and the field is reassigned here.
        loadNetworkConfig()
        LevelPlayAdapterHelper.reloadAdFormat(AdFormat.INTERSTITIAL)
    }

    fun createAdInfo(
        view: LevelPlayInterstitialAd,
        adUnitId: String?,
        metadata: Any?
    ): AdInfo2 {
        // Stores the ad's own unit id on the handler before building the info.
        this.adUnitId = view.adUnitId
        return AdInfo2(AdSdk.LEVELPLAY, view, AdFormat.INTERSTITIAL, this.adUnitId)
    }

    private suspend fun processWinnerAdNetwork(info: LevelPlayAdInfo, isCoroutineActive: Boolean) {
        // The flag is checked once here, and false skips the whole lookup.
        if (!isCoroutineActive) return

        val adNetwork = info.getAdNetwork()
        val ad = adWeakRef.get()
        // Null when the ad has been collected. Otherwise it carries the instance id as the
        // mediation unit id and the LevelPlay info as JSON.
        val adInfo =
            ad?.let { createAdInfo(it, null, null)?.apply { setMediationUnitId(info.getInstanceId()) } }
                ?.apply { setJson(LevelPlayAdapterHelper.levelPlayAdInfoToJson(info)) }

        loadWithRetry(adWeakRef.get(), adInfo, adNetwork)

        // Only when reportMissingLoader returns false does the loader's cached params become the
        // network handler, which is then told the ad loaded.
        if (!reportMissingLoader(adLoader, AdFormat.INTERSTITIAL)) {
            adNetworkHandler = adLoader.sharedParamsCache
            adNetworkHandler?.onAdLoaded(adLoader.owner)
        }
    }

    /**
     * Both jobs are cancelled after the base teardown and the tracker is dropped, so later
     * callbacks skip it.
     */
    override fun destroy() {
        super.destroy()
        biddingTracker?.cancelJobs()
        biddingTracker = null
        processWinnerJob?.cancel()
        processWinnerJob = null
    }

}
