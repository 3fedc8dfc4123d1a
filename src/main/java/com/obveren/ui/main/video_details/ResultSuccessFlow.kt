/*
 * Turns an untyped source of Outcome values into a Boolean flow marking which are ResultSuccess,
 * re-collecting the source per collect.
 */
package com.obveren.ui.main.video_details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultSuccessFlow(private val source: Flow<Any?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ResultSuccessCollector(collector))
    }
}
