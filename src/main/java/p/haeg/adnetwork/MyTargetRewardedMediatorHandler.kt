/*
 * Routes a myTarget rewarded ad's callbacks through mediation tracking before they reach the app's
 * own listener. On load, it resets state and keeps a weak reference to the ad. In the lifecycle
 * coroutine it builds an adapter, uses the adapter's shared cache as adNetworkHandler, then
 * forwards onLoad on the main thread. Display, click and dismiss update that handler before
 * forwarding, while no-ad and reward pass straight through. The app's listener comes from the
 * mediation params, or else from the ad itself.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.my.target.ads.Reward
import com.my.target.ads.RewardedAd
import com.my.target.common.models.IAdLoadingError
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyTargetRewardedMediatorHandler(private val mediationParams : MediationParams)  : AdHandler3<RewardedAd>(mediationParams) {

    /**
     * Every event is forwarded here after tracking; while it is null, events are tracked but reach
     * no app code.
     */
    private var externalListener: RewardedAd.RewardedAdListener? = null

    init {
        initialize()
    }

    private val mAdCallback = object : RewardedAd.RewardedAdListener {

        override fun onLoad(ad: RewardedAd) {
            clearState()
            adWeakRef = WeakReference(ad)

            val adInfo = createAdInfo(ad, null, null)
            adInfo.selectedSdk = AdSdk.MYTARGET
            // The app's onLoad runs only after adNetworkHandler has been replaced and told the ad
            // loaded.
            lifecycleToken?.launch {
                adNetworkHandler = MyTargetRewardedAdapter(
                    createRequest(ad, adInfo, "MyTargetMediationAdapter")
                ).sharedParamsCache
                adNetworkHandler.onAdLoaded(ad)

                withContext(Dispatchers.Main) {
                    externalListener?.onLoad(ad)
                }
            }
        }

        override fun onDismiss(ad: RewardedAd) {
            adNetworkHandler?.onAdClosed()
            adNetworkHandler?.onStop()
            externalListener?.onDismiss(ad)
        }

        override fun onClick(ad: RewardedAd) {
            adNetworkHandler?.onAdClicked()
            externalListener?.onClick(ad)
        }

        override fun onNoAd(error: IAdLoadingError, ad: RewardedAd) {
            externalListener?.onNoAd(error, ad)
        }

        override fun onReward(reward: Reward, ad: RewardedAd) {
            externalListener?.onReward(reward, ad)
        }

        override fun onDisplay(ad: RewardedAd) {
            // The state manager is blocked before the shown ad, read from the weak reference, is
            // attached.
            adStateManager.block()
            adNetworkHandler?.attach(adWeakRef.get())
            externalListener?.onDisplay(ad)
        }

        override fun onFailedToShow(ad: RewardedAd) {
            // Not forwarded
        }
    }

    override fun setupListeners() {
        // If the params listener is null or not a RewardedAdListener, the ad's current listener is
        // used instead.
        externalListener = mediationParams.adListener as? RewardedAd.RewardedAdListener?:
                adWeakRef.get()?.listener
    }

    override fun prepareAd() {

    }

    override fun getListener(): Any {
        return mAdCallback
    }

    fun getAdSource(ad: RewardedAd?): String {
        return ad?.adSource ?: ""
    }

    fun createAdInfo(view: RewardedAd, placementId: String?, extras: Any?): AdInfo2 {
        val adSource = getAdSource(view)
        // As a side effect, the handler's adUnitId is set to the ad source, which may be an empty
        // string.
        this.adUnitId = adSource
        return AdInfo2(
            AdSdk.MYTARGET,
            view,
            AdFormat.REWARDED,
            adSource
        )
    }

}
