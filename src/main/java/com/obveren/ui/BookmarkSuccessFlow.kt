/*
 * Emits true for each upstream ResultSuccess and false for any other Outcome, one Boolean per
 * value.
 */
package com.obveren.ui

import result.Outcome
import result.ResultSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookmarkSuccessFlow(
    private val upstream: Flow<Any?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { result ->
            collector.emit((result as Outcome) is ResultSuccess)
        }
    }
}
