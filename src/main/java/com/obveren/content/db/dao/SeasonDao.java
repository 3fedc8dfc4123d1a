/*
 * Declares season data access: inherited write and clear operations plus a suspending lookup of
 * one SeasonEntity by string id.
 */
package com.obveren.content.db.dao;

import com.obveren.content.db.entity.SeasonEntity;

import kotlin.coroutines.Continuation;

public interface SeasonDao extends BaseDao<SeasonEntity> {
    Object getSeasonById(String seasonId, Continuation<? super SeasonEntity> continuation);
}
