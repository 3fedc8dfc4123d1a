/*
 * Ignores each incoming value, null included, and emits Pair(true, true) downstream once for every
 * value received.
 */
package com.obveren.ui.main.video_details

import kotlinx.coroutines.flow.FlowCollector

class TrueTruePairCollector(private val downstream: FlowCollector<Pair<Boolean, Boolean>>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(Pair(true, true))
    }
}
