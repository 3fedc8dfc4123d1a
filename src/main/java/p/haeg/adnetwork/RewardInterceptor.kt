/*
 * Pulls the reward out of the mediated ad by reflection and hands it to the app's rewarded-ad
 * listener. An instance is created only when the needed classes exist.
 */
package p.haeg.adnetwork

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.adapters.MediationAdapterBase

internal class RewardInterceptor(mediationRewardInterceptorParams: MediationRewardInterceptorParams<MaxRewardedAdListener>) :
    MediationRewardInterceptor<MaxRewardedAdListener, MaxReward>(mediationRewardInterceptorParams) {

    /**
     * Takes two reflection hops: first the adapter base object inside ad, found with getPreRiMd,
     * then the reward inside that object, found with getRiMd. Caching is off for both.
     */
    override fun createRewardResult(ad: Any): MaxReward? =
        ReflectionHelper.findObject(
            CacheType.UNCACHEABLE,
            MediationAdapterBase::class.java,
            ad,
            interceptorParams.config.getPreRiMd()
        ).let { rewardResult ->
            ReflectionHelper.findObject(
                CacheType.UNCACHEABLE,
                MaxReward::class.java,
                rewardResult,
                interceptorParams.config.getRiMd()
            )
        }

    override fun createMediatedAd(ad: Any): MaxRewardedAdListener? =
        interceptorParams.weakRefOfRewardListener?.get() as MaxRewardedAdListener?

    override fun grantReward(listener: MaxRewardedAdListener?, reward: MaxReward?) {
        // onUserRewarded fires only when reward is non-null and the weakly held ad is still a live
        // MaxAd; a null listener does nothing.
        reward?.let {
            val maxAd = interceptorParams.weakRefOfAd.get() as? MaxAd
            maxAd?.let {
                listener?.onUserRewarded(maxAd, reward)
            }
        }
    }

    companion object {
        fun create(
            mediationRewardInterceptorParams: MediationRewardInterceptorParams<MaxRewardedAdListener>
        ): RewardInterceptor? {
            // Null when any of the three classes is missing, so callers must handle a null
            // interceptor.
            return if (MediationUtils.isClassAvailableCached("com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener") &&
                MediationUtils.isClassAvailableCached("com.applovin.mediation.MaxReward") &&
                MediationUtils.isClassAvailableCached("com.applovin.mediation.adapters.MediationAdapterBase")
            ) RewardInterceptor(mediationRewardInterceptorParams) else null
        }
    }
}
