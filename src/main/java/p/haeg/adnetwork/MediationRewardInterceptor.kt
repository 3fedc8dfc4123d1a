/*
 * Holds a mediation SDK's reward listener and reward value so the reward can be delivered by hand
 * when an ad is force-closed. Construction reads the ad from a weak reference, asks the subclass
 * for the listener and reward, and subscribes to force-close and blocked events on the event bus.
 * A force-close event grants the reward on the IO dispatcher and then clears state and releases. A
 * blocked event whose reasons are not an app-experience case clears state without granting.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdBlockReason
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

internal abstract class MediationRewardInterceptor<L, R>(
    val interceptorParams: MediationRewardInterceptorParams<L>,
) {
    private val listenerRegistrations = mutableListOf<EventBusParams<*>>()
    private val destroyed = AtomicBoolean(false)
    val isDestroyed get() = destroyed.get()

    @Volatile
    private var mediatedListener: L? = null

    @Volatile
    var reward: R? = null

    init {
        // The ad must still be reachable when the interceptor is built; a cleared weak reference
        // throws here.
        val ad = interceptorParams.weakRefOfAd.get()!!
        mediatedListener = createMediatedAd(ad)
        reward = createRewardResult(ad)
        registerAdForceCloseListeners()
    }

    internal fun callRewardListenerManually() {
        if (mediatedListener == null || reward == null) return

        ScopeProvider.getSharedScope().launch(kotlinx.coroutines.Dispatchers.IO) {
            mediatedListener?.let { mediatedListener ->
                reward?.let { reward ->
                    rewardAndClear(mediatedListener, reward)
                    release()
                }
            }
        }
    }

    private fun beforeAdForceClose(@Suppress("UNUSED_PARAMETER") adView: Any?) {
        callRewardListenerManually()
    }

    open fun clearState() {
        mediatedListener = null
        reward = null
        interceptorParams.clear()
        interceptorParams.eventBus.unsubscribeAll(listenerRegistrations)
    }

    private fun registerAdForceCloseListeners() {
        // Without a listener nothing is subscribed, so the later unsubscribeAll in clearState gets
        // an empty list.
        if (mediatedListener != null) {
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
        // Repeat calls after a full clear return early. Otherwise the flag is set and state is
        // cleared again, even if it was already empty.
        if (isDestroyed && mediatedListener == null && reward == null) return
        destroyed.set(true)
        clearState()
    }

    @Synchronized
    private fun rewardAndClear(listener: L, reward: R) {
        // This repeats the check under the lock so that concurrent force-close events grant at
        // most once: the first call clears state, and the next one sees nulls and returns.
        if (mediatedListener == null || this.reward == null) return
        grantReward(listener, reward)
        clearState()
    }

    abstract fun createMediatedAd(ad: Any): L?
    abstract fun createRewardResult(ad: Any): R?
    abstract fun grantReward(listener: L?, reward: R?)


    private fun onAdBlocked(reasons: Array<AdBlockReason>) {
        if (!BlockReasonChecker.isAppExperience(reasons)) {
            this.clearState()
        }
    }
}
