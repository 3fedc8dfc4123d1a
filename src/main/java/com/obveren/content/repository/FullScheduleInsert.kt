/*
 * Writes a landing's schedule programs through the repository's component DAO, running the insert
 * inside the repository's transaction executor.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ProgramEntity

internal class FullScheduleInsert(
    private val repository: LandingRepository,
    private val landingId: String,
    private val programEntities: List<ProgramEntity>,
) {
    suspend fun run() {
        repository.transactionExecutor.execute {
            repository.componentDao.insertScheduleProgram(
                landingId,
                programEntities,
            )
        }
    }
}
