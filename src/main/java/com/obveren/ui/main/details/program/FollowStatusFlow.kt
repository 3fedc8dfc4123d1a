/*
 * Turns a request outcome into a Boolean flow of whether the program is followed. It emits false
 * once for any non-success outcome, and otherwise emits the live subscription check.
 */
package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails
import result.Outcome
import result.ResultSuccess
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

internal fun Outcome.followStatusFlow(model: ProgramDetailsViewModel, details: ProgramDetails) =
    flow<Boolean> {
        when (this@followStatusFlow) {
            is ResultSuccess -> emitAll(model.repository.fetchSubscriptions().mapLatest {
                it.isFollowing(details)
            })
            else -> emit(false)
        }
    }
