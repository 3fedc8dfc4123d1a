package com.obveren.ui.main.tab.home

import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(
    private val fragment: HomeTopStoriesFragment
) : FlowCollector<Throwable>{
    /**
     * Each error shows a retry prompt whose action calls homeModel.retry().
     */
    override suspend fun emit(error: Throwable) {
        fragment.run {
            showRetryOnError(error, false, binding?.errorView) { homeModel.retry() }
        }
    }
}
