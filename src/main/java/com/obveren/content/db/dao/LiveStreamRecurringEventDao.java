/*
 * Declares access to LiveStreamRecurringEventEntity rows: the inherited write and clear operations
 * plus a suspending deleteAll with no filter.
 */
package com.obveren.content.db.dao;

import com.obveren.content.db.entity.LiveStreamRecurringEventEntity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface LiveStreamRecurringEventDao extends BaseDao<LiveStreamRecurringEventEntity> {
    Object deleteAll(Continuation<? super Unit> continuation);
}
