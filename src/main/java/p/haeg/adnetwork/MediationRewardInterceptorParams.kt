/*
 * Bundles weak references to an ad and its optional reward listener with a bus, scope and config;
 * clear() drops both references.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

data class MediationRewardInterceptorParams<T>(
    val weakRefOfAd: WeakReference<Any>,
    val eventBus: EventBus,
    val coroutineScope: CoroutineScope,
    val config: AdConfigProvider,
    val weakRefOfRewardListener: WeakReference<T>?
) {
    fun clear(){
        weakRefOfAd.clear()
        weakRefOfRewardListener?.clear()
    }
}
