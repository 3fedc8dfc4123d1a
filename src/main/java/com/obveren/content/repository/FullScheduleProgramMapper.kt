/*
 * Flattens component rows into the Program models for today: each row's sorted programmes are kept
 * only when isActiveToday accepts their date, start time and duration, and are then converted.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.mapper.toProgram
import com.obveren.content.model.Program
import com.obveren.util.isActiveToday

internal class FullScheduleProgramMapper {
    operator fun invoke(entities: List<ComponentWithDetailsEntity>): List<Program> {
        // Row order and each row's programme order carry into the result.
        return entities.flatMap { componentEntityWithDetails ->
            componentEntityWithDetails.sortedProgrammes
                .filter {
                    isActiveToday(it.scheduleDate, it.startTime, it.duration)
                }
                .map {
                    it.toProgram()
                }
        }
    }
}
