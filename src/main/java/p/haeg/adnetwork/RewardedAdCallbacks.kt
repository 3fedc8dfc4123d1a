/*
 * Bridges Google Mobile Ads rewarded callbacks to a PubMatic OpenWrap rewarded listener. The
 * OpenWrap ad, the GAM RewardedAd and the listener are held only weakly. getLoadCallback reads
 * them and calls setupAdCallbacks, which attaches a full-screen callback to the RewardedAd and
 * then returns a load callback. Each callback turns a GAM event into the matching listener call
 * with the OpenWrap ad. GAM errors become POBError with the same code and message. When reflection
 * finds a callback already on the OpenWrap ad, no new one is made. The created callbacks are kept
 * strongly in fields until clearReferences.
 */
package p.haeg.adnetwork

import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.rewardedad.POBRewardedAd
import com.pubmatic.sdk.rewardedad.POBRewardedAd.POBRewardedAdListener
import java.lang.ref.WeakReference

class RewardedAdCallbacks(openWrapDFPAd: POBRewardedAd, ad: RewardedAd?, listener: POBRewardedAdListener?) {
    private var openWrapAdRef: WeakReference<POBRewardedAd?>? = WeakReference(openWrapDFPAd)
    private var rewardedAdRef: WeakReference<RewardedAd?>? = WeakReference(ad)
    private var listenerRef: WeakReference<POBRewardedAdListener?>? = WeakReference(listener)
    private var loadCallback: RewardedAdLoadCallback? = null
    private var fullScreenCallback : FullScreenContentCallback? = null


    /**
     * Returns null once any of the three references has been collected or cleared.
     */
    fun getLoadCallback() : RewardedAdLoadCallback? {
        val openWrapAd = openWrapAdRef?.get()
        val ad = rewardedAdRef?.get()
        val listener = listenerRef?.get()

        return setupAdCallbacks(openWrapAd, ad, listener)
    }
    fun attachFullScreenCallback(
        openWrapAd: POBRewardedAd?,
        ad: RewardedAd?,
        listener: POBRewardedAdListener?
    ) {
        // If the OpenWrap ad already holds a FullScreenContentCallback, or ad is null, nothing is
        // attached and fullScreenCallback keeps its previous value.
        val existingCallback = ReflectionHelper.findFieldWithCache(
            CacheType.UNCACHEABLE,
            FullScreenContentCallback::class.java,
            openWrapAd,
            4
        )
        if (existingCallback == null && ad != null) {
            fullScreenCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    listener?.onAdClicked(openWrapAd)
                }
                override fun onAdDismissedFullScreenContent() {
                    listener?.onAdClosed(openWrapAd)
                }

                override fun onAdFailedToShowFullScreenContent(gamError: com.google.android.gms.ads.AdError) {
                    val openWrapError = POBError(gamError.code, gamError.message)
                    listener?.onAdFailedToShow(openWrapAd, openWrapError)
                }
                override fun onAdImpression() {
                    listener?.onAdImpression(openWrapAd)
                }
                override fun onAdShowedFullScreenContent() {
                    // Showing maps to onAdOpened and dismissal to onAdClosed.
                    listener?.onAdOpened(openWrapAd)
                }
            }
            ad.fullScreenContentCallback = fullScreenCallback
        }
    }
    fun setupAdCallbacks(
        openWrapAd: POBRewardedAd?,
        ad: RewardedAd?,
        listener: POBRewardedAd.POBRewardedAdListener?
    ): RewardedAdLoadCallback? {
        // All three objects are required; a missing one yields null and attaches nothing.
        if (openWrapAd == null || ad == null || listener == null) return null

        // The full-screen callback is set up before the load callback is created.
        attachFullScreenCallback(openWrapAd, ad, listener)
        return createLoadCallback(openWrapAd, listener)
    }
    fun createLoadCallback(
        openWrapAdUnit: POBRewardedAd?,
        listener: POBRewardedAd.POBRewardedAdListener?
    ): RewardedAdLoadCallback? {
        // This uses the uncached lookup. An existing RewardedAdLoadCallback on the OpenWrap ad is
        // returned as is, leaving loadCallback unchanged.
        val existingCallback =
            ReflectionHelper.findField(
                RewardedAdLoadCallback::class.java,
                openWrapAdUnit,
                1
            )
        if (existingCallback == null) {
            loadCallback = object : RewardedAdLoadCallback() {
                // The loaded gamAd is ignored; the listener receives the OpenWrap ad unit.
                override fun onAdLoaded(gamAd: RewardedAd) {
                    listener?.onAdReceived(openWrapAdUnit)
                }

                override fun onAdFailedToLoad(gamError: LoadAdError) {
                    val pobError = POBError(gamError.code, gamError.message)
                    listener?.onAdFailedToLoad(openWrapAdUnit, pobError)
                }
            }
            return loadCallback
        }
        return existingCallback
    }

    /**
     * The weak references are emptied, not nulled, so later getLoadCallback calls return null. A
     * callback already set on the RewardedAd stays attached.
     */
    fun clearReferences() {
        openWrapAdRef?.clear()
        rewardedAdRef?.clear()
        listenerRef?.clear()
        loadCallback = null
        fullScreenCallback = null
    }

}
