/*
 * Syncs a story's live events from the remote service into the local database, keyed by the
 * story's selriTiaSource. fetchKeyPoints merges one page into existing rows, while refreshAll
 * replaces all rows for that source. Both leave the database untouched when the source is null or
 * empty or the response has no items.
 */
package com.obveren.content.repository

import com.obveren.app_config.AppConfig
import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.content.db.dao.LiveEventDao
import com.obveren.content.db.dao.StoryDao
import com.obveren.content.db.dao.insertOrUpdate
import com.obveren.content.di.Core
import com.obveren.content.mapper.toLiveEventEntity
import com.obveren.content.network.LiveEventService

class LiveEventRepository(
    private val liveEventService: LiveEventService,
    private val storyDao: StoryDao,
    private val liveEventDao: LiveEventDao,
    @Core private val executor: RoomTransactionExecutor,
    private val appConfig: AppConfig
) {

    suspend fun fetchKeyPoints(storyId: String, page: Int) {
        val selriTiaSource = storyDao.getStory(storyId).selriTiaSource
        val token = appConfig.getSelriTiaToken().orEmpty()
        if (selriTiaSource?.isNotEmpty() == true) {
            val response = liveEventService.getKeyPoints(
                token,
                selriTiaSource,
                page
            ).data?.news
                ?: return
            if (response.isEmpty()) return

            // The index passed is the item's position in this response, so it restarts at 0 for
            // every page.
            val newRemoteEvents = response.mapIndexed { index, liveEventResponse ->
                liveEventResponse.toLiveEventEntity(selriTiaSource, index)
            }
            executor.execute {
                // Only rows returned by this query can be removed. Example: with local ids {a, c}
                // and remote ids {a, b}, c is deleted, a is updated and b is inserted.
                val existingEvents = liveEventDao.getLiveEvents(selriTiaSource, DEFAULT_PAGE_SIZE)
                // Local events that are no longer in the remote key points
                val toRemove = existingEvents.filter { localEvent ->
                    newRemoteEvents.none { it.id == localEvent.id }
                }
                liveEventDao.delete(toRemove)
                liveEventDao.insertOrUpdate(newRemoteEvents)
            }
        }
    }

    suspend fun refreshAll(storyId: String) {
        val selriTiaSource = storyDao.getStory(storyId).selriTiaSource
        val token = appConfig.getSelriTiaToken().orEmpty()
        if (selriTiaSource?.isNotEmpty() == true) {
            // The first request is only used to read the total event count
            val count = liveEventService.getEvents(token, selriTiaSource, 0).data?.count ?: 0
            // The count from the first call is passed where the first call passed 0, and a missing
            // count also gives 0.
            val response = liveEventService.getEvents(
                token,
                selriTiaSource,
                count
            ).data?.news ?: return
            if (response.isEmpty()) return
            executor.execute {
                // Clearing before inserting drops rows absent from the new response, which insert
                // alone would keep.
                liveEventDao.clearEvents(selriTiaSource)
                liveEventDao.insert(response.mapIndexed { index, liveEventResponse ->
                    liveEventResponse.toLiveEventEntity(selriTiaSource, index)
                })
            }
        }
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 10
    }
}
