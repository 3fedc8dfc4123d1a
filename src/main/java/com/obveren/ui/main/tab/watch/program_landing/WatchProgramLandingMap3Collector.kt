package com.obveren.ui.main.tab.watch.program_landing

import kotlinx.coroutines.flow.FlowCollector

class WatchProgramLandingMap3Collector(private val downstream: FlowCollector<Pair<Boolean, Boolean>>) : FlowCollector<Boolean> {
    // The incoming value is ignored; every element maps to the same pair.
    override suspend fun emit(value: Boolean) {
        // Second flag is false here, unlike Map2Collector's (true, true) per element.
        downstream.emit(Pair(true, false))
    }
}
