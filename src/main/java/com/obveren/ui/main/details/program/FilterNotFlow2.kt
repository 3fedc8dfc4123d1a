/*
 * Gives the same filtering flow as filterNotRiaOrWarna1, routed through
 * filterNotRiaOrWarnaCollector2. Pairs with isRiaOrWarna true never reach the collector.
 */
package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun <T> Flow<Pair<ProgramDetails, T>>.filterNotRiaOrWarna2(
) = object : Flow<Pair<ProgramDetails, T>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProgramDetails, T>>) {
        // Runs in the caller's coroutine with no buffering between the upstream and the collector.
        this@filterNotRiaOrWarna2.collect(collector.filterNotRiaOrWarnaCollector2())
    }
}
