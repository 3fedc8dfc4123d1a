/*
 * Declares live-event access: a suspending query taking a type string and an int limit, deletion
 * of given entities, and clearing events of one type.
 */
package com.obveren.content.db.dao;

import com.obveren.content.db.entity.LiveEventEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.Unit;

public interface LiveEventDao extends BaseDao<LiveEventEntity> {
    Object getLiveEvents(String type, int limit, Continuation<? super List<LiveEventEntity>> continuation);

    /**
     * Takes whole LiveEventEntity objects, not ids, whatever the parameter name says.
     */
    Object delete(List<LiveEventEntity> liveEventIds, Continuation<? super Unit> continuation);

    Object clearEvents(String type, Continuation<? super Unit> continuation);
}
