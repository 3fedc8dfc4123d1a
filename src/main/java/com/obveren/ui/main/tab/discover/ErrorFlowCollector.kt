/*
 * Each value it receives starts collecting the view model's messages flow into a new
 * ErrorDisplayCollector; emit returns only when that flow completes, and the received throwable is
 * not read.
 */
package com.obveren.ui.main.tab.discover

import kotlinx.coroutines.flow.FlowCollector

class ErrorFlowCollector(private val fragment: DiscoverFragment) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        collectErrors()
    }

    private suspend fun collectErrors() {
        fragment.discoverViewModel.messages.collect(ErrorDisplayCollector(fragment))
    }
}
