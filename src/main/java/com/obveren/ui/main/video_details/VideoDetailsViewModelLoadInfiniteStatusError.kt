package com.obveren.ui.main.video_details

import com.obveren.model.Status
import kotlinx.coroutines.flow.FlowCollector

// Reports a failed infinite-list load downstream.
private suspend fun FlowCollector<Status>.loadInfiniteStatusError(error: Throwable) {
    // Collectors see only ERROR; the throwable is not passed on.
    emit(Status.ERROR)
}
