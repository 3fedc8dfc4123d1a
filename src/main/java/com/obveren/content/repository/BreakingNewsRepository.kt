/*
 * Keeps a local table of breaking news in step with the server and exposes it as a stream of
 * models. fetchBreakingNews pulls the server list and writes it into the table. getBreakingNews
 * reads the rows that the DAO returns as available at a given instant and maps each emitted list
 * to models. updateLastClose stores a close time for an item id.
 */
package com.obveren.content.repository

import app.ui.reportException
import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.content.db.dao.BreakingNewsDao
import com.obveren.content.db.dao.insertOrUpdate
import com.obveren.content.db.entity.BreakingNewsEntity
import com.obveren.content.db.entity.LastCloseEntity
import com.obveren.content.di.Core
import com.obveren.content.mapper.toBreakingNews
import com.obveren.content.mapper.toBreakingNewsEntity
import com.obveren.content.model.BreakingNews
import com.obveren.content.network.BreakingNewsService
import com.obveren.content.network.response.BreakingNewsResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.threeten.bp.Instant

class BreakingNewsRepository(private val apiService: BreakingNewsService,
                             internal val breakingNewsDao: BreakingNewsDao,
                             @Core private val transactionExecutor: RoomTransactionExecutor
) {
    suspend fun fetchBreakingNews() {
        // Any failure, from the network call or the database write, is reported and swallowed, so
        // the caller never sees an exception; cancellation is passed on to the caller.
        runCatching {
            val breakingNewsResponses = apiService.getBreakingNews()
            // The delete and the upsert run in one transaction, so readers never see the table
            // between the two steps.
            transactionExecutor.execute {
                val breakingNewsIdList = breakingNewsResponses.map(BreakingNewsResponse::uuid)
                // An empty response skips the delete, so the existing rows stay and the upsert
                // writes nothing.
                if (breakingNewsIdList.isNotEmpty()) {
                    breakingNewsDao.deleteExcept(breakingNewsIdList)
                }
                breakingNewsDao.insertOrUpdate(breakingNewsResponses.map(BreakingNewsResponse::toBreakingNewsEntity))
            }
        }.onFailure {
            // runCatching also catches cancellation, so it is rethrown here to keep coroutine
            // cancellation working.
            if (it is CancellationException) throw it
            reportException(Exception(it))
        }
    }

    fun getBreakingNews(time: Instant): Flow<List<BreakingNews>> {
        return breakingNewsDao.findAvailable(time).map {
            it.map(BreakingNewsEntity::toBreakingNews)
        }
    }

    suspend fun updateLastClose(id: String, instant: Instant) {
        breakingNewsDao.insertLastClose(LastCloseEntity(id,instant))
    }

}
