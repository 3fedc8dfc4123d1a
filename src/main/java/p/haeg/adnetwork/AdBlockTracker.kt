package p.haeg.adnetwork

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.mibefen.sdk.engine.AdBlockReason

/**
 * The GAM rewarded flow (RewardedAdController) for a rewarded ad that a Prebid or OpenWrap slot
 * rendered through GAM. The params carry the GAM slot and the slot's load callback; the loaded
 * RewardedAd is handed to the flow's own load callback as if GAM had just loaded it. Blocks the
 * flow finds are also told to the slot's listener.
 */
internal class AdBlockTracker(
    params: MediationParams,
    private val blockListener: BlockReasonListener? = null
) : RewardedAdController(params) {

    override fun onAdBlocked(blockReasons: Array<out AdBlockReason>): VoidResult {
        val result = super.onAdBlocked(blockReasons)
        blockListener?.onAdBlocked(blockReasons)
        return result
    }

    /**
     * Anything but a RewardedAd (a failed cast on the caller's side gives null) is ignored.
     */
    fun track(ad: Any?) {
        val rewardedAd = ad as? RewardedAd ?: return
        (listener as? RewardedAdLoadCallback)?.onAdLoaded(rewardedAd)
    }
}
