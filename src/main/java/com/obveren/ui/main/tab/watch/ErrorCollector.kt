/*
 * Sends each throwable emitted by a flow to the watch fragment's error display, passing the
 * swipe-refresh view when a binding exists and a retry action.
 */
package com.obveren.ui.main.tab.watch

import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(private val fragment: WatchFragment) : FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        handleError(value)
    }

    suspend fun handleError(throwable: Throwable) {
        fragment.showError(
            throwable, false, fragment.getBindingOf()?.swipeRefresh
        ) { retry(fragment) }
    }

    companion object {
        /**
         * Retry reloads the watch view model using the id from the fragment's navigation
         * arguments.
         */
        fun retry(fragment: WatchFragment) {
            fragment.getWatchModelOf().load(fragment.getNavArgsOf().id)
        }
    }
}
