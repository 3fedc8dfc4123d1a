/*
 * Connects Google's rewarded interstitial load and full-screen callbacks to the SDK's handler
 * base. LoadCallback stores a loaded ad in the weakly held view and picks the adapter name. On a
 * coroutine it reports the response and ad, then takes adNetworkHandler from the loader. On the
 * main thread it forwards the load, binds a paid-event listener, saves the ad's existing
 * full-screen callback and installs FullScreenListener. FullScreenListener passes show, dismiss,
 * failure, impression and click events on to that saved callback. clearState drops the saved
 * callback and the paid-event listener.
 */
package p.haeg.adnetwork

import android.text.TextUtils
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.mediators.admob.rewardedinterstitial.AHAdmobRewardedInterstitialAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdMobRewardedInterstitialHandler(private val mediationParams: MediationParams) :
    AdHandler3<AHAdmobRewardedInterstitialAd>(mediationParams) {

    var fullScreenCallback: FullScreenContentCallback? = null
    private var mediationHandler: GooglePaidEventListener? =
        null

    private val loadCallback = LoadCallback()
    private val fullScreenListener = FullScreenListener()

    override fun getListenerObject(): RewardedInterstitialAdLoadCallback {
        return getListener()
    }

    override fun getListener(): RewardedInterstitialAdLoadCallback {
        return loadCallback
    }

    override fun prepareAd() {
        adNetworkHandler?.let {
            // Runs only once adNetworkHandler has been set by the load path; before that the ad
            // keeps whatever callback it had.
            adWeakRef.get()?.rewardedInterstitialAd?.fullScreenContentCallback = fullScreenListener
        }
    }

    fun disposeHandler() {
        mediationHandler?.release()
        mediationHandler = null
    }

    override fun setupListeners() {
    }

    /**
     * The saved callback is nulled before the base state is cleared, and the paid-event listener
     * is released last.
     */
    override fun clearState() {
        fullScreenCallback = null
        super.clearState()
        disposeHandler()
    }

    fun createMediatedAd(
        view: AHAdmobRewardedInterstitialAd,
        adUnitId: String?,
        adLifecycleToken: Any?,
    ): AdInfo2 {
        val rewardedInterstitialAd = view.rewardedInterstitialAd
        // Throws NullPointerException at the AdInfo2 argument when the view holds no ad, though
        // adUnitId is set to null first.
        this.adUnitId = rewardedInterstitialAd?.adUnitId
        return AdInfo2(
            AdSdk.ADMOB,
            rewardedInterstitialAd,
            AdFormat.REWARDED_INTERSTITIAL,
            rewardedInterstitialAd!!.adUnitId
        )
    }

    internal inner class FullScreenListener : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            adStateManager.block()
            adNetworkHandler?.attach(adWeakRef.get()?.rewardedInterstitialAd)
            fullScreenCallback?.onAdShowedFullScreenContent()
            onDestroy()
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            adNetworkHandler?.onAdClosed()
            // The callback is copied before clearState nulls the field, so the block posted to the
            // main thread still reaches the app.
            adScheduler.awaitEvents(emptyArray()) {
                val callback = fullScreenCallback
                clearState()
                MediationUtils.postToMainThread {
                    callback?.onAdDismissedFullScreenContent()
                    onPause()
                }
                // This may run before the posted block; that block uses only the local copy, not
                // the ad reference.
                clearAdReference()
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            fullScreenCallback?.onAdFailedToShowFullScreenContent(adError)
            // On a show failure the listener detaches from the ad immediately, with no wait on the
            // scheduler.
            clearAdReference()
            onResume()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            fullScreenCallback?.onAdImpression()
        }

        override fun onAdClicked() {
            super.onAdClicked()
            adNetworkHandler?.onAdClicked()
            fullScreenCallback?.onAdClicked()
        }

        private fun clearAdReference() {
            // The callback is removed before the ad is dropped from the view, because the view
            // reference is needed to reach it.
            adWeakRef.get()?.rewardedInterstitialAd?.fullScreenContentCallback = null
            adWeakRef.get()?.rewardedInterstitialAd = null
        }
    }

    private inner class LoadCallback : RewardedInterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedInterstitialAd) {
            super.onAdLoaded(ad)

            // Clearing first releases the previous ad's paid-event listener and saved callback
            // before the new ad replaces them.
            clearState()

            adWeakRef.get()?.rewardedInterstitialAd = ad

            // First adapter that loaded without error, else AdMob itself
            val mediationAdapterClass =
                ad.responseInfo.adapterResponses.firstOrNull {
                    // For responses [failed adapter, ok "a.B"] the name is "a.B"; if none loaded
                    // cleanly or all class names are empty, AdMob's display name is used.
                    it.adError == null && !TextUtils.isEmpty(it.adapterClassName)
                }?.adapterClassName
                    ?: AdSdk.ADMOB.displayName

            lifecycleToken.launch {
                val ahAdWrapper = createMediatedAd(
                    adWeakRef.get()!!, null, null
                )

                AdEventReporter.reportResponseInfo(ad.responseInfo, ahAdWrapper)
                AdEventReporter.reportAd(ad, ahAdWrapper, mediationAdapterClass)

                val adCallback = mediationParams.adListener as? RewardedInterstitialAdLoadCallback

                loadWithRetry(ad, ahAdWrapper, mediationAdapterClass)

                // When this returns true, the app is not told of the load and prepareAd is
                // skipped.
                if (reportMissingLoader(
                        adLoader,
                        AdFormat.REWARDED_INTERSTITIAL
                    )
                ) return@launch
                adNetworkHandler = adLoader?.sharedParamsCache

                adNetworkHandler?.onAdLoaded(adLoader?.owner)

                withContext(Dispatchers.Main) {
                    adCallback?.onAdLoaded(ad)
                    bindAd(ad)
                    onReset()
                    // Must come before prepareAd, which replaces the ad's callback with
                    // FullScreenListener; reversed, the saved callback would be the listener
                    // itself.
                    fullScreenCallback = ad.fullScreenContentCallback
                    prepareAd()
                }
            }
        }

        private fun bindAd(ad: RewardedInterstitialAd) {
            // The getter and setter lambdas let the listener read and replace the ad's own
            // paid-event listener.
            mediationHandler = GooglePaidEventListener(
                { ad.onPaidEventListener },
                { ad.onPaidEventListener = it },
                lifecycleToken,
                adScheduler
            )
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)

            // Load failures are only forwarded; no handler state is cleared here.
            val adCallback = mediationParams.adListener as? RewardedInterstitialAdLoadCallback
            adCallback?.onAdFailedToLoad(loadAdError)
        }
    }
}
