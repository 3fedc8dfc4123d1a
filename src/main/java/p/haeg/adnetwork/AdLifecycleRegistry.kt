/*
 * Keeps a process-wide map from weak ad references to lifecycle observers, and sends destroy,
 * close and showing queries to the observer whose reference still points at the given ad. Register
 * and unregister key the map by the reference object the observer returns. The notify methods
 * match entries by the identity of the referent, and destroy and close remove the entry they
 * notify.
 */
package p.haeg.adnetwork

import androidx.lifecycle.Lifecycle
import com.mibefen.sdk.engine.lifecycle.AdLifecycleObserver
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal object AdLifecycleRegistry {

    /**
     * WeakReference keeps Object equality, so keys match by reference instance, not by the ad they
     * hold. Cleared references stay in the map until something removes them.
     */
    private val adLifecycleObserverMap =
        ConcurrentHashMap<WeakReference<Any>, AdLifecycleObserver>()

    internal fun register(adLifecycleObserver: AdLifecycleObserver) {
        adLifecycleObserver.getAdReference()?.let {
            adLifecycleObserverMap[it] = adLifecycleObserver
        }
    }

    internal fun unregister(adLifecycleObserver: AdLifecycleObserver) {
        adLifecycleObserver.getAdReference()?.let {
            adLifecycleObserverMap.remove(it)
        }
    }

    internal fun notifyAdDestroyed(ad: Any) {
        for (entry in adLifecycleObserverMap) {
            val referent = entry.key.get() ?: continue
            if (referent === ad) {
                adLifecycleObserverMap[entry.key]?.onAdDestroyed()
                adLifecycleObserverMap.remove(entry.key)
                break
            }
        }
    }

    internal fun notifyAppOpenAdClosed(ad: Any?) {
        if (ad != null) {
            adLifecycleObserverMap.keys.forEach {
                if (it.get() === ad) {
                    adLifecycleObserverMap[it]?.onAdClosed()
                    adLifecycleObserverMap.remove(it)
                }
            }
        }
    }

    internal fun notifyAppOpenAdShowing(ad: Any?): Boolean {
        if (ad != null) {
            // Only the first matching entry decides. A cleared lifecycle reference or a state of
            // CREATED gives false, and no observer is notified either way.
            val reference = adLifecycleObserverMap.keys.firstOrNull { it.get() === ad } ?: return false
            val lifecycle = adLifecycleObserverMap[reference]?.getLifecycleReference()?.get()
            // if the lifecycle is in either STARTED or RESUMED
            if (lifecycle != null && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return true
            }
        }

        return false
    }


}
