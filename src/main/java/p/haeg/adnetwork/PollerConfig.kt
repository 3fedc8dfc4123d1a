package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PollerConfig(
    val initialDelayMs: Long = 0L,
    val timeoutMs: Long = 150L,
    val maxIteration: Int = -1,
    val delayMultiplier: Int = 3,
    val coroutineScope: CoroutineScope,
    val pollerDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val callbackDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val logTag: String? = null,
    val className: String? = null,
) {
    /**
     * Overload without maxIteration and the two dispatchers. It passes the same -1 and Dispatchers.Main
     * values that the primary constructor uses as defaults.
     */
    constructor(
        initialDelayMs: Long,
        timeoutMs: Long,
        delayMultiplier: Int,
        coroutineScope: CoroutineScope,
        logTag: String?,
        className: String?
    ) : this(
        initialDelayMs,
        timeoutMs,
        -1,
        delayMultiplier,
        coroutineScope,
        Dispatchers.Main,
        Dispatchers.Main,
        logTag,
        className
    )
}
