/*
 * Wraps a MyTarget interstitial so SDK callbacks reach the private adListener first, which records
 * state and then forwards each one to interstitialListener. That listener is the mediator's
 * listener, or else the one already set on the loaded ad. On load, it clears state and weakly
 * keeps the ad. It then builds an AdInfo2 and, in a lifecycleToken coroutine, creates the adapter
 * and reports the load before forwarding onLoad. Display, dismiss and click go to adNetworkHandler
 * first, which stays null until that coroutine has run.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.my.target.ads.InterstitialAd
import com.my.target.common.models.IAdLoadingError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * Ad handler for MyTarget interstitial ads.
 */
class MyTargetInterstitialHandler(
    private val mediationParams: MediationParams,
) : AdHandler3<InterstitialAd>(mediationParams) {

    private var interstitialListener: InterstitialAd.InterstitialAdListener? = null

    /**
     * Kotlin runs this before the property initializers declared below it, so adListener holds no
     * value yet while initialize() runs; interstitialListener, declared above, keeps what
     * setupListeners sets.
     */
    init {
        initialize()
    }

    override fun getListener(): Any = adListener

    override fun setupListeners() {
        // The mediator's listener is used only if it implements InterstitialAdListener. Otherwise
        // it falls back to the listener of the weakly held ad, which is null before any load.
        interstitialListener = mediationParams.adListener as? InterstitialAd.InterstitialAdListener ?: adWeakRef?.get()?.listener
    }

    override fun prepareAd() {
        // No specific preparation required for MyTarget
    }

    fun getAdSource(ad: InterstitialAd?): String {
        // Empty when the ad or its adSource is null. createMediationAd also stores this value as
        // adUnitId.
        return ad?.adSource ?: ""
    }

    fun createMediationAd(
        view: InterstitialAd,
        placement: String?,
        extra: Any?
    ): AdInfo2 = AdInfo2(
        AdSdk.MYTARGET,
        view,
        AdFormat.INTERSTITIAL,
        getAdSource(view).also { adUnitId = it }
    )

    private val adListener = object : InterstitialAd.InterstitialAdListener {
        override fun onLoad(ad: InterstitialAd) {
            clearState()
            adWeakRef = WeakReference(ad)
            val mediationAd = createMediationAd(ad, null, null)
            mediationAd.selectedSdk = AdSdk.MYTARGET
            // With no lifecycleToken nothing is launched, so no adapter is created and the
            // publisher never receives onLoad.
            lifecycleToken?.launch {
                val params = createRequest(
                    ad,
                    mediationAd,
                    "MyTargetMediationAdapter"
                )
                adNetworkHandler = MyTargetAdapterFactory().create(params)
                adNetworkHandler?.onAdLoaded(ad)
                // onLoad reaches the publisher only after the adapter exists and has been told of
                // the load, and it is switched to the main dispatcher.
                withContext(Dispatchers.Main) { interstitialListener?.onLoad(ad) }
            }
        }

        override fun onDisplay(ad: InterstitialAd) {
            // The state is blocked before the handler is attached. attach receives null if the
            // weakly held ad has been collected.
            adStateManager.block()
            adNetworkHandler?.attach(adWeakRef?.get())
            interstitialListener?.onDisplay(ad)
        }

        override fun onDismiss(ad: InterstitialAd) {
            // Close is reported before stop, and both come before the publisher's onDismiss.
            adNetworkHandler?.onAdClosed()
            adNetworkHandler?.onStop()
            interstitialListener?.onDismiss(ad)
        }

        override fun onNoAd(error: IAdLoadingError, ad: InterstitialAd) {
            // A failed load goes straight to the publisher without touching state or the handler.
            interstitialListener?.onNoAd(error, ad)
        }

        override fun onClick(ad: InterstitialAd) {
            adNetworkHandler?.onAdClicked()
            interstitialListener?.onClick(ad)
        }

        override fun onVideoCompleted(ad: InterstitialAd) {
            interstitialListener?.onVideoCompleted(ad)
        }

        override fun onFailedToShow(ad: InterstitialAd) {
            // no-op
        }
    }

}
