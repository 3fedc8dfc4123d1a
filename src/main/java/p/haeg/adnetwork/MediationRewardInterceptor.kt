package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdBlockReason
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Grants a mediated reward itself when the ad is force-closed early. L is the located ad or
 * listener, and R is the reward payload.
 */
internal abstract class MediationRewardInterceptor<L, R>(
    val interceptorParams: MediationRewardInterceptorParams<L>,
) {
    private val listenerRegistrations = mutableListOf<EventBusParams<*>>()
    private val destroyed = AtomicBoolean(false)
    val isDestroyed get() = destroyed.get()

    @Volatile
    private var mediatedAd: L? = null

    @Volatile
    var rewardListener: R? = null

    init {
        // The ad reference must still be live here, because a cleared reference throws. The
        // subclass hooks run from this init, before the subclass's own fields are initialized.
        val ad = interceptorParams.weakRefOfAd.get()!!
        mediatedAd = createMediatedAd(ad)
        rewardListener = createRewardResult(ad)
        registerAdForceCloseListeners()
    }

    internal fun callRewardListenerManually() {
        // There is nothing to grant once state was cleared or either lookup failed.
        if (mediatedAd == null || rewardListener == null) return

        ScopeProvider.getSharedScope().launch(kotlinx.coroutines.Dispatchers.IO) {
            mediatedAd?.let { mediatedAd ->
                rewardListener?.let { rewardListener ->
                    rewardAndClear(mediatedAd, rewardListener)
                    // After granting, the interceptor is marked destroyed.
                    release()
                }
            }
        }
    }

    private fun beforeAdForceClose(@Suppress("UNUSED_PARAMETER") adView: Any?) {
        callRewardListenerManually()
    }

    open fun clearState() {
        mediatedAd = null
        rewardListener = null
        interceptorParams.clear()
        interceptorParams.eventBus.unsubscribeAll(listenerRegistrations)
    }

    private fun registerAdForceCloseListeners() {
        // The subscriptions are kept in listenerRegistrations so clearState unsubscribes exactly
        // these.
        if (mediatedAd != null) {
            listenerRegistrations.add(
                EventBusParams(
                    AdEvent.BEFORE_AD_FORCE_CLOSED_TIME_LIMIT,
                    ::beforeAdForceClose
                )
            )
            listenerRegistrations.add(
                EventBusParams(
                    AdEvent.BEFORE_AD_FORCE_CLOSED_CLICK_THRESHOLD,
                    ::beforeAdForceClose
                )
            )
            listenerRegistrations.add(
                EventBusParams(
                    AdEvent.ON_AD_BLOCKED,
                    ::onAdBlocked
                )
            )
            interceptorParams.eventBus.subscribeAll(listenerRegistrations)
        }
    }

    @JvmName("release")
    internal fun release() {
        // Repeat calls after a full teardown return early. An instance that is cleared but not yet
        // flagged is still marked destroyed.
        if (isDestroyed && mediatedAd == null && rewardListener == null) return
        destroyed.set(true)
        clearState()
    }

    @Synchronized
    private fun rewardAndClear(adReference: L, rewardResult: R) {
        if (mediatedAd == null || rewardListener == null) return
        grantReward(adReference, rewardResult)
        clearState()
    }

    abstract fun createMediatedAd(ad: Any): L?
    abstract fun createRewardResult(ad: Any): R?
    abstract fun grantReward(adReference: L?, rewardResult: R?)


    /**
     * When no reason is blocking, state is cleared, so a later force-close grants nothing.
     */
    private fun onAdBlocked(reasons: Array<AdBlockReason>) {
        if (!BlockReasonChecker.isAppExperience(reasons)) {
            this.clearState()
        }
    }
}
