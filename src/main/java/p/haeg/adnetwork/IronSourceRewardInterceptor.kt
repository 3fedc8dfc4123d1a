/*
 * Adapts the generic reward interceptor to IronSource. The listener is found inside the ad object
 * by reflection, and the reward is granted by calling that listener's rewarded callback, with Unit
 * as a reward type that carries no data.
 */
package p.haeg.adnetwork

import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener

internal class IronSourceRewardInterceptor(
    mediationRewardInterceptorParams: MediationRewardInterceptorParams<RewardedVideoSmashListener>,
) : MediationRewardInterceptor<RewardedVideoSmashListener, Unit>(
    mediationRewardInterceptorParams
) {

    /**
     * The search offset comes from the config's getRiMd value. A null result leaves the base class
     * without a listener, so no force-close subscriptions are made.
     */
    override fun createMediatedAd(ad: Any): RewardedVideoSmashListener? =
        ReflectionHelper.findObject(
            RewardedVideoSmashListener::class.java,
            ad,
            interceptorParams.config.getRiMd()
        )

    /**
     * This returns Unit, which is non-null, so the base class's reward checks pass once a listener
     * has been found.
     */
    override fun createRewardResult(ad: Any) {
        onAttach(ad)
    }

    fun onAttach(ad: Any) {

    }

    override fun grantReward(
        listener: RewardedVideoSmashListener?,
        reward: Unit?
    ) {
        listener?.onRewardedVideoAdRewarded()
    }

    /**
     * Returns null when the IronSource listener class is absent, so callers must handle a missing
     * interceptor.
     */
    companion object Factory {
        fun create(
            params: MediationRewardInterceptorParams<RewardedVideoSmashListener>,
        ): IronSourceRewardInterceptor? =
            if (MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener")) {
                IronSourceRewardInterceptor(params)
            } else {
                null
            }
    }
}
