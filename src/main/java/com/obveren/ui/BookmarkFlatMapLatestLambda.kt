/*
 * Forwards every value of the view model's bookmark flow for the received fetch flag into the
 * collector.
 */
package com.obveren.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class BookmarkFlatMapLatestLambda(
    private val viewModel: BookmarkViewModel,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        fetch: Any?,
    ) {
        // Non-Boolean input fails the cast.
        collector.emitAll(viewModel.bookmarkFlowFor(fetch as Boolean))
    }
}
