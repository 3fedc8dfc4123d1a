package com.obveren.ui.main.tab.home

import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(
    private val fragment: HomeTopStoriesFragment
) : FlowCollector<Throwable>{
    /**
     * Each error shows a retry prompt whose action refreshes the home feed.
     */
    override suspend fun emit(error: Throwable) {
        fragment.run {
            showError(error, false) { refreshHome() }
        }
    }
}
