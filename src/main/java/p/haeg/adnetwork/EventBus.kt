/*
 * Dispatches ad events to registered callbacks, running each one as its own coroutine in the
 * supplied scope, and tracks those coroutines so callers can wait on or cancel them. subscribe
 * fills a per-event callback set. postEvent copies that set, launches one async per callback and
 * records the asyncs in pendingJobs until they finish. awaitEvents joins whatever is pending for
 * the given events, while cancelPendingJobs and resetAll cancel and drop everything.
 */
package p.haeg.adnetwork

import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Manages ad events and their subscribers throughout
 * their lifecycle.
 */
class EventBus(
    private val coroutineScope: CoroutineScope
) {

    /**
     * The sets are synchronized and match callbacks by object, so subscribing the same callback
     * object twice to one event keeps a single entry.
     */
    private val subscribers = ConcurrentHashMap<AdEvent, MutableSet<((Any?) -> Unit)>>()
    private val directResponseSubscribers =
        ConcurrentHashMap<AdEvent, MutableList<((Any?) -> Unit)>>()
    private val pendingJobs = ConcurrentHashMap<AdEvent, MutableList<Job>>()

    fun <T> subscribe(event: AdEvent, callback: ((T) -> Unit)) {
        // Kotlin's getOrPut on a ConcurrentMap uses putIfAbsent, so concurrent first subscribers
        // to an event end up sharing one set.
        runSafely { callback as ((Any?) -> Unit) }?.let { safeCallback ->
            val subscribers = subscribers.getOrPut(event) {
                Collections.synchronizedSet(mutableSetOf())
            }
            subscribers.add(safeCallback)
        }
    }

    fun clearDirectResponse() {
        directResponseSubscribers.values.forEach { responseList ->
            responseList.clear()
        }
        // Besides emptying the direct-response lists, this also drops every subscriber
        // registration.
        subscribers.clear()
    }

    fun clearSubscribers() {
        subscribers.values.forEach { it.clear() }
        subscribers.clear()
        clearDirectResponse()
    }

    @Synchronized
    fun resetAll() {
        // Shares postEvent's lock, so a reset cannot land between a post's lookup and its copy.
        // Any exception thrown during the reset is swallowed.
        runCatching {
            clearSubscribers()
            cancelPendingJobs()
        }
    }

    fun unsubscribe(params: EventBusParams<*>?) {
        params?.let {
            unsubscribe(it.event, it.callback)
            it.clearCallback()
        }
    }

    fun <T> unsubscribe(event: AdEvent, callback: ((T) -> Unit)?) {
        // Removal only matches the exact callback object that was subscribed.
        subscribers[event]?.remove(callback)
    }

    fun unsubscribeAll(data: List<EventBusParams<*>>) {
        data.forEach {
            unsubscribe(it.event, it.callback)
            it.clearCallback()
        }
    }

    fun subscribe(params: EventBusParams<*>?) {
        params?.callback?.let {
            subscribe(params.event, it)
        }
    }

    fun subscribeAll(data: List<EventBusParams<*>>) {
        data.forEach {
            it.callback?.let { callback ->
                subscribe(it.event, callback)
            }
        }
    }

    fun publish(event: AdEvent, data: Any?) {
        postEvent(event, data) {}
    }

    @Synchronized
    fun postEvent(
        event: AdEvent,
        data: Any?,
        callback: () -> Unit
    ) {
        val currentSubscribers = subscribers[event]

        // With no subscribers, the callback runs at once on the calling thread.
        if (currentSubscribers.isNullOrEmpty()) {
            callback()
            return
        }

        // A synchronized set must be iterated under its own lock. The copy lets subscriptions
        // change while dispatch goes on.
        val subscribersCopy = synchronized(currentSubscribers) { currentSubscribers.toSet() }

        // For example, two subscribers give two child asyncs, both listed under the event in
        // pendingJobs until they finish. The completion callback fires when this launch ends,
        // whether it finished, failed or was cancelled.
        coroutineScope.launch {
            val asyncList = Collections.synchronizedList(LinkedList<Deferred<Unit>>())
            subscribersCopy.forEach { subscriber ->
                createAsyncAndAddSafelyInList(this, subscriber, data, asyncList)
            }

            // Registered before awaiting, so awaitEvents and cancelPendingJobs can reach these
            // tasks while they run.
            addPendingTasks(event, asyncList)

            asyncList.awaitAll()
        }.invokeOnCompletion {
            callback()
        }
    }

    private fun createAsyncAndAddSafelyInList(
        scope: CoroutineScope,
        subscriber: ((Any?) -> Unit),
        data: Any?,
        asyncList: MutableList<Deferred<Unit>>,
    ) {
        // Only the creation of the async is guarded here. Cancellation is rethrown so it still
        // ends the coroutine.
        runCatching {
            asyncList.add(
                scope.async {
                    ensureActive()
                    invokeSafely(subscriber, data)
                }
            )
        }.onFailure { error ->
            if (error is CancellationException) throw error
            MibeFenLogger.logThrowable(error)
        }
    }

    private fun addPendingTasks(
        event: AdEvent,
        tasks: MutableList<Deferred<Unit>>
    ) {
        val pendingTasks = pendingJobs.getOrPut(event) {
            Collections.synchronizedList(LinkedList())
        }

        pendingTasks?.run {
            tasks.forEach { task ->
                add(task.job)
                // Each job is added before its completion handler is attached, so even an already
                // finished task is removed after it was added. The list therefore holds only
                // unfinished jobs.
                task.invokeOnCompletion {
                    remove(task.job)
                }
            }
        }
    }

    private fun invokeSafely(subscriber: ((Any?) -> Unit), data: Any?) {
        // Catching a subscriber's error keeps its async from failing. Otherwise that failure would
        // cancel the parent launch and make awaitAll throw for the sibling subscribers.
        runCatching {
            subscriber(data)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            MibeFenLogger.logThrowable(error)
        }
    }

    /**
     * - If any of the relevant pending job lists contain ongoing jobs, it waits for those jobs to finish.
     * - The callback is invoked only after all the awaited jobs have completed.
     * - If all specified events have no pending jobs, the callback is invoked immediately.
     *
     * @param events An array of events to await. Jobs associated with these events will be awaited.
     * @param callback A function to be invoked once all the relevant jobs have completed.
     */
    fun awaitEvents(events: Array<AdEvent>, callback: () -> Unit) {

        if (events.isEmpty()) {
            callback()
            return
        }

        // Jobs are copied once here, so anything posted after this point is not awaited.
        val tasksToAwait = LinkedList<Job>()
        events.forEach { event ->
            pendingJobs[event]?.let { jobs ->
                tasksToAwait.addAll(jobs)
            }
        }

        if (tasksToAwait.isEmpty()) {
            callback()
            return
        }

        // joinAll returns normally when an awaited job was cancelled, and the callback still fires
        // if this launch itself is cancelled.
        coroutineScope.launch {
            ensureActive()
            tasksToAwait.joinAll()
        }.invokeOnCompletion {
            callback()
        }

    }

    /**
     * Cancels all pending jobs across all managed event lists.
     * All existing job lists within the `pendingJobs` map are cleared.
     */
    fun cancelPendingJobs() {
        // Each list is copied under its lock before cancelling, because every cancelled job's
        // completion handler removes it from that same list.
        pendingJobs.forEach { (_, jobs) ->
            synchronized(jobs) { jobs.toList() }.forEach { it.cancel() }
            jobs.clear()
        }

        pendingJobs.clear()
    }

}
