package com.obveren.ui.main.tab.watch.program_landing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Differs from Map3Collector only in the second flag being true.
 */
class WatchProgramLandingMap2Collector(private val downstream: FlowCollector<Pair<Boolean, Boolean>>) : FlowCollector<Boolean> {
    // The incoming value is ignored; every element maps to the same pair.
    override suspend fun emit(value: Boolean) {
        downstream.emit(Pair(true, true))
    }
}
