package p.haeg.adnetwork

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.rewardedad.POBRewardedAd
import java.lang.ref.WeakReference

/**
 * The GAM callbacks of an OpenWrap rewarded ad that GAM rendered: GAM's load failure and its
 * full-screen events reach the publisher's POBRewardedAd listener as OpenWrap events. The OpenWrap
 * ad and the listener are held weakly; clearReferences drops them and the load callback.
 */
class OpenWrapRewardedCallbacks(
    rewardedAd: POBRewardedAd,
    gamAd: RewardedAd?,
    listener: POBRewardedAd.POBRewardedAdListener?,
) {
    private val rewardedAdRef = WeakReference(rewardedAd)
    private val listenerRef = WeakReference(listener)

    /**
     * A successful load is not forwarded: OpenWrap has already reported the ad as received.
     */
    var loadCallback: RewardedAdLoadCallback? = object : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            val ad = rewardedAdRef.get() ?: return
            listenerRef.get()?.onAdFailedToLoad(ad, POBError(error.code, error.message))
        }
    }
        private set

    init {
        gamAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                rewardedAdRef.get()?.let { listenerRef.get()?.onAdClicked(it) }
            }

            override fun onAdDismissedFullScreenContent() {
                rewardedAdRef.get()?.let { listenerRef.get()?.onAdClosed(it) }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                rewardedAdRef.get()?.let {
                    listenerRef.get()?.onAdFailedToShow(it, POBError(adError.code, adError.message))
                }
            }

            override fun onAdImpression() {
                rewardedAdRef.get()?.let { listenerRef.get()?.onAdImpression(it) }
            }

            override fun onAdShowedFullScreenContent() {
                rewardedAdRef.get()?.let { listenerRef.get()?.onAdOpened(it) }
            }
        }
    }

    fun clearReferences() {
        rewardedAdRef.clear()
        listenerRef.clear()
        loadCallback = null
    }
}
