package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import an.t0_2

class PollerConfig(
    val initialDelayMs: Long = 0L,
    val timeoutMs: Long = 150L,
    val maxIteration: Int = -1,
    val delayMultiplier: Int = 3,
    val coroutineScope: CoroutineScope,
    val pollerDispatcher: CoroutineDispatcher = t0_2.a(),
    val callbackDispatcher: CoroutineDispatcher = t0_2.a(),
    val logTag: String? = null,
    val className: String? = null,
) {
    /**
     * Overload without maxIteration and the two dispatchers. It passes the same -1 and t0_2.a()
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
        t0_2.a(),
        t0_2.a(),
        logTag,
        className
    )
}
