/*
 * Wraps each upstream pair of bookmark item and completion flag in an Event, swapping the item for
 * the view model's resolved result.
 */
package com.obveren.ui

import app.user.action.BookmarkItem
import com.obveren.model.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookmarkEventFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: BookmarkViewModel,
) : Flow<Event<Pair<Any?, Boolean>>> {
    override suspend fun collect(collector: FlowCollector<Event<Pair<Any?, Boolean>>>) {
        upstream.collect { pair ->
            val (bookmarkItem, isCompleted) = pair as Pair<BookmarkItem, Boolean>
            // Values that are not a Pair fail the cast and throw.
            collector.emit(Event(viewModel.resolveBookmark(bookmarkItem) to isCompleted))
        }
    }
}
