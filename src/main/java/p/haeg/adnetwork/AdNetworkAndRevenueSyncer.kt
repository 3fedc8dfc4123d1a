/*
 * Holds revenue events back until a network-ready signal has been seen, then publishes each on the
 * event bus as ON_REVENUE_EXTRACTED. setNetworkReady and onRevenueReceived feed two shared flows,
 * and a loop started from init in the given scope pairs them. stopListening cancels that loop and
 * drops the scope and listener.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class AdNetworkAndRevenueSyncer(var scope: CoroutineScope?, var listener: EventBus?) {

    /**
     * A replay of 1 keeps the latest value for a collector that subscribes later. A buffer
     * with DROP_OLDEST keeps tryEmit from failing and keeps only the newest value.
     */
    private val networkReadyFlow = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * With no replay, a revenue emitted while no collector is subscribed is not kept.
     */
    private val revenueFlow = MutableSharedFlow<JSONObject>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var listenJob: Job? = null

    init {
        startListening()
    }

    fun setNetworkReady(ready: Boolean) {
        networkReadyFlow.tryEmit(ready)
    }

    fun onRevenueReceived(revenue : JSONObject) {
        revenueFlow.tryEmit(revenue)
    }

    private fun startListening() {
        // With a null scope no job starts, and emitted values are never published.
        listenJob = scope?.launch {
            while (isActive) {
                // combine waits for a value from each flow, then first() cancels the collection,
                // so each pass publishes one revenue and subscribes again. The ready value is
                // dropped through .second, so false also lets a revenue through.
                networkReadyFlow
                    .combine(revenueFlow) { ready, revenue ->
                        ready to revenue
                    }
                    .first()
                    .second
                    .also { combinedRevenue ->
                        ensureActive() // Additional coroutine cancellation checkpoint
                        listener?.publish(AdEvent.ON_REVENUE_EXTRACTED, combinedRevenue)
                    }

            }
        }
    }

    fun stopListening() {
        listenJob?.cancel()
        listenJob = null
        listener = null
        scope = null
    }
}
