/*
 * Wraps a flow of program-details pairs so each collection passes through
 * filterNotRiaOrWarnaCollector1, which drops pairs flagged isRiaOrWarna.
 */
package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun <T> Flow<Pair<ProgramDetails, T>>.filterNotRiaOrWarna1(
) = object : Flow<Pair<ProgramDetails, T>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProgramDetails, T>>) {
        // Each collect call re-collects the upstream through a fresh filtering collector.
        this@filterNotRiaOrWarna1.collect(collector.filterNotRiaOrWarnaCollector1())
    }
}
