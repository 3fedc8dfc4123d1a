/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding each received value to it.
 */
package com.obveren.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function1: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function1

    /**
     * Equality compares the wrapped functions, so two adapters around the same function are equal;
     * hashCode uses the same delegate to stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function1(value)
    }
}
