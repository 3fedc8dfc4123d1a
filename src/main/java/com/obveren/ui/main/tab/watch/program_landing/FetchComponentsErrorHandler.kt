/*
 * On a failure, stores the throwable in the view model's error source, then emits ERROR to the
 * given collector.
 */
package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.model.Status
import kotlinx.coroutines.flow.FlowCollector

class FetchComponentsErrorHandler(
    private val model: WatchProgramLandingViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<Status>,
        e: Throwable
    ) {
        model.errorSource.setError(e)
        collector.emit(Status.ERROR)
    }
}
