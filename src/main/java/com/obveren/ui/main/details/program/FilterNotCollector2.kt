/*
 * Builds a second collector with the same filtering as filterNotRiaOrWarnaCollector1. It forwards
 * a pair only when isRiaOrWarna is false.
 */
package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails
import kotlinx.coroutines.flow.FlowCollector

internal fun <T> FlowCollector<Pair<ProgramDetails, T>>.filterNotRiaOrWarnaCollector2(
) = object : FlowCollector<Pair<ProgramDetails, T>> {
    override suspend fun emit(value: Pair<ProgramDetails, T>) {
        // Filtered pairs are skipped without emitting anything downstream.
        if (!value.first.isRiaOrWarna) {
            this@filterNotRiaOrWarnaCollector2.emit(value)
        }
    }
}
