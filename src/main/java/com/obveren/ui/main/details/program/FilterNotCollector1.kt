/*
 * Builds a collector that forwards only pairs whose program details are not isRiaOrWarna.
 */
package com.obveren.ui.main.details.program

import com.obveren.content.model.ProgramDetails
import kotlinx.coroutines.flow.FlowCollector

internal fun <T> FlowCollector<Pair<ProgramDetails, T>>.filterNotRiaOrWarnaCollector1(
) = object : FlowCollector<Pair<ProgramDetails, T>> {
    override suspend fun emit(value: Pair<ProgramDetails, T>) {
        // A true flag drops the pair silently, and nothing is sent downstream for it.
        if (!value.first.isRiaOrWarna) {
            this@filterNotRiaOrWarnaCollector1.emit(value)
        }
    }
}
