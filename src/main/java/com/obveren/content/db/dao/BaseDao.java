/*
 * Defines the generic write contract that each DAO here extends with its own entity as T. Every
 * method is a Kotlin suspending call in Java form: it takes a trailing Continuation and returns
 * Object, which is either the result or the coroutine suspension marker.
 */
package com.obveren.content.db.dao;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.Unit;

public interface BaseDao<T> {
    Object insert(List<? extends T> data, Continuation<? super List<Long>> continuation);

    Object insert(T[] data, Continuation<? super List<Long>> continuation);

    Object update(List<? extends T> data, Continuation<? super Integer> continuation);

    Object update(T[] data, Continuation<? super Integer> continuation);

    /**
     * The six clear methods take no arguments and do not use T, so every DAO extending this
     * interface inherits all six.
     */
    Object clearObsoleteAuthors(Continuation<? super Unit> continuation);

    Object clearObsoleteRelatedArticles(Continuation<? super Unit> continuation);

    Object clearObsoleteCategories(Continuation<? super Unit> continuation);

    Object clearObsoleteTopics(Continuation<? super Unit> continuation);

    Object clearObsoleteOutBrains(Continuation<? super Unit> continuation);

    Object clearObsoleteCiaWidgets(Continuation<? super Unit> continuation);
}
