/*
 * Declares related-article data access: inherited write and clear operations plus a suspending
 * getAll returning RelatedArticleEntity rows.
 */
package com.obveren.content.db.dao;

import com.obveren.content.db.entity.RelatedArticleEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface RelatedArticleDao extends BaseDao<RelatedArticleEntity> {
    Object getAll(Continuation<? super List<RelatedArticleEntity>> continuation);
}
