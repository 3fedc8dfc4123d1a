/*
 * Declares author data access: the inherited write and clear operations plus a suspending getAll
 * that completes with a list of AuthorEntity.
 */
package com.obveren.content.db.dao;

import com.obveren.content.db.entity.AuthorEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface AuthorDao extends BaseDao<AuthorEntity> {
    Object getAll(Continuation<? super List<AuthorEntity>> continuation);
}
