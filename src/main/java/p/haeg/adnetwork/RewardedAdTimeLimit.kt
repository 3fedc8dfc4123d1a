package p.haeg.adnetwork

import android.app.Activity
import android.app.Dialog
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

internal class RewardedAdTimeLimit(
    eventBus: EventBus?,
    coroutineScope: CoroutineScope,
    mediation: AdSdk,
    adNetwork: AdSdk,
    classNameList: List<String>,
    private val adUnitId: String?,
    onDoneCallback: (() -> Any?)?
) : FullscreenAdTimeLimit(
    eventBus,
    coroutineScope,
    mediation,
    adNetwork,
    AdFormat.REWARDED,
    classNameList,
    onDoneCallback
) {

    /**
     * Rewarded-ad variant of the fullscreen time limit. `create` returns the parent's callback
     * only if this network already had rewarded ads counted in the session. The display callbacks
     * forward the Activity or Dialog to the rewarded listener on the main thread.
     */
    override fun create(onDoneCallback: () -> Unit): OneShotCallback? {
        val create = super.create(onDoneCallback)
        if (create != null) {
            // A missing tracker, map or entry counts as zero earlier ads.
            val amountOfEarlierMediationRewardedSdkAds =
                SdkCore.sessionTracker.rewardedAds?.get(adNetwork)?.toLong() ?: 0L

            val abTestingTimeLimit = if (ConfigRegistry.abTestingConfig.isTimeLimitEnabled(AdFormat.REWARDED)) {
                0L
            } else dispatcher.fcrMinTime

            // With zero earlier ads, this returns null even when the parent created a callback.
            if (amountOfEarlierMediationRewardedSdkAds > 0) {
                // `timeLimit` takes the larger of the count and the floor. For example, 3 earlier
                // ads and an `fcrMinTime` of 5 give 5, but with the A/B limit enabled the floor is
                // 0 and the result is 3.
                timeLimit = max(amountOfEarlierMediationRewardedSdkAds, abTestingTimeLimit)
                if (SdkCore.rewardedListener != null || timeLimit > 0) {
                    return create
                }
            }
        }
        // Null is also returned when the parent's `create` returned null.
        return null
    }

    override fun onAdDisplayActivity(activity: Activity?) {
        super.onAdDisplayActivity(activity)
        activity?.let {
            // The listener is read when the coroutine runs, not at display time, and a null
            // `adUnitId` is sent as an empty string.
            coroutineScope.launch(Dispatchers.Main) {
                SdkCore.rewardedListener?.onRewardedAdDisplayedByActivity(
                    it,
                    adNetwork,
                    adUnitId ?: ""
                )
            }
        }
    }

    override fun onAdDisplayDialog(dialog: Dialog?) {
        super.onAdDisplayDialog(dialog)
        dialog?.let {
            coroutineScope.launch(Dispatchers.Main) {
                SdkCore.rewardedListener?.onRewardedAdDisplayedByDialog(
                    it,
                    adNetwork,
                    adUnitId ?: ""
                )
            }
        }
    }

}
