/*
 * Replaces every value of the source with Pair(true, true), collecting the source afresh through a
 * new TrueTruePairCollector each time.
 */
package com.obveren.ui.main.video_details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueTruePairFlow(private val source: Flow<Any?>) : Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        source.collect(TrueTruePairCollector(collector))
    }
}
