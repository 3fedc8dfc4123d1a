/*
 * Observes Event values and calls the callback whenever contentIfNotHandled is non-null.
 */
package com.obveren.model

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    override fun onChanged(value: Event<out T>) {
        value.contentIfNotHandled?.let(onEventUnhandledContent)
    }
}
