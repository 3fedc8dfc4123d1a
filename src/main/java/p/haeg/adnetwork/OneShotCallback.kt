package p.haeg.adnetwork

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds a completion callback and invokes it at most once.
 */
abstract class OneShotCallback {
    /**
     * Stays null until create is called, and finish has no effect while it is null.
     */
    private var onDoneCallback: (() -> Unit)? = null
    private val finished = AtomicBoolean(false)

    /**
     * Stores the callback to run on [finish] and returns this instance.
     */
    open fun create(onDoneCallback: () -> Unit): OneShotCallback? {
        return this.apply {
            this.onDoneCallback = onDoneCallback
        }
    }

    abstract fun releaseResources()

    /**
     * Invokes the stored callback; only the first call after [create] has an effect.
     */
    fun finish() {
        // Once finished is set, later calls return without invoking the callback again.
        if (onDoneCallback != null && !finished.get()) {
            finished.set(true)
            onDoneCallback?.invoke()
        }
    }

}
