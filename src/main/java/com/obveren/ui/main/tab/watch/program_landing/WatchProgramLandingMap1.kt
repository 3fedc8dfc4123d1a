/*
 * Adapts an Outcome flow into a Boolean flow. Each collect call wraps the downstream collector, so
 * every upstream element yields exactly one Boolean.
 */
package com.obveren.ui.main.tab.watch.program_landing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Outcome

class WatchProgramLandingMap1(private val source: Flow<Outcome>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(WatchProgramLandingMap1Collector(collector))
    }
}
