/*
 * Runs the fetch body from fetchFlowBody as a cold flow and relays its values into this collector.
 */
package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.content.repository.LandingRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Any>.fetchLatest(
    repository: LandingRepository,
    model: WatchProgramLandingViewModel,
    value: String,
) {
    // catch sees only failures from the fetch body and hands them to fetchFlowError; exceptions
    // thrown by the downstream collector still propagate.
    this@fetchLatest.emitAll(
        flow(fetchFlowBody(repository, value))
            .catch { fetchFlowError(model, it) },
    )
}
