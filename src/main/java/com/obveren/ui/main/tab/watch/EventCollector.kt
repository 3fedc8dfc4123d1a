/*
 * Handles each emitted Event by calling the fragment's showError with a null throwable, the
 * swipe-refresh view when bound, and a retry action.
 */
package com.obveren.ui.main.tab.watch

import com.obveren.model.Event
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val fragment: WatchFragment) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        handleEvent(value)
    }

    /**
     * The event value is not read, so every event leads to the same call.
     */
    suspend fun handleEvent(event: Event) {
        fragment.showError(
            null, false, (fragment).getBindingOf()?.swipeRefresh
        ) { retry(fragment) }
    }

    companion object {
        /**
         * Reloads the watch view model with the navigation argument id.
         */
        private fun retry(fragment: WatchFragment) {
            fragment.getWatchModelOf().load(fragment.getNavArgsOf().id)
        }
    }
}
