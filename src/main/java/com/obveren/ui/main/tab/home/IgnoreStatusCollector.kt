package com.obveren.ui.main.tab.home

import com.obveren.model.Status
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecting with this object drains the flow without reacting to any status.
 */
object IgnoreStatusCollector : FlowCollector<Status> {
    override suspend fun emit(status: Status) {
        // Status updates are collected but not acted on
    }
}
