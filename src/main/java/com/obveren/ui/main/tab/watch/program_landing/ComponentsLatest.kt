/*
 * Relays every value from the repository's component flow for the given key into this collector,
 * suspending until that flow completes.
 */
package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.content.repository.LandingRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any>.componentsLatest(
    repository: LandingRepository,
    value: String,
) {
    this@componentsLatest.emitAll(repository.getComponents(value))
}
