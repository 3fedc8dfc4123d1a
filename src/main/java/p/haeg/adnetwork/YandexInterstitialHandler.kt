/*
 * Wraps Yandex interstitial callbacks. internalListener, exposed by getListener, receives the load
 * result, builds the handler state and then forwards the result to the app's own
 * InterstitialAdLoadListener from the mediation params. On load, the ad gets adEventListener and
 * an adapter is created in a coroutine. The app hears of the load on the main thread only after
 * that coroutine ends. Click, dismiss and show events go to adNetworkHandler, which stays null
 * until the adapter is built.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

internal class YandexInterstitialHandler(mediationParams: MediationParams) :
    AdHandler3<InterstitialAd>(mediationParams) {

    private var adLoadListener: InterstitialAdLoadListener? =
        mediationParams.adListener as? InterstitialAdLoadListener

    private val internalListener: InterstitialAdLoadListener

    override fun getListener(): InterstitialAdLoadListener = internalListener

    private val adEventListener: InterstitialAdEventListener

    override fun setupListeners() { }

    override fun prepareAd() { }

    /**
     * Vals are assigned here, so adLoadListener's initializer above has already run.
     */
    init {
        initialize()

        internalListener = object : InterstitialAdLoadListener {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                clearState()
                adWeakRef = WeakReference(interstitialAd)
                // adEventListener is assigned later in this init block, but this callback runs
                // only after construction.
                interstitialAd.setAdEventListener(adEventListener)

                val mediatorExtraData =
                    createMediatorData(adWeakRef.get(), null, null)
                val adNetworkParams = createRequest(
                    interstitialAd,
                    mediatorExtraData,
                    "YandexMediationAdapter"
                )
                // invokeOnCompletion fires after normal completion, the early return, failure or
                // cancellation, so the app's onAdLoaded is always posted to the main dispatcher.
                adNetworkParams.coroutineScope.launch {
                    adLoader = AdNetworkHandlerFactory.createAdapter(adNetworkParams)
                    // If reportMissingLoader returns true, the handler is left unset and later
                    // events are dropped.
                    if(reportMissingLoader(adLoader, AdFormat.INTERSTITIAL)) return@launch
                    adNetworkHandler = adLoader.sharedParamsCache
                    adNetworkHandler?.onAdLoaded(adLoader.owner)
                }.invokeOnCompletion {
                    ScopeProvider.getSharedScope().launch(Dispatchers.Main) {
                        adLoadListener?.onAdLoaded(interstitialAd)
                    }
                }
            }

            // Load failures go straight to the app without creating an adapter.
            override fun onAdFailedToLoad(error: AdRequestError) {
                adLoadListener?.onAdFailedToLoad(error)
            }

        }

        adEventListener = object : InterstitialAdEventListener {
            override fun onAdClicked() {
                adNetworkHandler?.onAdClicked()
            }

            override fun onAdDismissed() {
                adNetworkHandler?.onAdClosed()
            }

            override fun onAdFailedToShow(adError: AdError) {
            }

            override fun onAdImpression(impressionData: ImpressionData?) {
            }

            override fun onAdShown() {
                // If the weakly held ad has been collected, null is attached.
                adNetworkHandler?.attach(adWeakRef.get())
            }

        }
    }

    fun createMediatorData(
        ad: InterstitialAd?,
        loaderUUID: String?,
        eventBus: Any?
    ): AdInfo2 {
        // Stores the ad unit id as a side effect. ad!! throws on null, although the load callback
        // always passes the newly loaded ad.
        adUnitId = ad?.info?.adUnitId
        return AdInfo2(
            AdSdk.YANDEX,
            ad!!,
            AdFormat.INTERSTITIAL,
            adUnitId
        )
    }

}
