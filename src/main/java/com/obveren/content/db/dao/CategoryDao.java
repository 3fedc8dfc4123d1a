/*
 * Declares category data access: inherited write and clear operations plus a suspending getAll
 * returning CategoryEntity rows.
 */
package com.obveren.content.db.dao;

import com.obveren.content.db.entity.CategoryEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface CategoryDao extends BaseDao<CategoryEntity> {
    Object getAll(Continuation<? super List<CategoryEntity>> continuation);
}
