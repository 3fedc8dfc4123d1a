/*
 * Emits true downstream for each ResultSuccess element and false for any other Outcome, one
 * emission per element in upstream order.
 */
package com.obveren.ui.main.tab.watch.program_landing

import kotlinx.coroutines.flow.FlowCollector
import result.Outcome
import result.ResultSuccess

class WatchProgramLandingMap1Collector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Outcome> {
    override suspend fun emit(value: Outcome) {
        downstream.emit(value is ResultSuccess)
    }
}
