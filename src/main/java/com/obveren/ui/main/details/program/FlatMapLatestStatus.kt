/*
 * Forwards into this collector every follow-status Boolean that followStatusFlow produces for the
 * given details and outcome pair.
 */
package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails
import result.Outcome
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Boolean>.flatMapLatestStatus(
    model: ProgramDetailsViewModel,
    it: Pair<ProgramDetails, Outcome>,
) = emitAll(
    it.second.followStatusFlow(model, it.first),
)
