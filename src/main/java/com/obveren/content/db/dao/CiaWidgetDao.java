/*
 * Declares CIA widget data access: the inherited write and clear operations plus a suspending
 * getAll returning CiaWidgetEntity rows.
 */
package com.obveren.content.db.dao;

import com.obveren.content.db.entity.CiaWidgetEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface CiaWidgetDao extends BaseDao<CiaWidgetEntity> {
    Object getAll(Continuation<? super List<CiaWidgetEntity>> continuation);
}
