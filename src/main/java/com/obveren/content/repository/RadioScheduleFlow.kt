/*
 * Maps each upstream list of component rows to the radio schedule of its first row, converted with
 * that row's radio station, and emits it as Any?.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.mapper.toRadioSchedule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RadioScheduleFlow(
    private val upstream: Flow<List<ComponentWithDetailsEntity>>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { list ->
            val radioStation = list.firstOrNull()?.componentEntity?.radioStation
            // An empty list, or a first row without a radio schedule, emits null rather than
            // skipping the emission.
            collector.emit(
                list.firstOrNull()?.radioScheduleEntity
                    ?.toRadioSchedule(radioStation),
            )
        }
    }
}
