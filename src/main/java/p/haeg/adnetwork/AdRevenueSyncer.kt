package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds a banner's paid-event revenue until the ad's network handler is ready, then publishes it
 * as ON_REVENUE_EXTRACTED on the ad's event bus. Revenue that arrives once it is ready goes out
 * straight away; after stopListening nothing is published.
 */
internal class AdRevenueSyncer(
    private var scope: CoroutineScope?,
    private var eventBus: EventBus?
) {
    private var networkReady = false
    private var pendingRevenue: JSONObject? = null

    @Synchronized
    fun onRevenueReceived(revenue: JSONObject) {
        if (networkReady) publish(revenue) else pendingRevenue = revenue
    }

    @Synchronized
    fun setNetworkReady(ready: Boolean) {
        networkReady = ready
        if (ready) {
            pendingRevenue?.let(::publish)
            pendingRevenue = null
        }
    }

    @Synchronized
    fun stopListening() {
        pendingRevenue = null
        eventBus = null
        scope = null
    }

    private fun publish(revenue: JSONObject) {
        val bus = eventBus ?: return
        scope?.launch { bus.publish(AdEvent.ON_REVENUE_EXTRACTED, revenue) }
            ?: bus.publish(AdEvent.ON_REVENUE_EXTRACTED, revenue)
    }
}
