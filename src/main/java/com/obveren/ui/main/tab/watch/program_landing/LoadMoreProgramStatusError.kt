/*
 * Emits one ERROR status paired with the component whose load failed.
 */
package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.content.model.Component
import com.obveren.model.Status
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Pair<Status, Component>>.emitLoadMoreError(
    component: Component, error: Throwable,
) {
    emit(Status.ERROR to component)
}
