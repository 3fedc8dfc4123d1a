/*
 * Bridges a Google Ad Manager interstitial to a PubMatic OpenWrap POBInterstitialListener. The
 * interstitial, the ad and the listener are held only through weak references. createLoadCallback
 * resolves them, and when all three are still reachable it installs a full-screen callback on the
 * ad and returns a load callback. Each callback reuses one already found inside the interstitial
 * by reflection, or else a forwarding one is created. Created callbacks stay in strong fields
 * until clearRefs drops them together with the weak references.
 */
package p.haeg.adnetwork

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial.POBInterstitialListener
import java.lang.ref.WeakReference

class OpenWrapInterstitialHolder(
    openWrapDFPAd: POBInterstitial,
    ad: AdManagerInterstitialAd?,
    listener: POBInterstitialListener?,
) {
    /**
     * These references do not keep their targets reachable. Once any get() returns null,
     * createLoadCallback returns null.
     */
    var interstitialRef: WeakReference<POBInterstitial>? = WeakReference(openWrapDFPAd)
    var adRef: WeakReference<AdManagerInterstitialAd>? = WeakReference(ad)
    var listenerRef: WeakReference<POBInterstitialListener>? = WeakReference(listener)

    /**
     * Only callbacks this class creates are stored here; callbacks found by reflection are not.
     */
    var loadCallback: AdManagerInterstitialAdLoadCallback? = null
    var fullScreenCallback: FullScreenContentCallback? = null

    fun createLoadCallback(): AdManagerInterstitialAdLoadCallback? {
        return createLoadCallbackFor(
            interstitialRef?.get(),
            adRef?.get(),
            listenerRef?.get()
        )
    }

    fun createLoadCallbackFor(
        interstitial: POBInterstitial?,
        ad: AdManagerInterstitialAd?,
        listener: POBInterstitialListener?,
    ): AdManagerInterstitialAdLoadCallback? {
        // If any of the three is null, nothing is bound and null is returned.
        if (interstitial != null && ad != null && listener != null) {
            bindFullScreenCallback(interstitial, ad, listener)
            return buildLoadCallback(interstitial, listener)
        }
        return null
    }

    fun bindFullScreenCallback(
        interstitial: POBInterstitial,
        ad: AdManagerInterstitialAd,
        listener: POBInterstitialListener
    ) {
        // Looks for an existing FullScreenContentCallback in the interstitial at field position 4.
        // A forwarding callback is created and set on the ad only when none is found.
        val fullScreen = ReflectionHelper.findAdFromAdUnit(
            eventType = CacheType.UNCACHEABLE,
            objectType = FullScreenContentCallback::class.java,
            mediatedObject = interstitial,
            fieldPosition = 4
        )
        if (fullScreen == null) {
            fullScreenCallback = OpenWrapFullScreenCallback(listener, interstitial)
            ad.fullScreenContentCallback = fullScreenCallback
        }
    }
    fun buildLoadCallback(
        interstitial: POBInterstitial,
        listener: POBInterstitialListener,
    ): AdManagerInterstitialAdLoadCallback {
        // Looks for an existing load callback at field position 1. A found callback is returned as
        // it is and is not stored in loadCallback.
        var loaded = ReflectionHelper.findAdFromAdUnit(
            eventType = CacheType.UNCACHEABLE,
            objectType = AdManagerInterstitialAdLoadCallback::class.java,
            mediatedObject = interstitial,
            fieldPosition = 1
        )
        if (loaded == null) {
            loaded = OpenWrapLoadCallback(listener, interstitial)
            loadCallback = loaded
        }
        return loaded
    }


    /**
     * Clears the weak references but keeps the reference objects, so later createLoadCallback
     * calls see null targets and return null.
     */
    fun clearRefs() {
        interstitialRef?.clear()
        adRef?.clear()
        listenerRef?.clear()
        loadCallback = null
        fullScreenCallback = null
    }

    /**
     * Maps each GAM full-screen event to the matching OpenWrap listener method, passing the
     * wrapped interstitial rather than the GAM ad.
     */
    class OpenWrapFullScreenCallback(
        private val listener: POBInterstitialListener?,
        private val interstitial: POBInterstitial
    ) : FullScreenContentCallback() {
        override fun onAdClicked() {
            listener?.onAdClicked(interstitial)
        }

        override fun onAdDismissedFullScreenContent() {
            listener?.onAdClosed(interstitial)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // The GAM error code and message are copied into a POBError.
            listener?.onAdFailedToShow(interstitial, POBError(adError.code, adError.message))
        }

        override fun onAdImpression() {
            listener?.onAdImpression(interstitial)
        }

        override fun onAdShowedFullScreenContent() {
            listener?.onAdOpened(interstitial)
        }
    }

    class OpenWrapLoadCallback(
        private val listener: POBInterstitialListener?,
        private val interstitial: POBInterstitial,
    ) : AdManagerInterstitialAdLoadCallback() {

        /**
         * The loaded GAM ad is not forwarded; the listener is only told that the interstitial
         * received an ad.
         */
        override fun onAdLoaded(gamAd: AdManagerInterstitialAd) {
            listener?.onAdReceived(interstitial)
        }

        override fun onAdFailedToLoad(gamError: LoadAdError) {
            listener?.onAdFailedToLoad(interstitial, POBError(gamError.code, gamError.message))
        }
    }
}
