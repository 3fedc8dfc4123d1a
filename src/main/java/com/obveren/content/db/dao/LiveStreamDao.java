/*
 * Declares live-stream data access: the inherited write and clear operations plus a suspending
 * deleteAll with no filter.
 */
package com.obveren.content.db.dao;

import com.obveren.content.db.entity.LiveStreamEntity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface LiveStreamDao extends BaseDao<LiveStreamEntity> {
    Object deleteAll(Continuation<? super Unit> continuation);
}
