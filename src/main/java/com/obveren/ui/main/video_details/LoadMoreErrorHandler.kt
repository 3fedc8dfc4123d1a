package com.obveren.ui.main.video_details

import com.obveren.model.Status
import kotlinx.coroutines.flow.FlowCollector

// Turns any failure while loading more items into an ERROR status.
private suspend fun FlowCollector<Status>.onLoadMoreError(
    e: Throwable
) {
    // Every kind of failure, whatever the throwable, yields the same single ERROR status.
    emit(Status.ERROR)
}
