package com.obveren.ui.splash

import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; two instances are equal when they wrap the same function.
class FunctionObserver<T>(private val function: (T) -> Unit) :
    androidx.lifecycle.Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter with the same delegate, so re-observing
     * the same method reference counts as one observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is androidx.lifecycle.Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
