/*
 * Emits LOADING, fetches the components for landingId from the repository, then emits SUCCESS once
 * that call returns.
 */
package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.content.repository.LandingRepository
import com.obveren.model.Status
import kotlinx.coroutines.flow.FlowCollector

class FetchComponentsBlock(
    private val repository: LandingRepository,
    private val landingId: String
) {

    suspend operator fun invoke(
        collector: FlowCollector<Status>
    ) {
        collector.emit(Status.LOADING)
        // A throw here skips SUCCESS and propagates to the caller.
        repository.fetchComponents(landingId)
        collector.emit(Status.SUCCESS)
    }
}
