package com.obveren.ui.main.video_details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that passes each value on to [function]. Two adapters are equal when they wrap
 * the same function.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    /**
     * Equality and hash both come from the wrapped function, so two wrappers of one function count
     * as one observer.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Kept in step with equals so equal adapters always hash alike.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
