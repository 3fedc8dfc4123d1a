/*
 * Replaces all stored live-stream data with one component's streams: it clears the live-stream,
 * recurring-event and junction tables, then, if a list was given, writes the streams, their
 * recurring events and one junction row per stream linking it to the component.
 */
package com.obveren.content.repository

import com.obveren.content.db.dao.insertOrUpdate
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentLiveStreamJunction
import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity

internal class LiveStreamDataWriter(
    private val repository: LandingRepository,
    private val liveStreamEntities: List<Pair<LiveStreamEntity, LiveStreamRecurringEventEntity?>>?,
    private val componentEntity: ComponentEntity,
) {
    suspend fun run() {
        repository.liveStreamDao.deleteAll()
        repository.liveStreamRecurringEventDao.deleteAll()
        repository.componentLiveStreamJunctionDao.deleteAll()

        // A null list leaves all three tables empty; an empty list does the same, with empty
        // insert calls.
        if (liveStreamEntities == null) return

        repository.liveStreamDao.insertOrUpdate(liveStreamEntities.map { it.first })
        repository.liveStreamRecurringEventDao.insertOrUpdate(
            liveStreamEntities.mapNotNull { it.second },
        )
        repository.componentLiveStreamJunctionDao.insertOrUpdate(
            liveStreamEntities.map {
                // The stream's mid fills both of the last two junction fields.
                ComponentLiveStreamJunction(
                    componentEntity.originalId,
                    it.first.mid,
                    it.first.mid,
                )
            },
        )
    }
}
