/*
 * Sits between Pangle and the caller's interstitial load listener. On load, it keeps a weak
 * reference to the ad, attaches the interaction listener and builds a PangleInterstitialAdapter in
 * the lifecycle scope. Only after that does it forward onAdLoaded to the caller on the main
 * thread. Errors are forwarded unchanged, and the interaction listener routes clicks, dismissals
 * and shows to the adapter.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PangleInterstitialMediatorHandler(mediationParams: MediationParams) : AdHandler3<PAGInterstitialAd>(mediationParams) {

    /**
     * Construction throws ClassCastException if the supplied listener is not a
     * PAGInterstitialAdLoadListener.
     */
    private var loadListener = mediationParams.adListener as PAGInterstitialAdLoadListener

    init {
        initialize()
    }

    private var localAdListener = object : PAGInterstitialAdLoadListener {
        override fun onAdLoaded(interstitialAd: PAGInterstitialAd) {
            clearState()
            // This is set before createAdParams runs, because that method reads tag_id from this
            // reference and not from its ad argument.
            adWeakRef = WeakReference(interstitialAd)
            interstitialAd.setAdInteractionListener(interactionListener)
            val vi = createAdParams(interstitialAd, null, null).apply {
                selectedSdk = AdSdk.PANGLE
            }
            // If lifecycleToken is null, no adapter is built and the caller's onAdLoaded never
            // fires.
            lifecycleToken?.launch {
                adNetworkHandler = PangleInterstitialAdapter(
                    AdNetworkParams(
                        adStateManager, vi, interstitialAd, adScheduler, ahListener
                    )
                )
                adNetworkHandler.onAdLoaded(interstitialAd)
                withContext(Dispatchers.Main) {
                    loadListener.onAdLoaded(interstitialAd)
                }
            }
        }

        override fun onError(code: Int, message: String) {
            loadListener.onError(code, message)
        }
    }

    override fun getListener(): PAGInterstitialAdLoadListener = localAdListener

    override fun setupListeners() {

    }

    override fun prepareAd() {

    }

    /**
     * A null ad becomes a plain Any placeholder. The tag id is null when the weakly held ad is
     * gone or its tag_id is not a String.
     */
    fun createAdParams(ad: PAGInterstitialAd?, placement: String?, extra: Any?): AdInfo2 {
        return AdInfo2(
            AdSdk.PANGLE,
            ad ?: Any(),
            AdFormat.INTERSTITIAL,
            adWeakRef.get()?.mediaExtraInfo?.get("tag_id") as? String,
        )
    }

    private val interactionListener = object : PAGInterstitialAdInteractionListener {
        override fun onAdClicked() {
            adNetworkHandler?.onAdClicked()
        }

        override fun onAdDismissed() {
            adNetworkHandler?.onAdClosed()
        }

        override fun onAdShowed() {
            // The state manager is blocked before the shown ad is attached to the adapter.
            adStateManager.block()
            adNetworkHandler?.attach(adWeakRef?.get())
        }
    }

}
