/*
 * Wraps Yandex rewarded-ad loading so that each loaded ad is registered with the handler chain
 * before the app's own load listener hears of it. internalListener receives the load result,
 * installs eventListener on the ad, builds mediator data and params, and creates an adapter on the
 * params' coroutine scope. Only when that job completes is the app listener called, on the main
 * dispatcher. eventListener then passes show, dismiss and click on to adNetworkHandler and only
 * logs the other events.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class YandexRewardedAdapter3(
    mediationParams: MediationParams
) : AdHandler3<RewardedAd>(
    mediationParams
) {

    /**
     * Kept only when the configured adListener is a RewardedAdLoadListener; otherwise load results
     * reach no app code.
     */
    private var loadListener: RewardedAdLoadListener? =
        mediationParams.adListener as? RewardedAdLoadListener

    init {
        initialize()
    }

    // May run before internalListener is assigned, so it can yield null
    override fun getListener(): RewardedAdLoadListener? = internalListener as? RewardedAdLoadListener

    override fun prepareAd() = Unit
    override fun setupListeners() = Unit

    private val internalListener = object : RewardedAdLoadListener {
        override fun onAdLoaded(ad: RewardedAd) {
            // Called before the new weak reference is stored, so a reload starts from cleared
            // state.
            clearState()
            adWeakRef = WeakReference(ad)
            // Events that arrive before the coroutine assigns adNetworkHandler find it null and
            // are not passed on.
            ad.setAdEventListener(eventListener)

            // adWeakRef was just set from ad, so this passes the same ad. buildMediatorData
            // ignores requestId and adProvider.
            val dataElements = buildMediatorData(
                ad = adWeakRef?.get() as RewardedAd?,
                requestId = null,
                adProvider = null
            )

            val adNetworkParams = createRequest(ad, dataElements, "YandexMediationAdapter")

            adNetworkParams.coroutineScope.launch {
                adLoader = AdNetworkHandlerFactory.createAdapter(adNetworkParams)
                // Returning early still completes the job, so the app listener is told of the load
                // anyway.
                if (reportMissingLoader(adLoader, AdFormat.REWARDED)) return@launch

                adNetworkHandler =
                    adLoader.sharedParamsCache
                adNetworkHandler?.onAdLoaded(adLoader.owner)
            }.invokeOnCompletion {
                ScopeProvider.getSharedScope().launch(Dispatchers.Main) {
                    loadListener?.onAdLoaded(ad)
                }
            }
        }

        // A failure is logged and passed on to loadListener.
        override fun onAdFailedToLoad(error: AdRequestError) {
            MibeFenLogger.logSevere("Yandex onAdFailedToLoad -> ${error.code} | ${error.adUnitId}")
            loadListener?.onAdFailedToLoad(error)
        }
    }

    private val eventListener = object : RewardedAdEventListener {
        override fun onAdShown() {
            // attach receives the weakly held ad, which is null if it has been collected.
            adNetworkHandler?.attach(adWeakRef?.get())
            MibeFenLogger.logConfig("Yandex onAdShown")
        }

        override fun onAdFailedToShow(adError: AdError) {
            MibeFenLogger.logConfig("Yandex onAdFailedToShow")
        }

        override fun onAdDismissed() {
            // Close and click go to the handler, while failures to show, rewards and impressions
            // are only logged.
            adNetworkHandler?.onAdClosed()
            MibeFenLogger.logConfig("Yandex onAdDismissed")
        }

        override fun onRewarded(reward: Reward) {
            MibeFenLogger.logConfig("Yandex onRewarded -> ${reward.amount} | ${reward.type}")
        }

        override fun onAdClicked() {
            adNetworkHandler?.onAdClicked()
            MibeFenLogger.logConfig("Yandex onAdClicked")
        }

        override fun onAdImpression(data: ImpressionData?) {
            MibeFenLogger.logConfig("Yandex onAdImpression")
        }
    }

    fun buildMediatorData(
        ad: RewardedAd?,
        requestId: String?,
        adProvider: Any?,
    ): AdInfo2 {
        // Also stores the ad's unit id in the inherited adUnitId field, which is null when ad or
        // its info is null.
        adUnitId = ad?.info?.adUnitId
        // The callers here pass the ad that was just loaded, so ad is expected to be non-null.
        return AdInfo2(AdSdk.YANDEX, ad!!, AdFormat.REWARDED, adUnitId)
    }
}
