/*
 * Collects pairs of status and optional component, handing both values to the fragment's
 * updateMoreButton.
 */
package com.obveren.ui.main.tab.watch

import com.obveren.content.model.Component
import com.obveren.model.Status
import kotlinx.coroutines.flow.FlowCollector

class StatusComponentCollector(private val fragment: WatchFragment) :
    FlowCollector<Pair<Status, Component?>> {
    override suspend fun emit(value: Pair<Status, Component?>) {
        handleStatusComponent(value)
    }

    suspend fun handleStatusComponent(
        pair: Pair<Status, Component?>
    ) {
        // A null component is passed through unchanged together with the status.
        val (status, component) = pair
        (fragment).updateMoreButton(status, component)
    }
}
