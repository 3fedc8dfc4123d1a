/*
 * Wraps a Google Mobile Ads rewarded interstitial load so the SDK can observe it, then passes the
 * ad on to the caller. The load callback stores the ad on the weakly referenced wrapper and
 * reports it. It then resolves the shared handler from adLoader and, on the main thread, tells the
 * caller before installing a paid-event wrapper and its own content callback. The content callback
 * forwards each full-screen event to the callback the ad carried before. Dismissal and show
 * failure detach that callback and the ad from the wrapper.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.mediators.gam.rewardedinterstitial.AHGAMRewardedInterstitialAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GAMRewardedInterstitialMediatorHandler(private val mediationParams: MediationParams) :
    AdHandler3<AHGAMRewardedInterstitialAd>(mediationParams) {
    private val callback = LoadCallback()

    private val contentCallback = ContentCallback()

    private var fullScreenCallback: FullScreenContentCallback? = null

    private var paidEventWrapper: GooglePaidEventListener? = null

    override fun getListenerObject(): RewardedInterstitialAdLoadCallback = getListener()

    override fun getListener(): RewardedInterstitialAdLoadCallback = callback

    override fun prepareAd() {
        // Installs contentCallback only once adNetworkHandler is set, which onAdLoaded does before
        // calling this; without a handler the ad keeps its own callback.
        if (adNetworkHandler != null) {
            adWeakRef.get()?.rewardedInterstitialAd?.fullScreenContentCallback = contentCallback
        }
    }

    fun setFullScreenCallback(fullScreenCallback: FullScreenContentCallback?) {
        this.fullScreenCallback = fullScreenCallback
    }

    fun getFullScreenCallback(): FullScreenContentCallback? = fullScreenCallback

    fun releasePaidWrapper() {
        paidEventWrapper?.release()
        paidEventWrapper = null
    }

    /**
     * Drops the saved callback and releases the paid-event wrapper, so state from a previous ad is
     * not carried into the next load or past dismissal.
     */
    override fun clearState() {
        fullScreenCallback = null
        super.clearState()
        releasePaidWrapper()
    }

    override fun setupListeners() {
    }

    private inner class LoadCallback : RewardedInterstitialAdLoadCallback() {
        private fun wrapAd(ad: RewardedInterstitialAd) {
            // The wrapper gets getter and setter lambdas over ad.onPaidEventListener, so it can
            // read and replace the ad's current listener itself.
            paidEventWrapper =
                GooglePaidEventListener(
                    { ad.onPaidEventListener },
                    { ad.onPaidEventListener = it },
                    lifecycleToken,
                    adScheduler,
                )
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // Failure is passed on only when the caller's listener is a
            // RewardedInterstitialAdLoadCallback; any other listener type hears nothing.
            when (val listener = mediationParams.adListener) {
                is RewardedInterstitialAdLoadCallback -> listener.onAdFailedToLoad(loadAdError)
            }
        }

        override fun onAdLoaded(ad: RewardedInterstitialAd) {
            super.onAdLoaded(ad)
            // Cleared before the new ad is stored, so a callback or paid wrapper from an earlier
            // load cannot attach to this ad.
            clearState()
            adWeakRef.get()?.setRewardedInterstitialAd(ad)
            val detectedAdapter =
                ad.responseInfo.adapterResponses
                    .firstNotNullOfOrNull {
                        // Takes the first response with no error and a non-empty class name. For
                        // example, with a failed first adapter and a successful second one named
                        // X, X is used; with none qualifying, the GAM display name is used.
                        if (it.adError == null && !it.adapterClassName.isNullOrEmpty()) it.adapterClassName else null
                    }
            val finalAdapterClass = detectedAdapter ?: AdSdk.GAM.displayName

            lifecycleToken.launch {
                val adInfo = buildAdInfo(adWeakRef.get()!!, null, null)
                AdEventReporter.reportResponseInfo(ad.responseInfo, adInfo)
                AdEventReporter.reportAd(ad, adInfo, finalAdapterClass)
                val loadCbToCaller =
                    mediationParams.adListener as? RewardedInterstitialAdLoadCallback
                loadWithRetry(
                    ad,
                    adInfo,
                    finalAdapterClass,
                )

                // When this returns true, the coroutine ends before the caller is told of the
                // load.
                if (reportMissingLoader(adLoader, AdFormat.REWARDED_INTERSTITIAL)) return@launch
                adNetworkHandler = adLoader?.sharedParamsCache
                adNetworkHandler?.onAdLoaded(adLoader?.owner)
                // Order matters. The caller hears onAdLoaded first, so a callback it sets there is
                // what setFullScreenCallback captures. prepareAd runs only after that capture, so
                // contentCallback never forwards to itself.
                withContext(Dispatchers.Main) {
                    loadCbToCaller?.onAdLoaded(ad)
                    onReset()
                    wrapAd(ad)
                    setFullScreenCallback(ad.fullScreenContentCallback)
                    prepareAd()
                }
            }
        }
    }

    inner class ContentCallback : FullScreenContentCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            getFullScreenCallback()?.onAdClicked()
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            adNetworkHandler?.onAdClosed()
            adScheduler.awaitEvents(emptyArray()) {
                // The handler's callback is taken before clearState() nulls it, so the caller is
                // still notified after clearAdReferences detaches the ad.
                val callback = getFullScreenCallback()
                clearState()
                MediationUtils.postToMainThread {
                    notifyDismissed(callback)
                }
                clearAdReferences()
            }
        }

        private fun notifyDismissed(callback: FullScreenContentCallback?) {
            callback?.onAdDismissedFullScreenContent()
            onPause()
        }

        /**
         * Unlike dismissal, this does not call clearState, so the saved callback and paid wrapper
         * remain.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            getFullScreenCallback()?.onAdFailedToShowFullScreenContent(adError)
            clearAdReferences()
            onResume()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            getFullScreenCallback()?.onAdImpression()
        }

        /**
         * The state manager is blocked and the shown ad is attached to the handler before the
         * caller's callback hears of the show.
         */
        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            adStateManager.block()
            adNetworkHandler?.attach(adWeakRef.get()?.rewardedInterstitialAd)
            getFullScreenCallback()?.onAdShowedFullScreenContent()
            onDestroy()
        }

        private fun clearAdReferences() {
            // The callback is detached first, because once the wrapper's ad is set to null it can
            // no longer be reached here.
            adWeakRef.get()?.rewardedInterstitialAd?.setFullScreenContentCallback(null)
            adWeakRef.get()?.setRewardedInterstitialAd(null)
        }
    }

    /**
     * Also stores the ad unit id in adUnitId as a side effect, and needs an ad already set on the
     * wrapper.
     */
    fun buildAdInfo(
        view: AHGAMRewardedInterstitialAd,
        networkName: String?,
        creativeIdOverride: Any?,
    ): AdInfo2 {
        val ad = view.rewardedInterstitialAd
        adUnitId = ad?.getAdUnitId()
        return AdInfo2(AdSdk.GAM, ad!!, AdFormat.REWARDED_INTERSTITIAL, ad.getAdUnitId())
    }
}
