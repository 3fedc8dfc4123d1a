/*
 * Lets subclasses attach extra data to an AdData4 through producer lambdas keyed by CreativeType.
 * enrich answers from the cache once any result is stored. Otherwise startEnrichment queues the
 * caller and, on first use, launches one job on the shared scope; the job's completion handler
 * applies the cache to every queued caller and then clears the queue. The job, the callback list
 * and the cache are shared by callers on any thread.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the producers at most once per instance and caches each non-null result by CreativeType.
 * Later calls reuse the cache.
 */
abstract class DataEnricher2(
    val dispatcher: CoroutineDispatcher
) {

    @Volatile
    private var job: Job? = null
    private val callbacks = CopyOnWriteArrayList<TopBarBinding2>()
    private val enrichedData = ConcurrentHashMap<CreativeType, Any>()

    fun enrich(param: AdData4, dataEnricherCallback: ResultCallback, vararg enrichments: Pair<CreativeType, () -> Any?>) {
        val enrichmentTypes = enrichments.map { it.first }
        val producers = enrichments.map { DataEnricherParams(it.first, it.second) }

        // If every producer returned null, the cache stays empty, so each later call goes through
        // startEnrichment and is answered at once because the job has completed.
        if (enrichedData.isNullOrEmpty()) {
            startEnrichment(param, dataEnricherCallback, enrichmentTypes, producers)
        } else {
            applyEnrichedData(param, enrichmentTypes, enrichedData)
            dataEnricherCallback.onResult(param)
        }
    }

    /**
     * Synchronized so two callers cannot both see job as null and launch twice. Later callers only
     * queue their callback, or get it at once when the job has already finished.
     */
    @Synchronized
    private fun startEnrichment(
        param: AdData4,
        dataEnricherCallback: ResultCallback,
        enrichments: List<CreativeType>,
        producers: List<DataEnricherParams>
    ) {
        if (job?.isCompleted == true) {
            dispatchCallback(TopBarBinding2(param, dataEnricherCallback, enrichments))
            return
        }
        callbacks.add(TopBarBinding2(param, dataEnricherCallback, enrichments))
        // A job that is already running will serve this queued callback from its completion
        // handler.
        if (job != null) return

        job = launchCoroutine(producers).apply {
            invokeOnCompletion {
                synchronized(this@DataEnricher2) {
                    callbacks.forEach(::dispatchCallback)
                    callbacks.clear()
                }
            }
        }
    }

    private fun launchCoroutine(tasks: List<DataEnricherParams>): Job {
        // Producers run in order, one after another, on the dispatcher given to the constructor.
        return ScopeProvider.getSharedScope().launch(dispatcher) {
            tasks.forEach { paramsTask ->
                paramsTask.function.invoke()?.let { result ->
                    try {
                        enrichedData[paramsTask.type] = result
                    } catch (e: Exception) {
                        MibeFenLogger.logException(e)
                    }
                }
            }
        }
    }

    private fun dispatchCallback(binding: TopBarBinding2) {
        applyEnrichedData(binding.param, binding.enrichments, enrichedData)
        binding.callback.onResult(binding.param)
    }
}
