/*
 * Declares breaking-news access: a reactive query filtered by a caller-supplied Instant, a
 * suspending last-close insert and a bulk delete given string ids.
 */
package com.obveren.content.db.dao;

import com.obveren.content.db.entity.BreakingNewsEntity;
import com.obveren.content.db.entity.LastCloseEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.Instant;

import kotlin.Unit;

public interface BreakingNewsDao extends BaseDao<BreakingNewsEntity> {
    /**
     * Returns a Flow directly instead of taking a Continuation, so it is not a suspending call;
     * the caller passes the reference time.
     */
    Flow<List<BreakingNewsEntity>> findAvailable(Instant now);

    Object insertLastClose(LastCloseEntity lastCloseEntity, Continuation<? super Unit> continuation);

    Object deleteExcept(List<String> exceptIds, Continuation<? super Unit> continuation);
}
