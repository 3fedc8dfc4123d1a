/*
 * Calls blockFunction with the latest player data once an ad has been blocked for at least one
 * reason. Data-ready and ad-blocked bus events are written into two state flows. A combined
 * collector on the player scope reacts whenever either flow changes. stop cancels the collector
 * and unsubscribes both listeners kept in the events list.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdBlockReason
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class PlayerBlockerEventsCollector(
    private val eventBus: p.haeg.adnetwork.EventBus,
    private val playerParams: PlayerParams,
    private val blockFunction: (Any?) -> Unit
) {
    private val events = mutableListOf<EventBusParams<Any>>()

    private val dataFlow = MutableStateFlow<Any?>(null)
    private val blockFlow = MutableStateFlow<Array<AdBlockReason>?>(null)

    private var collectorJob: Job? = null
    init {
        registerListeners()
        initFlowCollector()
    }
    private fun initFlowCollector() {
        // Both flows start at null, so this emits at once. A data update that arrives after a
        // block with reasons calls blockFunction again with the new data.
        collectorJob = dataFlow.combine(blockFlow) {
            videoData, blockData ->
            if(blockData != null){
                if (blockData.isNotEmpty()) {
                    blockFunction(videoData)
                }
                blockData
            }else{
                null
            }
        }.launchIn(playerParams.coroutineScope)
    }

    fun stop() {
        collectorJob?.cancel()
        collectorJob = null
        eventBus.unsubscribeAll(events)
        events.clear()
    }


    private fun registerListeners() {
        events.add(EventBusParams<Any>(
            AdEvent.ON_AD_PLAYER_DATA_READY,
            this::onPlayerDataReady
        ))
        events.add(
            EventBusParams<Any>(
                AdEvent.ON_AD_BLOCKED,
                this::onAdBlocked
            )
        )
        eventBus.subscribeAll(events)
    }

    private fun onPlayerDataReady(data: Any?) {
        dataFlow.value = data
    }

    private fun onAdBlocked(reasons: Any?) {
        @Suppress("UNCHECKED_CAST")
        blockFlow.value = reasons as Array<AdBlockReason>?
    }
}
