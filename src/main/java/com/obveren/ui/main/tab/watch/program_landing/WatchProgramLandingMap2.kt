/*
 * Maps a Boolean flow to pairs. Each collect call wraps the collector, so every upstream element,
 * true or false, arrives downstream as (true, true).
 */
package com.obveren.ui.main.tab.watch.program_landing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WatchProgramLandingMap2(private val source: Flow<Boolean>) : Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        source.collect(WatchProgramLandingMap2Collector(collector))
    }
}
