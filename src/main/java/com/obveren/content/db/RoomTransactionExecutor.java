package com.obveren.content.db;

import coroutines.Continuation2;

import kotlin.jvm.functions.Function1;

/**
 * A suspending call: the block's result R comes back through the continuation.
 */
public interface RoomTransactionExecutor {
    <R> Object execute(Function1 function1, Continuation2<? super R> continuation);
}
