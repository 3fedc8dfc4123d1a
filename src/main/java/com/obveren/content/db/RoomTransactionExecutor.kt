/*
 * Runs a suspending block through the implementer and returns the block's result.
 */
package com.obveren.content.db

interface RoomTransactionExecutor {
    suspend fun <R> execute(function: suspend () -> R): R
}
