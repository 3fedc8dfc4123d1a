/*
 * Shows each throwable it receives through the fragment's showError, anchored to the swipe-refresh
 * layout when the view binding exists, with a retry that fetches the discover data again for the
 * fragment's argument id.
 */
package com.obveren.ui.main.tab.discover

import kotlinx.coroutines.flow.FlowCollector

class ErrorDisplayCollector(private val fragment: DiscoverFragment) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        handleError(value)
    }

    private fun handleError(error: Throwable) {
        fragment.showError(error, false, fragment.viewBinding?.swipeRefreshLayout, null) {
            retryLoad(fragment)
        }
    }

    private fun retryLoad(fragment: DiscoverFragment) {
        fragment.discoverViewModel.fetch(fragment.args.id)
    }
}
