/*
 * Wraps the publisher's OnUserEarnedRewardListener so that reward delivery passes through this
 * interceptor. createMediatedAd finds the original listener inside the ad by reflection and keeps
 * it. It then writes a wrapper into each field of the listener's holder that is typed as the
 * listener interface. When the wrapper fires, the stored listener gets the reward and the
 * interceptor is released. createRewardResult records the RewardedAd's reward item separately, on
 * the main dispatcher.
 */
package p.haeg.adnetwork

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AdmobRewardInterceptor(
    mediationRewardInterceptorParams: MediationRewardInterceptorParams<OnUserEarnedRewardListener>,
) : MediationRewardInterceptor<OnUserEarnedRewardListener, RewardItem>(mediationRewardInterceptorParams) {

    @Volatile
    private var listener: OnUserEarnedRewardListener? = null

    companion object {
        /**
         * Returns null when either AdMob class is missing from the classpath, so callers must
         * handle having no interceptor.
         */
        fun create(mediationRewardInterceptorParams: MediationRewardInterceptorParams<OnUserEarnedRewardListener>): AdmobRewardInterceptor? {
            return if (MediationUtils.isClassAvailableCached("com.google.android.gms.ads.OnUserEarnedRewardListener")
                && MediationUtils.isClassAvailableCached("com.google.android.gms.ads.rewarded.RewardedAd")
            ) {
                AdmobRewardInterceptor(mediationRewardInterceptorParams)
            } else {
                null
            }
        }
    }

    override fun createRewardResult(ad: Any): RewardItem? {
        // The reward is stored asynchronously, so the null returned below does not mean there is
        // no reward. An ad that is not a RewardedAd stores a null reward.
        interceptorParams.coroutineScope.launch(Dispatchers.Main) {
            notifyReward((ad as? RewardedAd)?.rewardItem)
        }
        return null
    }

    override fun createMediatedAd(ad: Any): OnUserEarnedRewardListener {
        val listenerXr = ReflectionHelper.findResponse(
            CacheType.UNCACHEABLE,
            OnUserEarnedRewardListener::class.java,
            ad,
            interceptorParams.config.getRiMd()
        )
        this.listener = listenerXr?.value as OnUserEarnedRewardListener?

        val rewardListener = OnUserEarnedRewardListener { rewardItem ->
            onRewardEarned(rewardItem)
        }

        // Replace the original listener on the holder object with the wrapper
        listenerXr?.parent?.javaClass?.declaredFields?.forEach { field ->
            field.isAccessible = true
            // Only fields declared on the holder's own class with exactly this type are replaced.
            // declaredFields excludes inherited fields.
            if (field.type == OnUserEarnedRewardListener::class.java) {
                field.set(listenerXr.parent, rewardListener)
            }
        }

        return rewardListener
    }

    override fun grantReward(listener: OnUserEarnedRewardListener?, reward: RewardItem?) {
        // Nothing is delivered when either the listener or the reward is null.
        if (reward != null && listener != null) {
            listener.onUserEarnedReward(reward)
        }
    }

    private fun notifyReward(rewardItem: RewardItem?) {
        reward = rewardItem
    }

    private fun onRewardEarned(rewardItem: RewardItem) {
        runSafely {
            listener?.onUserEarnedReward(rewardItem)
        }
        release()
    }

    override fun clearState() {
        super.clearState()
        this.listener = null
    }
}
