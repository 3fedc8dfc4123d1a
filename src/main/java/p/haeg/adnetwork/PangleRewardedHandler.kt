/*
 * Wraps Pangle's rewarded-ad callbacks. getListener returns adLoadListener. On load, it stores a
 * weak reference to the ad, installs interactionListener and builds a PangleRewardedAdapter in the
 * lifecycle scope, then forwards onAdLoaded to the publisher's listener on the main thread.
 * Clicks, shows and dismissals go to that adapter. The constructor's cast throws unless the
 * publisher listener is a PAGRewardedAdLoadListener.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PangleRewardedHandler(mediationParams: MediationParams) :
    AdHandler3<PAGRewardedAd>(mediationParams) {

    private val adLoadListener: PAGRewardedAdLoadListener
    val interactionListener: PAGRewardedAdInteractionListener
    private var loadListener: PAGRewardedAdLoadListener

    init {
        loadListener = mediationParams.adListener as PAGRewardedAdLoadListener
        initialize()

        adLoadListener = object : PAGRewardedAdLoadListener {
            override fun onAdLoaded(rewardedAd: PAGRewardedAd) {
                clearState()
                adWeakRef = WeakReference(rewardedAd)
                // interactionListener is assigned later in init, but this callback only runs when
                // Pangle calls it, after construction has finished.
                rewardedAd.setAdInteractionListener(interactionListener)
                val adInfo = createAdInfo(rewardedAd, null, null)
                adInfo.setSelectedSdk(AdSdk.PANGLE)

                // Create the Pangle ad handler, then notify the publisher's listener on the main thread
                lifecycleToken?.launch {
                    val adNetworkParams = AdNetworkParams(
                        adStateManager,
                        adInfo,
                        rewardedAd,
                        adScheduler,
                        ahListener
                    )
                    // The adapter handles onAdLoaded before the publisher is told, so it is ready
                    // for the show callbacks. If lifecycleToken is null, none of this block runs.
                    adNetworkHandler = PangleRewardedAdapter(adNetworkParams)
                    adNetworkHandler.onAdLoaded(rewardedAd)
                    withContext(Dispatchers.Main) {
                        loadListener.onAdLoaded(rewardedAd)
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                // Load errors go straight to the publisher and leave the adapter untouched.
                loadListener.onError(code, message)
            }
        }

        interactionListener = object : PAGRewardedAdInteractionListener {
            override fun onAdClicked() {
                adNetworkHandler?.onAdClicked()
            }

            override fun onUserEarnedReward(pagRewardItem: PAGRewardItem?) {
            }

            override fun onUserEarnedRewardFail(error: Int, errorMsg: String?) {
            }

            override fun onAdShowed() {
                // The state manager is blocked before the adapter attaches. The ad from the weak
                // reference may already be null.
                adStateManager.block()
                adNetworkHandler?.attach(adWeakRef?.get())
            }

            override fun onAdDismissed() {
                adNetworkHandler?.onAdClosed()
            }
        }
    }

    /**
     * The ad unit id and extra arguments are ignored. The tag comes from the stored ad's
     * mediaExtraInfo under "tag_id" and is null when it is absent or not a String.
     */
    fun createAdInfo(ad: PAGRewardedAd?, adUnitId: String?, extra: Any?): AdInfo2 =
        AdInfo2(
            AdSdk.PANGLE,
            ad ?: Any(),
            AdFormat.REWARDED,
            adWeakRef.get()?.mediaExtraInfo?.get("tag_id") as? String
        )

    override fun setupListeners() {
    }

    override fun getListener(): PAGRewardedAdLoadListener {
        return adLoadListener
    }

    override fun prepareAd() {
    }
}
