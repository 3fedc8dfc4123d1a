/*
 * Emits true for each value that is a ResultSuccess and false for any other Outcome; null or
 * non-Outcome values fail the cast.
 */
package com.obveren.ui.main.video_details

import kotlinx.coroutines.flow.FlowCollector
import result.Outcome
import result.ResultSuccess

class ResultSuccessCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value as Outcome is ResultSuccess)
    }
}
